/*
 * Defines the bald variant of DoroMob. It supplies attributes from DoroConfig, the bald type for
 * both split and child results, and its own laugh sound, while reusing the shared Dororong hurt,
 * death and tame sounds. It overrides no target goals or target filter of its own.
 */
package com.weldelor.dororong.entity;

import com.weldelor.dororong.config.DoroConfig;
import com.weldelor.dororong.registry.DoroEntities;
import com.weldelor.dororong.sound.DoroSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class BaldDororongEntity extends DoroMob {
	public BaldDororongEntity(EntityType<? extends BaldDororongEntity> entityType, Level level) {
		super(entityType, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Health and damage are read from DoroConfig; the third value is fixed at 0.28, slightly
		// below the alien's 0.3.
		return doroAttributes(DoroConfig.baldHealth(), DoroConfig.baldDamage(), 0.28D);
	}

	// Bald splits into bald.
	@Override protected EntityType<? extends DoroMob> splitType() {
		return DoroEntities.BALD_DORO.get();
	}

	@Override protected EntityType<? extends DoroMob> childType() {
		return DoroEntities.BALD_DORO.get();
	}

	@Override protected SoundEvent m_7515_() {
		return DoroSounds.BALD_DORO_LAUGH.get();
	}

	@Override protected SoundEvent m_7975_(DamageSource source) {
		return DoroSounds.DORORONG_HURT.get();
	}

	@Override protected SoundEvent m_5592_() {
		return DoroSounds.DORORONG_DEATH.get();
	}

	@Override protected SoundEvent getTameSound() {
		return DoroSounds.DORORONG_TAME.get();
	}

	@Override public int m_8100_() {
		return 120;
	}
}
