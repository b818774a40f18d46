/*
 * Declares the mod's sound events in a DeferredRegister, one RegistryObject per sound. Each field
 * calls register with a dotted string. That same string is the registry key and, through
 * DororongMod.id, the identifier the SoundEvent is created from, so the two always match. Numbered
 * variants are separate fields, each registered as its own sound event.
 */
package com.weldelor.dororong.sound;

import com.weldelor.dororong.DororongMod;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class DoroSounds {
    /**
     * Must stay above the sound fields. Each register call adds to SOUND_EVENTS while the class
     * initializes, and a later declaration would leave it null at that point.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(
            ForgeRegistries.SOUND_EVENTS,
            "dororong"
    );

    /**
     * The dororong and alien doro sets each cover hurt, tame, say and death. The bald and musan
     * doro get only a laugh each.
     */
    public static final RegistryObject<SoundEvent> DORORONG_HURT = register("entity.dororong.hurt");
    public static final RegistryObject<SoundEvent> DORORONG_TAME = register("entity.dororong.tame");
    public static final RegistryObject<SoundEvent> DORORONG_SAY = register("entity.dororong.say");
    public static final RegistryObject<SoundEvent> DORORONG_DEATH = register("entity.dororong.death");
    public static final RegistryObject<SoundEvent> ALIEN_DORO_HURT = register("entity.alien_doro.hurt");
    public static final RegistryObject<SoundEvent> ALIEN_DORO_TAME = register("entity.alien_doro.tame");
    public static final RegistryObject<SoundEvent> ALIEN_DORO_SAY = register("entity.alien_doro.say");
    public static final RegistryObject<SoundEvent> ALIEN_DORO_DEATH = register("entity.alien_doro.death");
    public static final RegistryObject<SoundEvent> BALD_DORO_LAUGH = register("entity.bald_doro.laugh");
    public static final RegistryObject<SoundEvent> MUSAN_DORO_LAUGH = register("entity.musan_doro.laugh");

    /**
     * Five idle, three attack and three hurt entries numbered from 1, plus single death and feed
     * sounds. The numbers live in the registered strings, so renaming a field keeps the key but
     * editing the string changes it.
     */
    public static final RegistryObject<SoundEvent> AGNES_TACHYON_IDLE_1 = register("entity.agnes_tachyon.idle1");
    public static final RegistryObject<SoundEvent> AGNES_TACHYON_IDLE_2 = register("entity.agnes_tachyon.idle2");
    public static final RegistryObject<SoundEvent> AGNES_TACHYON_IDLE_3 = register("entity.agnes_tachyon.idle3");
    public static final RegistryObject<SoundEvent> AGNES_TACHYON_IDLE_4 = register("entity.agnes_tachyon.idle4");
    public static final RegistryObject<SoundEvent> AGNES_TACHYON_IDLE_5 = register("entity.agnes_tachyon.idle5");
    public static final RegistryObject<SoundEvent> AGNES_TACHYON_ATTACK_1 = register("entity.agnes_tachyon.attack1");
    public static final RegistryObject<SoundEvent> AGNES_TACHYON_ATTACK_2 = register("entity.agnes_tachyon.attack2");
    public static final RegistryObject<SoundEvent> AGNES_TACHYON_ATTACK_3 = register("entity.agnes_tachyon.attack3");
    public static final RegistryObject<SoundEvent> AGNES_TACHYON_HURT_1 = register("entity.agnes_tachyon.hurt1");
    public static final RegistryObject<SoundEvent> AGNES_TACHYON_HURT_2 = register("entity.agnes_tachyon.hurt2");
    public static final RegistryObject<SoundEvent> AGNES_TACHYON_HURT_3 = register("entity.agnes_tachyon.hurt3");
    public static final RegistryObject<SoundEvent> AGNES_TACHYON_DEATH = register("entity.agnes_tachyon.death");
    public static final RegistryObject<SoundEvent> AGNES_TACHYON_FEED = register("entity.agnes_tachyon.feed");

    /**
     * Hongbuki's set has ambient and trade sounds alongside hurt and death. Like the others, each
     * name is prefixed with entity. and the entity's name.
     */
    public static final RegistryObject<SoundEvent> HONGBUKI_AMBIENT = register("entity.hongbuki.ambient");
    public static final RegistryObject<SoundEvent> HONGBUKI_TRADE = register("entity.hongbuki.trade");
    public static final RegistryObject<SoundEvent> HONGBUKI_HURT = register("entity.hongbuki.hurt");
    public static final RegistryObject<SoundEvent> HONGBUKI_DEATH = register("entity.hongbuki.death");

    private DoroSounds() {
    }

    /**
     * The supplier delays creating the SoundEvent until registration runs. m_262824_ receives the
     * id built from the same name, so a key such as entity.hongbuki.hurt and its identifier share
     * one string.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(DororongMod.id(name)));
    }
}
