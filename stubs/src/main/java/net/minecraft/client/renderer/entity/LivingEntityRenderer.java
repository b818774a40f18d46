// Stand-in for Minecraft: draws a living entity with its model, then its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    public final List<RenderLayer<T, M>> layers = new ArrayList<>();
    public final float shadowRadius;
    protected final M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    @Override
    public M getModel() {
        return model;
    }

    protected final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    /**
     * Poses the model from the entity's state, draws it into the buffers, then draws each layer.
     */
    @Override
    public void render(T entity, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        float ageInTicks = entity.tickCount + partialTick;
        float netHeadYaw = entity.m_6080_() - entity.m_146908_();
        float headPitch = entity.m_146909_();
        // Minecraft also turns the pose to the body yaw, flips it by scale -1, -1, 1, raises it
        // 1.501 blocks and skips layers for spectators; none of that happens here.
        poseStack.m_85836_();
        model.m_6973_(entity, entity.limbSwing, entity.limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        model.m_7695_(poseStack, buffers.getBuffer(), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        for (RenderLayer<T, M> layer : layers) {
            layer.m_6494_(poseStack, buffers, packedLight, entity, entity.limbSwing, entity.limbSwingAmount,
                    partialTick, ageInTicks, netHeadYaw, headPitch);
        }
        poseStack.m_85849_();
    }
}
