// Stand-in for Minecraft: the overlay (hurt flash) of a drawn entity.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int f_118083_ = 0;

    private OverlayTexture() {
    }
}
