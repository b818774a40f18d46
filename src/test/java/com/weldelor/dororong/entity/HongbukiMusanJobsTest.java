/*
 * Tests the Hongbuki's diamond-for-oranges trade, its hat drop and the musan doro's flight after a
 * hit, each in a fresh ServerLevel with entities placed through TestGame. Trades run over time: a
 * diamond starts an admire countdown, level ticks run it down, and payment, dropped oranges and
 * trade sounds are checked once it ends. Payouts are checked against the DoroConfig orange bounds
 * by assertInRange. Sounds and dropped items are read from the level's history, so later checks in
 * a test count everything from earlier steps too. TestGame.load must run first.
 */
package com.weldelor.dororong.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.weldelor.dororong.TestGame;
import com.weldelor.dororong.config.DoroConfig;
import com.weldelor.dororong.registry.DoroEntities;
import com.weldelor.dororong.registry.DoroItems;
import com.weldelor.dororong.sound.DoroSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 17 to 19: the Hongbuki's diamond trade and hat, and the Musan doro's flight.
 */
class HongbukiMusanJobsTest {
    /**
     * Loads the game registries once, before any test, so the registry objects can be resolved.
     */
    @BeforeAll
    static void load() {
        TestGame.load();
    }

    /** Job 17: a diamond makes it admire, then pays its giver min..max oranges; a second diamond is refused. */
    @Test
    void diamondIsAdmiredThenPaidInOranges() {
        ServerLevel level = new ServerLevel();
        HongbukiEntity hongbuki = TestGame.spawn(DoroEntities.HONGBUKI, level, 0.0, 0.0);
        ServerPlayer player = TestGame.player(level, 3.0, 0.0);
        // Two diamonds, so a second offer can be made while the first trade is still pending.
        ItemStack diamonds = new ItemStack(Items.f_42415_, 2);
        player.m_21008_(InteractionHand.MAIN_HAND, diamonds);
        // A move order is issued first, so the assertion below shows that accepting the diamond
        // stops the navigation.
        hongbuki.m_21573_().m_26519_(10.0, 0.0, 10.0, 1.0);

        assertEquals(InteractionResult.CONSUME, hongbuki.m_6071_(player, InteractionHand.MAIN_HAND));
        assertEquals(DoroConfig.hongbukiAdmireTicks(), hongbuki.getAdmireTicks());
        assertEquals(1, diamonds.m_41613_());
        assertTrue(hongbuki.m_21573_().m_26571_());
        assertSame(player, hongbuki.m_21563_().lookAt);
        assertTrue(hongbuki.swinging);

        level.tick();
        // One tick in, a second diamond is offered; it must be refused and kept while the
        // countdown goes on.
        hongbuki.m_6071_(player, InteractionHand.MAIN_HAND);
        assertEquals(1, diamonds.m_41613_(), "a diamond offered while admiring is kept");
        assertEquals(DoroConfig.hongbukiAdmireTicks() - 1, hongbuki.getAdmireTicks());
        ItemStack orange = TestGame.stack(DoroItems.ORANGE, 1);
        player.m_21008_(InteractionHand.MAIN_HAND, orange);
        // While admiring, an orange is not taken: the interaction returns PASS and the stack keeps
        // its one item.
        assertEquals(InteractionResult.PASS, hongbuki.m_6071_(player, InteractionHand.MAIN_HAND));
        assertEquals(1, orange.m_41613_());

        // One tick has already run, so these ticks leave one left. With an admire count of 40, for
        // example: 1 + 38 = 39 ticks still admiring with nothing paid, and tick 40 pays.
        ticks(level, DoroConfig.hongbukiAdmireTicks() - 2);
        assertTrue(hongbuki.isAdmiring());
        assertEquals(0, oranges(player));
        level.tick();
        assertFalse(hongbuki.isAdmiring());
        assertInRange(oranges(player));
        // The payment plays the trade sound exactly once.
        assertEquals(1, tradeSounds(level));

        ServerPlayer creative = TestGame.player(level, -3.0, 0.0);
        // f_35937_ is set, which must let this player keep the diamond across every trade below.
        creative.m_150110_().f_35937_ = true;
        ItemStack kept = new ItemStack(Items.f_42415_, 1);
        creative.m_21008_(InteractionHand.MAIN_HAND, kept);
        Set<Integer> counts = new HashSet<>();
        // The number of distinct counts that can be paid: a minimum of 2 and a maximum of 5 would
        // give 4.
        int range = DoroConfig.hongbukiMaxOranges() - DoroConfig.hongbukiMinOranges() + 1;
        // Trades repeatedly, up to 500 times, until every count from min to max has been seen.
        // Each count is the difference in oranges held before and after one full admire countdown.
        for (int i = 0; i < 500 && counts.size() < range; i++) {
            int before = oranges(creative);
            hongbuki.m_6071_(creative, InteractionHand.MAIN_HAND);
            ticks(level, DoroConfig.hongbukiAdmireTicks());
            // assertInRange both checks the count and returns it, so the same value is recorded in
            // the set.
            counts.add(assertInRange(oranges(creative) - before));
        }
        assertEquals(1, kept.m_41613_(), "an instabuild player keeps the diamond");
        assertEquals(range, counts.size(), "every count from min to max is paid");
    }

