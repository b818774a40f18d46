/*
 * Runs a summoning rite from dropped items on server levels, checking once every
 * DoroConfig.riteCheckTicks() level ticks. For each player in turn, it gathers item entities of
 * three ingredient kinds near that player. It then looks for a star item, a tear item within the
 * configured item radius of it, and a diamond item within that radius of both. On the first match
 * it takes one item from each of the three stacks, plays sounds and particles, and spawns an
 * AgnesTachyonEntity at the middle of the three.
 */
package com.weldelor.dororong.world;

import com.weldelor.dororong.config.DoroConfig;
import com.weldelor.dororong.entity.AgnesTachyonEntity;
import com.weldelor.dororong.registry.DoroEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dororong", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TachyonRite {
    private TachyonRite() {
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        Level level = event.level;
        // Acts only in the END phase, only when f_46443_ is false, and only on ServerLevel
        // instances. The m_46467_ value must be a multiple of riteCheckTicks; with 20, only values
        // 0, 20, 40 and so on pass. A riteCheckTicks of zero makes the long modulo throw.
        if (event.phase != TickEvent.Phase.END || level.f_46443_
                || level.m_46467_() % DoroConfig.riteCheckTicks() != 0L
                || !(level instanceof ServerLevel serverLevel)) {
            return;
        }
        for (Player player : serverLevel.m_6907_()) {
            // Each player's box is grown by ritePlayerRadius, and the filter keeps just the three
            // ingredient kinds.
            AABB scanArea = player.m_20191_().m_82400_(DoroConfig.ritePlayerRadius());
            List<ItemEntity> candidates = serverLevel.m_6443_(ItemEntity.class, scanArea,
                    TachyonRite::isRitualIngredientEntity);
            if (tryStartRitual(serverLevel, candidates)) {
                // One successful rite ends this check for every remaining player; any other groups
                // wait for the next check.
                return;
            }
        }
    }

    private static boolean tryStartRitual(ServerLevel level, List<ItemEntity> candidates) {
        for (ItemEntity netherStar : candidates) {
            if (!isIngredient(netherStar, Items.f_42686_)) {
                continue;
            }
            // Distances from m_20280_ are compared with the radius squared, so a radius of 2.0
            // accepts values up to 4.0.
            double itemRadius = DoroConfig.riteItemRadius();
            // Each tear near the star is tried with a diamond near both, so a first pair that lies
            // apart does not hide a close one.
            for (ItemEntity ghastTear : candidates) {
                if (!isIngredient(ghastTear, Items.f_42586_)
                        || ghastTear.m_20280_(netherStar) > itemRadius * itemRadius) {
                    continue;
                }
                // The diamond must lie within the radius of both the star and the tear, so the
                // three items form a close group.
                ItemEntity diamond = findNearbyIngredient(candidates, netherStar, ghastTear, Items.f_42415_);
                if (diamond != null) {
                    summonAgnes(level, netherStar, ghastTear, diamond);
                    return true;
                }
            }
        }
        return false;
    }

    @Nullable
    private static ItemEntity findNearbyIngredient(List<ItemEntity> candidates, ItemEntity origin, ItemEntity partner, Item item) {
        double itemRadius = DoroConfig.riteItemRadius();
        double maxDistance = itemRadius * itemRadius;
        for (ItemEntity candidate : candidates) {
            // The first match in list order is used; an empty list yields null.
            if (candidate != origin
                    && isIngredient(candidate, item)
                    && candidate.m_20280_(origin) <= maxDistance
                    && candidate.m_20280_(partner) <= maxDistance) {
                return candidate;
            }
        }
        return null;
    }

    private static void summonAgnes(ServerLevel level, ItemEntity netherStar, ItemEntity ghastTear, ItemEntity diamond) {
        // Average position of the three ingredients
        Vec3 center = netherStar.m_20182_()
                .m_82549_(ghastTear.m_20182_())
                .m_82549_(diamond.m_20182_())
                .m_82490_(1.0D / 3.0D);

        // Each stack loses exactly one item, so a star stack of 3 can feed three rites over later
        // checks.
        consumeOne(netherStar);
        consumeOne(ghastTear);
        consumeOne(diamond);

        level.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_, SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0F, 1.2F);
        level.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_, SoundEvents.f_144243_, SoundSource.PLAYERS, 0.8F, 0.8F);
        level.m_8767_(ParticleTypes.f_123810_, center.f_82479_, center.f_82480_ + 0.65D, center.f_82481_, 36, 0.45D, 0.65D, 0.45D, 0.04D);
        level.m_8767_(ParticleTypes.f_123760_, center.f_82479_, center.f_82480_ + 0.45D, center.f_82481_, 64, 0.75D, 0.75D, 0.75D, 0.12D);

        AgnesTachyonEntity agnes = DoroEntities.AGNES_TACHYON.get().m_20615_(level);
        if (agnes != null) {
            agnes.m_7678_(center.f_82479_, center.f_82480_, center.f_82481_, level.f_46441_.m_188501_() * 360.0F, 0.0F);
            // The entity is set up and placed at the center before m_7967_ adds it to the level.
            agnes.m_6518_(level, level.m_6436_(agnes.m_20183_()), MobSpawnType.EVENT, null, null);
            agnes.m_21153_(agnes.m_21233_());
            level.m_7967_(agnes);
        }
    }

    private static void consumeOne(ItemEntity itemEntity) {
        // A stack of 1 becomes empty and its entity is removed, while a stack of 5 stays in the
        // world with 4.
        itemEntity.m_32055_().m_41774_(1);
        if (itemEntity.m_32055_().m_41619_()) {
            itemEntity.m_146870_();
        }
    }

    private static boolean isRitualIngredientEntity(ItemEntity itemEntity) {
        // Only entities passing m_6084_ qualify, and tryStartRitual relies on the list holding
        // nothing but these three kinds.
        return itemEntity.m_6084_() && (isIngredient(itemEntity, Items.f_42686_)
                || isIngredient(itemEntity, Items.f_42586_)
                || isIngredient(itemEntity, Items.f_42415_));
    }

    private static boolean isIngredient(ItemEntity itemEntity, Item item) {
        return itemEntity.m_32055_().m_150930_(item);
    }

}
