// Stand-in for Minecraft: a mob follows the nearest player holding its ingredient in either hand.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

public class TemptGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private final Ingredient items;
    @Nullable
    private Player player;

    /**
     * canScare is ignored.
     */
    public TemptGoal(PathfinderMob mob, double speed, Ingredient items, boolean canScare) {
        this.mob = mob;
        this.speed = speed;
        this.items = items;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        player = mob.m_9236_().m_45982_(
                mob.m_9236_().m_6443_(Player.class, null, p -> items.test(p.m_21205_()) || items.test(p.m_21206_())),
                TargetingConditions.m_148352_().m_26883_(10.0),
                mob, mob.m_20185_(), mob.m_20186_(), mob.m_20189_());
        return player != null;
    }

    @Override
    public void tick() {
        if (mob.m_20280_(player) < 6.25) {
            mob.m_21573_().m_26573_();
        } else {
            mob.m_21573_().m_26519_(player.m_20185_(), player.m_20186_(), player.m_20189_(), speed);
        }
    }

    @Override
    public void stop() {
        // No calm-down follows; Minecraft waits 100 ticks before tempting again.
        player = null;
        mob.m_21573_().m_26573_();
    }
}
