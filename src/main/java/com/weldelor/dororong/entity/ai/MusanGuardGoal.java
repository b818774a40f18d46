/*
 * A targeting goal that sides with a MusanDoroEntity against whatever hurt it. m_8036_ gets living
 * entities that pass isMusanDoro from the mob's level and narrows them to one through m_45982_,
 * using MUSAN_SEARCH and the mob's coordinates. It then reads that entity's m_21188_ result into
 * attacker. m_8056_ hands the stored attacker to the mob's m_6710_, so it depends on state left by
 * m_8036_.
 */
package com.weldelor.dororong.entity.ai;

import com.weldelor.dororong.entity.MusanDoroEntity;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class MusanGuardGoal extends Goal {
    /**
     * This 16.0D is a separate literal from the 16.0D passed to m_82400_ in m_8036_, so changing
     * one leaves the other as it is.
     */
    private static final TargetingConditions MUSAN_SEARCH = TargetingConditions.m_148352_()
            .m_26883_(16.0D)
            .m_148355_();

    private final Mob mob;

    @Nullable
    private LivingEntity attacker;

    public MusanGuardGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity musanDoro = mob.m_9236_().m_45982_(
                mob.m_9236_().m_6443_(LivingEntity.class, mob.m_20191_().m_82400_(16.0D), MusanGuardGoal::isMusanDoro),
                MUSAN_SEARCH,
                mob,
                mob.m_20185_(),
                mob.m_20186_(),
                mob.m_20189_()
        );
        if (musanDoro == null) {
            return false;
        }

        LivingEntity lastHurtByMob = musanDoro.m_21188_();
        // The mob itself is excluded. attacker is assigned before m_6779_ runs, so it can hold an
        // entity even when this method returns false.
        if (lastHurtByMob != null && lastHurtByMob.m_6084_() && lastHurtByMob != mob) {
            attacker = lastHurtByMob;
            return mob.m_6779_(lastHurtByMob);
        }

        return false;
    }

    @Override
    public void m_8056_() {
        // Uses whatever attacker the latest m_8036_ call stored, because nothing here clears the
        // field.
        mob.m_6710_(attacker);
    }

    private static boolean isMusanDoro(LivingEntity entity) {
        return entity instanceof MusanDoroEntity;
    }
}
