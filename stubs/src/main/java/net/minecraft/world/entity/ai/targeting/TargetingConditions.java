// Stand-in for Minecraft: which living entities a search accepts (there is no line of sight here).
package net.minecraft.world.entity.ai.targeting;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
    private double range = -1.0;

    private TargetingConditions() {
    }

    public static TargetingConditions m_148352_() {
        return new TargetingConditions();
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_148355_() {
        return this;
    }

    /**
     * Minecraft also rejects creative and spectator players and can check line of sight.
     */
    public boolean test(@Nullable LivingEntity source, LivingEntity target) {
        if (source == target || !target.m_6084_()) {
            return false;
        }
        return source == null || range < 0.0 || source.m_20280_(target) <= range * range;
    }
}
