// Stand-in for Minecraft: the vanilla particle types the mod names.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123750_ = new ParticleOptions("heart");
    public static final ParticleOptions f_123762_ = new ParticleOptions("smoke");
    public static final ParticleOptions f_123810_ = new ParticleOptions("end_rod");
    public static final ParticleOptions f_123760_ = new ParticleOptions("enchant");

    private ParticleTypes() {
    }
}
