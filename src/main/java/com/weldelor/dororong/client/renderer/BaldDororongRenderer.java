/*
 * Renders the bald Dororong with the shared DororongModel class baked from its own bald layer
 * location, so it reuses the model code under a separate layer. Every instance gets the same fixed
 * texture, and the shadow radius is 0.35.
 */
package com.weldelor.dororong.client.renderer;

import com.weldelor.dororong.DororongMod;
import com.weldelor.dororong.client.model.DororongModel;
import com.weldelor.dororong.entity.BaldDororongEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BaldDororongRenderer extends MobRenderer<BaldDororongEntity, DororongModel<BaldDororongEntity>> {

    private static final ResourceLocation TEXTURE = DororongMod.id("textures/entity/bald_doro.png");

    public BaldDororongRenderer(EntityRendererProvider.Context context) {
        super(context, new DororongModel<>(context.m_174023_(DororongModel.BALD_LAYER_LOCATION)), 0.35f);
    }

    @Override
    public ResourceLocation m_5478_(BaldDororongEntity entity) {
        return TEXTURE;
    }
}
