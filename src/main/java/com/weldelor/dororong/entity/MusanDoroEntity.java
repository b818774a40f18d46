/*
 * Runs a tamable mob whose orange bribe and owner commands share one interaction method. An
 * untamed one eats any orange offered and becomes tame one time in three, while its owner can heal
 * it with an orange or toggle sitting. Damage that lands starts a flee countdown, held in
 * fleeTicks and mirrored in the synced RUNNING_AWAY flag, and FleeAfterHurtGoal reads that flag to
 * path away from m_21188_. The targeting overrides and m_8107_ use PackTamingRules, so a tamed one
 * drops or refuses tamed mobs of the listed types, and it treats its owner and teammates as
 * allies.
 */
package com.weldelor.dororong.entity;

import com.weldelor.dororong.config.DoroConfig;
import com.weldelor.dororong.registry.DoroEntities;
import com.weldelor.dororong.registry.DoroItems;
import com.weldelor.dororong.sound.DoroSounds;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

public class MusanDoroEntity extends TamableAnimal {
    /**
     * Client-visible copy of fleeTicks > 0. It is rewritten on each m_8107_ call where f_46443_ is
     * false and rebuilt on load.
     */
    private static final EntityDataAccessor<Boolean> RUNNING_AWAY =
            SynchedEntityData.m_135353_(MusanDoroEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Remaining flee countdown. It is counted only where f_46443_ is false and is saved as
     * FleeTicks.
     */
    private int fleeTicks;

    public MusanDoroEntity(EntityType<? extends MusanDoroEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Two attributes come from DoroConfig (musanHealth and musanDamage) each time this runs; the
     * other two are fixed at 0.28 and 32.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, DoroConfig.musanHealth())
                .m_22268_(Attributes.f_22281_, DoroConfig.musanDamage())
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    /**
     * Lower numbers win when goals compete. Sitting at 1 outranks fleeing, and fleeing at 2
     * pre-empts the melee attack at 3, so a hurt Musan runs before it fights back.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new FleeAfterHurtGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(4, new TemptGoal(this, 0.8D, Ingredient.m_43929_(DoroItems.ORANGE.get()), false));
        this.f_21345_.m_25352_(5, new FollowOwnerGoal(this, 1.0D, 8.0F, 2.0F, false));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // These goals pick targets from the owner's fights, and m_7757_ below filters their picks.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(RUNNING_AWAY, false);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            // The counter drops before the flag is written. With musanFleeTicks 60, the flag stays
            // true for 59 calls after the hit and turns false on the 60th.
            if (this.fleeTicks > 0) {
                this.fleeTicks--;
            }
            this.f_19804_.m_135381_(RUNNING_AWAY, this.fleeTicks > 0);
            // Drops a target that has become a protected ally, for example one tamed after this
            // Musan began attacking it.
            if (this.m_21824_() && this.m_5448_() != null && PackTamingRules.isProtectedTamedAlly(this.m_5448_())) {
                this.m_6710_(null);
            }
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The owner branch comes first, so an owner's orange heals rather than counting as a
        // bribe.
        if (this.m_21824_() && this.m_21830_(player)) {
            if (!this.m_9236_().f_46443_) {
                // An orange is spent on m_5634_(8.0F) only while m_21223_ is below m_21233_.
                // Otherwise any item, an orange included, flips sitting and nothing is taken.
                if (OrangeBribe.isOrange(stack) && this.m_21223_() < this.m_21233_()) {
                    OrangeBribe.takeOne(player, stack);
                    this.m_5634_(8.0F);
                } else {
                    boolean shouldSit = !this.m_21827_();
                    this.m_21839_(shouldSit);
                    this.m_21837_(shouldSit);
                    this.f_21344_.m_26573_();
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // A non-owner's orange on an untamed Musan is always consumed, whether the bribe works or
        // not.
        if (!this.m_21824_() && OrangeBribe.isOrange(stack)) {
            if (!this.m_9236_().f_46443_) {
                OrangeBribe.takeOne(player, stack);
                // m_188503_(3) == 0 succeeds on one draw in three on average. A tamed non-owner
                // holding an orange skips both branches and reaches the parent handling.
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.m_21828_(player);
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    // A newly tamed Musan starts sitting, and the cleared target keeps it from
                    // going on with a fight against its new owner.
                    this.m_21839_(true);
                    this.m_5496_(DoroSounds.DORORONG_TAME.get(), 1.0F, 1.0F);
                    this.m_9236_().m_7605_(this, OrangeBribe.SOLD);
                } else {
                    this.m_9236_().m_7605_(this, OrangeBribe.NOPE);
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_7822_(byte id) {
        // Only NOPE and SOLD are intercepted; every other byte keeps the parent's meaning.
        if (OrangeBribe.isTameParticle(id)) {
            OrangeBribe.puff(this.m_9236_(), this, id);
        } else {
            super.m_7822_(id);
        }
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // True only for orange stacks, the same item the TemptGoal is built with.
        return OrangeBribe.isOrange(stack);
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // A tamed Musan can never attack a protected ally; untamed ones skip this check.
        if (this.m_21824_() && PackTamingRules.isProtectedTamedAlly(target)) {
            return false;
        }
        // Otherwise the parent must allow the attack, m_7307_ must not call the target an ally,
        // and a player target must not be the owner.
        return super.m_6779_(target)
                && !this.m_7307_(target)
                && (!(target instanceof Player player) || !this.m_21830_(player));
    }

    @Override
    public boolean m_7757_(LivingEntity target, LivingEntity owner) {
        // Applied whether or not this Musan is tamed, so the owner-driven target goals never pick
        // a protected ally.
        return !PackTamingRules.isProtectedTamedAlly(target) && super.m_7757_(target, owner);
    }

    @Override
    public boolean m_7307_(Entity entity) {
        if (super.m_7307_(entity)) {
            return true;
        }
        // The owner counts as an ally only while the Musan is tamed.
        if (this.m_21824_() && entity instanceof LivingEntity livingEntity && this.m_21830_(livingEntity)) {
            return true;
        }
        // Despite the local name, this is the team of this entity itself. An entity is an ally
        // when it shares that non-null team object.
        Team ownerTeam = this.m_5647_();
        return ownerTeam != null && entity.m_5647_() == ownerTeam;
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // The other parent is ignored; the offspring is always a fresh MUSAN_DORO from the
        // registry.
        return DoroEntities.MUSAN_DORO.get().m_20615_(level);
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        // Fleeing starts only when the parent reports the damage applied, so hits that don't land
        // don't trigger it. Any source counts, the owner included.
        boolean hurt = super.m_6469_(damageSource, amount);
        if (hurt && !this.m_9236_().f_46443_) {
            startRunningAway();
        }
        return hurt;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("FleeTicks", this.fleeTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.fleeTicks = tag.m_128451_("FleeTicks");
        // RUNNING_AWAY itself is not saved, so the flag is rebuilt from the loaded counter.
        this.f_19804_.m_135381_(RUNNING_AWAY, this.fleeTicks > 0);
    }

    public boolean isRunningAway() {
        return this.f_19804_.m_135370_(RUNNING_AWAY);
    }

    /**
     * Each hit that lands resets the counter to the full musanFleeTicks rather than adding to it.
     * It also drops the current target, so the melee goal has nothing to chase.
     */
    private void startRunningAway() {
        this.fleeTicks = DoroConfig.musanFleeTicks();
        this.f_19804_.m_135381_(RUNNING_AWAY, true);
        this.m_6710_(null);
        this.f_21344_.m_26573_();
    }

    @Override
    @Nullable
    protected SoundEvent m_7515_() {
        return DoroSounds.MUSAN_DORO_LAUGH.get();
    }

    @Override
    public int m_8100_() {
        return 160;
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType spawnType,
                                  @Nullable SpawnGroupData spawnData,
                                  @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnData, tag);
        this.m_21153_(this.m_21233_());
        return data;
    }

