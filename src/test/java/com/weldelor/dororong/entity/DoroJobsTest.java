/*
 * Tests the doro mobs' taming, healing, shearing, dancing, splitting, fleeing, alliance, guarding
 * and breeding rules, each in a fresh ServerLevel (or a client Level) built by the test. Each test
 * spawns mobs with the spawn helper, drives them through click, hit, die, direct calls or level
 * ticks, and then asserts on the level's recorded entity events, sounds, particles and entity
 * list. Outcomes that depend on chance are handled by repeating whole rounds, up to a fixed bound,
 * until the wanted case turns up. TestGame.load must run before any spawn, because spawn resolves
 * its types from registry objects.
 */
package com.weldelor.dororong.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.weldelor.dororong.TestGame;
import com.weldelor.dororong.config.DoroConfig;
import com.weldelor.dororong.registry.DoroEntities;
import com.weldelor.dororong.registry.DoroItems;
import com.weldelor.dororong.sound.DoroSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Team;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 4 to 12: the doro mobs and the musan doro.
 */
class DoroJobsTest {
    /**
     * Every click and shear in this class goes through the main hand.
     */
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    /**
     * Holds the dororong, bald, alien and musan registry objects; the orange and offspring tests
     * loop over all four.
     */
    private static final List<RegistryObject<? extends EntityType<? extends TamableAnimal>>> ALL = List.of(
            DoroEntities.DORORONG, DoroEntities.BALD_DORO, DoroEntities.ALIEN_DORO, DoroEntities.MUSAN_DORO);

    /**
     * Runs once per class, before any test, so the registry objects used by spawn can be resolved.
     */
    @BeforeAll
    static void load() {
        TestGame.load();
    }

    /** Job 4: a stranger's orange (kept if instabuild) tames one time in three, never another's doro; client puffs. */
    @Test
    void orangeTamesOneRollInThree() {
        for (var type : ALL) {
            // Starts at 1 so the round loop is entered. The loop then stops at the first round in
            // which taming took more than one orange, which proves that an orange can fail; it
            // gives up after 50 rounds.
            int clicks = 1;
            for (int round = 0; round < 50 && clicks == 1; round++) {
                ServerLevel level = new ServerLevel();
                TamableAnimal mob = spawn(type, level, 0);
                ServerPlayer player = playerWith(level, 64);
                clicks = tame(mob, player);
                assertTrue(mob.m_21827_());
                // Each click spends one orange whether or not it tames: taming on the third click
                // leaves 64 - 3 = 61.
                assertEquals(64 - clicks, player.m_21205_().m_41613_());
                // Collects the byte ids of the entity events the level recorded for this round.
                List<Integer> ids = level.entityEvents.stream().map(e -> (int) e.id()).toList();
                // The click that tames sends event 7, and each earlier failed click sends event 6.
                // Taming on click 3 therefore gives ids 6, 6, 7, with the 7 at index 2.
                assertEquals(7, ids.get(clicks - 1));
                assertEquals(clicks - 1, ids.stream().filter(id -> id == 6).count());
                // An alien has its own tame sound; the other three types share the dororong one.
                Object sound = (mob instanceof AlienDororongEntity ? DoroSounds.ALIEN_DORO_TAME : DoroSounds.DORORONG_TAME).get();
                assertTrue(level.sounds.stream().anyMatch(s -> s.event() == sound));
                ServerPlayer stranger = playerWith(level, 64);
                // A stranger's 60 oranges must not take the mob from its owner, which is the
                // "never another's doro" rule.
                for (int i = 0; i < 60; i++) {
                    click(mob, stranger);
                }
                assertTrue(mob.m_21830_(player), "another's doro stays its owner's");
                ServerPlayer creative = playerWith(level, 1);
                // With f_35937_ set, taming spends nothing, so the lone orange is still there
                // afterwards; the mob is spawned at x 2 beside the others.
                creative.m_150110_().f_35937_ = true;
                tame(spawn(type, level, 2), creative);
                assertEquals(1, creative.m_21205_().m_41613_());
            }
            assertTrue(clicks > 1, "an orange that does not tame");

            // The client-side level receives the same two events and turns them into particles
            // instead of sending them.
            Level client = new Level(true);
            TamableAnimal mob = spawn(type, client, 0);
            mob.m_7822_((byte) 6);
            mob.m_7822_((byte) 7);
            // Each event adds seven particles: event 6 gives the first seven (f_123762_) and event
            // 7 gives the next seven (f_123750_).
            assertEquals(14, client.particles.size());
            for (int i = 0; i < 14; i++) {
                assertSame(i < 7 ? ParticleTypes.f_123762_ : ParticleTypes.f_123750_, client.particles.get(i).type());
            }
        }
    }

