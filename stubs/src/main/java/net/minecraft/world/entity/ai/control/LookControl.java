// Stand-in for Minecraft: what a mob wants to look at.
package net.minecraft.world.entity.ai.control;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class LookControl {
    @Nullable
    public Entity lookAt;

    public void m_24960_(Entity entity, float maxYaw, float maxPitch) {
        this.lookAt = entity;
    }
}
