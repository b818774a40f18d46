// Stand-in for Minecraft: draws item stacks; here it keeps each stack and the pose it was drawn with.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

public class ItemRenderer {
    public final List<Drawn> drawn = new ArrayList<>();

    public record Drawn(ItemStack stack, ItemDisplayContext context, Matrix4f pose) {
    }

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay,
                          PoseStack poseStack, MultiBufferSource buffers, @Nullable Level level, int seed) {
        drawn.add(new Drawn(stack, context, new Matrix4f(poseStack.pose())));
    }
}
