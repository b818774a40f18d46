// Stand-in for Minecraft: the goal of looking around; it calls nothing of the mod, so here it is inert.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) {
    }
}
