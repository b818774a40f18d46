// Stand-in for the game's launcher: loads the mod as a client, runs a world for 20 ticks and prints what it holds.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Minecraft's client main starts the game window; this one opens none: it prints the loaded mod's
 * contents, spawns from each spawn egg at x 4, 7, 10 and on (y 0, z 4), ticks the server level 20
 * times and prints mob health.
 */
public final class Main {
    private Main() {
    }

    /**
     * The one argument is the game directory, run/ when it is left out.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void main(String[] args) throws Exception {
        ModLoader loader = ModLoader.load(Path.of(args.length > 0 ? args[0] : "run"), true);
        System.out.println("Loaded mod " + loader.modId);
        ForgeRegistries.ENTITY_TYPES.entries().forEach((id, type) ->
                System.out.println("Entity type " + id + " (" + type.width + " x " + type.height + ")"));
        ForgeRegistries.ITEMS.entries().keySet().forEach(id -> System.out.println("Item " + id));
        System.out.println("Sound events: " + ForgeRegistries.SOUND_EVENTS.entries().size());
        for (Map.Entry<ResourceLocation, List<Item>> tab : loader.tabContents.entrySet()) {
            System.out.println("Creative tab " + tab.getKey() + ": "
                    + tab.getValue().stream().map(ForgeRegistries.ITEMS::getKey).toList());
        }
        loader.configFiles.forEach(file -> System.out.println("Config file " + file.toAbsolutePath()));

        Level clientLevel = new Level(true);
        Minecraft.m_91087_().renderers.forEach((type, renderer) -> {
            Entity shown = type.m_20615_(clientLevel);
            System.out.println("Renderer of " + ForgeRegistries.ENTITY_TYPES.getKey(type) + ": "
                    + renderer.getClass().getSimpleName() + ", texture " + ((EntityRenderer) renderer).m_5478_(shown));
        });

        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        double x = 4.0;
        for (Item item : ForgeRegistries.ITEMS.entries().values()) {
            if (item instanceof ForgeSpawnEggItem egg) {
                egg.spawn(level, x, 0.0, 4.0);
                x += 3.0;
            }
        }
        for (int tick = 0; tick < 20; tick++) {
            level.tick();
        }
        for (Mob mob : level.m_6443_(Mob.class, null, mob -> true)) {
            System.out.println("Mob " + ForgeRegistries.ENTITY_TYPES.getKey(mob.getType()) + ": health "
                    + mob.m_21223_() + " / " + mob.m_21233_());
        }
    }
}
