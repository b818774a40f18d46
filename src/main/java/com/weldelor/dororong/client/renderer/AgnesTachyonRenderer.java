/*
 * Draws the Agnes Tachyon entity as a player-shaped humanoid with one fixed texture and an extra
 * armor layer. The renderer keeps no per-entity state, so every instance looks the same apart from
 * its pose and what it wears.
 */
package com.weldelor.dororong.client.renderer;

import com.weldelor.dororong.DororongMod;
import com.weldelor.dororong.entity.AgnesTachyonEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class AgnesTachyonRenderer extends HumanoidMobRenderer<AgnesTachyonEntity, PlayerModel<AgnesTachyonEntity>> {

    private static final ResourceLocation TEXTURE = DororongMod.id("textures/entity/agnes_tachyon.png");

    public AgnesTachyonRenderer(EntityRendererProvider.Context context) {
        // The true flag is PlayerModel's slim-arms option; 0.5 is the shadow radius, wider than
        // the 0.35 used by the other mobs in this package.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171166_), true), 0.5f);
        // The armor layer gets two humanoid models baked from separate layers, plus the context's
        // model manager.
        m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171167_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171168_)),
                context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(AgnesTachyonEntity entity) {
        return TEXTURE;
    }
}
