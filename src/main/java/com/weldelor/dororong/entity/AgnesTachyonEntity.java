/*
 * Defines a tameable companion mob and wires its AI goals, interaction handling, targeting rules
 * and sounds together in one class. Taming and healing both use oranges, as checked by
 * OrangeBribe. GearSwap puts equipment on or takes it off when a player uses a wearable stack or
 * an empty hand. Targeting is filtered in three places: per-tick target clearing, the attack check
 * and the owner-driven check. In each place, PackTamingRules decides which tamed allies are left
 * alone. Idle sounds cycle in a fixed order kept in a per-instance counter, while attack and hurt
 * sounds are picked at random.
 */
package com.weldelor.dororong.entity;

import com.weldelor.dororong.config.DoroConfig;
import com.weldelor.dororong.registry.DoroEntities;
import com.weldelor.dororong.registry.DoroItems;
import com.weldelor.dororong.sound.DoroSounds;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.scores.Team;
import net.minecraftforge.registries.RegistryObject;

public class AgnesTachyonEntity extends TamableAnimal {
	/**
	 * Each entry is resolved with get() when a sound is played, not when the class loads.
	 */
	private static final RegistryObject<SoundEvent>[] IDLE_SOUNDS = new RegistryObject[] {
		DoroSounds.AGNES_TACHYON_IDLE_1, DoroSounds.AGNES_TACHYON_IDLE_2, DoroSounds.AGNES_TACHYON_IDLE_3,
		DoroSounds.AGNES_TACHYON_IDLE_4, DoroSounds.AGNES_TACHYON_IDLE_5
	};
	private static final RegistryObject<SoundEvent>[] ATTACK_SOUNDS = new RegistryObject[] {
		DoroSounds.AGNES_TACHYON_ATTACK_1, DoroSounds.AGNES_TACHYON_ATTACK_2, DoroSounds.AGNES_TACHYON_ATTACK_3
	};

	private static final RegistryObject<SoundEvent>[] HURT_SOUNDS = new RegistryObject[] {
		DoroSounds.AGNES_TACHYON_HURT_1, DoroSounds.AGNES_TACHYON_HURT_2, DoroSounds.AGNES_TACHYON_HURT_3
	};

	// Idle sounds play in order rather than at random.
	private int nextIdleSound;

	public AgnesTachyonEntity(EntityType<? extends AgnesTachyonEntity> entityType, Level level) {
		super(entityType, level);
	}