    /** Job 5: the owner's orange heals 8 below max; at full health it is kept and the click toggles sitting. */
    @Test
    void ownerOrangeHealsElseTogglesSitting() {
        // Only the dororong and the musan are checked for the owner's orange.
        for (var type : List.of(DoroEntities.DORORONG, DoroEntities.MUSAN_DORO)) {
            ServerLevel level = new ServerLevel();
            TamableAnimal mob = spawn(type, level, 0);
            ServerPlayer owner = playerWith(level, 3);
            mob.m_21828_(owner);
            // Ten below max, so the first orange heals 8 to max - 2, and the second heals the last
            // 2 without going over max.
            mob.m_21153_(mob.m_21233_() - 10.0F);
            click(mob, owner);
            assertEquals(mob.m_21233_() - 2.0F, mob.m_21223_());
            click(mob, owner);
            assertEquals(mob.m_21233_(), mob.m_21223_());
            // Healing clicks must leave the m_21827_ flag unset; only a click at full health
            // toggles it.
            assertFalse(mob.m_21827_());
            // At full health the first click sets both sitting flags and the second clears them.
            // Before each click a move order is issued, and the third value, read from the
            // navigation, must be true after the click in both cases.
            for (boolean sitting : new boolean[] {true, false}) {
                mob.m_21573_().m_26519_(9, 0, 9, 1.0);
                click(mob, owner);
                assertEquals(List.of(sitting, sitting, true), List.of(mob.m_21827_(), mob.m_21825_(), mob.m_21573_().m_26571_()));
            }
            // The owner started with 3 oranges: two went on healing and the toggling clicks kept
            // theirs, leaving 1.
            assertEquals(1, owner.m_21205_().m_41613_());
        }
    }

    /** Job 6: shears turn a dororong into a bald doro in place, owner kept; bald and alien ignore them. */
    @Test
    void shearsMakeBaldDoroInPlace() {
        ServerLevel level = new ServerLevel();
        ServerPlayer owner = TestGame.player(level, 3, 3);
        DororongEntity doro = spawn(DoroEntities.DORORONG, level, 0);
        // A position, rotation and head rotation that are not zero, so the test can tell whether
        // the bald doro copies them.
        doro.m_7678_(2.5, 1.0, -3.0, 30.0F, 10.0F);
        doro.m_5616_(45.0F);
        doro.m_21828_(owner);
        // Both flags are set before shearing, so the check on the bald doro shows that they are
        // carried over.
        doro.m_21839_(true);
        doro.m_21837_(true);
        ItemStack shears = new ItemStack(Items.f_42574_);
        owner.m_21008_(MAIN, shears);
        doro.m_6071_(owner, MAIN);

        assertTrue(doro.isRemoved());
        // The owner was added first and the sheared doro is gone, so the replacement is expected
        // at index 1 of the entity list.
        BaldDororongEntity bald = (BaldDororongEntity) level.entities().get(1);
        assertEquals(List.of(2.5, 1.0, -3.0), List.of(bald.m_20185_(), bald.m_20186_(), bald.m_20189_()));
        assertEquals(List.of(30.0F, 10.0F, 45.0F), List.of(bald.m_146908_(), bald.m_146909_(), bald.m_6080_()));
        assertTrue(bald.m_21827_() && bald.m_21825_() && bald.m_21830_(owner));
        // One shearing costs the shears one point of damage.
        assertEquals(1, shears.getDamageValue());
        assertEquals(1, level.sounds.stream().filter(s -> s.event() == SoundEvents.f_12344_).count());

        // An unowned dororong is sheared too; its bald replacement lands at index 2 and must have
        // no owner (m_21805_ is null).
        spawn(DoroEntities.DORORONG, level, 5).m_6071_(owner, MAIN);
        assertNull(((BaldDororongEntity) level.entities().get(2)).m_21805_());
        for (var type : List.of(DoroEntities.BALD_DORO, DoroEntities.ALIEN_DORO)) {
            // Shearing a bald or alien doro must add nothing, so the last entity is still the
            // clicked mob.
            DoroMob other = (DoroMob) spawn(type, level, 5);
            other.m_6071_(owner, MAIN);
            assertSame(other, level.entities().get(level.entities().size() - 1));
        }
        // Damage is 2, one point for each dororong; the bald and alien clicks cost nothing.
        assertEquals(2, shears.getDamageValue());
    }

