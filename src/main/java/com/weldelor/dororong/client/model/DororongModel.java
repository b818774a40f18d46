/*
 * Builds and animates a four-legged entity model in three head variants that share one body and
 * leg layout. Each static builder describes a part tree (root, body, mainmass, head, head_look,
 * plus body, legs and four legs) and returns it as a layer. The constructor then looks up those
 * same part names from a baked tree, so every builder must keep the names and the nesting. Each
 * frame the animation method resets all parts and applies the head yaw and pitch, then runs
 * exactly one of dancing, the m_21825_ state, standing idle or walking. Rendering draws the root
 * subtree, so the pose left by the animation is what appears.
 */
package com.weldelor.dororong.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.weldelor.dororong.DororongMod;
import com.weldelor.dororong.entity.DoroMob;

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

/**
 * Generic over any Entity, but only DoroMob instances can reach the dancing and m_21825_ branches;
 * other entities only ever get the idle or walking pose.
 */
public class DororongModel<T extends Entity> extends EntityModel<T> {
    /**
     * All three locations use the same "main" layer name and differ only in the id passed to
     * DororongMod.id.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(DororongMod.id("dororong"), "main");
    public static final ModelLayerLocation BALD_LAYER_LOCATION = new ModelLayerLocation(DororongMod.id("bald_doro"), "main");
    public static final ModelLayerLocation ALIEN_LAYER_LOCATION = new ModelLayerLocation(DororongMod.id("alien_doro"), "main");
	/**
	 * Top of the animated subtree: the per-frame reset and the render call both start here, so a
	 * part outside it would be neither reset nor drawn.
	 */
	private final ModelPart root;
	private final ModelPart body;
	private final ModelPart mainmass;
	private final ModelPart head;
	/**
	 * Child of head that receives the yaw input, while head receives the pitch, so turning and
	 * nodding combine through the nesting.
	 */
	private final ModelPart headLook;
	/**
	 * Legs 1 and 3 are placed at negative z (-5.75, -5.65) and legs 2 and 4 at +2.25; the walk and
	 * dance code pairs them diagonally, 1 with 4 and 2 with 3.
	 */
	private final ModelPart leg1;
	private final ModelPart leg2;
	private final ModelPart leg3;
	private final ModelPart leg4;

	public DororongModel(ModelPart root) {
		// The argument is the top of the baked tree; the child named "root" under it, not the
		// argument itself, becomes this.root, so reset and rendering start one level down.
		this.root = root.m_171324_("root");
		this.body = this.root.m_171324_("body");
		this.mainmass = body.m_171324_("mainmass");
		this.head = mainmass.m_171324_("head");
		this.headLook = head.m_171324_("head_look");

		// Each lookup uses the exact string the builders register, so renaming a part in any
		// builder means renaming it here too; legs is only a stepping stone to the four leg parts.
		ModelPart legs = body.m_171324_("legs");
		this.leg1 = legs.m_171324_("leg_1");
		this.leg3 = legs.m_171324_("leg_3");
		this.leg2 = legs.m_171324_("leg_2");
		this.leg4 = legs.m_171324_("leg_4");
	}

