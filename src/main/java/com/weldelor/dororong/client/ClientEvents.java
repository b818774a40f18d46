/*
 * Client-only hooks on the mod event bus that connect the mod's entities to their visuals. The
 * first handler pairs each model layer location with the static method that builds its mesh, and
 * the second pairs each registered entity type with its renderer constructor. Both handlers are
 * static because the subscriber annotation registers the class itself. Dist.CLIENT keeps the class
 * from loading on a dedicated server.
 */
package com.weldelor.dororong.client;

import com.weldelor.dororong.DororongMod;
import com.weldelor.dororong.client.model.DororongModel;
import com.weldelor.dororong.client.model.HongbukiModel;
import com.weldelor.dororong.client.model.MusanDoroModel;
import com.weldelor.dororong.client.renderer.AgnesTachyonRenderer;
import com.weldelor.dororong.client.renderer.AlienDororongRenderer;
import com.weldelor.dororong.client.renderer.BaldDororongRenderer;
import com.weldelor.dororong.client.renderer.DororongRenderer;
import com.weldelor.dororong.client.renderer.HongbukiRenderer;
import com.weldelor.dororong.client.renderer.MusanDoroRenderer;
import com.weldelor.dororong.registry.DoroEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = DororongMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientEvents {
    /**
     * Private so the class stays a holder of static handlers and is never instantiated.
     */
    private ClientEvents() {
    }

    /**
     * The three DororongModel locations reuse one model class with three different builders, so
     * the plain, bald and alien variants each get their own layer.
     */
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(DororongModel.LAYER_LOCATION, DororongModel::createBodyLayer);
        event.registerLayerDefinition(DororongModel.BALD_LAYER_LOCATION, DororongModel::createBaldBodyLayer);
        event.registerLayerDefinition(DororongModel.ALIEN_LAYER_LOCATION, DororongModel::createAlienBodyLayer);
        event.registerLayerDefinition(HongbukiModel.LAYER_LOCATION, HongbukiModel::createBodyLayer);
        event.registerLayerDefinition(MusanDoroModel.LAYER_LOCATION, MusanDoroModel::createBodyLayer);
    }

    /**
     * The get() calls work here because registry objects are filled in before renderers are
     * registered. AGNES_TACHYON gets a renderer here but has no layer of its own in the handler
     * above.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(DoroEntities.DORORONG.get(), DororongRenderer::new);
        event.registerEntityRenderer(DoroEntities.BALD_DORO.get(), BaldDororongRenderer::new);
        event.registerEntityRenderer(DoroEntities.ALIEN_DORO.get(), AlienDororongRenderer::new);
        event.registerEntityRenderer(DoroEntities.AGNES_TACHYON.get(), AgnesTachyonRenderer::new);
        event.registerEntityRenderer(DoroEntities.HONGBUKI.get(), HongbukiRenderer::new);
        event.registerEntityRenderer(DoroEntities.MUSAN_DORO.get(), MusanDoroRenderer::new);
    }
}
