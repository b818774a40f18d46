/*
 * Base class for the tamable doro mobs. It sets up their goals and attributes, tracks a synced
 * dancing flag that a kill turns on, and handles player clicks with shears and oranges, covering
 * taming, feeding and sitting. It also splits untamed doros on death and keeps protected tamed
 * allies out of targeting through PackTamingRules. Subclasses supply the split, child and shear
 * types and the tame sound, and may override splitChance, canTryTarget and addMoreTargetGoals.
 * m_8107_ runs the per-update work: it counts down the dance and drops any target that is a
 * protected ally.
 */
package com.weldelor.dororong.entity;

import com.weldelor.dororong.config.DoroConfig;
import com.weldelor.dororong.registry.DoroItems;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.scores.Team;

public abstract class DoroMob extends TamableAnimal {
    /**
     * Synced boolean that only startDance and m_8107_ write; isDancing reads it.
     */
    private static final EntityDataAccessor<Boolean> DANCING =
            SynchedEntityData.m_135353_(DoroMob.class, EntityDataSerializers.f_135035_);

    /**
     * Updates left in the current dance. It is only changed where f_46443_ is false, and the
     * synced DANCING flag carries the result to the other side.
     */
    private int danceTicks;

    protected DoroMob(EntityType<? extends DoroMob> type, Level level) {
        super(type, level);
    }

    /**
     * Shared attribute builder for subclasses. health goes to f_22276_, attackDamage goes to
     * f_22281_ (the value m_7327_ deals), speed goes to f_22279_, and f_22277_ is fixed at 32 for
     * every doro.
     */
    protected static AttributeSupplier.Builder doroAttributes(double health, double attackDamage, double speed) {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, health)
                .m_22268_(Attributes.f_22281_, attackDamage)
                .m_22268_(Attributes.f_22279_, speed)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    protected void m_8099_() {
        // Goals run at priorities 0 to 8. The avoid goal uses isScaryWithoutOrange, so only
        // untamed doros flee, and only from players who hold no orange; the tempt goal follows the
        // ORANGE item.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new AvoidEntityGoal<>(this, Player.class, this::isScaryWithoutOrange, 10.0F, 1.2D, 1.45D, player -> true));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 0.9D, Ingredient.m_43929_(DoroItems.ORANGE.get()), false));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.35D, true));
        this.f_21345_.m_25352_(5, new FollowOwnerGoal(this, 1.0D, 8.0F, 2.0F, false));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        // Target goals come at priorities 1 to 4, and the hook runs afterwards so any goals a
        // subclass adds come after these four.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Monster.class, true));

        addMoreTargetGoals();
    }