    /** Job 7: a killing hit makes a dororong dance for the configured aiSteps; other hits do not. */
    @Test
    void killingHitStartsDance() {
        ServerLevel level = new ServerLevel();
        DororongEntity doro = spawn(DoroEntities.DORORONG, level, 0);
        // The victim has 1.0E5 max health, so the hit lands (returns true) but does not kill, and
        // no dance starts.
        assertTrue(doro.m_7327_(new LivingEntity(null, level, Mob.m_21552_().m_22268_(Attributes.f_22276_, 1.0E5).m_22265_()) { }));
        assertFalse(doro.isDancing());
        AlienDororongEntity victim = spawn(DoroEntities.ALIEN_DORO, level, 1);
        // The alien dies from this hit, which starts the dance.
        assertTrue(doro.m_7327_(victim));
        // The dance lasts exactly dororongDanceTicks calls of m_8107_: it holds before each call
        // and ends after the last one.
        for (int i = 0; i < DoroConfig.dororongDanceTicks(); i++) {
            assertTrue(doro.isDancing(), "step " + i);
            doro.m_8107_();
        }
        assertFalse(doro.isDancing());
        DororongEntity late = spawn(DoroEntities.DORORONG, level, 2);
        // The victim is already dead, so a second dororong's hit fails and starts no dance.
        assertFalse(late.m_7327_(victim) || late.isDancing());
    }

    /** Job 8: an untamed doro's death may split it into two of its type 0.7 apart; a tamed one never splits. */
    @Test
    void untamedDeathSplits() {
        for (var type : List.of(DoroEntities.DORORONG, DoroEntities.BALD_DORO, DoroEntities.ALIEN_DORO)) {
            List<LivingEntity> halves = List.of();
            // Up to 2000 deaths per type until one splits. A split adds exactly two mobs of the
            // same type; the original is excluded from the search.
            for (int round = 0; round < 2000 && halves.isEmpty(); round++) {
                ServerLevel level = new ServerLevel();
                TamableAnimal doro = spawn(type, level, 0);
                doro.m_7678_(2.0, 1.0, 5.0, 90.0F, 0.0F);
                if (type == DoroEntities.DORORONG) {
                    // A dororong is killed directly through die; the other two types are killed by
                    // a 1.0E4 hit from a player, and the hit must be accepted.
                    die(doro);
                } else {
                    assertTrue(hit(doro, TestGame.player(level, 3, 5), 1.0E4F));
                }
                halves = level.m_6443_(LivingEntity.class, null, e -> e.getType() == type.get() && e != doro);
            }
            assertEquals(2, halves.size());
            for (int i = 0; i < 2; i++) {
                LivingEntity half = halves.get(i);
                // The halves sit 0.35 to each side of the parent's x 2.0, at 1.65 and 2.35, which
                // puts them 0.7 apart.
                assertEquals(i == 0 ? 1.65 : 2.35, half.m_20185_(), 1.0E-9);
                // Height, z and yaw 90 are copied from the parent.
                assertEquals(List.of(1.0, 5.0, 90.0F), List.of(half.m_20186_(), half.m_20189_(), half.m_146908_()));
                // Each half starts at full health.
                assertEquals(half.m_21233_(), half.m_21223_());
            }
        }
        ServerLevel level = new ServerLevel();
        TamableAnimal tamed = spawn(DoroEntities.BALD_DORO, level, 0);
        // This owner is created directly and not added to the level, so the level should hold only
        // the tamed mob.
        tamed.m_21828_(new ServerPlayer(level));
        // After 1000 deaths nothing else may have appeared, which shows that a tamed doro never
        // splits.
        for (int i = 0; i < 1000; i++) {
            die(tamed);
        }
        assertEquals(List.of(tamed), level.entities());
    }

