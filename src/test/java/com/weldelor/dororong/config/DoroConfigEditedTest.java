/*
 * Loads the mod against a hand-written config file, then checks what the accessors, a new mob and
 * the rewritten file hold. The file sets dororong health to 300, a split chance of 7, a dance tick
 * count that is not a number, and an orange minimum above the maximum. The @BeforeAll has to be
 * the first TestGame.load in the JVM, because later calls reuse the cached loader and never read
 * this file.
 */
package com.weldelor.dororong.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.weldelor.dororong.TestGame;
import com.weldelor.dororong.entity.DororongEntity;
import com.weldelor.dororong.entity.HongbukiEntity;
import com.weldelor.dororong.registry.DoroEntities;
import com.weldelor.dororong.registry.DoroItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Job 2: values edited in the file reach the accessors and new mobs; bad values are corrected.
 */
class DoroConfigEditedTest {
    /**
     * Static so the test can read the same file again after loading has rewritten it.
     */
    private static Path file;

    @BeforeAll
    static void loadEditedFile() throws IOException {
        Path gameDir = Files.createTempDirectory("dororong-config");
        file = gameDir.resolve("config/dororong-common.toml");
        Files.createDirectories(file.getParent());
        // Only a mobs table with five keys is written. Everything else, the whole rite table
        // included, is left for loading to fill in.
        Files.writeString(file, """
                [mobs]
                dororong_health = 300
                dororong_split_chance = 7
                dororong_dance_ticks = "long"
                hongbuki_oranges_min = 4
                hongbuki_oranges_max = 1
                """);
        TestGame.load(gameDir);
    }

    @Test
    void editedValuesReachAccessorsAndNewMobsAndBadOnesAreCorrected() throws IOException {
        // 300 from the file reaches the accessor as well as both the maximum and the current
        // health of a newly made dororong.
        assertEquals(300.0, DoroConfig.dororongHealth());
        DororongEntity dororong = DoroEntities.DORORONG.get().m_20615_(new ServerLevel());
        assertEquals(300.0F, dororong.m_21233_());
        assertEquals(300.0F, dororong.m_21223_());

        // The 7 comes back as 1.0, and "long" falls back to the default constant. Both corrected
        // values are also what the saved file holds.
        assertEquals(1.0, DoroConfig.dororongSplitChance());
        assertEquals(DoroConfig.DORORONG_DANCE_TICKS, DoroConfig.dororongDanceTicks());
        Config saved = new TomlParser().parse(Files.readString(file));
        assertEquals(1.0, saved.<Double>get("mobs.dororong_split_chance"));
        assertEquals(DoroConfig.DORORONG_DANCE_TICKS, saved.<Integer>get("mobs.dororong_dance_ticks"));
        // Keys missing from the hand-written file are added with their defaults, such as
        // bald_doro_health and the rite table's check_interval_ticks.
        assertEquals(DoroConfig.BALD_HEALTH, saved.<Double>get("mobs.bald_doro_health"));
        assertEquals(DoroConfig.RITE_CHECK_TICKS, saved.<Integer>get("rite.check_interval_ticks"));
    }

    /**
     * Job 17's bounds: with a minimum above the maximum a trade gives the minimum.
     */
    @Test
    void aMinimumAboveTheMaximumGivesTheMinimumOranges() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = TestGame.player(level, 1.0, 0.0);
        HongbukiEntity hongbuki = TestGame.spawn(DoroEntities.HONGBUKI, level, 0.0, 0.0);
        // Each trade puts a diamond in the main hand, clicks, then runs ticks for the admire time.
        // With the minimum of 4 above the maximum of 1, each trade adds exactly 4, so the totals
        // run 4, 8, 12, 16, 20.
        for (int trade = 0; trade < 5; trade++) {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42415_));
            hongbuki.m_6071_(player, InteractionHand.MAIN_HAND);
            for (int tick = 0; tick < DoroConfig.hongbukiAdmireTicks(); tick++) {
                level.tick();
            }
            assertEquals(4 * (trade + 1), TestGame.countOf(player, DoroItems.ORANGE.get()));
        }
    }
}
