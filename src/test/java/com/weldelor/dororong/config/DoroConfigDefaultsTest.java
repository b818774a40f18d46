/*
 * Checks DoroConfig before and after the mod loads in a new temporary game directory. While
 * nothing is loaded the accessors return the class constants. Loading then writes
 * config/dororong-common.toml with two tables, mobs and rite, whose values must equal those
 * constants exactly. The file is parsed with NightConfig's TomlParser and compared table by table.
 * Because TestGame keeps the first loader, the file checks need this test to be the first load in
 * its JVM.
 */
package com.weldelor.dororong.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.weldelor.dororong.TestGame;

import org.junit.jupiter.api.Test;

/**
 * Job 2: before loading the accessors fall back to the constants; a fresh game directory gets the file.
 */
class DoroConfigDefaultsTest {
    @Test
    void accessorsFallBackBeforeLoadingAndAFreshFileHoldsEveryDefault() throws IOException {
        // These calls come before TestGame.load. The hat chance constant is cast to float to
        // compare with its accessor's value.
        assertEquals(DoroConfig.DORORONG_HEALTH, DoroConfig.dororongHealth());
        assertEquals(DoroConfig.DORORONG_DANCE_TICKS, DoroConfig.dororongDanceTicks());
        assertEquals((float) DoroConfig.HONGBUKI_HAT_CHANCE, DoroConfig.hongbukiHatChance());
        assertEquals(DoroConfig.RITE_ITEM_RADIUS, DoroConfig.riteItemRadius());

        Path gameDir = Files.createTempDirectory("dororong-config");
        TestGame.load(gameDir);
        String text = Files.readString(gameDir.resolve("config/dororong-common.toml"));
        Config file = new TomlParser().parse(text);
        // Map.ofEntries is used because Map.of takes at most ten pairs. The keys are TOML names,
        // which differ from the constant names, for example hongbuki_oranges_min for
        // HONGBUKI_ORANGE_MIN.
        Map<String, Number> mobs = Map.ofEntries(
                Map.entry("dororong_health", DoroConfig.DORORONG_HEALTH),
                Map.entry("dororong_damage", DoroConfig.DORORONG_DAMAGE),
                Map.entry("dororong_dance_ticks", DoroConfig.DORORONG_DANCE_TICKS),
                Map.entry("dororong_split_chance", DoroConfig.DORORONG_SPLIT_CHANCE),
                Map.entry("bald_doro_health", DoroConfig.BALD_HEALTH),
                Map.entry("bald_doro_damage", DoroConfig.BALD_DAMAGE),
                Map.entry("alien_doro_health", DoroConfig.ALIEN_HEALTH),
                Map.entry("alien_doro_damage", DoroConfig.ALIEN_DAMAGE),
                Map.entry("agnes_health", DoroConfig.AGNES_HEALTH),
                Map.entry("agnes_damage", DoroConfig.AGNES_DAMAGE),
                Map.entry("hongbuki_health", DoroConfig.HONGBUKI_HEALTH),
                Map.entry("hongbuki_hat_chance", DoroConfig.HONGBUKI_HAT_CHANCE),
                Map.entry("hongbuki_admire_ticks", DoroConfig.HONGBUKI_ADMIRE_TICKS),
                Map.entry("hongbuki_oranges_min", DoroConfig.HONGBUKI_ORANGE_MIN),
                Map.entry("hongbuki_oranges_max", DoroConfig.HONGBUKI_ORANGE_MAX),
                Map.entry("musan_health", DoroConfig.MUSAN_HEALTH),
                Map.entry("musan_damage", DoroConfig.MUSAN_DAMAGE),
                Map.entry("musan_flee_speed", DoroConfig.MUSAN_FLEE_SPEED),
                Map.entry("musan_flee_ticks", DoroConfig.MUSAN_FLEE_TICKS));
        Map<String, Number> rite = Map.of(
                "check_interval_ticks", DoroConfig.RITE_CHECK_TICKS,
                "player_scan_radius", DoroConfig.RITE_PLAYER_RADIUS,
                "item_radius", DoroConfig.RITE_ITEM_RADIUS);
        // Copying the key set into a list fixes the table order as mobs, then rite.
        assertEquals(List.of("mobs", "rite"), List.copyOf(file.valueMap().keySet()));
        // Map equality calls equals on each Number, so the boxed types matter: an Integer 1 is not
        // equal to a Double 1.0.
        assertEquals(mobs, file.<Config>get("mobs").valueMap());
        assertEquals(rite, file.<Config>get("rite").valueMap());
        // Both comment lines must appear word for word in the written file.
        assertTrue(text.contains("#numbers I keep tweaking") && text.contains("#agnes floor pile check"), text);
        // After the file of defaults has been loaded, the accessor still returns the constant.
        assertEquals(DoroConfig.DORORONG_HEALTH, DoroConfig.dororongHealth());
    }
}
