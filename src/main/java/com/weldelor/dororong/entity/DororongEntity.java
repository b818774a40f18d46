/*
 * Concrete doro type. Its attributes come from the configured health and damage with a speed of
 * 0.28, it splits and breeds into its own type, and shearing turns it into BALD_DORO; each sound
 * hook returns its own DoroSounds entry.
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

public class DororongEntity extends DoroMob {
    public DororongEntity(EntityType<? extends DororongEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The config values are read each time this builder is made.
        return doroAttributes(DoroConfig.dororongHealth(), DoroConfig.dororongDamage(), 0.28D);
    }

    @Override
    protected EntityType<? extends DoroMob> splitType() {
        // A split yields more dororongs, which are untamed and so can split again.
        return DoroEntities.DORORONG.get();
    }

    @Override
    protected EntityType<? extends DoroMob> childType() {
        return DoroEntities.DORORONG.get();
    }

    @Override
    protected EntityType<? extends DoroMob> shearResult() {
        // The non-null result turns on the shears branch in DoroMob's m_6071_.
        return DoroEntities.BALD_DORO.get();
    }

    @Override
    protected SoundEvent m_7515_() {
        return DoroSounds.DORORONG_SAY.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return DoroSounds.DORORONG_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return DoroSounds.DORORONG_DEATH.get();
    }

    @Override
    protected SoundEvent getTameSound() {
        return DoroSounds.DORORONG_TAME.get();
    }

    @Override
    public int m_8100_() {
        return 120;
    }
}
