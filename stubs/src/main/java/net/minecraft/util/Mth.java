// Stand-in for Minecraft: the float maths helpers the models call.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    /**
     * These are exact here; Minecraft's sine and cosine come from a table and differ slightly.
     */
    public static float m_14031_(float radians) {
        return (float) Math.sin(radians);
    }

    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float m_14036_(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float m_14154_(float value) {
        return Math.abs(value);
    }
}
