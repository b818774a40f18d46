// Stand-in for Minecraft: the keys of the vanilla creative tabs the mod fills.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceLocation f_256731_ = ResourceLocation.fromNamespaceAndPath("minecraft", "spawn_eggs");
    public static final ResourceLocation f_256839_ = ResourceLocation.fromNamespaceAndPath("minecraft", "food_and_drinks");
    public static final ResourceLocation f_256797_ = ResourceLocation.fromNamespaceAndPath("minecraft", "combat");
    public static final List<ResourceLocation> ALL = List.of(f_256731_, f_256839_, f_256797_);

    private CreativeModeTabs() {
    }
}