    /**
     * Uses only the MOVE flag, so looking goals can still run while it flees.
     */
    private static class FleeAfterHurtGoal extends Goal {
        private final MusanDoroEntity musanDoro;
        private double wantedX;
        private double wantedY;
        private double wantedZ;

        FleeAfterHurtGoal(MusanDoroEntity musanDoro) {
            this.musanDoro = musanDoro;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Reads the synced flag, which holds the value m_8107_ last wrote.
            if (!this.musanDoro.isRunningAway()) {
                return false;
            }
            LivingEntity attacker = this.musanDoro.m_21188_();
            // With no m_21188_, it picks any position within 16 horizontally and 7 vertically;
            // otherwise it picks one away from that entity's position. A null position fails the
            // check, and the goal is tried again on a later evaluation.
            Vec3 awayPosition = attacker == null
                    ? DefaultRandomPos.m_148403_(this.musanDoro, 16, 7)
                    : DefaultRandomPos.m_148407_(this.musanDoro, 16, 7, attacker.m_20182_());
            if (awayPosition == null) {
                return false;
            }
            this.wantedX = awayPosition.f_82479_;
            this.wantedY = awayPosition.f_82480_;
            this.wantedZ = awayPosition.f_82481_;
            return true;
        }

        @Override
        public boolean m_8045_() {
            // Stops once the flag drops or the path in m_21573_ reports done, whichever comes
            // first.
            return this.musanDoro.isRunningAway() && !this.musanDoro.m_21573_().m_26571_();
        }

        @Override
        public void m_8056_() {
            // Clears any target set since startRunningAway, then paths to the chosen point at
            // musanFleeSpeed.
            this.musanDoro.m_6710_(null);
            this.musanDoro.m_21573_().m_26519_(this.wantedX, this.wantedY, this.wantedZ, DoroConfig.musanFleeSpeed());
        }
    }
}
