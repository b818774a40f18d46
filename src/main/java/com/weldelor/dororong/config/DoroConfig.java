/*
 * Holds tunable numbers for the mobs and for a rite check, each with a built-in default constant.
 * A Forge config spec is built once in the static initializer from the nested Values class, which
 * defines every entry with a range. The static getters read the live config value and fall back to
 * the matching constant if the config cannot be read yet, so they are safe to call at any time.
 * Values are split into two sections, mobs and rite.
 */
package com.weldelor.dororong.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public final class DoroConfig {

    /**
     * These constants are used both as the spec's defaults and as the fallbacks the getters return
     * before the config loads, so changing one changes both.
     */
    public static final double DORORONG_HEALTH = 500.0;
    public static final double DORORONG_DAMAGE = 2048.0;
    public static final int DORORONG_DANCE_TICKS = 100;
    public static final double DORORONG_SPLIT_CHANCE = 0.02;

    public static final double BALD_HEALTH = 1000.0;
    public static final double BALD_DAMAGE = 15.0;

    public static final double ALIEN_HEALTH = 20.0;
    public static final double ALIEN_DAMAGE = 7.0;

    public static final double AGNES_HEALTH = 100.0;
    public static final double AGNES_DAMAGE = 15.0;

    public static final double HONGBUKI_HEALTH = 20.0;
    public static final double HONGBUKI_HAT_CHANCE = 0.20;
    public static final int HONGBUKI_ADMIRE_TICKS = 40;
    public static final int HONGBUKI_ORANGE_MIN = 2;
    public static final int HONGBUKI_ORANGE_MAX = 5;

    public static final double MUSAN_HEALTH = 100.0;
    public static final double MUSAN_DAMAGE = 15.0;
    public static final double MUSAN_FLEE_SPEED = 1.45;
    public static final int MUSAN_FLEE_TICKS = 120;

    public static final int RITE_CHECK_TICKS = 10;
    public static final double RITE_PLAYER_RADIUS = 48.0;
    public static final double RITE_ITEM_RADIUS = 1.5;

    /**
     * SPEC and VALUES come from the same configure call, so the getters read exactly the entries
     * that the spec describes.
     */
    public static final ForgeConfigSpec SPEC;
    private static final Values VALUES;

    static {
        // configure runs the Values constructor against the builder and returns the filled Values
        // object together with the finished spec.
        Pair<Values, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(Values::new);
        VALUES = pair.getLeft();
        SPEC = pair.getRight();
    }

    private DoroConfig() {
    }

    public static double dororongHealth() {
        return get(VALUES.dororongHealth, DORORONG_HEALTH);
    }

    public static double dororongDamage() {
        return get(VALUES.dororongDamage, DORORONG_DAMAGE);
    }

    public static int dororongDanceTicks() {
        return get(VALUES.dororongDanceTicks, DORORONG_DANCE_TICKS);
    }

    public static double dororongSplitChance() {
        return get(VALUES.dororongSplitChance, DORORONG_SPLIT_CHANCE);
    }

    public static double baldHealth() {
        return get(VALUES.baldHealth, BALD_HEALTH);
    }

    public static double baldDamage() {
        return get(VALUES.baldDamage, BALD_DAMAGE);
    }

    public static double alienHealth() {
        return get(VALUES.alienHealth, ALIEN_HEALTH);
    }

    public static double alienDamage() {
        return get(VALUES.alienDamage, ALIEN_DAMAGE);
    }

    public static double agnesHealth() {
        return get(VALUES.agnesHealth, AGNES_HEALTH);
    }

    public static double agnesDamage() {
        return get(VALUES.agnesDamage, AGNES_DAMAGE);
    }

    public static double hongbukiHealth() {
        return get(VALUES.hongbukiHealth, HONGBUKI_HEALTH);
    }

    /**
     * The config stores a double; the value is narrowed to float here, so 0.20 comes back as the
     * nearest float.
     */
    public static float hongbukiHatChance() {
        return (float) get(VALUES.hongbukiHatChance, HONGBUKI_HAT_CHANCE);
    }

    public static int hongbukiAdmireTicks() {
        return get(VALUES.hongbukiAdmireTicks, HONGBUKI_ADMIRE_TICKS);
    }

    /**
     * The minimum and maximum are each held to 1..64 on their own; with the defaults, min is 2 and
     * max is 5.
     */
    public static int hongbukiMinOranges() {
        return get(VALUES.hongbukiOrangeMin, HONGBUKI_ORANGE_MIN);
    }

    public static int hongbukiMaxOranges() {
        return get(VALUES.hongbukiOrangeMax, HONGBUKI_ORANGE_MAX);
    }

    public static double musanHealth() {
        return get(VALUES.musanHealth, MUSAN_HEALTH);
    }

    public static double musanDamage() {
        return get(VALUES.musanDamage, MUSAN_DAMAGE);
    }

    public static double musanFleeSpeed() {
        return get(VALUES.musanFleeSpeed, MUSAN_FLEE_SPEED);
    }

    public static int musanFleeTicks() {
        return get(VALUES.musanFleeTicks, MUSAN_FLEE_TICKS);
    }

    public static int riteCheckTicks() {
        return get(VALUES.riteCheckTicks, RITE_CHECK_TICKS);
    }

    public static double ritePlayerRadius() {
        return get(VALUES.ritePlayerRadius, RITE_PLAYER_RADIUS);
    }

    public static double riteItemRadius() {
        return get(VALUES.riteItemRadius, RITE_ITEM_RADIUS);
    }

    /**
     * Before the config loads, the call lands in the catch, so dororongHealth() returns 500.0;
     * once the config loads, the value from the file is returned instead.
     */
    private static double get(ForgeConfigSpec.DoubleValue value, double fallback) {
        try {
            return value.get();
        } catch (IllegalStateException ignored) {
            // Config not loaded yet; use the built-in default.
            return fallback;
        }
    }

    /**
     * This is the int counterpart of the double version, used for the tick counts and orange
     * bounds; the loaded value is unboxed to int.
     */
    private static int get(ForgeConfigSpec.IntValue value, int fallback) {
        try {
            return value.get();
        } catch (IllegalStateException ignored) {
            return fallback;
        }
    }

    /**
     * This class only defines and holds the spec entries; it is built once inside the static
     * initializer and is never exposed outside DoroConfig.
     */
    private static final class Values {
        private final ForgeConfigSpec.DoubleValue dororongHealth;
        private final ForgeConfigSpec.DoubleValue dororongDamage;
        private final ForgeConfigSpec.IntValue dororongDanceTicks;
        private final ForgeConfigSpec.DoubleValue dororongSplitChance;
        private final ForgeConfigSpec.DoubleValue baldHealth;
        private final ForgeConfigSpec.DoubleValue baldDamage;
        private final ForgeConfigSpec.DoubleValue alienHealth;
        private final ForgeConfigSpec.DoubleValue alienDamage;
        private final ForgeConfigSpec.DoubleValue agnesHealth;
        private final ForgeConfigSpec.DoubleValue agnesDamage;
        private final ForgeConfigSpec.DoubleValue hongbukiHealth;
        private final ForgeConfigSpec.DoubleValue hongbukiHatChance;
        private final ForgeConfigSpec.IntValue hongbukiAdmireTicks;
        private final ForgeConfigSpec.IntValue hongbukiOrangeMin;
        private final ForgeConfigSpec.IntValue hongbukiOrangeMax;
        private final ForgeConfigSpec.DoubleValue musanHealth;
        private final ForgeConfigSpec.DoubleValue musanDamage;
        private final ForgeConfigSpec.DoubleValue musanFleeSpeed;
        private final ForgeConfigSpec.IntValue musanFleeTicks;
        private final ForgeConfigSpec.IntValue riteCheckTicks;
        private final ForgeConfigSpec.DoubleValue ritePlayerRadius;
        private final ForgeConfigSpec.DoubleValue riteItemRadius;

        private Values(ForgeConfigSpec.Builder builder) {
            // The comment text is attached to the mobs section, and push opens that section. Each
            // push must be matched by the pop below, or the entries that follow would nest under
            // the wrong path.
            builder.comment("numbers I keep tweaking instead of hunting through six mob classes")
                    .push("mobs");
            // Each defineInRange sets a key, a default and inclusive bounds that the spec
            // validates against. For example, dororong_split_chance defaults to 0.02 and must stay
            // within 0.0 to 1.0.
            dororongHealth = builder.defineInRange("dororong_health", DORORONG_HEALTH, 1.0, 5000.0);
            dororongDamage = builder.defineInRange("dororong_damage", DORORONG_DAMAGE, 0.0, 10000.0);
            dororongDanceTicks = builder.defineInRange("dororong_dance_ticks", DORORONG_DANCE_TICKS, 1, 1200);
            dororongSplitChance = builder.defineInRange("dororong_split_chance", DORORONG_SPLIT_CHANCE, 0.0, 1.0);
            baldHealth = builder.defineInRange("bald_doro_health", BALD_HEALTH, 1.0, 5000.0);
            baldDamage = builder.defineInRange("bald_doro_damage", BALD_DAMAGE, 0.0, 1000.0);
            alienHealth = builder.defineInRange("alien_doro_health", ALIEN_HEALTH, 1.0, 5000.0);
            alienDamage = builder.defineInRange("alien_doro_damage", ALIEN_DAMAGE, 0.0, 1000.0);
            agnesHealth = builder.defineInRange("agnes_health", AGNES_HEALTH, 1.0, 5000.0);
            agnesDamage = builder.defineInRange("agnes_damage", AGNES_DAMAGE, 0.0, 1000.0);
            hongbukiHealth = builder.defineInRange("hongbuki_health", HONGBUKI_HEALTH, 1.0, 5000.0);
            hongbukiHatChance = builder.defineInRange("hongbuki_hat_chance", HONGBUKI_HAT_CHANCE, 0.0, 1.0);
            hongbukiAdmireTicks = builder.defineInRange("hongbuki_admire_ticks", HONGBUKI_ADMIRE_TICKS, 1, 1200);
            hongbukiOrangeMin = builder.defineInRange("hongbuki_oranges_min", HONGBUKI_ORANGE_MIN, 1, 64);
            hongbukiOrangeMax = builder.defineInRange("hongbuki_oranges_max", HONGBUKI_ORANGE_MAX, 1, 64);
            musanHealth = builder.defineInRange("musan_health", MUSAN_HEALTH, 1.0, 5000.0);
            musanDamage = builder.defineInRange("musan_damage", MUSAN_DAMAGE, 0.0, 1000.0);
            musanFleeSpeed = builder.defineInRange("musan_flee_speed", MUSAN_FLEE_SPEED, 0.1, 4.0);
            musanFleeTicks = builder.defineInRange("musan_flee_ticks", MUSAN_FLEE_TICKS, 1, 1200);
            builder.pop();

            // A second section, rite, is opened only after mobs is popped, so its three keys sit
            // beside mobs rather than inside it.
            builder.comment("agnes floor pile check, theres probably a prettier ritual later")
                    .push("rite");
            // Bounds here are narrower than for the mobs: the check interval is 1 to 200 ticks,
            // the player radius 4 to 256, and the item radius 0.25 to 8.
            riteCheckTicks = builder.defineInRange("check_interval_ticks", RITE_CHECK_TICKS, 1, 200);
            ritePlayerRadius = builder.defineInRange("player_scan_radius", RITE_PLAYER_RADIUS, 4.0, 256.0);
            riteItemRadius = builder.defineInRange("item_radius", RITE_ITEM_RADIUS, 0.25, 8.0);
            builder.pop();
        }
    }
}
