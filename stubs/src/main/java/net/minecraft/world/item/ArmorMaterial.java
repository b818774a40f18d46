// Stand-in for Minecraft: what a piece of armor is made of.
package net.minecraft.world.item;

public interface ArmorMaterial {
}
