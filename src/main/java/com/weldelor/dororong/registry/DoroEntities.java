/*
 * Registers six mob entity types under the dororong namespace in a DeferredRegister. Each goes
 * through creature, which supplies a Builder in the CREATURE category with a given width and
 * height. The static fields register in declaration order during class initialization.
 * DoroAttributes and DoroItems later read the results through the RegistryObjects.
 */
package com.weldelor.dororong.registry;

import com.weldelor.dororong.entity.AgnesTachyonEntity;
import com.weldelor.dororong.entity.AlienDororongEntity;
import com.weldelor.dororong.entity.BaldDororongEntity;
import com.weldelor.dororong.entity.DororongEntity;
import com.weldelor.dororong.entity.HongbukiEntity;
import com.weldelor.dororong.entity.MusanDoroEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class DoroEntities {
    /**
     * Must stay above the registered fields. Each creature call below adds to ENTITY_TYPES while
     * the class initializes, and would hit a null field if this came later.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(
            ForgeRegistries.ENTITY_TYPES,
            "dororong"
    );

    /**
     * The four doro types share the 0.75 by 0.85 size. AGNES_TACHYON and HONGBUKI use a 0.6 width
     * with heights of 1.95 and 1.65.
     */
    public static final RegistryObject<EntityType<DororongEntity>> DORORONG = creature(
            "dororong",
            DororongEntity::new,
            0.75F,
            0.85F
    );
    public static final RegistryObject<EntityType<BaldDororongEntity>> BALD_DORO = creature(
            "bald_doro",
            BaldDororongEntity::new,
            0.75F,
            0.85F
    );
    public static final RegistryObject<EntityType<AlienDororongEntity>> ALIEN_DORO = creature(
            "alien_doro",
            AlienDororongEntity::new,
            0.75F,
            0.85F
    );
    public static final RegistryObject<EntityType<AgnesTachyonEntity>> AGNES_TACHYON = creature(
            "agnes_tachyon",
            AgnesTachyonEntity::new,
            0.6F,
            1.95F
    );
    public static final RegistryObject<EntityType<HongbukiEntity>> HONGBUKI = creature(
            "hongbuki",
            HongbukiEntity::new,
            0.6F,
            1.65F
    );
    public static final RegistryObject<EntityType<MusanDoroEntity>> MUSAN_DORO = creature(
            "musan_doro",
            MusanDoroEntity::new,
            0.75F,
            0.85F
    );

    private DoroEntities() {
    }

    private static <T extends Mob> RegistryObject<EntityType<T>> creature(
            String name,
            EntityType.EntityFactory<T> factory,
            float width,
            float height
    ) {
        // The Builder is created only when the supplier runs, not at class load. The same name
        // string is both the registry key and the m_20712_ argument, so the two cannot drift
        // apart.
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.m_20704_(factory, MobCategory.CREATURE)
                .m_20699_(width, height)
                .m_20702_(8)
                .m_20712_(name));
    }
}
