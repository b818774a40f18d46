// Stand-in for Minecraft: the goal of swimming up in water; it calls nothing of the mod, so here it is inert.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    public FloatGoal(Mob mob) {
    }
}
