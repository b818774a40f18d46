/*
 * Renders the Musan Doro with its own model baked from that model's layer location, one fixed
 * texture for every instance, and a 0.35 shadow radius.
 */
package com.weldelor.dororong.client.renderer;

import com.weldelor.dororong.DororongMod;
import com.weldelor.dororong.client.model.MusanDoroModel;
import com.weldelor.dororong.entity.MusanDoroEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MusanDoroRenderer extends MobRenderer<MusanDoroEntity, MusanDoroModel<MusanDoroEntity>> {

    private static final ResourceLocation TEXTURE = DororongMod.id("textures/entity/musan_doro.png");

    public MusanDoroRenderer(EntityRendererProvider.Context context) {
        super(context, new MusanDoroModel<>(context.m_174023_(MusanDoroModel.LAYER_LOCATION)), 0.35f);
    }

    @Override
    public ResourceLocation m_5478_(MusanDoroEntity entity) {
        return TEXTURE;
    }
}
