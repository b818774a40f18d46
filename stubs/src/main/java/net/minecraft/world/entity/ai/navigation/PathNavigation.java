// Stand-in for Minecraft: walks a mob in a straight line to a point, at its speed times a factor.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    @Nullable
    private Vec3 destination;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.destination = new Vec3(x, y, z);
        this.speed = speed;
        // Always true; Minecraft returns false when it finds no path.
        return true;
    }

    public void m_26573_() {
        destination = null;
    }

    public boolean m_26571_() {
        return destination == null;
    }

    public void tick() {
        if (destination == null) {
            return;
        }
        double dx = destination.f_82479_ - mob.m_20185_();
        double dy = destination.f_82480_ - mob.m_20186_();
        double dz = destination.f_82481_ - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = Math.min(distance, mob.m_21133_(Attributes.f_22279_) * speed);
        double part = distance == 0.0 ? 0.0 : step / distance;
        // The mob is moved in a straight line, ignoring blocks.
        mob.m_7678_(mob.m_20185_() + dx * part, mob.m_20186_() + dy * part, mob.m_20189_() + dz * part,
                mob.m_146908_(), mob.m_146909_());
        if (step >= distance) {
            destination = null;
        }
    }
}
