// Stand-in for Minecraft: the vanilla sound events the mod names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final Holder<SoundEvent> f_12210_ = new Holder<>(vanilla("entity.player.levelup"));
    public static final SoundEvent f_12344_ = vanilla("entity.sheep.shear");
    public static final SoundEvent f_11736_ = vanilla("block.beacon.activate");
    public static final SoundEvent f_144243_ = vanilla("block.amethyst_block.chime");

    private SoundEvents() {
    }

    private static SoundEvent vanilla(String name) {
        return SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }
}