    /** Job 17: the oranges drop at the player when the inventory is full, and at the Hongbuki when the player left. */
    @Test
    void orangesDropWhenTheyCannotBeHandedOver() {
        ServerLevel level = new ServerLevel();
        HongbukiEntity hongbuki = TestGame.spawn(DoroEntities.HONGBUKI, level, 0.0, 0.0);
        ServerPlayer player = TestGame.player(level, 3.0, 0.0);
        // Fills every inventory slot with full diamond stacks, so the oranges cannot be given to
        // the player.
        for (int i = 0; i < player.inventory.length; i++) {
            player.inventory[i] = new ItemStack(Items.f_42415_, 64);
        }
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42415_, 1));
        hongbuki.m_6071_(player, InteractionHand.MAIN_HAND);
        ticks(level, DoroConfig.hongbukiAdmireTicks());
        List<ItemEntity> dropped = droppedOranges(level);
        assertEquals(1, dropped.size());
        // The oranges drop as a single stack at the player's x 3.0.
        assertEquals(3.0, dropped.get(0).m_20185_());
        assertInRange(dropped.get(0).m_32055_().m_41613_());

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42415_, 1));
        hongbuki.m_6071_(player, InteractionHand.MAIN_HAND);
        // The giver is removed while the Hongbuki is admiring, so the payment falls back to the
        // Hongbuki's own spot at x 0.0.
        player.m_146870_();
        ticks(level, DoroConfig.hongbukiAdmireTicks());
        dropped = droppedOranges(level);
        // The first drop is still in the level, so the new stack is at index 1 of the list.
        assertEquals(2, dropped.size());
        assertEquals(0.0, dropped.get(1).m_20185_());
        assertInRange(dropped.get(1).m_32055_().m_41613_());
        // The trade sound plays for each payment, including those that drop on the ground.
        assertEquals(2, tradeSounds(level));
    }

    /** Job 17: a pending trade survives save and load and pays the same player; a zero count pays nothing. */
    @Test
    void pendingTradeSurvivesSaveAndLoad() {
        ServerLevel level = new ServerLevel();
        HongbukiEntity hongbuki = TestGame.spawn(DoroEntities.HONGBUKI, level, 0.0, 0.0);
        ServerPlayer giver = TestGame.player(level, 3.0, 0.0);
        ServerPlayer other = TestGame.player(level, -3.0, 0.0);
        giver.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42415_, 1));
        hongbuki.m_6071_(giver, InteractionHand.MAIN_HAND);
        // Ten ticks into the countdown, the state is saved and the original Hongbuki is removed
        // before it can pay.
        ticks(level, 10);
        CompoundTag tag = hongbuki.save();
        hongbuki.m_146870_();

        HongbukiEntity loaded = TestGame.spawn(DoroEntities.HONGBUKI, level, 0.0, 0.0);
        loaded.load(tag);
        // The loaded Hongbuki resumes with the remaining ticks, not a fresh countdown.
        assertEquals(DoroConfig.hongbukiAdmireTicks() - 10, loaded.getAdmireTicks());
        ticks(level, DoroConfig.hongbukiAdmireTicks() - 10);
        assertFalse(loaded.isAdmiring());
        assertInRange(oranges(giver));
        // Only the player saved as the giver is paid, even though another player stands at the
        // same distance.
        assertEquals(0, oranges(other));
        // Still one sound, because the removed original never paid.
        assertEquals(1, tradeSounds(level));

        HongbukiEntity empty = TestGame.spawn(DoroEntities.HONGBUKI, level, 0.0, 0.0);
        // A saved tag is edited to set a pending trade of 0 oranges for the other player with 3
        // admire ticks left.
        CompoundTag crafted = empty.save();
        crafted.m_128405_("AdmireTicks", 3);
        crafted.m_128405_("PendingOrangeCount", 0);
        crafted.m_128362_("PendingTradePlayer", other.m_20148_());
        empty.load(crafted);
        assertTrue(empty.isAdmiring());
        ticks(level, 3);
        assertFalse(empty.isAdmiring());
        assertEquals(0, oranges(other));
        assertTrue(droppedOranges(level).isEmpty());
        // The count is unchanged from 1, so a zero-count trade plays no trade sound and drops
        // nothing.
        assertEquals(1, tradeSounds(level));
    }

    /** Job 18: a dying Hongbuki sometimes drops one hat, a leather helmet of durability 55 with its own texture. */
    @Test
    void dyingHongbukiDropsItsHatByChance() {
        Item hat = DoroItems.HONGBUKI_HAT.get();
        boolean dropped = false;
        boolean missed = false;
        // Runs up to 1000 deaths, stopping once the hat has both dropped at one death and been
        // missing at another.
        for (int i = 0; i < 1000 && !(dropped && missed); i++) {
            ServerLevel level = new ServerLevel();
            HongbukiEntity hongbuki = TestGame.spawn(DoroEntities.HONGBUKI, level, 0.0, 0.0);
            ServerPlayer player = TestGame.player(level, 1.0, 0.0);
            // 1000 damage kills in one hit, which the next line confirms through m_6084_.
            assertTrue(hongbuki.m_6469_(player.m_269291_().m_269333_(player), 1000.0F));
            assertFalse(hongbuki.m_6084_());
            // Adds up the stack counts of every dropped item that is the hat, so a death that
            // dropped two hats would fail the next check.
            int hats = level.entities().stream().mapToInt(e -> e instanceof ItemEntity item
                    && item.m_32055_().m_150930_(hat) ? item.m_32055_().m_41613_() : 0).sum();
            assertTrue(hats <= 1);
            dropped |= hats == 1;
            missed |= hats == 0;
        }
        assertTrue(dropped, "the hat dropped at some death");
        assertTrue(missed, "the hat did not drop at every death");

        ArmorItem armor = (ArmorItem) hat;
        assertSame(ArmorMaterials.LEATHER, armor.material);
        assertEquals(EquipmentSlot.HEAD, armor.m_40402_());
        assertEquals(55, hat.maxDamage);
        assertEquals(1, hat.maxStackSize);
        HongbukiEntity wearer = TestGame.spawn(DoroEntities.HONGBUKI, new ServerLevel(), 0.0, 0.0);
        // The texture lookup is made with a null last argument; the path must not depend on it.
        assertEquals("dororong:textures/armor/hongbuki_hat.png",
                hat.getArmorTexture(new ItemStack(hat), wearer, EquipmentSlot.HEAD, null));
    }

    /** Job 19: each hit sets a Musan running from its attacker for the full flee count, to ever new spots. */
    @Test
    void hitMusanRunsAwayFromItsAttacker() {
        ServerLevel level = new ServerLevel();
        MusanDoroEntity musan = TestGame.spawn(DoroEntities.MUSAN_DORO, level, 0.0, 0.0);
        ServerPlayer attacker = TestGame.player(level, 2.0, 0.0);
        // The musan is given a target and a move order first, so the next checks show that the hit
        // clears both.
        musan.m_6710_(attacker);
        musan.m_21573_().m_26519_(0.0, 0.0, 50.0, 1.0);
        assertFalse(musan.isRunningAway());

        assertTrue(musan.m_6469_(attacker.m_269291_().m_269333_(attacker), 1.0F));
        assertTrue(musan.isRunningAway());
        assertNull(musan.m_5448_());
        assertTrue(musan.m_21573_().m_26571_());
        double distance = musan.m_20280_(attacker);
        for (int i = 0; i < 60; i++) {
            level.tick();
            // The squared distance must grow on every one of 60 ticks, not just overall.
            assertTrue(musan.m_20280_(attacker) > distance, "the distance grows at tick " + i);
            distance = musan.m_20280_(attacker);
        }
        // The attacker began 2 blocks away; ending more than 18 away shows that the musan kept
        // moving on after reaching a first spot 16 blocks out.
        assertTrue(Math.sqrt(distance) > 2.0 + 16.0, "it ran on past its first spot");

        musan.m_6469_(attacker.m_269291_().m_269333_(attacker), 1.0F);
        // Tick arithmetic: if the count restarts at this second hit, the musan is still running
        // after musanFleeTicks - 1 ticks and stops on the next tick.
        ticks(level, DoroConfig.musanFleeTicks() - 1);
        assertTrue(musan.isRunningAway(), "a second hit restarts the full count");
        level.tick();
        assertFalse(musan.isRunningAway());
    }

    /** Job 19: the flee count survives save and load and the running flag is rebuilt from it. */
    @Test
    void fleeCountSurvivesSaveAndLoad() {
        ServerLevel level = new ServerLevel();
        MusanDoroEntity musan = TestGame.spawn(DoroEntities.MUSAN_DORO, level, 0.0, 0.0);
        ServerPlayer attacker = TestGame.player(level, 2.0, 0.0);
        // Saved before the hit, so this tag has a zero flee count.
        CompoundTag calm = musan.save();
        musan.m_6469_(attacker.m_269291_().m_269333_(attacker), 1.0F);
        ticks(level, 20);
        CompoundTag tag = musan.save();
        // Loading the calm tag into the running musan must clear the running flag, not only the
        // count.
        musan.load(calm);
        assertFalse(musan.isRunningAway(), "a loaded zero count stops the flight");

        MusanDoroEntity loaded = TestGame.spawn(DoroEntities.MUSAN_DORO, level, 0.0, 0.0);
        loaded.load(tag);
        assertTrue(loaded.isRunningAway());
        // The saved count has musanFleeTicks - 20 ticks left. With 100, for example, 80 remain: it
        // still runs after 79 more ticks and stops on the 80th.
        ticks(level, DoroConfig.musanFleeTicks() - 21);
        assertTrue(loaded.isRunningAway());
        level.tick();
        assertFalse(loaded.isRunningAway());
    }

    /**
     * Advances the whole level one tick at a time, count times.
     */
    private static void ticks(ServerLevel level, int count) {
        for (int i = 0; i < count; i++) {
            level.tick();
        }
    }

    /**
     * Counts oranges across the player's inventory through TestGame.
     */
    private static int oranges(ServerPlayer player) {
        return TestGame.countOf(player, DoroItems.ORANGE.get());
    }

    /**
     * Fails unless the count lies between the configured min and max inclusive, and returns the
     * count so callers can record it.
     */
    private static int assertInRange(int count) {
        assertTrue(count >= DoroConfig.hongbukiMinOranges() && count <= DoroConfig.hongbukiMaxOranges(), "paid " + count);
        return count;
    }

    /**
     * Counts trade sounds over everything the level has recorded so far, so the result is
     * cumulative within a test.
     */
    private static long tradeSounds(ServerLevel level) {
        return level.sounds.stream().filter(sound -> sound.event() == DoroSounds.HONGBUKI_TRADE.get()).count();
    }

    /**
     * Keeps the dropped orange stacks in entity-list order, so earlier drops have lower indices.
     */
    private static List<ItemEntity> droppedOranges(ServerLevel level) {
        return level.entities().stream()
                .filter(e -> e instanceof ItemEntity item && item.m_32055_().m_150930_(DoroItems.ORANGE.get()))
                .map(ItemEntity.class::cast)
                .toList();
    }
}
