// Stand-in for Minecraft: a model of head, hat, body, arms and legs; only the head follows the look here.
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private static final List<String> PARTS = List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg");

    public final ModelPart head;
    private final List<ModelPart> parts;

    public HumanoidModel(ModelPart root) {
        this.parts = PARTS.stream().map(root::m_171324_).toList();
        this.head = parts.get(0);
    }

    /**
     * The humanoid parts with no cubes, as the vanilla player and armor layers are here.
     */
    public static MeshDefinition createMesh() {
        MeshDefinition mesh = new MeshDefinition();
        PARTS.forEach(name -> mesh.m_171576_().m_171599_(name, CubeListBuilder.m_171558_(), PartPose.f_171404_));
        return mesh;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                        float headPitch) {
        // Minecraft also swings arms and legs here and aligns the hat; only the head turns in this
        // stub.
        head.f_104204_ = (float) Math.toRadians(netHeadYaw);
        head.f_104203_ = (float) Math.toRadians(headPitch);
    }

    public void m_102872_(HumanoidModel<T> other) {
        // Minecraft also copies crouching, riding and attack time here; this copies part poses
        // only.
        for (int i = 0; i < parts.size(); i++) {
            other.parts.get(i).copyFrom(parts.get(i));
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        parts.forEach(part -> part.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha));
    }
}
