/*
 * Shared fixture for the tests. load keeps one ModLoader in a static field, so the game directory
 * of the first call is used for the whole JVM and later calls get the same loader whatever
 * directory they pass. The other helpers place new entities and players at y 0 with zero angles,
 * pass them to the level's m_7967_, build stacks from registry objects, and count a player's
 * items.
 */
package com.weldelor.dororong;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

/**
 * Loads the mod once per test JVM through the stand-in loader, as a client run (which also runs the
 * world), and puts mobs, players and items into levels the way the game does.
 */
public final class TestGame {
    private static ModLoader loader;

    private TestGame() {
    }

    /**
     * Use this form when the test never reads the game directory.
     */
    public static ModLoader load() {
        try {
            return load(Files.createTempDirectory("dororong-game"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * synchronized so that two threads can't both see null and load twice. Tests that write a
     * config file before calling this need to be the first load in their JVM, or their file is
     * never read.
     */
    public static synchronized ModLoader load(Path gameDir) {
        if (loader == null) {
            try {
                loader = ModLoader.load(gameDir, true);
            } catch (IOException | ReflectiveOperationException e) {
                // Checked IO and reflection failures are rethrown unchecked. loader stays null, so
                // a later call tries again.
                throw new IllegalStateException(e);
            }
        }
        return loader;
    }

    /**
     * Makes the entity from the type, places it at (x, 0, z) with zero angles, hands it to the
     * level's m_7967_, and returns it.
     */
    public static <T extends Entity> T spawn(RegistryObject<EntityType<T>> type, Level level, double x, double z) {
        T entity = type.get().m_20615_(level);
        entity.m_7678_(x, 0.0, z, 0.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    public static ServerPlayer player(ServerLevel level, double x, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_7678_(x, 0.0, z, 0.0F, 0.0F);
        level.m_7967_(player);
        return player;
    }

    public static ItemStack stack(RegistryObject<Item> item, int count) {
        return new ItemStack(item.get(), count);
    }

    public static int countOf(ServerPlayer player, Item item) {
        int count = 0;
        // Adds up the counts of every inventory stack whose item matches, so split stacks are
        // summed. The result is 0 when nothing matches.
        for (ItemStack stack : player.inventory) {
            count += stack.m_150930_(item) ? stack.m_41613_() : 0;
        }
        return count;
    }
}
