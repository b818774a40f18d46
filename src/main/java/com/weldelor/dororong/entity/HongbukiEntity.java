/*
 * Runs a mob that trades oranges for one item of a fixed vanilla type. Using that item on it while
 * it is not already admiring takes one from the stack, rolls an orange count, stores it with the
 * player's UUID and starts a synced ADMIRE_TICKS countdown. Each m_8107_ call where f_46443_ is
 * false lowers the countdown, and the call that brings it to zero runs finishPendingTrade, which
 * delivers the oranges and clears the pending state. The countdown and pending trade are written
 * to and read from the entity tag, so a trade in progress survives a save and reload.
 */
package com.weldelor.dororong.entity;

import com.weldelor.dororong.config.DoroConfig;
import com.weldelor.dororong.registry.DoroItems;
import com.weldelor.dororong.sound.DoroSounds;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class HongbukiEntity extends PathfinderMob {
    /**
     * Synced entity data, so both sides can read isAdmiring, but the value only changes where
     * f_46443_ is false. Zero means idle.
     */
    private static final EntityDataAccessor<Integer> ADMIRE_TICKS =
            SynchedEntityData.m_135353_(HongbukiEntity.class, EntityDataSerializers.f_135028_);
    /**
     * UUID of the player owed oranges. It is null when no trade is pending and after a trade is
     * paid.
     */
    @Nullable
    private UUID pendingTradePlayer;
    /**
     * Oranges owed once ADMIRE_TICKS reaches zero. finishPendingTrade resets it to 0 after paying.
     */
    private int pendingOrangeCount;

    public HongbukiEntity(EntityType<? extends HongbukiEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Health is read from DoroConfig each time this method runs. The other two attributes are
     * fixed at 0.24 and 16.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, DoroConfig.hongbukiHealth())
                .m_22268_(Attributes.f_22279_, 0.24D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ADMIRE_TICKS, 0);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Counts down only while a trade is pending. Once the value is zero the branch is skipped,
        // so finishPendingTrade runs once per countdown.
        if (!this.m_9236_().f_46443_ && this.getAdmireTicks() > 0) {
            int remainingTicks = this.getAdmireTicks() - 1;
            this.f_19804_.m_135381_(ADMIRE_TICKS, remainingTicks);
            // Paying on the step to zero, not while the value is above it, delays the oranges by
            // the full admire time.
            if (remainingTicks == 0) {
                finishPendingTrade();
            }
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Any other item falls through to the parent handling.
        if (!stack.m_150930_(Items.f_42415_)) {
            return super.m_6071_(player, hand);
        }
        // While a countdown runs, a second item is refused without being taken, so one pending
        // trade cannot overwrite another.
        if (this.isAdmiring()) {
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        if (!this.m_9236_().f_46443_) {
            // The item is not consumed when the player's f_35937_ ability flag is set.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            int minOranges = DoroConfig.hongbukiMinOranges();
            // Clamping max to at least min keeps the nextInt bound at one or more. For example,
            // min 2 and max 5 gives m_188503_(4), a value from 0 to 3, so 2 to 5 oranges; min 4
            // and max 1 always gives 4.
            int maxOranges = Math.max(minOranges, DoroConfig.hongbukiMaxOranges());
            startAdmiring(player, minOranges + this.f_19796_.m_188503_(maxOranges - minOranges + 1));
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    public boolean isAdmiring() {
        return this.getAdmireTicks() > 0;
    }

    public int getAdmireTicks() {
        return this.f_19804_.m_135370_(ADMIRE_TICKS);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saved so a reload resumes the same countdown. The UUID key is written only when a trade
        // is pending.
        tag.m_128405_("AdmireTicks", this.getAdmireTicks());
        tag.m_128405_("PendingOrangeCount", this.pendingOrangeCount);
        if (this.pendingTradePlayer != null) {
            tag.m_128362_("PendingTradePlayer", this.pendingTradePlayer);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_19804_.m_135381_(ADMIRE_TICKS, tag.m_128451_("AdmireTicks"));
        this.pendingOrangeCount = tag.m_128451_("PendingOrangeCount");
        // A missing UUID key restores null, matching an idle entity.
        this.pendingTradePlayer = tag.m_128403_("PendingTradePlayer") ? tag.m_128342_("PendingTradePlayer") : null;
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // The hat roll happens only where f_46443_ is false, and before the parent's death
        // handling runs.
        if (!this.m_9236_().f_46443_ && this.f_19796_.m_188501_() < DoroConfig.hongbukiHatChance()) {
            this.m_19998_(DoroItems.HONGBUKI_HAT.get());
        }
        super.m_6667_(damageSource);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                 @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnData, tag);
        this.m_21153_(this.m_21233_());
        return data;
    }

    @Override
    @Nullable
    protected SoundEvent m_7515_() {
        return DoroSounds.HONGBUKI_AMBIENT.get();
    }

    @Override
    public int m_8100_() {
        return 160;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return DoroSounds.HONGBUKI_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return DoroSounds.HONGBUKI_DEATH.get();
    }

    private void startAdmiring(Player player, int orangeCount) {
        // This overwrites any earlier pending trade; the isAdmiring check in m_6071_ is what stops
        // that during a countdown.
        this.pendingTradePlayer = player.m_20148_();
        this.pendingOrangeCount = orangeCount;
        // If hongbukiAdmireTicks is 0, ADMIRE_TICKS stays 0, the countdown in m_8107_ never runs,
        // and the stored oranges are not paid.
        this.f_19804_.m_135381_(ADMIRE_TICKS, DoroConfig.hongbukiAdmireTicks());
        this.f_21344_.m_26573_();
        this.m_21563_().m_24960_(player, 30.0F, 30.0F);
        this.m_6674_(InteractionHand.MAIN_HAND);
    }

    private void finishPendingTrade() {
        // When the count is zero or less, nothing is given, no state is reset and no sound plays.
        if (this.pendingOrangeCount <= 0) {
            return;
        }
        ItemStack oranges = new ItemStack(DoroItems.ORANGE.get(), this.pendingOrangeCount);
        // The player is looked up by UUID through the server's player list. With no server or no
        // stored UUID the result is null, and the oranges drop at this entity.
        ServerPlayer player = this.pendingTradePlayer == null || this.m_9236_().m_7654_() == null
                ? null
                : this.m_9236_().m_7654_().m_6846_().m_11259_(this.pendingTradePlayer);
        // Give the oranges to the trading player if still online, otherwise drop them here
        if (player != null && player.m_6084_()) {
            // If m_36356_ reports the stack was not taken, the stack goes to m_36176_ on the
            // player instead.
            if (!player.m_36356_(oranges)) {
                player.m_36176_(oranges, false);
            }
        } else {
            this.m_19983_(oranges);
        }
        // Reset so the saved tag shows no pending trade.
        this.pendingTradePlayer = null;
        this.pendingOrangeCount = 0;
        this.m_5496_(DoroSounds.HONGBUKI_TRADE.get(), 0.8F, 1.0F);
    }
}
