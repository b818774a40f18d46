/*
 * Builds the mesh for a humanoid armor model whose only visible geometry is a decorative hat.
 * createBodyLayer declares the seven standard humanoid parts as empty placeholders, hangs the hat
 * piece and its children off head, and returns the definition for the client to bake. The
 * constructor passes the baked root to HumanoidModel, which looks its parts up by name.
 */
package com.weldelor.dororong.client.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HongbukiHatArmorModel<T extends LivingEntity> extends HumanoidModel<T> {
	public HongbukiHatArmorModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// HumanoidModel looks up all of these parts, so the empty ones must exist too
		PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		partdefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		// The hat is created on head rather than on the root, so the whole hat follows the head's
		// pose. Every hat_ piece below is created on hongbuki_hat, so their offsets are relative
		// to it, not to the head.
		PartDefinition hongbuki_hat = head.m_171599_("hongbuki_hat", CubeListBuilder.m_171558_().m_171514_(22, 72).m_171488_(-3.0F, 1.05F, -3.0F, 6.0F, 0.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -9.5F, 0.0F, 0.0873F, 0.0F, 0.0F));

		// hat_14_r1 and hat_12_r1 mirror each other: they share texture origin (76, 73), their
		// offsets are 2.1642 and -2.1642, and their last pose values are -0.3054 and 0.3054.
		// Change both sides together to keep the symmetry.
		hongbuki_hat.m_171599_("hat_14_r1", CubeListBuilder.m_171558_().m_171514_(76, 73).m_171480_().m_171488_(-1.0F, -2.5F, 0.25F, 1.0F, 2.5F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1642F, -0.4571F, -0.75F, 0.0F, 0.0F, -0.3054F));

		// hat_13_r1 and hat_11_r1 pair up the same way, at 1.0 and -1.0 with ±0.7854, and share
		// texture origin (76, 70).
		hongbuki_hat.m_171599_("hat_13_r1", CubeListBuilder.m_171558_().m_171514_(76, 70).m_171480_().m_171488_(-1.0F, -1.5F, -0.75F, 1.5F, 2.0F, 1.5F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.7854F));

		hongbuki_hat.m_171599_("hat_12_r1", CubeListBuilder.m_171558_().m_171514_(76, 73).m_171488_(0.0F, -2.5F, 0.25F, 1.0F, 2.5F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1642F, -0.4571F, -0.75F, 0.0F, 0.0F, 0.3054F));

		hongbuki_hat.m_171599_("hat_11_r1", CubeListBuilder.m_171558_().m_171514_(76, 70).m_171488_(-0.5F, -1.5F, -0.75F, 1.5F, 2.0F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.7854F));

		// hat_10_r1 is the only child turned by its middle pose value (-0.7854) rather than
		// another one, and it sits centred at 1.0.
		hongbuki_hat.m_171599_("hat_10_r1", CubeListBuilder.m_171558_().m_171514_(76, 67).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

		// hat_8_r1 to hat_5_r1 form one ring of four flat sheets at -0.95, each tilted by ±0.6109.
		// hat_4_r1 to hat_1_r1 repeat the same shapes at -1.0 with other texture origins. The 0.05
		// gap keeps the two rings from lying in the same plane.
		hongbuki_hat.m_171599_("hat_8_r1", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171480_().m_171488_(-12.0F, 0.0F, -7.0F, 12.0F, 0.0F, 14.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -0.95F, 0.0F, 0.0F, 0.0F, 0.6109F));

		hongbuki_hat.m_171599_("hat_7_r1", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171488_(0.0F, 0.0F, -7.0F, 12.0F, 0.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.95F, 0.0F, 0.0F, 0.0F, -0.6109F));

		hongbuki_hat.m_171599_("hat_6_r1", CubeListBuilder.m_171558_().m_171514_(0, 52).m_171488_(-7.0F, 0.0F, 0.0F, 14.0F, 0.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.95F, 0.0F, 0.6109F, 0.0F, 0.0F));

		hongbuki_hat.m_171599_("hat_5_r1", CubeListBuilder.m_171558_().m_171514_(52, 0).m_171488_(-7.0F, 0.0F, -12.0F, 14.0F, 0.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.95F, 0.0F, -0.6109F, 0.0F, 0.0F));

		hongbuki_hat.m_171599_("hat_4_r1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-12.0F, 0.0F, -7.0F, 12.0F, 0.0F, 14.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -1.0F, 0.0F, 0.0F, 0.0F, 0.6109F));

		hongbuki_hat.m_171599_("hat_3_r1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(0.0F, 0.0F, -7.0F, 12.0F, 0.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.0F, 0.0F, 0.0F, 0.0F, -0.6109F));

		hongbuki_hat.m_171599_("hat_2_r1", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171488_(-7.0F, 0.0F, 0.0F, 14.0F, 0.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.0F, 0.0F, 0.6109F, 0.0F, 0.0F));

		hongbuki_hat.m_171599_("hat_1_r1", CubeListBuilder.m_171558_().m_171514_(0, 28).m_171488_(-7.0F, 0.0F, -12.0F, 14.0F, 0.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.0F, 0.0F, -0.6109F, 0.0F, 0.0F));
		// The 112 by 112 size passed here must cover every texture origin above; the largest used
		// is 76.
		return LayerDefinition.m_171565_(meshdefinition, 112, 112);
	}
}
