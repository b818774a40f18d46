/*
 * Defines an alien variant of DoroMob that fills in the base class's hooks with its own guard
 * goal, targeting filter, offspring types and sounds. It adds MusanGuardGoal at target priority 0,
 * keeps MusanDoroEntity out of targeting, and uses the alien type for both split and child
 * results.
 */
package com.weldelor.dororong.entity;

import com.weldelor.dororong.config.DoroConfig;
import com.weldelor.dororong.entity.ai.MusanGuardGoal;
import com.weldelor.dororong.registry.DoroEntities;
import com.weldelor.dororong.sound.DoroSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class AlienDororongEntity extends DoroMob {
	public AlienDororongEntity(EntityType<? extends AlienDororongEntity> entityType, Level level) {
		super(entityType, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Health and damage come from DoroConfig; the third value is fixed at 0.3 here, against
		// 0.28 for the bald variant.
		return doroAttributes(DoroConfig.alienHealth(), DoroConfig.alienDamage(), 0.3D);
	}

	// Alien doros guard Musan doros.
	@Override protected void addMoreTargetGoals() {
		// Priority 0 is the highest, so this goal wins over any target goal registered at a larger
		// number.
		this.f_21346_.m_25352_(0, new MusanGuardGoal(this));
	}

	// Alien doros never target Musan doros.
	@Override protected boolean canTryTarget(LivingEntity target) {
		// Any MusanDoroEntity, including subclasses, is rejected; this filter allows everything
		// else.
		return !(target instanceof MusanDoroEntity);
	}

	// Alien doros split into aliens.
	@Override protected EntityType<? extends DoroMob> splitType() {
		return DoroEntities.ALIEN_DORO.get();
	}

	@Override protected EntityType<? extends DoroMob> childType() {
		return DoroEntities.ALIEN_DORO.get();
	}

	@Override protected SoundEvent m_7515_() {
		return DoroSounds.ALIEN_DORO_SAY.get();
	}

	@Override protected SoundEvent m_7975_(DamageSource source) {
		return DoroSounds.ALIEN_DORO_HURT.get();
	}

	@Override protected SoundEvent m_5592_() {
		return DoroSounds.ALIEN_DORO_DEATH.get();
	}

	@Override protected SoundEvent getTameSound() {
		return DoroSounds.ALIEN_DORO_TAME.get();
	}

	@Override public int m_8100_() {
		return 120;
	}
}
