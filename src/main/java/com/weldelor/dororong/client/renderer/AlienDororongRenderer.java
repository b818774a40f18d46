/*
 * Renders the alien Dororong with the shared DororongModel class baked from its own alien layer
 * location, so it reuses the model code under a separate layer. Every instance gets the same fixed
 * texture, and the shadow radius is 0.35.
 */
package com.weldelor.dororong.client.renderer;

import com.weldelor.dororong.DororongMod;
import com.weldelor.dororong.client.model.DororongModel;
import com.weldelor.dororong.entity.AlienDororongEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class AlienDororongRenderer extends MobRenderer<AlienDororongEntity, DororongModel<AlienDororongEntity>> {

    private static final ResourceLocation TEXTURE = DororongMod.id("textures/entity/alien_doro.png");

    public AlienDororongRenderer(EntityRendererProvider.Context context) {
        super(context, new DororongModel<>(context.m_174023_(DororongModel.ALIEN_LAYER_LOCATION)), 0.35f);
    }

    @Override
    public ResourceLocation m_5478_(AlienDororongEntity entity) {
        return TEXTURE;
    }
}
