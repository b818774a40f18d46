/*
 * Gives each of the six entity types in DoroEntities its attribute set, on the mod event bus.
 * registerAttributes handles EntityAttributeCreationEvent by resolving each type from its
 * RegistryObject. It pairs that type with its own entity class's createAttributes() result after
 * m_22265_.
 */
package com.weldelor.dororong.registry;

import com.weldelor.dororong.entity.AgnesTachyonEntity;
import com.weldelor.dororong.entity.AlienDororongEntity;
import com.weldelor.dororong.entity.BaldDororongEntity;
import com.weldelor.dororong.entity.DororongEntity;
import com.weldelor.dororong.entity.HongbukiEntity;
import com.weldelor.dororong.entity.MusanDoroEntity;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dororong", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class DoroAttributes {
    /**
     * Private, because the class only carries a static event handler.
     */
    private DoroAttributes() {
    }

    /**
     * Every type registered in DoroEntities needs an entry here, or that living entity has no
     * attribute map when spawned.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // BALD_DORO gets an entry here even though DoroItems has no spawn egg for it, so it still
        // needs attributes wherever it is spawned from.
        event.put(DoroEntities.DORORONG.get(), DororongEntity.createAttributes().m_22265_());
        event.put(DoroEntities.BALD_DORO.get(), BaldDororongEntity.createAttributes().m_22265_());
        event.put(DoroEntities.ALIEN_DORO.get(), AlienDororongEntity.createAttributes().m_22265_());
        event.put(DoroEntities.AGNES_TACHYON.get(), AgnesTachyonEntity.createAttributes().m_22265_());
        event.put(DoroEntities.HONGBUKI.get(), HongbukiEntity.createAttributes().m_22265_());
        event.put(DoroEntities.MUSAN_DORO.get(), MusanDoroEntity.createAttributes().m_22265_());
    }
}