    /** Job 9: an untamed doro flees a player without an orange, comes to one in either hand; a tamed one stays. */
    @Test
    void fearAndLure() {
        // The player starts 4 blocks away with no orange and 8 away with one (see
        // distanceAfterTicks), so fleeing must add more than 4 blocks and luring must cover more
        // than 5.
        assertTrue(distanceAfterTicks(false, null) > 8.0, "flees");
        assertTrue(distanceAfterTicks(false, MAIN) < 3.0, "tempted by main hand");
        assertTrue(distanceAfterTicks(false, InteractionHand.OFF_HAND) < 3.0, "tempted by off hand");
        // A tamed doro must not move at all, so it ends exactly at the starting 4 blocks.
        assertEquals(4.0, distanceAfterTicks(true, null), 1.0E-9);
    }

    /** Job 10: a tamed doro or musan never targets a tamed doro, musan or agnes, its owner or a teammate. */
    @Test
    void tamedPackSparesKinOwnerAndTeam() {
        for (var guardType : List.of(DoroEntities.DORORONG, DoroEntities.MUSAN_DORO)) {
            ServerLevel level = new ServerLevel();
            ServerPlayer owner = TestGame.player(level, 0, 0);
            ServerPlayer mate = TestGame.player(level, 0, 1);
            TamableAnimal guard = spawn(guardType, level, 1);
            guard.m_21828_(owner);
            // Before any team is set, the mate is not an ally, as the message says.
            assertFalse(guard.m_7307_(mate), "no team is no alliance");
            Team team = new Team();
            guard.setTeam(team);
            mate.setTeam(team);
            // Once guard and mate share a team, the owner and the mate both count as allies and
            // neither can be targeted.
            assertTrue(guard.m_7307_(owner) && guard.m_7307_(mate) && !guard.m_6779_(owner) && !guard.m_6779_(mate));
            for (var kinType : List.of(DoroEntities.BALD_DORO, DoroEntities.MUSAN_DORO, DoroEntities.AGNES_TACHYON)) {
                // Each kin mob is owned by some other player, so this checks the "tamed kin" rule
                // rather than the shared-owner rule.
                TamableAnimal kin = spawn(kinType, level, 12);
                kin.m_21828_(new ServerPlayer(level));
                // m_21335_ is called on the owner with the kin mob, and a tick is run before the
                // target check, so the rule is checked after any target selection that tick could
                // trigger.
                owner.m_21335_(kin);
                level.tick();
                assertNull(guard.m_5448_());
                assertFalse(guard.m_6779_(kin) || guard.m_7757_(kin, owner));
                // The target is also forced with m_6710_; after one aiStep the guard must have
                // dropped it again.
                guard.m_6710_(kin);
                guard.m_8107_();
                assertNull(guard.m_5448_());
                // The kin mob is removed from the level so it cannot affect the next kin type.
                kin.m_146870_();
            }
            // An untamed musan gets no protection: after the same call and one tick, the guard
            // targets it.
            TamableAnimal wild = spawn(DoroEntities.MUSAN_DORO, level, 12);
            owner.m_21335_(wild);
            level.tick();
            guard.m_8107_();
            assertSame(wild, guard.m_5448_());
            // This dororong was never tamed, so it may target even the tamed guard.
            assertTrue(spawn(DoroEntities.DORORONG, level, 3).m_6779_(guard), "an untamed doro spares nobody");
        }
    }

    /** Job 11: an alien targets who last hurt a musan within 16 blocks, never a musan or itself. */
    @Test
    void alienGuardsMusan() {
        ServerLevel level = new ServerLevel();
        AlienDororongEntity alien = spawn(DoroEntities.ALIEN_DORO, level, 0);
        // The bully stands 10 blocks from the alien, and the hurt musan stands at x 6, 6 blocks
        // from the alien.
        ServerPlayer bully = TestGame.player(level, 10, 0);
        hit(spawn(DoroEntities.MUSAN_DORO, level, 6), bully, 1.0F);
        level.tick();
        assertSame(bully, alien.m_5448_());

        ServerLevel far = new ServerLevel();
        AlienDororongEntity idle = spawn(DoroEntities.ALIEN_DORO, far, 0);
        // Here the musan is at x 17, more than 16 blocks from the alien, so the alien takes no
        // target.
        hit(spawn(DoroEntities.MUSAN_DORO, far, 17), TestGame.player(far, 20, 0), 1.0F);
        far.tick();
        assertNull(idle.m_5448_());

        ServerLevel own = new ServerLevel();
        AlienDororongEntity guard = spawn(DoroEntities.ALIEN_DORO, own, 0);
        MusanDoroEntity rascal = spawn(DoroEntities.MUSAN_DORO, own, 2);
        // The alien and the musan hurt each other. The alien must not target the musan in return,
        // and no musan may become a target.
        hit(guard, rascal, 1.0F);
        hit(rascal, guard, 1.0F);
        own.tick();
        assertNull(guard.m_5448_());
        assertFalse(guard.m_6779_(rascal));
    }

