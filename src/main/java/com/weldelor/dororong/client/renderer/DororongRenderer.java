/*
 * Renders the base Dororong with DororongModel baked from the model's default layer location, the
 * same class the bald and alien renderers bake from their own layers. Every instance gets one
 * fixed texture, and the shadow radius is 0.35.
 */
package com.weldelor.dororong.client.renderer;

import com.weldelor.dororong.DororongMod;
import com.weldelor.dororong.client.model.DororongModel;
import com.weldelor.dororong.entity.DororongEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class DororongRenderer extends MobRenderer<DororongEntity, DororongModel<DororongEntity>> {

    private static final ResourceLocation TEXTURE = DororongMod.id("textures/entity/dororong.png");

    public DororongRenderer(EntityRendererProvider.Context context) {
        super(context, new DororongModel<>(context.m_174023_(DororongModel.LAYER_LOCATION)), 0.35f);
    }

    @Override
    public ResourceLocation m_5478_(DororongEntity entity) {
        return TEXTURE;
    }
}