    /**
     * Full-detail head variant: head_look carries seven cubes and eight child parts (the head_*_r1
     * pieces and eyes), each with its own offset and, for the r1 pieces, its own rotation.
     */
    public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The animation code adds to root's f_104201_ relative to the reset pose instead of
		// setting it, so this 24 offset stays the baseline for the idle, sitting and dancing
		// shifts.
		PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -3.0F, 0.0F));

		// mainmass holds the only box at this level; head is nested under it, and the idle and
		// sitting poses shift and scale mainmass while the head is adjusted separately.
		PartDefinition mainmass = body.m_171599_("mainmass", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -5.0F, 0.0F, 8.0F, 7.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -2.0F, -7.0F));

		PartDefinition head = mainmass.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition head_look = head.m_171599_("head_look", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171488_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.m_171514_(43, 17).m_171488_(-4.05F, -0.3F, -4.025F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(43, 17).m_171488_(0.05F, -0.3F, -4.025F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(32, 19).m_171488_(-4.25F, -4.25F, -1.0F, 8.5F, 8.0F, 5.25F, new CubeDeformation(0.0F))
		.m_171514_(0, 35).m_171488_(-4.25F, -4.25F, -4.25F, 8.5F, 5.25F, 2.25F, new CubeDeformation(0.0F))
		.m_171514_(32, 33).m_171488_(-4.5F, -4.5F, -4.5F, 9.0F, 9.0F, 3.5F, new CubeDeformation(0.0F))
		.m_171514_(1, 2).m_171488_(-1.7F, 2.0F, -4.1F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -4.0F, -4.0F));

		// The head_*_r1 children are never looked up by the constructor, so they follow head_look
		// but never receive their own animation.
		head_look.m_171599_("head_8_r1", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171488_(-6.0F, -2.0F, -1.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, -7.0F, 0.7F, 0.0F, 0.0F, -1.0036F));

		head_look.m_171599_("head_14_r1", CubeListBuilder.m_171558_().m_171514_(29, 35).m_171488_(0.0125F, -0.2146F, -0.4747F, 0.0F, 2.5F, 1.25F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.7397F, -1.422F, 0.125F, 2.3915F, -0.1493F, -2.0881F));

		head_look.m_171599_("head_13_r1", CubeListBuilder.m_171558_().m_171514_(29, 35).m_171488_(0.0125F, -0.2146F, -0.7753F, 0.0F, 2.5F, 1.25F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.7397F, -1.422F, 0.125F, -2.6699F, -0.1493F, -2.0881F));

		head_look.m_171599_("head_12_r1", CubeListBuilder.m_171558_().m_171514_(29, 41).m_171488_(-0.0375F, -0.762F, -0.625F, 0.0F, 1.0F, 1.25F, new CubeDeformation(0.0F))
		.m_171514_(24, 45).m_171488_(-0.0125F, -1.512F, 0.375F, 0.0F, 1.5F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(24, 45).m_171488_(-0.0125F, -1.512F, -2.375F, 0.0F, 1.5F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.7397F, -1.672F, 0.125F, -3.0551F, -0.1847F, 2.9985F));

		head_look.m_171599_("head_7_r1", CubeListBuilder.m_171558_().m_171514_(22, 35).m_171488_(0.0F, -1.0F, -1.0F, 0.0F, 2.5F, 3.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.5F, 0.25F, 2.0F, 1.5708F, 0.0F, -0.1745F));

		head_look.m_171599_("head_6_r1", CubeListBuilder.m_171558_().m_171514_(18, 42).m_171488_(0.0F, -1.0F, -1.0F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.25F, -0.5F, 3.0F, 0.7854F, -0.4363F, -0.0873F));

		head_look.m_171599_("head_5_r1", CubeListBuilder.m_171558_().m_171514_(12, 42).m_171488_(0.0F, -1.0F, -1.5F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.1173F, -1.7887F, 3.4377F, 0.4363F, -0.2618F, 0.0F));

		// Four flat eye pieces placed as a group by the eyes pose; the right pair repeats the left
		// pair's texture offsets (24,42 and 30,41) at x + 4, with an extra m_171480_ call on each.
		head_look.m_171599_("eyes", CubeListBuilder.m_171558_().m_171514_(24, 42).m_171488_(-1.25F, -2.0F, -1.0F, 2.5F, 2.5F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(30, 41).m_171488_(-0.25F, -1.75F, -1.025F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(30, 41).m_171480_().m_171488_(3.75F, -1.75F, -1.025F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(24, 42).m_171480_().m_171488_(2.75F, -2.0F, -1.0F, 2.5F, 2.5F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-2.0F, 2.0F, -3.05F));

		// Grouping node for the four legs; its offset moves all four legs together.
		PartDefinition legs = body.m_171599_("legs", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -1.0F, 0.0F));

		legs.m_171599_("leg_1", CubeListBuilder.m_171558_().m_171514_(0, 42).m_171488_(0.5183F, -0.974F, -1.25F, 2.5F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.35F, 0.0F, -5.75F));

		legs.m_171599_("leg_3", CubeListBuilder.m_171558_().m_171514_(0, 42).m_171480_().m_171488_(-2.9964F, -0.9714F, -1.25F, 2.5F, 5.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-1.45F, 0.0F, -5.65F));

		legs.m_171599_("leg_2", CubeListBuilder.m_171558_().m_171514_(40, 8).m_171488_(-1.25F, 0.0F, -1.75F, 2.5F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.25F, -2.0F, 2.25F));

		legs.m_171599_("leg_4", CubeListBuilder.m_171558_().m_171514_(40, 8).m_171480_().m_171488_(-1.25F, 0.0F, -1.75F, 2.5F, 6.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(3.25F, -2.0F, 2.25F));

		// Every builder ends with the same 64, 64 arguments, and all three use the same offsets
		// for the body and legs.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

    /**
     * Same body and legs as createBodyLayer, but head_look keeps only four cubes and has no
     * head_*_r1 children. Its paired cubes and eyes sit 1.3 units higher (-1.6 and -3.3 against
     * -0.3 and -2.0).
     */
    public static LayerDefinition createBaldBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -3.0F, 0.0F));

        PartDefinition mainmass = body.m_171599_("mainmass", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -5.0F, 0.0F, 8.0F, 7.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -2.0F, -7.0F));

        PartDefinition head = mainmass.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition head_look = head.m_171599_("head_look", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171488_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(44, 17).m_171488_(-4.05F, -1.6F, -4.025F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(44, 17).m_171488_(0.05F, -1.6F, -4.025F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(1, 2).m_171488_(-1.7F, 1.0F, -4.1F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -4.0F, -4.0F));

        head_look.m_171599_("eyes", CubeListBuilder.m_171558_().m_171514_(24, 42).m_171488_(-1.25F, -3.3F, -1.0F, 2.5F, 2.5F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(30, 41).m_171488_(-0.25F, -3.05F, -1.025F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(30, 41).m_171480_().m_171488_(3.75F, -3.05F, -1.025F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(24, 42).m_171480_().m_171488_(2.75F, -3.3F, -1.0F, 2.5F, 2.5F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-2.0F, 2.0F, -3.05F));

        PartDefinition legs = body.m_171599_("legs", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -1.0F, 0.0F));

        legs.m_171599_("leg_1", CubeListBuilder.m_171558_().m_171514_(0, 42).m_171488_(0.5183F, -0.974F, -1.25F, 2.5F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.35F, 0.0F, -5.75F));

        legs.m_171599_("leg_3", CubeListBuilder.m_171558_().m_171514_(0, 42).m_171480_().m_171488_(-2.9964F, -0.9714F, -1.25F, 2.5F, 5.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-1.45F, 0.0F, -5.65F));

        legs.m_171599_("leg_2", CubeListBuilder.m_171558_().m_171514_(40, 8).m_171488_(-1.25F, 0.0F, -1.75F, 2.5F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.25F, -2.0F, 2.25F));

        legs.m_171599_("leg_4", CubeListBuilder.m_171558_().m_171514_(40, 8).m_171480_().m_171488_(-1.25F, 0.0F, -1.75F, 2.5F, 6.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(3.25F, -2.0F, 2.25F));

        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Like createBodyLayer, but head_look gains four extra cubes reaching up to about -8.3,
     * head_8_r1 sits at z -0.5 instead of 0.7, and head_12/13/14_r1 are absent. The constructor
     * depends on none of these.
     */
    public static LayerDefinition createAlienBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -3.0F, 0.0F));

        PartDefinition mainmass = body.m_171599_("mainmass", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -5.0F, 0.0F, 8.0F, 7.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -2.0F, -7.0F));

        PartDefinition head = mainmass.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition head_look = head.m_171599_("head_look", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171488_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(44, 17).m_171488_(-4.05F, -0.3F, -4.025F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(44, 17).m_171488_(0.05F, -0.3F, -4.025F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(32, 19).m_171488_(-4.25F, -4.25F, -1.0F, 8.5F, 8.0F, 5.25F, new CubeDeformation(0.0F))
                .m_171514_(0, 35).m_171488_(-4.25F, -4.25F, -4.25F, 8.5F, 5.25F, 2.25F, new CubeDeformation(0.0F))
                .m_171514_(32, 33).m_171488_(-4.5F, -4.5F, -4.5F, 9.0F, 9.0F, 3.5F, new CubeDeformation(0.0F))
                .m_171514_(46, 3).m_171488_(2.0F, -8.1F, -3.2F, 0.9F, 3.8F, 0.8F, new CubeDeformation(0.0F))
                .m_171514_(46, 2).m_171488_(1.7F, -8.3F, -3.3F, 1.5F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(46, 3).m_171488_(-3.0F, -8.1F, -3.2F, 0.9F, 3.8F, 0.8F, new CubeDeformation(0.0F))
                .m_171514_(46, 2).m_171488_(-3.3F, -8.2F, -3.4F, 1.5F, 1.0F, 1.2F, new CubeDeformation(0.0F))
                .m_171514_(1, 2).m_171488_(-1.7F, 2.0F, -4.1F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -4.0F, -4.0F));

        head_look.m_171599_("head_8_r1", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171488_(-6.0F, -2.0F, -1.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, -7.0F, -0.5F, 0.0F, 0.0F, -1.0036F));

        head_look.m_171599_("head_7_r1", CubeListBuilder.m_171558_().m_171514_(22, 35).m_171488_(0.0F, -1.0F, -1.0F, 0.0F, 2.5F, 3.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.5F, 0.25F, 2.0F, 1.5708F, 0.0F, -0.1745F));

        head_look.m_171599_("head_6_r1", CubeListBuilder.m_171558_().m_171514_(18, 42).m_171488_(0.0F, -1.0F, -1.0F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.25F, -0.5F, 3.0F, 0.7854F, -0.4363F, -0.0873F));

        head_look.m_171599_("head_5_r1", CubeListBuilder.m_171558_().m_171514_(12, 42).m_171488_(0.0F, -1.0F, -1.5F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.1173F, -1.7887F, 3.4377F, 0.4363F, -0.2618F, 0.0F));

        head_look.m_171599_("eyes", CubeListBuilder.m_171558_().m_171514_(24, 42).m_171488_(-1.25F, -2.0F, -1.0F, 2.5F, 2.5F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(30, 41).m_171488_(-0.25F, -1.75F, -1.025F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(30, 41).m_171480_().m_171488_(3.75F, -1.75F, -1.025F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(24, 42).m_171480_().m_171488_(2.75F, -2.0F, -1.0F, 2.5F, 2.5F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-2.0F, 2.0F, -3.05F));

        PartDefinition legs = body.m_171599_("legs", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -1.0F, 0.0F));

        legs.m_171599_("leg_1", CubeListBuilder.m_171558_().m_171514_(0, 42).m_171488_(0.5183F, -0.974F, -1.25F, 2.5F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.35F, 0.0F, -5.75F));

        legs.m_171599_("leg_3", CubeListBuilder.m_171558_().m_171514_(0, 42).m_171480_().m_171488_(-2.9964F, -0.9714F, -1.25F, 2.5F, 5.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-1.45F, 0.0F, -5.65F));

        legs.m_171599_("leg_2", CubeListBuilder.m_171558_().m_171514_(40, 8).m_171488_(-1.25F, 0.0F, -1.75F, 2.5F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.25F, -2.0F, 2.25F));

        legs.m_171599_("leg_4", CubeListBuilder.m_171558_().m_171514_(40, 8).m_171480_().m_171488_(-1.25F, 0.0F, -1.75F, 2.5F, 6.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(3.25F, -2.0F, 2.25F));

        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * The branches are tried in a fixed order (dancing, m_21825_, idle when limbSwingAmount is
     * below 0.05, else walking), each ending the method. Because the state code adds to fields,
     * skipping the reset would let offsets pile up across frames; for example, idle's root shift
     * of 1 would reach 60 after 60 frames.
     */
    @Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Reset all parts to their default pose each frame; the state methods below deform additively from it
		root.m_171331_().forEach(ModelPart::m_233569_);

        // Converts degrees to radians, so a 45-degree yaw becomes about 0.785; the idle and
        // sitting paths build on these two values rather than replacing the pitch.
        headLook.f_104204_ = netHeadYaw * (float) (Math.PI / 180);
        head.f_104203_ = headPitch * (float) (Math.PI / 180);

        // Dancing is tested first, so a DoroMob that is both dancing and in the m_21825_ state
        // dances; the early return keeps the later branches from overwriting the dance pose.
        if (entity instanceof DoroMob doro && doro.isDancing()) {
            // phase grows by 0.55 per tick; root's third-axis rotation is driven at half that
            // rate.
            float phase = ageInTicks * 0.55F;
            // Using += keeps root's reset offset and bobs around it with amplitude 1, while the
            // rotations below are assigned outright.
            root.f_104201_ += Mth.m_14031_(phase) * 1.0F;
            root.f_104205_ = Mth.m_14031_(phase * 0.5F) * 0.16F;
            // Adds to the look yaw set above rather than replacing it, so the head still follows
            // the look direction while swaying by up to 0.35.
            headLook.f_104204_ += Mth.m_14031_(phase) * 0.35F;
            headLook.f_104205_ = Mth.m_14089_(phase) * 0.18F;
            // Legs 1 and 4 use one function of phase and legs 2 and 3 the other, so diagonal pairs
            // move together with amplitude 0.55.
            leg1.f_104203_ = Mth.m_14031_(phase) * 0.55F;
            leg2.f_104203_ = Mth.m_14089_(phase) * 0.55F;
            leg3.f_104203_ = Mth.m_14089_(phase) * 0.55F;
            leg4.f_104203_ = Mth.m_14031_(phase) * 0.55F;
            return;
        }

        // Only DoroMob instances reach this; applySittingPose builds on the head pitch already
        // stored and resets headLook's yaw itself.
        if (entity instanceof DoroMob doro && doro.m_21825_()) {
            applySittingPose(ageInTicks, netHeadYaw);
            return;
        }

        // Idle / standing when not walking
        if (limbSwingAmount < 0.05f) {
            // A limbSwingAmount below 0.05 counts as standing still, for any entity type; at 0.05
            // or more the walk branch runs instead.
            applyStandingIdle(ageInTicks, netHeadYaw);
            return;
        }

        // walkCycle scales linearly with limbSwingAmount, so halving limbSwingAmount halves every
        // leg angle and a stopped entity's legs return to zero. The factor 0.6662 sets how fast
        // limbSwing advances the swing, and 1.1 sets its size.
        float walkCycle = Mth.m_14089_(limbSwing * 0.6662F) * 1.1F * limbSwingAmount;
        // Diagonal pairs get equal values (1 with 4, 2 with 3), and the two pairs get opposite
        // signs.
        leg1.f_104203_ = walkCycle;
        leg2.f_104203_ = -walkCycle;
        leg3.f_104203_ = -walkCycle;
        leg4.f_104203_ = walkCycle;

    }

    /**
     * Tilts body by -90 degrees and builds the pose as offsets on top of the reset. leg1 and leg3
     * fold by 90 degrees and splay by about ±60, while leg2 and leg4 are only moved, not rotated,
     * unlike in the standing idle.
     */
    private void applySittingPose(float ageInTicks, float netHeadYaw) {
        // idleSeconds cycles through [0, 2) every 40 ticks; for example, ageInTicks 50 gives 10 /
        // 20 = 0.5. wave's argument covers 0 to 2π once per cycle and hop's covers it twice.
        // Java's % keeps the sign, so this range holds only for non-negative ageInTicks.
        float idleSeconds = ageInTicks % 40.0F / 20.0F;
        float wave = Mth.m_14031_((float) Math.PI * idleSeconds);
        float hop = Mth.m_14031_((float) (Math.PI * 2.0) * idleSeconds);

        // Root is shifted by 6 here, against 1 in the standing idle.
        root.f_104201_ += 6.0F;

        // degrees(-90) is about -1.5708; the standing idle uses the same tilt, so the two poses
        // differ mainly in root, mainmass, head and rear-leg offsets.
        body.f_104203_ += degrees(-90.0F);
        body.f_104201_ -= 5.0F;

        mainmass.f_104203_ += degrees(5.0F);
        mainmass.f_104201_ -= 0.5F;
        mainmass.f_104202_ += 0.5F;
        // Shrink mainmass for the sitting pose
        mainmass.f_233553_ += -0.25F;
        mainmass.f_233554_ += -0.25F;
        mainmass.f_233555_ += -0.25F;

        // Base head pitch is 90 degrees minus up to 2.5, following wave; for example, wave 1 gives
        // 87.5 degrees. It is added to the look pitch already in head.
        applyUprightHeadLook(netHeadYaw, 90.0F - wave * 2.5F, false);
        head.f_104201_ -= 6.0F;
        head.f_104202_ += 0.5F;
        // Enlarge the head for the sitting pose
        head.f_233553_ += 0.4F;
        head.f_233554_ += 0.4F;
        head.f_233555_ += 0.4F;

        // leg1 and leg3 mirror each other, with the same fold, opposite splay (60 + 5·hop against
        // -60 - 5·hop degrees) and opposite sideways shift of 0.4799. Both pull back by 0.2 when
        // wave is 1.
        leg1.f_104203_ += degrees(90.0F);
        leg1.f_104204_ += degrees(60.0F + hop * 5.0F);
        leg1.f_104200_ += -0.4799F;
        leg1.f_104201_ -= 2.0F;
        leg1.f_104202_ += 1.6501F - wave * 0.2F;

        leg3.f_104203_ += degrees(90.0F);
        leg3.f_104204_ += degrees(-60.0F - hop * 5.0F);
        leg3.f_104200_ += 0.4799F;
        leg3.f_104201_ -= 2.0F;
        leg3.f_104202_ += 1.6501F - wave * 0.2F;

        // The rear legs are shifted, with leg2 toward negative and leg4 toward positive on the
        // first axis; the standing idle swaps these signs and adds a 90-degree fold.
        leg2.f_104200_ += -0.5F;
        leg2.f_104201_ -= 1.5F;
        leg2.f_104202_ += -1.0F;

        leg4.f_104200_ += 0.5F;
        leg4.f_104201_ -= 1.5F;
        leg4.f_104202_ += -1.0F;
    }

    /**
     * Shares the body tilt, head pitch and front-leg shape of applySittingPose. However, root
     * moves only 1, mainmass's third-axis offset follows idleMainmassZ, head shifts 1.0 instead of
     * 0.5, and the rear legs also fold by 90 degrees.
     */
    private void applyStandingIdle(float ageInTicks, float netHeadYaw) {
        float idleSeconds = ageInTicks % 40.0F / 20.0F;
        float wave = Mth.m_14031_((float) Math.PI * idleSeconds);
        float hop = Mth.m_14031_((float) (Math.PI * 2.0) * idleSeconds);

        root.f_104201_ += 1.0F;

        body.f_104203_ += degrees(-90.0F);
        body.f_104201_ -= 5.0F;

        mainmass.f_104203_ += degrees(5.0F);
        mainmass.f_104201_ -= 0.5F;
        // Varies between -0.2 and 0.13 across the 2-second cycle; for example, idleSeconds 1.0
        // falls halfway along the segment running from -0.2 to 0.13.
        mainmass.f_104202_ += idleMainmassZ(idleSeconds);
        // Shrink mainmass for standing idle as well
        mainmass.f_233553_ += -0.25F;
        mainmass.f_233554_ += -0.25F;
        mainmass.f_233555_ += -0.25F;

        applyUprightHeadLook(netHeadYaw, 90.0F - wave * 2.5F, true);
        head.f_104201_ -= 6.0F;
        head.f_104202_ += 1.0F;
        head.f_233553_ += 0.4F;
        head.f_233554_ += 0.4F;
        head.f_233555_ += 0.4F;

        leg1.f_104203_ += degrees(90.0F);
        leg1.f_104204_ += degrees(60.0F + hop * 5.0F);
        leg1.f_104200_ += -0.4799F;
        leg1.f_104201_ -= 2.0F;
        leg1.f_104202_ += 1.6501F - wave * 0.2F;

        leg3.f_104203_ += degrees(90.0F);
        leg3.f_104204_ += degrees(-60.0F - hop * 5.0F);
        leg3.f_104200_ += 0.4799F;
        leg3.f_104201_ -= 2.0F;
        leg3.f_104202_ += 1.6501F - wave * 0.2F;

        // Unlike the sitting pose, the rear legs fold here too, with leg2 shifted positive and
        // leg4 negative on the first axis.
        leg2.f_104203_ += degrees(90.0F);
        leg2.f_104200_ += 0.5F;
        leg2.f_104201_ -= 1.5F;
        leg2.f_104202_ += -1.0F;

        leg4.f_104203_ += degrees(90.0F);
        leg4.f_104200_ += -0.5F;
        leg4.f_104201_ -= 1.5F;
        leg4.f_104202_ += -1.0F;
    }

    /**
     * Sets headLook's yaw to the look yaw and zeroes its third-axis rotation, clearing anything
     * set earlier this frame. It then adds the base pitch to head, so it combines with the look
     * pitch.
     */
    private void applyUprightHeadLook(float netHeadYaw, float basePitchDegrees, boolean pivotFromHeadCenter) {
        float headRotationY = netHeadYaw * (float) (Math.PI / 180);
        float basePitch = degrees(basePitchDegrees);

        headLook.f_104204_ = headRotationY;
        headLook.f_104205_ = 0.0F;
        head.f_104203_ += basePitch;
    }

    /**
     * Splits the 2-second cycle at 0.5 and 1.5. Each call gets the fraction of its segment elapsed
     * (0 to 1) and a pair of values, and neighbouring segments share the value at their joint
     * (-0.2 at 0.5, 0.13 at 1.5), so the cycle starts and ends at 0.0. For example, idleSeconds
     * 0.25 gives fraction 0.5 between 0.0 and -0.2.
     */
    private static float idleMainmassZ(float idleSeconds) {
        if (idleSeconds < 0.5F)
            return Mth.m_14179_(idleSeconds / 0.5F, 0.0F, -0.2F);
        if (idleSeconds < 1.5F)
            return Mth.m_14179_((idleSeconds - 0.5F) / 1.0F, -0.2F, 0.13F);
        return Mth.m_14179_((idleSeconds - 1.5F) / 0.5F, 0.13F, 0.0F);
    }

    /**
     * Degree-to-radian helper; for example, 90 gives about 1.5708 and -90 about -1.5708.
     */
    private static float degrees(float value) {
        return value * (float) (Math.PI / 180);
    }

	/**
	 * Draws only root's subtree and passes light, overlay and colour through unchanged, so every
	 * visible part must hang under root.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
