// Stand-in for Minecraft: where a drawn model's geometry goes; here each visible cube with its pose.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.model.geom.builders.CubeListBuilder;

import org.joml.Matrix4f;

@FunctionalInterface
public interface VertexConsumer {
    void cube(CubeListBuilder.Cube cube, Matrix4f pose);
}
