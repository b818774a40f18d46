// Stand-in for Minecraft: a goal that picks a mob's target; the target is kept while the mob can attack it.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    @Nullable
    protected LivingEntity found;

    protected TargetGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    /**
     * Takes the candidate when it is there and the mob can attack it.
     */
    protected boolean take(@Nullable LivingEntity candidate) {
        found = candidate != null && mob.m_6779_(candidate) ? candidate : null;
        return found != null;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && mob.m_6779_(target);
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(found);
    }

    @Override
    public void stop() {
        mob.m_6710_(null);
    }
}
