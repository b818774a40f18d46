/*
 * Exercises Agnes Tachyon through clicks, hits and world ticks. Each test builds its own
 * ServerLevel, adds players and Agnes through TestGame, and reads the sounds, entity events,
 * particles and entities the level records. tame feeds oranges until she is tamed, and click
 * replaces the main-hand stack and calls m_6071_. drop adds stacks as ItemEntity, and tickTo runs
 * ticks up to a game time. The rite tests take their positions and tick counts from DoroConfig's
 * radii and check interval rather than fixed numbers.
 */
package com.weldelor.dororong.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.weldelor.dororong.TestGame;
import com.weldelor.dororong.config.DoroConfig;
import com.weldelor.dororong.registry.DoroEntities;
import com.weldelor.dororong.registry.DoroItems;
import com.weldelor.dororong.sound.DoroSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 5 (for Agnes) and 13 to 16: Agnes Tachyon and the Tachyon rite.
 */
class AgnesJobsTest {
    /**
     * STAR, TEAR and DIAMOND are the three rite pieces. DIAMOND is also the item that a click
     * passes on as neither gear nor orange.
     */
    private static final Item STAR = Items.f_42686_;
    private static final Item TEAR = Items.f_42586_;
    private static final Item DIAMOND = Items.f_42415_;
    private static final InteractionResult PASS = InteractionResult.PASS;
    private static final InteractionResult CONSUME = InteractionResult.CONSUME;

    @BeforeAll
    static void load() {
        TestGame.load();
    }

    /** Job 13: any player's orange feeds an untamed Agnes; one roll in three tames her and sits her. */
    @Test
    void orangeTamesUntamedAgnes() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = TestGame.player(level, 0, 0);
        AgnesTachyonEntity agnes;
        int clicks;
        int tries = 0;
        // Taming is random, so a new Agnes is spawned until one takes at least two clicks, giving
        // at most 30 tries; this way both kinds of event are seen. Events and sounds are cleared
        // on each try, so only the last Agnes is counted.
        do {
            level.entityEvents.clear();
            level.sounds.clear();
            agnes = agnes(level);
            clicks = tame(agnes, player);
        } while (clicks < 2 && ++tries < 30);
        // Each click uses one of the 64 oranges; for example, three clicks leave 61.
        assertEquals(64 - clicks, player.m_21205_().m_41613_());
        assertTrue(agnes.m_21830_(player) && agnes.m_21827_() && agnes.m_21825_());
        assertTrue(level.sounds.stream().allMatch(s -> s.event().equals(DoroSounds.AGNES_TACHYON_FEED.get())));
        assertEquals(clicks, level.sounds.size());
        List<Byte> events = level.entityEvents.stream().map(Level.EntityEvent::id).toList();
        // Every click before the last records event 6 and the taming click records 7, one event
        // per click.
        assertTrue(clicks >= 2 && events.size() == clicks && events.get(clicks - 1) == 7);
        assertTrue(events.subList(0, clicks - 1).stream().allMatch(id -> id == 6));

