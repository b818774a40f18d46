/*
 * Checks what one mod load puts into the registries and creative tabs, and that each spawn egg
 * item makes the entity type registered under the matching name. Both tests go through
 * TestGame.load. That method keeps one loader in a static field and returns it on every call, so
 * the registries read here are the ones every other test class in the same JVM sees.
 */
package com.weldelor.dororong;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.weldelor.dororong.registry.DoroEntities;
import com.weldelor.dororong.registry.DoroItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/**
 * Jobs 1 and 3: what loading registers, and what the spawn eggs spawn.
 */
class LoaderTest {
    @Test
    void loadingRegistersTypesItemsSoundsAttributesAndTabs() {
        // This sits before TestGame.load so that the accessor is tried before this test has loaded
        // anything.
        assertThrows(IllegalStateException.class, DoroEntities.DORORONG::get, "types resolve only after loading");
        ModLoader loader = TestGame.load();

        // Registry keys carry the mod namespace, so each lookup below goes through
        // DororongMod.id(name). With six entries in total and all six names found, no other type
        // can be registered.
        Map<ResourceLocation, EntityType<?>> types = ForgeRegistries.ENTITY_TYPES.entries();
        Map<String, float[]> sizes = Map.of("dororong", new float[] {0.75F, 0.85F}, "bald_doro", new float[] {0.75F, 0.85F},
                "alien_doro", new float[] {0.75F, 0.85F}, "agnes_tachyon", new float[] {0.6F, 1.95F},
                "hongbuki", new float[] {0.6F, 1.65F}, "musan_doro", new float[] {0.75F, 0.85F});
        assertEquals(6, types.size());
        sizes.forEach((name, size) -> {
            EntityType<?> type = types.get(DororongMod.id(name));
            // Width and height are compared as exact floats, so the registered sizes must be these
            // literals, for example 0.6F by 1.95F for agnes_tachyon. A missing name gives a null
            // type and fails here with an exception.
            assertEquals(size[0], type.width, name);
            assertEquals(size[1], type.height, name);
        });
        // The paths are compared in registry iteration order, so this also fixes the order of
        // registration. No bald_doro egg appears in the list.
        assertEquals(List.of("dororong_spawn_egg", "alien_doro_spawn_egg", "agnes_tachyon_spawn_egg", "hongbuki_spawn_egg",
                        "musan_doro_spawn_egg", "hongbuki_hat", "orange"),
                ForgeRegistries.ITEMS.entries().keySet().stream().map(ResourceLocation::path).toList());
        // 27 is the whole count of sound events, so adding or dropping one breaks this line.
        // ResourcesTest then checks that each of them has a sounds.json entry.
        assertEquals(27, ForgeRegistries.SOUND_EVENTS.entries().size());
        assertTrue(ForgeRegistries.SOUND_EVENTS.entries().containsKey(DororongMod.id("entity.hongbuki.death")));

        Mob dororong = DoroEntities.DORORONG.get().m_20615_(new ServerLevel());
        assertEquals(500.0, dororong.m_21133_(Attributes.f_22276_));
        assertEquals(2048.0, dororong.m_21133_(Attributes.f_22281_));
        // A positive m_21233_ on a freshly made mob of each type is what counts here as its
        // attributes being registered. The cast assumes every type makes a Mob.
        for (EntityType<?> type : types.values()) {
            assertTrue(((Mob) type.m_20615_(new ServerLevel())).m_21233_() > 0.0F, "every type has its attributes");
        }

        // Tab contents are read from loader.tabContents, keyed by CreativeModeTabs constants. The
        // egg list is ordered and has no bald_doro egg.
        assertEquals(List.of(DoroItems.DORORONG_SPAWN_EGG.get(), DoroItems.ALIEN_DORO_SPAWN_EGG.get(),
                        DoroItems.AGNES_TACHYON_SPAWN_EGG.get(), DoroItems.HONGBUKI_SPAWN_EGG.get(),
                        DoroItems.MUSAN_DORO_SPAWN_EGG.get()),
                loader.tabContents.get(CreativeModeTabs.f_256731_));
        assertEquals(List.of(DoroItems.ORANGE.get()), loader.tabContents.get(CreativeModeTabs.f_256839_));
        assertEquals(List.of(DoroItems.HONGBUKI_HAT.get()), loader.tabContents.get(CreativeModeTabs.f_256797_));
    }

    @Test
    void eachSpawnEggSpawnsItsOwnTypeAtFullHealth() {
        TestGame.load();
        // Map.of iterates in no fixed order, so each assertion carries the egg name as its message
        // to show which pair failed.
        Map<String, String> eggToType = Map.of("dororong_spawn_egg", "dororong", "alien_doro_spawn_egg", "alien_doro",
                "agnes_tachyon_spawn_egg", "agnes_tachyon", "hongbuki_spawn_egg", "hongbuki",
                "musan_doro_spawn_egg", "musan_doro");
        // One level collects all five mobs, so the contains check also passes over mobs spawned
        // earlier in the loop.
        ServerLevel level = new ServerLevel();
        eggToType.forEach((egg, type) -> {
            Item item = ForgeRegistries.ITEMS.entries().get(DororongMod.id(egg));
            Mob mob = ((ForgeSpawnEggItem) item).spawn(level, 0.0, 0.0, 0.0);
            // assertSame requires the very registered type instance, not an equal one.
            assertSame(ForgeRegistries.ENTITY_TYPES.entries().get(DororongMod.id(type)), mob.getType(), egg);
            // Current health equal to the maximum means the egg spawns the mob undamaged.
            assertEquals(mob.m_21233_(), mob.m_21223_(), egg);
            assertTrue(level.entities().contains(mob));
        });
    }
}
