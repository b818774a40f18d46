// Stand-in for Minecraft: a mob targets the nearest entity of a class that it can attack.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;

    /**
     * mustSee is ignored and the search runs on each call, unlike Minecraft's random interval.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob);
        this.targetType = targetType;
    }

    @Override
    public boolean m_8036_() {
        double range = mob.m_21133_(Attributes.f_22277_);
        return take(mob.m_9236_().m_45982_(
                mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(range), mob::m_6779_),
                TargetingConditions.m_148352_().m_26883_(range),
                mob, mob.m_20185_(), mob.m_20186_(), mob.m_20189_()));
    }
}
