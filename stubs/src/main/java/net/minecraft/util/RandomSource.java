// Stand-in for Minecraft: the random source of an entity or a level.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public double m_188500_() {
        return nextDouble();
    }

    public int m_188503_(int bound) {
        return nextInt(bound);
    }

    public float m_188501_() {
        return nextFloat();
    }

    public double m_188583_() {
        return nextGaussian();
    }
}