        ServerPlayer creative = TestGame.player(level, 0, 1);
        // With f_35937_ set true, the clicked orange keeps its count of 1, yet one more feed sound
        // is played.
        creative.m_150110_().f_35937_ = true;
        ItemStack orange = TestGame.stack(DoroItems.ORANGE, 1);
        assertEquals(CONSUME, click(agnes(level), creative, orange));
        assertEquals(1, orange.m_41613_());
        assertEquals(clicks + 1, level.sounds.size());
    }

    /** Job 5 (and click order): the owner's orange heals 8; her empty hand toggles sitting unless gear is to take. */
    @Test
    void ownerOrangeHealsAndEmptyHandTogglesSitting() {
        ServerLevel level = new ServerLevel();
        ServerPlayer owner = TestGame.player(level, 0, 0);
        AgnesTachyonEntity agnes = agnes(level);
        tame(agnes, owner);
        ItemStack oranges = TestGame.stack(DoroItems.ORANGE, 5);
        // Health set to 50 plus one orange gives 58, so an orange heals 8. From three below the
        // maximum, health stops at the maximum.
        agnes.m_21153_(50.0F);
        click(agnes, owner, oranges);
        assertEquals(58.0F, agnes.m_21223_());
        agnes.m_21153_(agnes.m_21233_() - 3.0F);
        click(agnes, owner, oranges);
        assertEquals(agnes.m_21233_(), agnes.m_21223_());
        // At full health the click still returns CONSUME, but the stack of 5 has lost only the two
        // oranges used to heal.
        assertEquals(CONSUME, click(agnes, owner, oranges));
        assertEquals(3, oranges.m_41613_(), "an orange at full health is kept");

        // The sword goes on as gear and the empty hand takes it back. Neither click stands her up.
        Item sword = sword();
        click(agnes, owner, new ItemStack(sword));
        click(agnes, owner, ItemStack.f_41583_);
        assertSame(sword, owner.m_21205_().m_41720_());
        assertTrue(agnes.m_21827_() && agnes.m_21825_(), "orange and gear clicks leave her sitting");
        // m_21573_().m_26519_ is called first so that m_26571_ afterwards shows what the standing
        // click did to it.
        agnes.m_21573_().m_26519_(10, 0, 10, 1.0);
        click(agnes, owner, ItemStack.f_41583_);
        assertFalse(agnes.m_21827_() || agnes.m_21825_());
        assertTrue(agnes.m_21573_().m_26571_());
        // A second empty-hand click, with no gear left on her, sits her down again, so the toggle
        // works both ways.
        click(agnes, owner, ItemStack.f_41583_);
        assertTrue(agnes.m_21827_() && agnes.m_21825_());
    }

    /** Job 14: gear goes on one item at a time, old gear returns, an empty hand takes it back in order. */
    @Test
    void gearGoesOnAndComesBackInOrder() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = TestGame.player(level, 0, 0);
        AgnesTachyonEntity agnes = agnes(level);
        Item oldSword = sword();
        Item sword = sword();
        Item helmet = armor(ArmorItem.Type.HELMET);
        Item chest = armor(ArmorItem.Type.CHESTPLATE);
        Item legs = armor(ArmorItem.Type.LEGGINGS);
        Item boots = armor(ArmorItem.Type.BOOTS);

        assertEquals(PASS, click(agnes, player, new ItemStack(DIAMOND)));

        // A single sword leaves the hand empty. A second single sword swaps, putting the first
        // back in the hand.
        assertEquals(CONSUME, click(agnes, player, new ItemStack(oldSword)));
        assertTrue(player.m_21205_().m_41619_());
        click(agnes, player, new ItemStack(sword));
        assertSame(oldSword, player.m_21205_().m_41720_(), "a single held item swaps with the old gear");
        // With a stack of three helmets each click takes one. The first fills the empty slot and
        // the second swaps, sending the old helmet to the inventory, so 1 is left in hand, 1 on
        // her head and 1 in the inventory.
        ItemStack helmets = new ItemStack(helmet, 3);
        click(agnes, player, helmets);
        click(agnes, player, helmets);
        assertEquals(1, agnes.m_6844_(EquipmentSlot.HEAD).m_41613_());
        assertEquals(1, helmets.m_41613_());
        assertEquals(1, TestGame.countOf(player, helmet), "old gear from a stack goes to the inventory");

        // With f_35937_ true the held chestplate still has count 1 after it goes on. Legs and
        // boots go on the same way.
        player.m_150110_().f_35937_ = true;
        ItemStack chests = new ItemStack(chest);
        click(agnes, player, chests);
        assertEquals(1, chests.m_41613_());
        click(agnes, player, new ItemStack(legs));
        click(agnes, player, new ItemStack(boots));
        player.m_150110_().f_35937_ = false;
        // Empty-hand clicks take the gear back one per click in a fixed order: main hand, head,
        // chest, legs, feet. Once nothing is left the click returns PASS.
        for (Item expected : List.of(sword, helmet, chest, legs, boots)) {
            assertEquals(CONSUME, click(agnes, player, ItemStack.f_41583_));
            assertSame(expected, player.m_21205_().m_41720_());
        }
        assertEquals(PASS, click(agnes, player, ItemStack.f_41583_));
    }

    /** Job 14: the owner's shears strip armor for one durability; a tamed Agnes ignores strangers. */
    @Test
    void ownerShearsStripArmorAndStrangersAreIgnored() {
        ServerLevel level = new ServerLevel();
        ServerPlayer owner = TestGame.player(level, 0, 0);
        ServerPlayer stranger = TestGame.player(level, 0, 2);
        AgnesTachyonEntity agnes = agnes(level);
        Item sword = sword();
        Item chest = armor(ArmorItem.Type.CHESTPLATE);
        Item boots = armor(ArmorItem.Type.BOOTS);
        ItemStack shears = new ItemStack(Items.f_42574_);
        // She is tamed before gear goes on. With the sword in the main hand, the shears must take
        // only armor.
        tame(agnes, owner);
        click(agnes, owner, new ItemStack(boots));
        click(agnes, owner, new ItemStack(chest));
        click(agnes, owner, new ItemStack(sword));
        ItemStack orange = TestGame.stack(DoroItems.ORANGE, 1);
        // A stranger's helmet, empty hand, shears and orange are all passed with no effect: no
        // helmet goes on, the shears stay undamaged and the orange is kept.
        for (ItemStack held : List.of(new ItemStack(armor(ArmorItem.Type.HELMET)), ItemStack.f_41583_, shears, orange)) {
            assertEquals(PASS, click(agnes, stranger, held));
        }
        assertTrue(agnes.m_6844_(EquipmentSlot.HEAD).m_41619_());
        assertEquals(0, shears.getDamageValue());
        assertEquals(1, orange.m_41613_());

        // Each shears click moves one armor piece to the owner's inventory for 1 durability, and
        // the chestplate comes off before the boots.
        click(agnes, owner, shears);
        assertEquals(1, TestGame.countOf(owner, chest));
        assertEquals(1, shears.getDamageValue());
        click(agnes, owner, shears);
        assertEquals(1, TestGame.countOf(owner, boots));
        assertEquals(CONSUME, click(agnes, owner, shears));
        assertEquals(2, shears.getDamageValue(), "no armor left: no durability lost");
        assertSame(sword, agnes.m_6844_(EquipmentSlot.MAINHAND).m_41720_());
        // With f_35937_ true the chestplate is stripped while the shears' damage stays at 2.
        owner.m_150110_().f_35937_ = true;
        click(agnes, owner, new ItemStack(chest));
        click(agnes, owner, shears);
        assertTrue(agnes.m_6844_(EquipmentSlot.CHEST).m_41619_());
        assertEquals(2, shears.getDamageValue());
    }

    /** Job 15: idle sounds in turn, a landed hit plays an attack sound at 0.95-1.05, a hurt a hurt sound. */
    @Test
    void voicePlaysIdleAttackAndHurtSounds() {
        ServerLevel level = new ServerLevel();
        AgnesTachyonEntity agnes = agnes(level);
        List<SoundEvent> idles = sounds(DoroSounds.AGNES_TACHYON_IDLE_1, DoroSounds.AGNES_TACHYON_IDLE_2,
                DoroSounds.AGNES_TACHYON_IDLE_3, DoroSounds.AGNES_TACHYON_IDLE_4, DoroSounds.AGNES_TACHYON_IDLE_5);
        // The idle sounds cycle in order, so the sixth call returns the first again, since 5 % 5 =
        // 0.
        for (int i = 0; i < 6; i++) {
            assertEquals(idles.get(i % 5), agnes.m_7515_());
        }
        AgnesTachyonEntity target = agnes(level);
        Set<SoundEvent> attacks = new HashSet<>();
        Set<SoundEvent> hurts = new HashSet<>();
        // The target is healed to full before every hit, and hits repeat until three attack and
        // three hurt sounds have been seen or 200 tries pass. The last recorded sound is the
        // attack and the one before it is the target's hurt.
        for (int i = 0; i < 200 && (attacks.size() < 3 || hurts.size() < 3); i++) {
            target.m_21153_(target.m_21233_());
            assertTrue(agnes.m_7327_(target));
            Level.Sound attack = level.sounds.get(level.sounds.size() - 1);
            assertTrue(attack.pitch() >= 0.95F && attack.pitch() <= 1.05F);
            attacks.add(attack.event());
            hurts.add(level.sounds.get(level.sounds.size() - 2).event());
        }
        assertEquals(Set.copyOf(sounds(DoroSounds.AGNES_TACHYON_ATTACK_1, DoroSounds.AGNES_TACHYON_ATTACK_2,
                DoroSounds.AGNES_TACHYON_ATTACK_3)), attacks);
        assertEquals(Set.copyOf(sounds(DoroSounds.AGNES_TACHYON_HURT_1, DoroSounds.AGNES_TACHYON_HURT_2,
                DoroSounds.AGNES_TACHYON_HURT_3)), hurts);
        assertSame(target, agnes.getLastHurtMob());

        // After a 1000 hit from a source built on agnes, a second Agnes attacking the target must
        // fail, play nothing and keep getLastHurtMob null.
        target.m_6469_(agnes.m_269291_().m_269333_(agnes), 1000.0F);
        AgnesTachyonEntity other = agnes(level);
        int heard = level.sounds.size();
        assertFalse(other.m_7327_(target));
        assertEquals(heard, level.sounds.size());
        assertNull(other.getLastHurtMob());
    }

    /** Job 16: a full set near a player is used up on a check tick and an Agnes appears at its centre. */
    @Test
    void riteSummonsAgnesAtCentreOnCheckTick() {
        ServerLevel level = new ServerLevel();
        TestGame.player(level, 0, 0);
        // Offsets of 0.6 of the item radius keep each piece inside it. The centre is the mean
        // position, (10 + (10 + r) + 10) / 3 = 10 + r/3 on each axis.
        double r = DoroConfig.riteItemRadius() * 0.6;
        List<ItemEntity> set = List.of(drop(level, STAR, 1, 10, 10), drop(level, TEAR, 1, 10 + r, 10),
                drop(level, DIAMOND, 1, 10, 10 + r));
        // At the tick before the check time there is still no Agnes and every piece remains. The
        // next tick is the check.
        tickTo(level, DoroConfig.riteCheckTicks() - 1);
        assertTrue(agnesIn(level).isEmpty() && level.entities().containsAll(set));
        level.tick();
        assertEquals(1, agnesIn(level).size());
        AgnesTachyonEntity agnes = agnesIn(level).get(0);
        assertEquals(10 + r / 3, agnes.m_20185_(), 1e-9);
        assertEquals(10 + r / 3, agnes.m_20189_(), 1e-9);
        assertEquals(DoroConfig.agnesHealth(), agnes.m_21223_());
        // Every ItemEntity is gone, and exactly two sounds and two particles are recorded.
        assertTrue(level.entities().stream().noneMatch(ItemEntity.class::isInstance));
        assertEquals(2, level.sounds.size());
        assertEquals(2, level.particles.size());
    }

    /** Job 16: nothing with no player near, a piece missing or too far, or a nether star matched with itself. */
    @Test
    void riteNeedsPlayerAllPiecesAndRadius() {
        double r = DoroConfig.riteItemRadius();
        // The cases, in order: the player is beyond the scan radius; the diamond is missing; two
        // stars only; a star in place of the tear; pieces 1.8r apart at the ends; and a diamond
        // 1.2r from the star. In the last two cases every piece is still within r of another
        // piece.
        assertNoRite(DoroConfig.ritePlayerRadius() + 5, new Item[] {STAR, TEAR, DIAMOND}, 0, 0.5, 1);
        assertNoRite(0, new Item[] {STAR, TEAR}, 0, 0.5);
        assertNoRite(0, new Item[] {STAR, STAR}, 0, 0.5);
        assertNoRite(0, new Item[] {STAR, STAR, DIAMOND}, 0, 0.5, 1);
        assertNoRite(0, new Item[] {TEAR, STAR, DIAMOND}, -0.9 * r, 0, 0.9 * r);
        assertNoRite(0, new Item[] {STAR, TEAR, DIAMOND}, 0, 0.6 * r, 1.2 * r);
    }

    /** Job 16: stacks of two serve two rites on two check ticks, one per check even with two players near. */
    @Test
    void largerStacksServeTwoRitesOnePerCheck() {
        ServerLevel level = new ServerLevel();
        TestGame.player(level, 0, 0);
        TestGame.player(level, 1, 0);
        // The three pieces sit within 0.5 of each other with two players near. Rite summons are
        // counted at one check and then at the third.
        List<ItemEntity> set = List.of(drop(level, STAR, 2, 5, 5), drop(level, TEAR, 2, 5.5, 5),
                drop(level, DIAMOND, 2, 5, 5.5));
        int check = DoroConfig.riteCheckTicks();
        // Just after the first check, one Agnes exists and each stack is down to 1 with its entity
        // still present. By three intervals the second rite has run and all three entities are
        // removed.
        tickTo(level, check + 1L);
        assertEquals(1, agnesIn(level).size());
        assertTrue(set.stream().allMatch(item -> item.m_32055_().m_41613_() == 1));
        assertTrue(level.entities().containsAll(set));
        tickTo(level, 3L * check);
        assertEquals(2, agnesIn(level).size());
        assertTrue(set.stream().allMatch(ItemEntity::isRemoved));
    }

    /**
     * Pieces are dropped along the x axis at z 0, and the level runs for two full check intervals.
     * Afterwards there must be no Agnes and every ItemEntity must remain.
     */
    private static void assertNoRite(double playerX, Item[] items, double... xs) {
        ServerLevel level = new ServerLevel();
        TestGame.player(level, playerX, 0);
        for (int i = 0; i < items.length; i++) {
            drop(level, items[i], 1, xs[i], 0);
        }
        tickTo(level, 2L * DoroConfig.riteCheckTicks());
        assertTrue(agnesIn(level).isEmpty());
        assertEquals(items.length, level.entities().stream().filter(ItemEntity.class::isInstance).count());
    }

    @SafeVarargs
    private static List<SoundEvent> sounds(RegistryObject<SoundEvent>... sounds) {
        return Arrays.stream(sounds).map(RegistryObject::get).toList();
    }

    private static AgnesTachyonEntity agnes(ServerLevel level) {
        return TestGame.spawn(DoroEntities.AGNES_TACHYON, level, 2, 0);
    }

    /**
     * Puts 64 oranges in the main hand and clicks until m_21824_ is true, stopping at 60 clicks.
     * Each click must return CONSUME, and the number of clicks is returned.
     */
    private static int tame(AgnesTachyonEntity agnes, Player player) {
        player.m_21008_(InteractionHand.MAIN_HAND, TestGame.stack(DoroItems.ORANGE, 64));
        int clicks = 0;
        while (!agnes.m_21824_() && clicks < 60) {
            assertEquals(CONSUME, agnes.m_6071_(player, InteractionHand.MAIN_HAND));
            clicks++;
        }
        assertTrue(agnes.m_21824_());
        return clicks;
    }

    /**
     * Replaces the main-hand stack, so the same ItemStack object can be passed again to watch its
     * count change.
     */
    private static InteractionResult click(AgnesTachyonEntity agnes, Player player, ItemStack held) {
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return agnes.m_6071_(player, InteractionHand.MAIN_HAND);
    }

    /**
     * Each call makes a new Item, so two swords are distinct objects that assertSame can tell
     * apart.
     */
    private static Item sword() {
        return new SwordItem(new Item.Properties());
    }

    private static Item armor(ArmorItem.Type type) {
        return new ArmorItem(ArmorMaterials.LEATHER, type, new Item.Properties());
    }

    private static ItemEntity drop(ServerLevel level, Item item, int count, double x, double z) {
        ItemEntity entity = new ItemEntity(level, x, 0, z, new ItemStack(item, count));
        level.m_7967_(entity);
        return entity;
    }

    /**
     * Ticks until m_46467_ reaches time. It does nothing if that time has already been reached.
     */
    private static void tickTo(ServerLevel level, long time) {
        while (level.m_46467_() < time) {
            level.tick();
        }
    }

    private static List<AgnesTachyonEntity> agnesIn(ServerLevel level) {
        return level.entities().stream().filter(e -> e.getType() == DoroEntities.AGNES_TACHYON.get())
                .map(AgnesTachyonEntity.class::cast).toList();
    }
}