    /** Job 12: each doro's and the musan's offspring is its child type. */
    @Test
    void offspringIsChildType() {
        ServerLevel level = new ServerLevel();
        for (var type : ALL) {
            TamableAnimal parent = spawn(type, level, 0);
            // m_142606_ is called with the parent as its own mate; the child must be of the
            // parent's registered type.
            assertSame(type.get(), parent.m_142606_(level, parent).getType());
        }
    }

    /**
     * Spawns a dororong at x 0 and a player on the same line, runs 40 ticks and returns the
     * straight-line distance. The distance is the square root of m_20280_ (a squared distance), so
     * a player at 4 who is not approached gives exactly 4.0.
     */
    private static double distanceAfterTicks(boolean tamed, InteractionHand orangeHand) {
        ServerLevel level = new ServerLevel();
        TamableAnimal doro = spawn(DoroEntities.DORORONG, level, 0);
        ServerPlayer player = TestGame.player(level, orangeHand == null ? 4 : 8, 0);
        if (tamed) {
            // The owner is created directly and never added to the level, so it cannot attract or
            // scare the doro.
            doro.m_21828_(new ServerPlayer(level));
        }
        if (orangeHand != null) {
            player.m_21008_(orangeHand, TestGame.stack(DoroItems.ORANGE, 1));
        }
        for (int i = 0; i < 40; i++) {
            level.tick();
        }
        return Math.sqrt(doro.m_20280_(player));
    }

    /**
     * Creates a mob of the registered type, places it at (x, 0, 0) with zero rotation and adds it
     * to the level. It returns the concrete type T so callers can use subclass methods without a
     * cast.
     */
    private static <T extends TamableAnimal> T spawn(RegistryObject<? extends EntityType<? extends T>> type, Level level, double x) {
        T mob = type.get().m_20615_(level);
        mob.m_7678_(x, 0.0, 0.0, 0.0F, 0.0F);
        level.m_7967_(mob);
        return mob;
    }

    /**
     * Every such player stands at x 1 with the given number of oranges in the main hand.
     */
    private static ServerPlayer playerWith(ServerLevel level, int oranges) {
        ServerPlayer player = TestGame.player(level, 1, 0);
        player.m_21008_(MAIN, TestGame.stack(DoroItems.ORANGE, oranges));
        return player;
    }

    /**
     * Clicks with the player's held item until m_21830_ holds for the player, giving up after 60
     * clicks. It fails if the mob is not then owned with m_21824_ set, and it returns the number
     * of clicks used.
     */
    private static int tame(TamableAnimal mob, ServerPlayer player) {
        int clicks = 0;
        while (!mob.m_21830_(player) && clicks < 60) {
            click(mob, player);
            clicks++;
        }
        assertTrue(mob.m_21830_(player) && mob.m_21824_(), "tamed within 60 oranges");
        return clicks;
    }

    /**
     * A musan is clicked through its own class, and every other mob is cast to DoroMob first; a
     * mob of neither type would throw ClassCastException.
     */
    private static void click(TamableAnimal mob, ServerPlayer player) {
        if (mob instanceof MusanDoroEntity musan) {
            musan.m_6071_(player, MAIN);
        } else {
            ((DoroMob) mob).m_6071_(player, MAIN);
        }
    }

    /**
     * Passes m_6667_ a damage source built from the mob itself.
     */
    private static void die(LivingEntity mob) {
        mob.m_6667_(mob.m_269291_().m_269333_(mob));
    }

    /**
     * The damage source is built from the attacker, and the result of m_6469_ is returned so tests
     * can check that the hit was accepted.
     */
    private static boolean hit(LivingEntity victim, LivingEntity attacker, float amount) {
        return victim.m_6469_(attacker.m_269291_().m_269333_(attacker), amount);
    }
}