    /**
     * Empty by default; subclasses add extra target goals here.
     */
    protected void addMoreTargetGoals() {
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers DANCING with a default of false after super, so the inherited entries still
        // get defined.
        this.f_19804_.m_135372_(DANCING, false);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Drops a protected tamed ally as target on every update, which also catches targets set
        // by paths that skip the m_6779_ and m_7757_ checks.
        if (!this.m_9236_().f_46443_ && this.m_21824_()
                && this.m_5448_() != null
                && PackTamingRules.isProtectedTamedAlly(this.m_5448_())) {
            this.m_6710_(null);
        }
        // Example: if dororongDanceTicks() gives 40, DANCING turns false again on the 40th update
        // after the kill.
        if (!this.m_9236_().f_46443_ && this.danceTicks > 0) {
            this.danceTicks--;
            if (this.danceTicks == 0) {
                this.f_19804_.m_135381_(DANCING, false);
            }
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The damage is the f_22281_ attribute that doroAttributes set.
        boolean hurt = target.m_6469_(this.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
        // The dance starts only when the hit landed and left a living target with m_6084_ false.
        if (hurt && target instanceof LivingEntity livingEntity && !livingEntity.m_6084_()) {
            startDance();
        }
        return hurt;
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // Untamed doros may split into two smaller ones on death
        if (!this.m_9236_().f_46443_ && !this.m_21824_() && this.f_19796_.m_188500_() < splitChance()) {
            splitNearBody();
        }
        super.m_6667_(damageSource);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // The shears check comes first, so an owner holding the f_42574_ item shears the doro
        // instead of toggling sit. Types whose shearResult is null skip this branch. Both sides
        // return m_19078_, but only the side where f_46443_ is false changes anything.
        if (shearResult() != null && held.m_150930_(Items.f_42574_)) {
            if (!this.m_9236_().f_46443_) {
                shearInto(player, hand, held);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (this.m_21824_() && this.m_21830_(player)) {
            if (!this.m_9236_().f_46443_) {
                // An orange is used up only while m_21223_ is below m_21233_; otherwise the click
                // toggles sit, even when the owner is holding an orange.
                if (OrangeBribe.isOrange(held) && this.m_21223_() < this.m_21233_()) {
                    OrangeBribe.takeOne(player, held);
                    this.m_5634_(8.0F);
                } else {
                    toggleSit();
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Any player who is not the owner gets here; only an untamed doro takes the orange, and a
        // successful roll makes this player its owner.
        if (!this.m_21824_() && OrangeBribe.isOrange(held)) {
            if (!this.m_9236_().f_46443_) {
                OrangeBribe.takeOne(player, held);
                // One in three oranges tames; SOLD shows success particles, NOPE failure
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.m_21828_(player);
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    this.m_21839_(true);
                    this.m_5496_(getTameSound(), 1.0F, 1.0F);
                    this.m_9236_().m_7605_(this, OrangeBribe.SOLD);
                } else {
                    this.m_9236_().m_7605_(this, OrangeBribe.NOPE);
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // A tamed doro clicked by a non-owner ends up here, as does an untamed doro clicked with
        // anything but an orange.
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_7822_(byte id) {
        // Pairs with the m_7605_ calls in m_6071_: bytes that OrangeBribe recognises become SOLD
        // or NOPE puffs, and all other bytes go to super.
        if (OrangeBribe.isTameParticle(id)) {
            OrangeBribe.puff(this.m_9236_(), this, id);
        } else {
            super.m_7822_(id);
        }
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Accepts exactly the stacks that OrangeBribe.isOrange accepts.
        return OrangeBribe.isOrange(stack);
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // Untamed doros skip the ally guard. The chain short-circuits in order: the canTryTarget
        // hook, super, m_7307_, and finally the doro's own owner.
        if (this.m_21824_() && PackTamingRules.isProtectedTamedAlly(target)) {
            return false;
        }
        return canTryTarget(target)
                && super.m_6779_(target)
                && !this.m_7307_(target)
                && !(target instanceof Player player && this.m_21830_(player));
    }

    @Override
    public boolean m_7757_(LivingEntity target, LivingEntity owner) {
        // Applies the same ally protection as m_6779_ before super's check runs.
        return !PackTamingRules.isProtectedTamedAlly(target) && super.m_7757_(target, owner);
    }

    @Override
    public boolean m_7307_(Entity entity) {
        if (super.m_7307_(entity)) {
            return true;
        }
        // A tamed doro treats its owner as an ally. The team test needs a non-null team that is
        // the same object as the entity's team.
        if (this.m_21824_() && entity instanceof LivingEntity livingEntity && this.m_21830_(livingEntity)) {
            return true;
        }
        Team ownerTeam = this.m_5647_();
        return ownerTeam != null && entity.m_5647_() == ownerTeam;
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
        // Sets m_21153_ to m_21233_ only after super has run, and returns super's data unchanged.
        this.m_21153_(this.m_21233_());
        return data;
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // The parent is ignored; the result is always childType, or null if m_20615_ returns null.
        return childType().m_20615_(level);
    }

    public boolean isDancing() {
        return this.f_19804_.m_135370_(DANCING);
    }

    protected abstract EntityType<? extends DoroMob> splitType();

    protected abstract EntityType<? extends DoroMob> childType();

    /**
     * The null default disables the shears branch in m_6071_.
     */
    @Nullable
    protected EntityType<? extends DoroMob> shearResult() {
        return null;
    }

    /**
     * m_6667_ splits the doro when the m_188500_ roll is below this value.
     */
    protected double splitChance() {
        return DoroConfig.dororongSplitChance();
    }

    /**
     * Accepts every target by default; it is the first test in m_6779_.
     */
    protected boolean canTryTarget(LivingEntity target) {
        return true;
    }

    protected abstract SoundEvent getTameSound();

    /**
     * False for tamed doros and for any entity that is not a player.
     */
    private boolean isScaryWithoutOrange(LivingEntity livingEntity) {
        return !this.m_21824_() && livingEntity instanceof Player player && !OrangeBribe.holdingOrange(player);
    }

    private void startDance() {
        // A kill during a dance restarts the countdown at the full config value instead of adding
        // to it.
        this.danceTicks = DoroConfig.dororongDanceTicks();
        this.f_19804_.m_135381_(DANCING, true);
        this.m_5496_(SoundEvents.f_12210_.m_203334_(), 0.8F, 1.7F);
    }

    private void splitNearBody() {
        // Two attempts at offsets of -0.35 and +0.35 on m_20185_: a body at 10 puts the pair at
        // 9.65 and 10.35. A null creation is skipped, so fewer than two may appear.
        for (int i = 0; i < 2; i++) {
            DoroMob doro = splitType().m_20615_(this.m_9236_());
            if (doro == null) {
                continue;
            }
            doro.m_7678_(this.m_20185_() + (i == 0 ? -0.35D : 0.35D), this.m_20186_(), this.m_20189_(),
                    this.m_146908_(), this.m_146909_());
            doro.m_21153_(doro.m_21233_());
            this.m_9236_().m_7967_(doro);
        }
    }

    private void shearInto(Player player, InteractionHand hand, ItemStack shears) {
        EntityType<? extends DoroMob> resultType = shearResult();
        // These early returns leave the doro and the shears untouched, although m_6071_ still
        // reports success.
        if (resultType == null) {
            return;
        }
        DoroMob nextDoro = resultType.m_20615_(this.m_9236_());
        if (nextDoro == null) {
            return;
        }

        // The new doro copies position, both rotations, head rotation, full m_21153_ and both sit
        // states.
        nextDoro.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(),
                this.m_146908_(), this.m_146909_());
        nextDoro.m_5616_(this.m_6080_());
        nextDoro.m_21153_(nextDoro.m_21233_());
        nextDoro.m_21839_(this.m_21827_());
        nextDoro.m_21837_(this.m_21825_());

        // Ownership carries over only from a tamed doro, so an untamed one shears into an untamed
        // one.
        if (this.m_21824_()) {
            nextDoro.m_7105_(true);
            nextDoro.m_21816_(this.m_21805_());
        }

        // The new doro is added before this one is removed; the shears take 1 damage and call
        // m_21190_ if they break.
        this.m_9236_().m_7967_(nextDoro);
        this.m_5496_(SoundEvents.f_12344_, 1.0F, 1.0F);
        shears.m_41622_(1, player, broken -> player.m_21190_(hand));
        this.m_146870_();
    }

    private void toggleSit() {
        // Both sit flags get the same value, and navigation stops so the doro does not keep
        // walking.
        boolean shouldSit = !this.m_21827_();
        this.m_21839_(shouldSit);
        this.m_21837_(shouldSit);
        this.f_21344_.m_26573_();
    }
}
