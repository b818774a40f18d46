/*
 * Holds the orange checks, the consumption rule and the particle effect shared by the bribe and
 * feeding code. These are keyed by two event bytes that isTameParticle and puff compare against.
 */
package com.weldelor.dororong.entity;

import com.weldelor.dororong.registry.DoroItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Shared orange-to-Doro taming helpers.
 */
final class OrangeBribe {
    /**
     * Entity event bytes that the orange branches send and m_7822_ hands to puff.
     */
    static final byte NOPE = 6;
    /**
     * The two bytes must stay distinct, or puff cannot pick different particles for the two
     * outcomes.
     */
    static final byte SOLD = 7;

    private OrangeBribe() {
    }

    static boolean isOrange(ItemStack stack) {
        return stack.m_150930_(DoroItems.ORANGE.get());
    }

    static boolean holdingOrange(Player player) {
        return isOrange(player.m_21205_()) || isOrange(player.m_21206_());
    }

    /**
     * Takes one item unless the player's f_35937_ ability flag is set. Callers pass the stack the
     * player is holding.
     */
    static void takeOne(Player player, ItemStack stack) {
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    static boolean isTameParticle(byte id) {
        return id == NOPE || id == SOLD;
    }

    static void puff(Level level, Entity entity, byte id) {
        // Seven particles at random points around the entity, half a block up, each drifting by
        // 0.02 times a random draw on each axis. SOLD picks f_123750_ and NOPE the other type.
        for (int i = 0; i < 7; ++i) {
            double x = level.f_46441_.m_188583_() * 0.02D;
            double y = level.f_46441_.m_188583_() * 0.02D;
            double z = level.f_46441_.m_188583_() * 0.02D;
            level.m_7106_(id == SOLD ? ParticleTypes.f_123750_ : ParticleTypes.f_123762_,
                    entity.m_20208_(1.0D), entity.m_20187_() + 0.5D, entity.m_20262_(1.0D), x, y, z);
        }
    }
}
