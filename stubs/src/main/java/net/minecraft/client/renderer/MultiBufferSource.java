// Stand-in for Minecraft: the buffers a frame is drawn into; nothing is drawn here.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
