// Stand-in for Minecraft: the vanilla armor materials the mod names.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER
}
