// Stand-in for Minecraft: a tamed mob that isn't sitting targets whatever its owner last hurt.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtTargetGoal extends TargetGoal {
    private final TamableAnimal tamable;

    public OwnerHurtTargetGoal(TamableAnimal tamable) {
        super(tamable);
        this.tamable = tamable;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = tamable.m_21824_() && !tamable.m_21827_() ? tamable.getOwner() : null;
        LivingEntity victim = owner == null ? null : owner.getLastHurtMob();
        return victim != null && tamable.m_7757_(victim, owner) && take(victim);
    }
}
