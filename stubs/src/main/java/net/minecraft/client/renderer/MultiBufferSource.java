// Stand-in for Minecraft: the buffers a frame is drawn into (no screen behind them).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

@FunctionalInterface
public interface MultiBufferSource {
    VertexConsumer getBuffer();
}
