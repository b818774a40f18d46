/*
 * Draws a diamond in the Hongbuki's hand while the entity reports it is admiring, and draws
 * nothing otherwise. The model supplies the anchor point through translateToAdmireDiamond, and
 * this layer then tilts and shrinks the item before drawing it.
 */
package com.weldelor.dororong.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.weldelor.dororong.client.model.HongbukiModel;
import com.weldelor.dororong.entity.HongbukiEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class HongbukiHeldDiamondLayer extends RenderLayer<HongbukiEntity, HongbukiModel<HongbukiEntity>> {

    /**
     * One stack created once and shared by every Hongbuki; this layer only reads it and never
     * changes its count or data.
     */
    private static final ItemStack DIAMOND = new ItemStack(Items.f_42415_);

    public HongbukiHeldDiamondLayer(RenderLayerParent<HongbukiEntity, HongbukiModel<HongbukiEntity>> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, HongbukiEntity entity,
                       float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        // The check runs each frame, so the diamond shows and hides as soon as the admiring flag
        // changes, with no state kept in the layer.
        if (!entity.isAdmiring()) {
            return;
        }
        // The pose is pushed here and popped at the end so the translate, rotations and scale stay
        // out of later layers and the rest of the entity.
        poseStack.m_85836_();
        this.m_117386_().translateToAdmireDiamond(poseStack);

        // Tilt and shrink the held diamond.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(75.0f));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(-12.0f));
        poseStack.m_85841_(0.65f, 0.65f, 0.65f);

        // The FIXED display context is used with the entity's light and the no-overlay value; the
        // entity's level and id are passed through to the item renderer as well.
        Minecraft.m_91087_().m_91291_().m_269128_(
                DIAMOND, ItemDisplayContext.FIXED, packedLight, OverlayTexture.f_118083_,
                poseStack, bufferSource, entity.m_9236_(), entity.m_19879_());
        poseStack.m_85849_();
    }
}
