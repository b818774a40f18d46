// Stand-in for Minecraft: a mob runs from the nearest entity that both predicates accept.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    private final PathfinderMob mob;
    private final Class<T> avoidClass;
    private final Predicate<LivingEntity> avoidPredicate;
    private final Predicate<LivingEntity> predicateOnAvoidEntity;
    private final float maxDistance;
    private final double walkSpeed;
    @Nullable
    private Vec3 away;

    /**
     * sprintSpeed is ignored; Minecraft switches to it when the avoided entity is within 7 blocks.
     */
    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, Predicate<LivingEntity> avoidPredicate, float maxDistance,
                           double walkSpeed, double sprintSpeed, Predicate<LivingEntity> predicateOnAvoidEntity) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.avoidPredicate = avoidPredicate;
        this.predicateOnAvoidEntity = predicateOnAvoidEntity;
        this.maxDistance = maxDistance;
        this.walkSpeed = walkSpeed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        Level level = mob.m_9236_();
        // The box grows by maxDistance on every axis; Minecraft's grows by 3 vertically.
        T toAvoid = level.m_45982_(
                level.m_6443_(avoidClass, mob.m_20191_().m_82400_(maxDistance),
                        entity -> avoidPredicate.test(entity) && predicateOnAvoidEntity.test(entity)),
                TargetingConditions.m_148352_().m_26883_(maxDistance),
                mob, mob.m_20185_(), mob.m_20186_(), mob.m_20189_());
        away = toAvoid == null ? null : DefaultRandomPos.m_148407_(mob, 16, 7, toAvoid.m_20182_());
        return away != null;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(away.f_82479_, away.f_82480_, away.f_82481_, walkSpeed);
    }
}
