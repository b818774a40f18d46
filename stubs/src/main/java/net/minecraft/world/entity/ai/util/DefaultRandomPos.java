// Stand-in for Minecraft: picks a spot for a mob to walk to, on flat open ground.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public final class DefaultRandomPos {
    private DefaultRandomPos() {
    }

    /**
     * Always gives a spot exactly horizontal blocks off at the mob's height, ignoring vertical;
     * Minecraft's can return null.
     */
    @Nullable
    public static Vec3 m_148403_(PathfinderMob mob, int horizontal, int vertical) {
        double angle = mob.m_9236_().f_46441_.nextDouble() * 2.0 * Math.PI;
        return awayBy(mob, Math.cos(angle), Math.sin(angle), horizontal);
    }

    @Nullable
    public static Vec3 m_148407_(PathfinderMob mob, int horizontal, int vertical, Vec3 from) {
        double dx = mob.m_20185_() - from.f_82479_;
        double dz = mob.m_20189_() - from.f_82481_;
        double length = Math.sqrt(dx * dx + dz * dz);
        return length == 0.0 ? m_148403_(mob, horizontal, vertical) : awayBy(mob, dx / length, dz / length, horizontal);
    }

    private static Vec3 awayBy(PathfinderMob mob, double dx, double dz, int distance) {
        return new Vec3(mob.m_20185_() + dx * distance, mob.m_20186_(), mob.m_20189_() + dz * distance);
    }
}
