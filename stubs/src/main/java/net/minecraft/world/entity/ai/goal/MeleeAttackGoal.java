// Stand-in for Minecraft: a mob walks to its target and hits it once per second when in reach.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private int cooldown;

    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followEvenIfNotSeen) {
        this.mob = mob;
        this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void tick() {
        LivingEntity target = mob.m_5448_();
        mob.m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), speed);
        cooldown = Math.max(cooldown - 1, 0);
        // Reach squared is (mob width plus target width) squared; Minecraft uses twice the mob
        // width, squared, plus the target width.
        double reach = mob.width + target.width;
        if (cooldown == 0 && mob.m_20280_(target) <= reach * reach) {
            cooldown = 20;
            mob.m_6674_(InteractionHand.MAIN_HAND);
            mob.m_7327_(target);
        }
    }

    @Override
    public void stop() {
        mob.m_21573_().m_26573_();
    }
}