	/**
	 * Health and damage are read from DoroConfig whenever this builder is made; the other two
	 * values are fixed.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_()
			.m_22268_(Attributes.f_22276_, DoroConfig.agnesHealth())
			.m_22268_(Attributes.f_22281_, DoroConfig.agnesDamage())
			.m_22268_(Attributes.f_22279_, 0.28D)
			.m_22268_(Attributes.f_22277_, 24.0D);
	}

	/**
	 * Lower priority numbers win when goals compete for the same controls, so floating and sitting
	 * come before fighting, and fighting comes before following or wandering.
	 */
	@Override protected void m_8099_() {
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, false));
		this.f_21345_.m_25352_(3, new TemptGoal(this, 0.8D,
			Ingredient.m_43929_(DoroItems.ORANGE.get()), false));
		this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.0D, 8.0F, 2.0F, false));
		this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 0.8D));
		this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
	}

	/**
	 * Branches are tried in order. First an untamed Agnes is bribed with an orange, then
	 * non-owners of a tamed Agnes go to the parent, then the owner strips armor with the item
	 * checked below. After that, any player can put gear on or take it off, and finally the owner
	 * can heal or toggle sitting. Anything else falls to the parent.
	 */
	@Override public InteractionResult m_6071_(Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if(!this.m_21824_() && OrangeBribe.isOrange(stack)) {
			if(!this.m_9236_().f_46443_) {
				OrangeBribe.takeOne(player, stack);
				this.m_5496_(DoroSounds.AGNES_TACHYON_FEED.get(), 1.0F, 1.0F);
				// The roll gives 0, 1 or 2 and only 0 tames, so each orange has a one-in-three
				// chance; the orange is used up whether or not the roll succeeds.
				if(this.f_19796_.m_188503_(3) == 0) {
					// On success the owner is set, the path and target are cleared and both sit
					// flags are raised, then the SOLD entity event is broadcast.
					this.m_21828_(player);
					this.f_21344_.m_26573_();
					this.m_6710_(null);
					this.m_21839_(true);
					this.m_21837_(true);
					this.m_9236_().m_7605_(this, OrangeBribe.SOLD);
				} else {
					// Event 6: failed tame attempt.
					this.m_9236_().m_7605_(this, OrangeBribe.NOPE);
				}
			}
			// Both sides report the interaction as handled, while only the non-client branch
			// changes state.
			return InteractionResult.m_19078_(this.m_9236_().f_46443_);
		} else if(this.m_21824_() && !this.m_21830_(player)) {
			return super.m_6071_(player, hand);
		} else if(this.m_21824_() && this.m_21830_(player) &&
				stack.m_150930_(Items.f_42574_) &&
				GearSwap.takeFirstArmor(this, player, hand)) {
			// The tool loses one point of durability unless the player's ability flag checked here
			// is set; the lambda handles the item breaking in that hand.
			if(!this.m_9236_().f_46443_ && !player.m_150110_().f_35937_) {
				stack.m_41622_(1, player, p -> p.m_21190_(hand));
			}
			return InteractionResult.m_19078_(this.m_9236_().f_46443_);
		} else {
			// A non-null slot means the held stack is wearable, so it is put on for any player,
			// tamed or not, and the parent is never consulted.
			EquipmentSlot gear = GearSwap.slotFor(stack);
			if(gear != null) {
				if(!this.m_9236_().f_46443_) GearSwap.putOn(this, player, hand, gear, stack);
				return InteractionResult.m_19078_(this.m_9236_().f_46443_);
			} else if(stack.m_41619_() && GearSwap.takeFirst(this, player, hand)) {
				return InteractionResult.m_19078_(this.m_9236_().f_46443_);
			} else if(this.m_21824_() && this.m_21830_(player)) {
				if(!this.m_9236_().f_46443_) {
					// An orange heals 8 only while health is below maximum; at full health the
					// orange is kept and the click still returns success.
					if(OrangeBribe.isOrange(stack) && this.m_21223_() < this.m_21233_()) {
						OrangeBribe.takeOne(player, stack);
						this.m_5634_(8.0F);
					} else if(stack.m_41619_()) {
						// Both sit flags flip together from the current state, and navigation
						// stops so a newly seated Agnes does not keep walking.
						boolean shouldSit = !this.m_21827_();
						this.m_21839_(shouldSit);
						this.m_21837_(shouldSit);
						this.f_21344_.m_26573_();
					}
				}
				return InteractionResult.m_19078_(this.m_9236_().f_46443_);
			} else {
				return super.m_6071_(player, hand);
			}
		}
	}

	/**
	 * Event ids that OrangeBribe recognises spawn its particles; all other ids go to the parent so
	 * its own events still work.
	 */
	@Override public void m_7822_(byte id) {
		if(OrangeBribe.isTameParticle(id)) {
			OrangeBribe.puff(this.m_9236_(), this, id);
		} else {
			super.m_7822_(id);
		}
	}

	@Override public boolean m_7327_(Entity entity) {
		// Damage equals the current attack attribute, and the sound and follow-up effects run only
		// when the target actually took damage.
		boolean hurt = entity.m_6469_(this.m_269291_().m_269333_(this), (float)this.m_21133_(Attributes.f_22281_));
		if(hurt) {
			this.m_21335_(entity);
			// Pitch is 0.95 plus a random fraction of 0.1, so it ranges from 0.95 up to just under
			// 1.05.
			this.m_5496_(ATTACK_SOUNDS[this.f_19796_.m_188503_(ATTACK_SOUNDS.length)].get(),
				1.0F, 0.95F + this.f_19796_.m_188501_() * 0.1F);
		}
		return hurt;
	}

	@Override public void m_8107_() {
		// Running after the parent step means this check sees the target as that step left it.
		super.m_8107_();
		// When tamed, drop a target that is a protected tamed ally.
		if(!this.m_9236_().f_46443_ && this.m_21824_() &&
				this.m_5448_() != null && PackTamingRules.isProtectedTamedAlly(this.m_5448_())) {
			this.m_6710_(null);
		}
	}

	@Override public boolean m_6779_(LivingEntity target) {
		// An untamed Agnes always gets false here. A tamed one refuses protected allies, its owner
		// and team-mates through m_7307_.
		if(this.m_21824_() && PackTamingRules.isProtectedTamedAlly(target)) return false;
		return this.m_21824_() && super.m_6779_(target) && !this.m_7307_(target);
	}

	@Override public boolean m_7757_(LivingEntity target, LivingEntity owner) {
		// Protected allies are refused before the parent rule is asked, whatever their relation to
		// the owner.
		if(PackTamingRules.isProtectedTamedAlly(target)) return false;
		return super.m_7757_(target, owner);
	}

	@Override public boolean m_7307_(Entity entity) {
		if(super.m_7307_(entity)) return true;
		// A tamed Agnes counts its owner as allied.
		if(this.m_21824_() && entity instanceof LivingEntity le && this.m_21830_(le)) return true;
		// An entity with no team is never allied by this step, because a null team makes the check
		// false.
		Team myTeam = this.m_5647_();
		return myTeam != null && entity.m_5647_() == myTeam;
	}

	@Override public int m_21230_() {
		return 0;
	}

	/**
	 * Returns the incoming amount unchanged, so this step applies no reduction.
	 */
	@Override protected float m_21161_(DamageSource source, float damage) {
		return damage;
	}

	/**
	 * Only stacks that OrangeBribe accepts as oranges pass this check.
	 */
	@Override public boolean m_6898_(ItemStack stack) {
		return OrangeBribe.isOrange(stack);
	}

	@Nullable @Override protected SoundEvent m_7515_() {
		// Returns the current sound, then advances the index: with five sounds it goes 0, 1, 2, 3,
		// 4 and wraps to 0 because (4 + 1) % 5 is 0.
		SoundEvent sound = IDLE_SOUNDS[this.nextIdleSound].get();
		this.nextIdleSound = (this.nextIdleSound + 1) % IDLE_SOUNDS.length;
		return sound;
	}

	@Override public int m_8100_() {
		return 140;
	}

	@Override protected SoundEvent m_7975_(DamageSource source) {
		// The index is drawn from 0 to 2, one for each hurt sound.
		return HURT_SOUNDS[this.f_19796_.m_188503_(HURT_SOUNDS.length)].get();
	}

	@Override protected SoundEvent m_5592_() {
		return DoroSounds.AGNES_TACHYON_DEATH.get();
	}

	@Nullable @Override public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
		// Offspring is always a new Agnes of the registered type, whatever the other parent is;
		// the factory result may be null, as the annotation allows.
		return DoroEntities.AGNES_TACHYON.get().m_20615_(level);
	}

	@Nullable @Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
			MobSpawnType spawnReason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
		// Setting health after the parent call fills it to the maximum as it stands once spawn
		// setup has run.
		SpawnGroupData data = super.m_6518_(level, difficulty, spawnReason, spawnData, tag);
		// Spawn with full HP.
		this.m_21153_(this.m_21233_());
		return data;
	}
}
