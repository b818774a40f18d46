// Stand-in for Minecraft: a tamed mob that isn't sitting targets whoever last hurt its owner.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tamable;

    public OwnerHurtByTargetGoal(TamableAnimal tamable) {
        super(tamable);
        this.tamable = tamable;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = tamable.m_21824_() && !tamable.m_21827_() ? tamable.getOwner() : null;
        LivingEntity attacker = owner == null ? null : owner.m_21188_();
        return attacker != null && tamable.m_7757_(attacker, owner) && take(attacker);
    }
}
