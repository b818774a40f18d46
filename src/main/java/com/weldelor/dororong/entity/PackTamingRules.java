/*
 * Decides which mobs a tamed MusanDoroEntity must not target.
 */
package com.weldelor.dororong.entity;

import net.minecraft.world.entity.LivingEntity;

/**
 * Shared pack-owner behavior rules for Doro mobs.
 */
final class PackTamingRules {
    private PackTamingRules() {
    }

    /**
     * True only for the three listed types when their m_21824_ returns true. Any other entity, or
     * null, gives false.
     */
    static boolean isProtectedTamedAlly(LivingEntity candidate) {
        if (candidate instanceof DoroMob doro) {
            return doro.m_21824_();
        }
        if (candidate instanceof AgnesTachyonEntity agnes) {
            return agnes.m_21824_();
        }
        if (candidate instanceof MusanDoroEntity musan) {
            return musan.m_21824_();
        }
        return false;
    }
}
