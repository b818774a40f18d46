// Stand-in for Minecraft: how a drawn item is placed.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    FIXED
}
