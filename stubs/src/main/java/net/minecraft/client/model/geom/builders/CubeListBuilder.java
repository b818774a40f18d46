// Stand-in for Minecraft: builds the cubes of a model part.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<Cube> cubes = new ArrayList<>();
    private int textureU;
    private int textureV;
    private boolean mirror;

    public record Cube(int textureU, int textureV, float x, float y, float z, float width, float height, float depth,
                       CubeDeformation deformation, boolean mirror) {
    }

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int textureU, int textureV) {
        this.textureU = textureU;
        this.textureV = textureV;
        return this;
    }

    public CubeListBuilder m_171480_() {
        return m_171555_(true);
    }

    public CubeListBuilder m_171555_(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth,
                                     CubeDeformation deformation) {
        cubes.add(new Cube(textureU, textureV, x, y, z, width, height, depth, deformation, mirror));
        return this;
    }

    List<Cube> cubes() {
        return List.copyOf(cubes);
    }
}
