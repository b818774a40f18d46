/*
 * Entry point that the mod loader constructs: it binds the common TOML config, attaches the
 * entity, item and sound registers to the mod event bus, and subscribes the creative-tab handler.
 * The static id helper builds namespaced resource locations for the rest of the mod.
 */
package com.weldelor.dororong;

import com.weldelor.dororong.config.DoroConfig;
import com.weldelor.dororong.registry.DoroCreativeTabs;
import com.weldelor.dororong.registry.DoroEntities;
import com.weldelor.dororong.registry.DoroItems;
import com.weldelor.dororong.sound.DoroSounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DororongMod.MODID)
public class DororongMod {
    public static final String MODID = "dororong";

    public DororongMod(FMLJavaModLoadingContext context) {
        final IEventBus modEventBus = context.getModEventBus();

        context.registerConfig(ModConfig.Type.COMMON, DoroConfig.SPEC, "dororong-common.toml");

        DoroEntities.ENTITY_TYPES.register(modEventBus);
        DoroItems.ITEMS.register(modEventBus);
        DoroSounds.SOUND_EVENTS.register(modEventBus);

        modEventBus.addListener(DoroCreativeTabs::addCreativeModeTabItems);
    }

    /**
     * Prefixes path with the mod namespace, so id("hongbuki") gives dororong:hongbuki.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
