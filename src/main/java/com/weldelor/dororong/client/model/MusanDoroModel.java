/*
 * Defines and animates an entity model with four leg parts. createBodyLayer builds a tree of named
 * parts, the constructor looks up the parts it animates by those names, and the render method
 * draws from root. Each animation call first runs a step over every part under root and sets head
 * yaw and pitch. It then picks one of three poses: sitting when limb movement is below 0.05, an
 * all-fours run for a MusanDoroEntity whose isRunningAway returns true, and otherwise an upright
 * walk layered on a standing idle pose. The sitting and standing poses share a 40-tick sway cycle
 * driven by ageInTicks, while the run and walk are driven by limbSwing.
 */
package com.weldelor.dororong.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.weldelor.dororong.DororongMod;
import com.weldelor.dororong.entity.MusanDoroEntity;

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

public class MusanDoroModel<T extends Entity>
        extends EntityModel<T> {
    /**
     * Layer key built from the mod id "musan_doro" and the layer name "main".
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(DororongMod.id("musan_doro"), "main");
    /**
     * Parts reached through the tree that createBodyLayer defines. The constructor fills them, and
     * the animation methods change them each frame.
     */
    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart mainmass;
    private final ModelPart head;
    private final ModelPart headLook;
    private final ModelPart leg1;
    private final ModelPart leg2;
    private final ModelPart leg3;
    private final ModelPart leg4;

    /**
     * The part names passed to m_171324_ here must match the names given in createBodyLayer, and
     * each lookup starts from its parent. For example, head_look is found under head, head under
     * mainmass, and mainmass under body.
     */
    public MusanDoroModel(ModelPart root) {
        this.root = root.m_171324_("root");
        this.body = this.root.m_171324_("body");
        this.mainmass = this.body.m_171324_("mainmass");
        this.head = this.mainmass.m_171324_("head");
        this.headLook = this.head.m_171324_("head_look");
        // The legs group is only an intermediate step in the lookup. It is not kept in a field, so
        // no pose moves it as a whole.
        ModelPart legs = this.body.m_171324_("legs");
        this.leg1 = legs.m_171324_("leg_1");
        this.leg3 = legs.m_171324_("leg_3");
        this.leg2 = legs.m_171324_("leg_2");
        this.leg4 = legs.m_171324_("leg_4");
    }

    /**
     * Builds the part tree as root > body > mainmass and legs. Mainmass holds head > head_look >
     * eyes, the head2 > mainmass3 branch and several rotated plates. Only the parts the
     * constructor keeps are animated. The rest, including eyes, head2 and mainmass3, move only
     * with their parents.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition rootPart = meshDefinition.m_171576_();
        PartDefinition root = rootPart.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0f, 24.0f, 0.0f));
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0f, -3.0f, 0.0f));
        PartDefinition mainmass = body.m_171599_("mainmass", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0f, -5.0f, 0.0f, 8.0f, 7.0f, 12.0f, new CubeDeformation(0.0f)).m_171514_(28, 54).m_171488_(-4.275f, -5.275f, 1.725f, 8.55f, 7.55f, 4.375f, new CubeDeformation(0.0f)).m_171514_(28, 54).m_171488_(-4.175f, -5.175f, 10.175f, 8.35f, 7.35f, 0.0f, new CubeDeformation(0.0f)), PartPose.m_171419_(0.0f, -2.0f, -7.0f));
        mainmass.m_171599_("mainmass_7_r1", CubeListBuilder.m_171558_().m_171514_(33, 56).m_171488_(-4.175f, -0.175f, -0.175f, 8.35f, 0.35f, 2.35f, new CubeDeformation(0.0f)), PartPose.m_171423_(0.0f, 2.0f, 10.0f, 0.2618f, 0.0f, 0.0f));
        mainmass.m_171599_("mainmass_6_r1", CubeListBuilder.m_171558_().m_171514_(33, 55).m_171488_(-4.175f, -0.175f, -0.175f, 8.35f, 0.35f, 2.35f, new CubeDeformation(0.0f)), PartPose.m_171423_(0.0f, -5.0f, 10.0f, -0.2618f, 0.0f, 0.0f));
        mainmass.m_171599_("mainmass_5_r1", CubeListBuilder.m_171558_().m_171514_(5, 63).m_171488_(-0.175f, -3.175f, -0.175f, 0.35f, 7.35f, 2.35f, new CubeDeformation(0.0f)), PartPose.m_171423_(4.0f, -2.0f, 10.0f, 0.0f, 0.2618f, 0.0f));
        mainmass.m_171599_("mainmass_4_r1", CubeListBuilder.m_171558_().m_171514_(4, 63).m_171480_().m_171488_(-0.175f, -4.175f, -0.175f, 0.35f, 7.35f, 2.35f, new CubeDeformation(0.0f)).m_171555_(false), PartPose.m_171423_(-4.0f, -1.0f, 10.0f, 0.0f, -0.2618f, 0.0f));
        mainmass.m_171599_("mainmass2", CubeListBuilder.m_171558_().m_171514_(4, 53).m_171488_(-4.275f, -10.275f, -6.275f, 8.55f, 7.55f, 1.375f, new CubeDeformation(0.0f)), PartPose.m_171419_(0.0f, 5.0f, 7.0f));
        PartDefinition head = mainmass.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0f, -1.6f, 2.0f));
        PartDefinition head_look = head.m_171599_("head_look", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171488_(-4.1f, -4.0f, -4.0f, 8.2f, 8.0f, 8.0f, new CubeDeformation(0.0f)).m_171514_(32, 19).m_171488_(-4.25f, -4.25f, -1.0f, 8.5f, 8.5f, 5.25f, new CubeDeformation(0.0f)).m_171514_(0, 35).m_171488_(-4.25f, -4.25f, -4.25f, 8.5f, 5.25f, 2.25f, new CubeDeformation(0.0f)).m_171514_(32, 32).m_171488_(-4.5f, -4.5f, -4.5f, 9.0f, 9.0f, 3.5f, new CubeDeformation(0.0f)).m_171514_(58, 48).m_171488_(0.95f, -0.3f, -4.025f, 2.8f, 1.7f, 0.0f, new CubeDeformation(0.0f)).m_171514_(58, 50).m_171488_(-3.45f, -0.3f, -4.025f, 2.8f, 1.7f, 0.0f, new CubeDeformation(0.0f)).m_171514_(34, 62).m_171488_(-2.25f, 2.3f, -4.025f, 4.0f, 2.0f, 0.0f, new CubeDeformation(0.0f)), PartPose.m_171419_(0.0f, -4.0f, -4.0f));
        head_look.m_171599_("head_13_r1", CubeListBuilder.m_171558_().m_171514_(30, 35).m_171488_(0.0125f, -0.2146f, -0.7753f, 0.0f, 2.5f, 1.25f, new CubeDeformation(0.0f)), PartPose.m_171423_(6.2397f, -1.822f, -0.075f, -2.6699f, -0.1493f, -2.0881f));
        head_look.m_171599_("head_14_r1", CubeListBuilder.m_171558_().m_171514_(30, 35).m_171488_(0.0125f, -0.2146f, -0.4747f, 0.0f, 2.5f, 1.25f, new CubeDeformation(0.0f)), PartPose.m_171423_(6.2397f, -1.822f, -0.275f, 2.3915f, -0.1493f, -2.0881f));
        head_look.m_171599_("head_11_r1", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-0.0125f, -1.512f, 0.375f, 0.0f, 1.5f, 2.0f, new CubeDeformation(0.0f)).m_171514_(30, 38).m_171488_(-0.0375f, -0.762f, -0.625f, 0.0f, 1.0f, 1.25f, new CubeDeformation(0.0f)).m_171514_(40, 16).m_171488_(-0.0125f, -1.512f, -2.375f, 0.0f, 1.5f, 2.0f, new CubeDeformation(0.0f)), PartPose.m_171423_(6.2397f, -2.072f, -0.275f, -3.0551f, -0.1847f, 2.9985f));
        head_look.m_171599_("head_8_r1", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171488_(-6.0f, -2.0f, -1.0f, 3.0f, 4.0f, 4.0f, new CubeDeformation(0.0f)), PartPose.m_171423_(6.0f, -7.4f, -1.1f, 0.0f, 0.0f, -1.0036f));
        head_look.m_171599_("eyes", CubeListBuilder.m_171558_().m_171514_(44, 17).m_171488_(-1.25f, -2.0f, -1.0f, 2.5f, 2.5f, 0.0f, new CubeDeformation(0.0f)).m_171514_(33, 46).m_171488_(-0.25f, -1.75f, -1.125f, 1.0f, 1.0f, 0.0125f, new CubeDeformation(0.0f)).m_171514_(33, 46).m_171480_().m_171488_(3.75f, -1.75f, -1.125f, 1.0f, 1.0f, 0.0125f, new CubeDeformation(0.0f)).m_171555_(false).m_171514_(44, 17).m_171480_().m_171488_(2.75f, -2.0f, -1.0f, 2.5f, 2.5f, 0.0f, new CubeDeformation(0.0f)).m_171555_(false), PartPose.m_171419_(-2.0f, 2.0f, -3.05f));
        PartDefinition head2 = mainmass.m_171599_("head2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.0603f, -0.322f, -0.075f));
        PartDefinition mainmass3 = head2.m_171599_("mainmass3", CubeListBuilder.m_171558_(), PartPose.m_171419_(11.0603f, -1.678f, 10.075f));
        mainmass3.m_171599_("mainmass3_2_r1", CubeListBuilder.m_171558_().m_171514_(5, 63).m_171488_(0.0f, -1.15f, -0.15f, 0.0f, 2.9f, 0.3f, new CubeDeformation(0.0f)), PartPose.m_171423_(-12.5f, 2.45f, -10.05f, 0.0f, 1.5708f, -0.5236f));
        mainmass3.m_171599_("mainmass3_1_r1", CubeListBuilder.m_171558_().m_171514_(5, 63).m_171488_(0.0f, -1.45f, -0.15f, 0.0f, 2.9f, 0.3f, new CubeDeformation(0.0f)), PartPose.m_171423_(-9.433f, 2.7f, -10.05f, 0.0f, 1.5708f, 0.5236f));
        // Leg_2 and leg_4 differ from leg_1 and leg_3 in one cube argument (6.0 against 5.0) and
        // in their offsets. Their parents lie at z 2.25 rather than -5.25, and at y -2.0 rather
        // than -1.0.
        PartDefinition legs = body.m_171599_("legs", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0f, -1.0f, 0.0f));
        legs.m_171599_("leg_1", CubeListBuilder.m_171558_().m_171514_(40, 8).m_171488_(-1.25f, 0.0f, -1.25f, 2.5f, 5.0f, 3.0f, new CubeDeformation(0.0f)).m_171514_(12, 58).m_171480_().m_171488_(-1.35f, 2.9f, -1.35f, 2.7f, 1.2f, 3.2f, new CubeDeformation(0.0f)).m_171555_(false), PartPose.m_171419_(-3.25f, -1.0f, -5.25f));
        legs.m_171599_("leg_3", CubeListBuilder.m_171558_().m_171514_(40, 8).m_171480_().m_171488_(-1.25f, 0.0f, -1.25f, 2.5f, 5.0f, 3.0f, new CubeDeformation(0.0f)).m_171555_(false).m_171514_(12, 58).m_171480_().m_171488_(-1.35f, 2.9f, -1.35f, 2.7f, 1.2f, 3.2f, new CubeDeformation(0.0f)).m_171555_(false), PartPose.m_171419_(3.25f, -1.0f, -5.25f));
        legs.m_171599_("leg_2", CubeListBuilder.m_171558_().m_171514_(20, 35).m_171488_(-1.25f, 0.0f, -1.75f, 2.5f, 6.0f, 3.0f, new CubeDeformation(0.0f)).m_171514_(12, 58).m_171480_().m_171488_(-1.35f, 2.9f, -1.85f, 2.7f, 1.2f, 3.2f, new CubeDeformation(0.0f)).m_171555_(false), PartPose.m_171419_(-3.25f, -2.0f, 2.25f));
        legs.m_171599_("leg_4", CubeListBuilder.m_171558_().m_171514_(20, 35).m_171480_().m_171488_(-1.25f, 0.0f, -1.75f, 2.5f, 6.0f, 3.0f, new CubeDeformation(0.0f)).m_171555_(false).m_171514_(12, 58).m_171480_().m_171488_(-1.35f, 2.9f, -1.85f, 2.7f, 1.2f, 3.2f, new CubeDeformation(0.0f)).m_171555_(false), PartPose.m_171419_(3.25f, -2.0f, 2.25f));
        return LayerDefinition.m_171565_(meshDefinition, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The pose methods below mostly add to part values with +=, so they build on the values
        // each part holds after this call.
        this.root.m_171331_().forEach(ModelPart::m_233569_);

        // These two lines set the head angles with = and convert degrees to radians. Sitting and
        // standing later add a base pitch to head and set the same yaw again. The run keeps only
        // these two values.
        this.headLook.f_104204_ = netHeadYaw * ((float)Math.PI / 180);
        this.head.f_104203_ = headPitch * ((float)Math.PI / 180);

        // The sitting pose is chosen before the entity check, so a fleeing entity with
        // limbSwingAmount 0.03 still sits rather than runs.
        if (limbSwingAmount < 0.05f) {
            this.applySittingPose(ageInTicks, netHeadYaw);
            return;
        }

        // Only a MusanDoroEntity can take the run pose. Any other entity type with enough limb
        // movement walks upright.
        if (entity instanceof MusanDoroEntity musanDoro && musanDoro.isRunningAway()) {
            this.applyAllFoursRun(limbSwing, limbSwingAmount);
            return;
        }

        this.applyUprightWalk(ageInTicks, limbSwing, limbSwingAmount, netHeadYaw);
    }

    private void applySittingPose(float ageInTicks, float netHeadYaw) {
        // idleSeconds runs from 0 up to just under 2 over every 40 ticks. At ageInTicks 50 it is
        // 10 / 20 = 0.5. swayPhase takes half as many cycles as minorSwayPhase. A negative
        // ageInTicks would give a negative phase, because Java's % keeps the sign of the left
        // operand.
        float idleSeconds = (ageInTicks % 40.0f) / 20.0f;
        float swayPhase = Mth.m_14031_((float)Math.PI * idleSeconds);
        float minorSwayPhase = Mth.m_14031_((float)Math.PI * 2.0f * idleSeconds);

        // Sitting raises root by 6, where standing raises it by 1. It also turns body by -90
        // degrees and sinks it by 5.
        this.root.f_104201_ += 6.0f;
        this.body.f_104203_ += degrees(-90.0f);
        this.body.f_104201_ -= 5.0f;
        this.mainmass.f_104203_ += degrees(5.0f);
        this.mainmass.f_104201_ -= 0.5f;
        this.mainmass.f_104202_ += 0.5f;
        // Subtracts 0.25 from three mainmass values at once, alongside the position changes above.
        this.mainmass.f_233553_ += -0.25f;
        this.mainmass.f_233554_ += -0.25f;
        this.mainmass.f_233555_ += -0.25f;

        // The base head pitch runs from 92.5 down to 87.5 degrees as swayPhase moves between -1
        // and 1. This holds if that sine-based value stays within that range.
        this.applyUprightHeadLook(netHeadYaw, 90.0f - swayPhase * 2.5f, true);
        this.head.f_104201_ -= 6.0f;
        this.head.f_104202_ += 0.5f;
        this.head.f_233553_ += 0.4f;
        this.head.f_233554_ += 0.4f;
        this.head.f_233555_ += 0.4f;

        // Leg1 and leg3 mirror each other. They take the same +90 degrees on one angle, opposite
        // ±60 degree turns on the other, and opposite x offsets. The swing is scaled by 5 before
        // conversion, so it acts in degrees.
        this.leg1.f_104203_ += degrees(90.0f);
        this.leg1.f_104204_ += degrees(60.0f + minorSwayPhase * 5.0f);
        this.leg1.f_104200_ += -0.4799f;
        this.leg1.f_104201_ -= 2.0f;
        this.leg1.f_104202_ += 1.6501f - swayPhase * 0.2f;

        this.leg3.f_104203_ += degrees(90.0f);
        this.leg3.f_104204_ += degrees(-60.0f - minorSwayPhase * 5.0f);
        this.leg3.f_104200_ += 0.4799f;
        this.leg3.f_104201_ -= 2.0f;
        this.leg3.f_104202_ += 1.6501f - swayPhase * 0.2f;

        // In the sitting pose, leg2 and leg4 are only moved, not rotated. Their x offsets are -0.5
        // and +0.5, the reverse of the standing pose.
        this.leg2.f_104200_ += -0.5f;
        this.leg2.f_104201_ -= 1.5f;
        this.leg2.f_104202_ += -1.0f;
        this.leg4.f_104200_ += 0.5f;
        this.leg4.f_104201_ -= 1.5f;
        this.leg4.f_104202_ += -1.0f;
    }

    /**
     * Shares the sitting pose's 40-tick timing. It differs in a lower root (+1 instead of +6), a
     * mainmass z that moves with idleMainmassZ, a head z of +1.0 and extra 90 degree turns on leg2
     * and leg4. It is only called from applyUprightWalk.
     */
    private void applyStandingIdle(float ageInTicks, float netHeadYaw) {
        float idleSeconds = (ageInTicks % 40.0f) / 20.0f;
        float swayPhase = Mth.m_14031_((float)Math.PI * idleSeconds);
        float minorSwayPhase = Mth.m_14031_((float)Math.PI * 2.0f * idleSeconds);

        this.root.f_104201_ += 1.0f;
        this.body.f_104203_ += degrees(-90.0f);
        this.body.f_104201_ -= 5.0f;
        this.mainmass.f_104203_ += degrees(5.0f);
        this.mainmass.f_104201_ -= 0.5f;
        // Uses the same idleSeconds as the sway, so the z movement and the sway stay in step
        // within each 40-tick loop.
        this.mainmass.f_104202_ += idleMainmassZ(idleSeconds);
        this.mainmass.f_233553_ += -0.25f;
        this.mainmass.f_233554_ += -0.25f;
        this.mainmass.f_233555_ += -0.25f;

        this.applyUprightHeadLook(netHeadYaw, 90.0f - swayPhase * 2.5f, true);
        this.head.f_104201_ -= 6.0f;
        this.head.f_104202_ += 1.0f;
        this.head.f_233553_ += 0.4f;
        this.head.f_233554_ += 0.4f;
        this.head.f_233555_ += 0.4f;

        this.leg1.f_104203_ += degrees(90.0f);
        this.leg1.f_104204_ += degrees(60.0f + minorSwayPhase * 5.0f);
        this.leg1.f_104200_ += -0.4799f;
        this.leg1.f_104201_ -= 2.0f;
        this.leg1.f_104202_ += 1.6501f - swayPhase * 0.2f;

        this.leg3.f_104203_ += degrees(90.0f);
        this.leg3.f_104204_ += degrees(-60.0f - minorSwayPhase * 5.0f);
        this.leg3.f_104200_ += 0.4799f;
        this.leg3.f_104201_ -= 2.0f;
        this.leg3.f_104202_ += 1.6501f - swayPhase * 0.2f;

        // Here leg2 takes +0.5 in x and leg4 takes -0.5, swapped compared with sitting.
        this.leg2.f_104203_ += degrees(90.0f);
        this.leg2.f_104200_ += 0.5f;
        this.leg2.f_104201_ -= 1.5f;
        this.leg2.f_104202_ += -1.0f;

        this.leg4.f_104203_ += degrees(90.0f);
        this.leg4.f_104200_ += -0.5f;
        this.leg4.f_104201_ -= 1.5f;
        this.leg4.f_104202_ += -1.0f;
    }

    /**
     * Uses = rather than +=, so it replaces the leg angles left from the first step. Leg1 and leg4
     * share a sign while leg2 and leg3 take the opposite, which moves diagonal pairs together.
     * Head yaw and pitch stay as set by the caller.
     */
    private void applyAllFoursRun(float limbSwing, float limbSwingAmount) {
        float stride = Mth.m_14089_(limbSwing * 0.6662f) * 1.1f * limbSwingAmount;
        this.leg1.f_104203_ = stride;
        this.leg2.f_104203_ = -stride;
        this.leg3.f_104203_ = -stride;
        this.leg4.f_104203_ = stride;
        // The bounce reads the same phase, limbSwing * 0.6662, as the stride. It takes the
        // absolute value, so it never pushes root the other way, and it scales with
        // limbSwingAmount.
        this.root.f_104201_ += Mth.m_14154_(Mth.m_14031_(limbSwing * 0.6662f)) * 0.25f * limbSwingAmount;
    }

    /**
     * Builds on the full standing pose, then adds a stride half as large as the run (0.55 against
     * 1.1) with a larger bounce (0.35 against 0.25). With limbSwingAmount 1 the stride is 0.55
     * times the Mth value.
     */
    private void applyUprightWalk(float ageInTicks, float limbSwing, float limbSwingAmount, float netHeadYaw) {
        this.applyStandingIdle(ageInTicks, netHeadYaw);

        float stride = Mth.m_14089_(limbSwing * 0.6662f) * 0.55f * limbSwingAmount;

        // Leg1 and leg3 swing on the angle that the standing pose set to ±60 degrees, with
        // opposite signs. Leg2 and leg4 swing on their other angle, also with opposite signs.
        this.leg1.f_104204_ += stride;
        this.leg3.f_104204_ -= stride;
        this.leg2.f_104203_ += -stride;
        this.leg4.f_104203_ += stride;
        this.root.f_104201_ += Mth.m_14154_(Mth.m_14031_(limbSwing * 0.6662f)) * 0.35f * limbSwingAmount;
    }

    /**
     * Yaw is set with = and one headLook angle is zeroed. The base pitch is added to the head
     * pitch the caller already set, so the final head pitch is headPitch plus basePitchDegrees.
     */
    private void applyUprightHeadLook(float netHeadYaw, float basePitchDegrees, boolean pivotFromHeadCenter) {
        float yaw = netHeadYaw * ((float)Math.PI / 180);
        float basePitch = degrees(basePitchDegrees);

        this.headLook.f_104204_ = yaw;
        this.headLook.f_104205_ = 0.0f;
        this.head.f_104203_ += basePitch;
    }

    /**
     * This splits the 0 to 2 cycle into spans of 0.5, 1.0 and 0.5. Each divisor is the length of
     * its span, so the first argument runs from 0 to 1 inside that span. For example, idleSeconds
     * 1.0 gives 0.5 in the middle span. Each span ends on the value the next one starts with, and
     * the last ends at 0, where the first begins, so the 40-tick loop has no jump.
     */
    private static float idleMainmassZ(float idleSeconds) {
        // For example, idleSeconds 0.25 gives 0.25 / 0.5 = 0.5 in the first span, and 1.75 gives
        // 0.25 / 0.5 = 0.5 in the last.
        if (idleSeconds < 0.5f) {
            return Mth.m_14179_(idleSeconds / 0.5f, 0.0f, -0.2f);
        }
        if (idleSeconds < 1.5f) {
            return Mth.m_14179_((idleSeconds - 0.5f) / 1.0f, -0.2f, 0.13f);
        }
        return Mth.m_14179_((idleSeconds - 1.5f) / 0.5f, 0.13f, 0.0f);
    }

    /**
     * Converts degrees to radians. For example, 90 gives about 1.5708, the same value as the
     * rotations written out in createBodyLayer.
     */
    private static float degrees(float degrees) {
        return degrees * ((float)Math.PI / 180);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Passes every argument unchanged to root, the top of the part tree.
        this.root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
