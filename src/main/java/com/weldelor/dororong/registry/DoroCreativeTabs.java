/*
 * Puts the mod's items into three vanilla creative tabs, chosen by comparing the event's tab key
 * with CreativeModeTabs constants.
 */
package com.weldelor.dororong.registry;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

public final class DoroCreativeTabs {
    private DoroCreativeTabs() {
    }

    public static void addCreativeModeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Each check is a separate if, so one item could be listed in several tabs. As written,
        // each item lands in exactly one.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.accept(DoroItems.DORORONG_SPAWN_EGG);
            event.accept(DoroItems.ALIEN_DORO_SPAWN_EGG);
            event.accept(DoroItems.AGNES_TACHYON_SPAWN_EGG);
            event.accept(DoroItems.HONGBUKI_SPAWN_EGG);
            event.accept(DoroItems.MUSAN_DORO_SPAWN_EGG);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256839_) {
            event.accept(DoroItems.ORANGE);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.accept(DoroItems.HONGBUKI_HAT);
        }
    }
}
