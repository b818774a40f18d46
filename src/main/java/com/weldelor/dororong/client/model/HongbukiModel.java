/*
 * Builds, poses and draws a jointed entity model. The static layer builder defines the part tree
 * and a 112x112 texture layout. The constructor looks up the parts it animates by name in the
 * baked tree. On each frame, m_6973_ resets every part and then applies exactly one of three
 * poses: admiring, sitting idle or walking. m_7695_ draws the whole tree from root, and
 * translateToAdmireDiamond reuses the posed left-arm chain so a renderer can place something at
 * the hidden bone.
 */
package com.weldelor.dororong.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.weldelor.dororong.DororongMod;
import com.weldelor.dororong.entity.HongbukiEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class HongbukiModel<T extends Entity> extends EntityModel<T> {
	/**
	 * Layer key built from the mod id path "hongbuki" with layer name "main"; it must match the
	 * name under which createBodyLayer's definition is supplied.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(DororongMod.id("hongbuki"), "main");
	private final ModelPart root;
	private final ModelPart body;
	private final ModelPart head2;
	private final ModelPart leftArm;
	private final ModelPart rightArm;
	private final ModelPart bone;
	private final ModelPart leftLeg;
	private final ModelPart rightLeg;

	/**
	 * Each name must exactly match one given in createBodyLayer, including the mixed styles
	 * "rightArm" and "left_arm", or the lookup fails. The head part is only a step on the way to
	 * head2, so it is not kept.
	 */
	public HongbukiModel(ModelPart root) {
		this.root = root.m_171324_("root");
		this.body = this.root.m_171324_("body");
		ModelPart head = body.m_171324_("head");
		this.head2 = head.m_171324_("head2");
		this.leftArm = body.m_171324_("left_arm");
		this.rightArm = body.m_171324_("rightArm");
		this.bone = leftArm.m_171324_("bone");
		this.leftLeg = this.root.m_171324_("left_leg");
		this.rightLeg = this.root.m_171324_("right_leg");
	}

	/**
	 * Child pivots are relative to their parent. For example, head sits at y -10 under body and
	 * head2 adds +10, so head2's pivot ends up level with body's origin at root y 15.8. Head
	 * turning therefore swings around that point rather than around head's own pivot.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 15.8F, 0.0F));

		PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(52, 66).m_171488_(-3.0F, -10.0F, -3.0F, 6.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(52, 12).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(52, 52).m_171488_(-4.25F, -3.75F, -0.45F, 8.5F, 10.5F, 4.5F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -10.0F, 0.0F));

		PartDefinition head2 = head.m_171599_("head2", CubeListBuilder.m_171558_().m_171514_(28, 64).m_171488_(-4.0F, -14.0F, 0.0F, 8.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 64).m_171488_(-5.0F, -14.0F, -4.0F, 10.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(52, 40).m_171488_(-4.25F, -18.25F, -4.25F, 8.5F, 4.5F, 8.5F, new CubeDeformation(0.0F))
				.m_171514_(0, 72).m_171488_(-2.5F, -12.5F, -2.075F, 5.0F, 2.5F, -2.0F, new CubeDeformation(0.0F))
				.m_171514_(52, 28).m_171488_(-4.0F, -18.0F, -4.0F, 8.0F, 4.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 10.0F, 0.0F));

		head2.m_171599_("head2_7_r1", CubeListBuilder.m_171558_().m_171514_(46, 74).m_171480_().m_171488_(-1.5F, -0.75F, 0.995F, 3.0F, 1.5F, -2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.25F, -14.75F, -3.075F, 0.0F, 0.0F, -0.0873F));

		head2.m_171599_("head2_6_r1", CubeListBuilder.m_171558_().m_171514_(46, 74).m_171488_(-1.5F, -0.75F, 1.075F, 3.0F, 1.5F, -2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.25F, -14.75F, -3.175F, 0.0F, 0.0F, 0.0873F));

		head2.m_171599_("eyes", CubeListBuilder.m_171558_().m_171514_(48, 72).m_171488_(-2.75F, -1.25F, -0.075F, 1.5F, 1.5F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(48, 72).m_171480_().m_171488_(1.25F, -1.25F, -0.075F, 1.5F, 1.5F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, -13.0F, -4.0F));

		PartDefinition hat = head2.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(22, 72).m_171488_(-3.0F, 1.05F, -3.0F, 6.0F, 0.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -19.5F, 0.5F, 0.0873F, 0.0F, 0.0F));

		hat.m_171599_("hat_14_r1", CubeListBuilder.m_171558_().m_171514_(76, 73).m_171480_().m_171488_(-1.0F, -2.5F, 0.25F, 1.0F, 2.5F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1642F, -0.4571F, -0.75F, 0.0F, 0.0F, -0.3054F));

		hat.m_171599_("hat_13_r1", CubeListBuilder.m_171558_().m_171514_(76, 70).m_171480_().m_171488_(-1.0F, -1.5F, -0.75F, 1.5F, 2.0F, 1.5F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.7854F));

		hat.m_171599_("hat_12_r1", CubeListBuilder.m_171558_().m_171514_(76, 73).m_171488_(0.0F, -2.5F, 0.25F, 1.0F, 2.5F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1642F, -0.4571F, -0.75F, 0.0F, 0.0F, 0.3054F));

		hat.m_171599_("hat_11_r1", CubeListBuilder.m_171558_().m_171514_(76, 70).m_171488_(-0.5F, -1.5F, -0.75F, 1.5F, 2.0F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.7854F));

		hat.m_171599_("hat_10_r1", CubeListBuilder.m_171558_().m_171514_(76, 67).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

		hat.m_171599_("hat_8_r1", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171480_().m_171488_(-12.0F, 0.0F, -7.0F, 12.0F, 0.0F, 14.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -0.95F, 0.0F, 0.0F, 0.0F, 0.6109F));

		hat.m_171599_("hat_7_r1", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171488_(0.0F, 0.0F, -7.0F, 12.0F, 0.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.95F, 0.0F, 0.0F, 0.0F, -0.6109F));

		hat.m_171599_("hat_6_r1", CubeListBuilder.m_171558_().m_171514_(0, 52).m_171488_(-7.0F, 0.0F, 0.0F, 14.0F, 0.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.95F, 0.0F, 0.6109F, 0.0F, 0.0F));

		hat.m_171599_("hat_5_r1", CubeListBuilder.m_171558_().m_171514_(52, 0).m_171488_(-7.0F, 0.0F, -12.0F, 14.0F, 0.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.95F, 0.0F, -0.6109F, 0.0F, 0.0F));

		hat.m_171599_("hat_4_r1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-12.0F, 0.0F, -7.0F, 12.0F, 0.0F, 14.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -1.0F, 0.0F, 0.0F, 0.0F, 0.6109F));

		hat.m_171599_("hat_3_r1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(0.0F, 0.0F, -7.0F, 12.0F, 0.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.0F, 0.0F, 0.0F, 0.0F, -0.6109F));

		hat.m_171599_("hat_2_r1", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171488_(-7.0F, 0.0F, 0.0F, 14.0F, 0.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.0F, 0.0F, 0.6109F, 0.0F, 0.0F));

		hat.m_171599_("hat_1_r1", CubeListBuilder.m_171558_().m_171514_(0, 28).m_171488_(-7.0F, 0.0F, -12.0F, 14.0F, 0.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.0F, 0.0F, -0.6109F, 0.0F, 0.0F));

		// This is only a pivot with a -35° tilt (-0.6109 rad); the visible forearm box sits in a
		// child rotated back by about +70°.
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171423_(-3.0F, -7.0F, 0.0F, 0.0F, 0.0F, -0.6109F));

		left_arm.m_171599_("left_arm_1_r1", CubeListBuilder.m_171558_().m_171514_(64, 74).m_171488_(-3.5F, -1.0F, -1.75F, 3.5F, 6.0F, 3.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.2F, 1.0F, 0.0F, 0.0F, 0.0F, 1.2217F));

		// The bone holds a flat 4x0x4 plate whose centre is at (4, -10, 2) pixels.
		// translateToAdmireDiamond targets that point, and m_6973_ hides the plate on every frame.
		left_arm.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(25, 96).m_171488_(2.0F, -10.0F, 0.0F, 4.0F, 0.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-6.8F, 10.0F, -5.0F));

		PartDefinition rightArm = body.m_171599_("rightArm", CubeListBuilder.m_171558_(), PartPose.m_171423_(3.0F, -7.0F, 0.0F, 0.0F, 0.0F, 0.6109F));

		rightArm.m_171599_("rightArm_1_r1", CubeListBuilder.m_171558_().m_171514_(64, 74).m_171480_().m_171488_(0.0F, -1.0F, -1.75F, 3.5F, 6.0F, 3.5F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.1F, 1.3F, 0.0F, 0.0F, 0.0F, -1.2392F));

		rightArm.m_171599_("diamond_anchor", CubeListBuilder.m_171558_(), PartPose.m_171419_(6.8F, 10.0F, -5.0F));

		// 1.5708 rad (90°) pitches the leg pivot forward, and the child box is pitched back by
		// about the same amount, so the baked leg hangs close to vertical.
		PartDefinition left_leg = root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.3F, -2.0F, -1.0F, 1.5708F, -0.4887F, 0.0F));

		left_leg.m_171599_("left_leg_1_r1", CubeListBuilder.m_171558_().m_171514_(76, 52).m_171488_(-1.5F, 0.0F, -1.74F, 3.5F, 6.0F, 3.5F, new CubeDeformation(0.0F))
				.m_171514_(76, 61).m_171488_(-1.5F, 6.0F, -2.72F, 3.5F, 2.0F, 4.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.2F, 1.6F, -2.0F, -1.5866F, -0.0074F, -0.4363F));

		PartDefinition right_leg = root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171423_(2.0F, -2.0F, 0.0F, 1.5708F, -0.4363F, 0.0F));

		right_leg.m_171599_("right_leg_1_r1", CubeListBuilder.m_171558_().m_171514_(76, 52).m_171480_().m_171488_(-2.0F, 0.0F, -1.75F, 3.5F, 6.0F, 3.5F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(76, 61).m_171480_().m_171488_(-2.0F, 6.0F, -2.75F, 3.5F, 2.0F, 4.5F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.2F, -0.5F, -1.9F, -1.5866F, -0.0074F, -0.4363F));

		// This part has no cubes, only a pivot far out at x 42.
		root.m_171599_("leftitem", CubeListBuilder.m_171558_(), PartPose.m_171419_(42.0F, -5.0F, 0.0F));

		// The 112x112 size must match the texture the renderer binds, or the UV offsets above will
		// sample the wrong pixels.
		return LayerDefinition.m_171565_(meshdefinition, 112, 112);
	}

	@Override
	public void m_6973_(
			T entity,
			float limbSwing,
			float limbSwingAmount,
			float ageInTicks,
			float netHeadYaw,
			float headPitch
	) {
		// Restores every part to its baked pose first. Without this, the += adjustments below
		// would pile up from frame to frame.
		root.m_171331_().forEach(ModelPart::m_233569_);
		bone.f_104207_ = false;

		// Sets head2 from the incoming yaw and pitch in degrees, converted to radians. The admire
		// branch later overwrites both.
		head2.f_104204_ = netHeadYaw * (float) (Math.PI / 180.0);
		head2.f_104203_ = headPitch * (float) (Math.PI / 180.0);

		// Admiring takes priority over idle and walking; the early return keeps the legs in their
		// baked pose while admiring.
		if (entity instanceof HongbukiEntity hongbuki && hongbuki.isAdmiring()) {
			applyAdmire(ageInTicks);
			return;
		}

		// Below 0.05 of movement the model counts as at rest, so it idles instead of taking tiny
		// steps.
		if (limbSwingAmount < 0.05F) {
			applySittingIdle(ageInTicks);
			return;
		}

		applyWalk(limbSwing, limbSwingAmount);
	}

	private void applySittingIdle(float ageInTicks) {
		// time runs over [0, 2) across a 40-tick cycle, so slowWave repeats every 40 ticks and
		// fastWave every 20. At age 10, time is 0.5, slowWave is 1 and fastWave is 0.
		float time = (ageInTicks % 40.0F) / 20.0F;
		float slowWave = Mth.m_14031_((float) Math.PI * time);
		float fastWave = Mth.m_14031_((float) (Math.PI * 2.0) * time);

		body.f_104203_ += degrees(fastWave * 2.5F);
		// Remaps slowWave from [-1, 1] to [0, 1] and blends from -10° to 5°. The right arm mirrors
		// this from 10° to -5°, so at age 10 the arms get +5° and -5°.
		leftArm.f_104205_ += degrees(Mth.m_14179_((slowWave + 1.0F) * 0.5F, -10.0F, 5.0F));
		rightArm.f_104205_ += degrees(Mth.m_14179_((slowWave + 1.0F) * 0.5F, 10.0F, -5.0F));
	}

	private void applyAdmire(float ageInTicks) {
		// A cosine mapped into [0, 1] with a 20-tick period: at age 0 wave is 1 and the body tips
		// 2.5°, and at age 10 it is 0.
		float wave = (Mth.m_14089_(ageInTicks * (float) (Math.PI * 2.0) / 20.0F) + 1.0F) * 0.5F;

		body.f_104203_ += degrees(Mth.m_14179_(wave, 0.0F, 2.5F));

		// These are plain assignments, not additions, so they replace the player-driven yaw and
		// pitch with a fixed tilted look.
		head2.f_104203_ = degrees(11.6794F);
		head2.f_104204_ = degrees(17.6141F);
		head2.f_104205_ = degrees(4.8018F);

		// Raises the left arm by 70° and moves its pivot up 0.7 and toward -z by 2.3 pixels.
		// Everything under the arm follows, including the bone used by translateToAdmireDiamond.
		leftArm.f_104203_ += degrees(-70.0F);
		leftArm.f_104201_ -= 0.7F;
		leftArm.f_104202_ -= 2.3F;
	}

	private void applyWalk(float limbSwing, float limbSwingAmount) {
		// The right leg is offset by π, so the two sines always have opposite signs. Clamping at 0
		// therefore lets only one leg step at a time. For phase π/2 and amount 0.8, the left leg
		// gets 0.8 and the right leg gets 0.
		float phase = limbSwing * 1.45F;
		applyStep(leftLeg, Mth.m_14036_(Mth.m_14031_(phase) * limbSwingAmount, 0.0F, 1.0F));
		applyStep(rightLeg, Mth.m_14036_(Mth.m_14031_(phase + (float) Math.PI) * limbSwingAmount, 0.0F, 1.0F));
	}

	/**
	 * amount in [0, 1] scales a fixed step pose that is added on top of the baked leg pose. At 1
	 * the leg pitches -35.48°, turns 3.77° and rolls 19.06°, and its pivot moves 1 pixel down and
	 * 1.4 toward +z.
	 */
	private static void applyStep(ModelPart leg, float amount) {
		leg.f_104203_ += degrees(-35.4772F * amount);
		leg.f_104204_ += degrees(3.7661F * amount);
		leg.f_104205_ += degrees(19.0622F * amount);
		leg.f_104201_ += 1.0F * amount;
		leg.f_104202_ += 1.4F * amount;
	}

	/**
	 * Applies the same transforms as root → body → leftArm → bone, so the result follows whatever
	 * pose m_6973_ last set. The final shift of (0.25, -0.625, 0.125) blocks equals (4, -10, 2)
	 * pixels divided by 16, which is the centre of bone's flat plate.
	 */
	public void translateToAdmireDiamond(PoseStack poseStack) {
		root.m_104299_(poseStack);
		body.m_104299_(poseStack);
		leftArm.m_104299_(poseStack);
		bone.m_104299_(poseStack);
		poseStack.m_252880_(0.25F, -0.625F, 0.125F);
	}

	/**
	 * Takes degrees and returns radians. For example, 90 gives about 1.5708, the value baked into
	 * the legs' X rotation.
	 */
	private static float degrees(float degrees) {
		return degrees * (float) (Math.PI / 180.0);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Drawing root draws every descendant through the hierarchy. The bone plate does not show,
		// because m_6973_ has just hidden it.
		root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
