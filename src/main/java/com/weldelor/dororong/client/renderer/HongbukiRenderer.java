/*
 * Renders the Hongbuki with its own model and one fixed texture at a 0.35 shadow radius, and adds
 * the layer that draws a held diamond while the entity is admiring.
 */
package com.weldelor.dororong.client.renderer;

import com.weldelor.dororong.DororongMod;
import com.weldelor.dororong.client.model.HongbukiModel;
import com.weldelor.dororong.entity.HongbukiEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class HongbukiRenderer extends MobRenderer<HongbukiEntity, HongbukiModel<HongbukiEntity>> {

    private static final ResourceLocation TEXTURE = DororongMod.id("textures/entity/hongbuki.png");

    public HongbukiRenderer(EntityRendererProvider.Context context) {
        super(context, new HongbukiModel<>(context.m_174023_(HongbukiModel.LAYER_LOCATION)), 0.35f);
        // The layer is added once, after the parent constructor, and then runs on every frame
        // alongside the body model.
        m_115326_(new HongbukiHeldDiamondLayer(this));
    }

    @Override
    public ResourceLocation m_5478_(HongbukiEntity entity) {
        return TEXTURE;
    }
}
