/*
 * Renders the mod's entities and checks what the renderers produce. draw() passes a supplier whose
 * callback adds the pose of each cube to a list, so two states count as drawn differently when
 * their lists of matrices differ. Tests compare those lists across the states of several mobs,
 * read the items that ItemRenderer records while a Hongbuki admires, and read the armor layer's
 * record of the hat on Agnes. The renderer map and the ItemRenderer both come from the one
 * Minecraft.m_91087_() instance, so what they record carries over between tests.
 */
package com.weldelor.dororong.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.weldelor.dororong.TestGame;
import com.weldelor.dororong.client.model.HongbukiHatArmorModel;
import com.weldelor.dororong.client.renderer.AgnesTachyonRenderer;
import com.weldelor.dororong.client.renderer.AlienDororongRenderer;
import com.weldelor.dororong.client.renderer.BaldDororongRenderer;
import com.weldelor.dororong.client.renderer.DororongRenderer;
import com.weldelor.dororong.client.renderer.HongbukiRenderer;
import com.weldelor.dororong.client.renderer.MusanDoroRenderer;
import com.weldelor.dororong.entity.AgnesTachyonEntity;
import com.weldelor.dororong.entity.DororongEntity;
import com.weldelor.dororong.entity.HongbukiEntity;
import com.weldelor.dororong.entity.MusanDoroEntity;
import com.weldelor.dororong.registry.DoroEntities;
import com.weldelor.dororong.registry.DoroItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 20 and 18 (client half): renderers, model poses, the held diamond and the hat on Agnes.
 */
class ClientTest {
    /**
     * All tests here share this level, so entities from earlier tests stay in it. No test counts
     * its entities.
     */
    private static final ServerLevel LEVEL = new ServerLevel();

    @BeforeAll
    static void load() {
        TestGame.load();
    }

    @Test
    void eachTypeHasOneRendererThatBakesItsModelAndNamesItsTexture() {
        // Six type-to-class pairs. The keySet comparison below also rules out any extra registered
        // renderer.
        Map<EntityType<?>, Class<?>> expected = Map.of(
                DoroEntities.DORORONG.get(), DororongRenderer.class, DoroEntities.BALD_DORO.get(), BaldDororongRenderer.class,
                DoroEntities.ALIEN_DORO.get(), AlienDororongRenderer.class,
                DoroEntities.AGNES_TACHYON.get(), AgnesTachyonRenderer.class,
                DoroEntities.HONGBUKI.get(), HongbukiRenderer.class, DoroEntities.MUSAN_DORO.get(), MusanDoroRenderer.class);
        Level clientLevel = new Level(true);
        assertEquals(expected.keySet(), Minecraft.m_91087_().renderers.keySet());
        expected.forEach((type, rendererClass) -> {
            EntityRenderer<LivingEntity> renderer = renderer(type);
            assertInstanceOf(rendererClass, renderer);
            String name = rendererClass.getSimpleName();
            LivingEntity entity = (LivingEntity) type.m_20615_(clientLevel);
            // Only the namespace and the path prefix are checked here. Whether the file exists is
            // ResourcesTest's job.
            assertEquals("dororong", renderer.m_5478_(entity).namespace(), name);
            assertTrue(renderer.m_5478_(entity).path().startsWith("textures/entity/"), name);
        });
    }

    @Test
    void modelsPoseFromTheResetPoseByState() {
        DororongEntity dororong = TestGame.spawn(DoroEntities.DORORONG, LEVEL, 0.0, 0.0);
        List<Matrix4f> standing = draw(dororong);
        assertEquals(standing, draw(dororong), "each frame starts from the baked pose");
        // A limbSwingAmount of 0.6 at limbSwing 1.0 gives the walk a nonzero swing, so the limbs
        // move off the standing pose.
        dororong.limbSwingAmount = 0.6F;
        dororong.limbSwing = 1.0F;
        List<Matrix4f> walking = draw(dororong);
        // Each state is layered on the last: the walk values stay set while sitting, and sitting
        // stays set for the m_7327_ hit on a Hongbuki. Four distinct lists therefore show that
        // each later state changes the pose.
        dororong.m_21837_(true);
        List<Matrix4f> sitting = draw(dororong);
        dororong.m_7327_(TestGame.spawn(DoroEntities.HONGBUKI, LEVEL, 0.5, 0.0));
        List<Matrix4f> dancing = draw(dororong);
        assertEquals(4, List.of(standing, walking, sitting, dancing).stream().distinct().count());

        MusanDoroEntity musan = TestGame.spawn(DoroEntities.MUSAN_DORO, LEVEL, 0.0, 0.0);
        List<Matrix4f> musanSitting = draw(musan);
        musan.limbSwingAmount = 0.6F;
        musan.limbSwing = 1.0F;
        List<Matrix4f> musanWalking = draw(musan);
        // Damage from a source built on the dororong is applied while limbSwingAmount is still
        // 0.6, so the running pose has to differ from the plain walk.
        musan.m_6469_(musan.m_269291_().m_269333_(dororong), 1.0F);
        List<Matrix4f> musanRunning = draw(musan);
        assertEquals(3, List.of(musanSitting, musanWalking, musanRunning).stream().distinct().count());
        musan.limbSwingAmount = 0.0F;
        assertEquals(musanSitting, draw(musan), "standing still wins over running away");

        HongbukiEntity hongbuki = TestGame.spawn(DoroEntities.HONGBUKI, LEVEL, 0.0, 0.0);
        List<Matrix4f> idle = draw(hongbuki);
        hongbuki.limbSwingAmount = 0.6F;
        hongbuki.limbSwing = 1.0F;
        List<Matrix4f> hongbukiWalking = draw(hongbuki);
        admire(hongbuki);
        List<Matrix4f> admiring = draw(hongbuki);
        assertEquals(3, List.of(idle, hongbukiWalking, admiring).stream().distinct().count());
    }

    @Test
    void aHongbukiHoldsADiamondOnlyWhileAdmiring() {
        HongbukiEntity hongbuki = TestGame.spawn(DoroEntities.HONGBUKI, LEVEL, 0.0, 0.0);
        // The cast goes through Object to get past the generic type of renderer()'s result.
        HongbukiRenderer renderer = (HongbukiRenderer) (Object) renderer(DoroEntities.HONGBUKI.get());
        ItemRenderer items = Minecraft.m_91087_().m_91291_();
        // drawn lives on the shared ItemRenderer, so it is cleared first. Drawing a Hongbuki that
        // is not admiring must then add nothing.
        items.drawn.clear();
        draw(hongbuki);
        assertTrue(items.drawn.isEmpty());

        admire(hongbuki);
        PoseStack poseStack = new PoseStack();
        // Starting from a stack translated by (1, 2, 3) shows whether render pushes and pops in
        // balance: afterwards the depth is still 1 and the matrix is unchanged.
        poseStack.m_252880_(1.0F, 2.0F, 3.0F);
        Matrix4f before = new Matrix4f(poseStack.pose());
        // Partial tick 0 and a cube callback that ignores everything, so only the item draw is
        // recorded.
        renderer.render(hongbuki, 0.0F, poseStack, () -> (cube, pose) -> { }, 0);
        assertEquals(1, poseStack.depth());
        assertEquals(before, poseStack.pose());
        assertEquals(1, items.drawn.size());
        ItemRenderer.Drawn diamond = items.drawn.get(0);
        assertTrue(diamond.stack().m_150930_(Items.f_42415_));
        assertEquals(ItemDisplayContext.FIXED, diamond.context());

        // A second stack with the same starting translation, moved by the model's
        // translateToAdmireDiamond, gives the point where the diamond is drawn. The drawn pose
        // must share that translation but not the whole matrix.
        PoseStack admirePoint = new PoseStack();
        admirePoint.m_252880_(1.0F, 2.0F, 3.0F);
        renderer.getModel().translateToAdmireDiamond(admirePoint);
        assertEquals(admirePoint.pose().getTranslation(new Vector3f()), diamond.pose().getTranslation(new Vector3f()));
        assertNotEquals(admirePoint.pose(), diamond.pose(), "turned and shrunk at that point");
    }

    @Test
    void agnesWearingTheHatIsDrawnWithTheHatModelAndTexture() {
        AgnesTachyonEntity agnes = TestGame.spawn(DoroEntities.AGNES_TACHYON, LEVEL, 0.0, 0.0);
        agnes.m_8061_(EquipmentSlot.HEAD, new ItemStack(DoroItems.HONGBUKI_HAT.get()));
        // The 30 passed to m_5616_ must come back on the hat model's head in radians, about
        // 0.5236.
        agnes.m_5616_(30.0F);
        AgnesTachyonRenderer renderer = (AgnesTachyonRenderer) (Object) renderer(DoroEntities.AGNES_TACHYON.get());
        // layers.get(0) assumes the armor layer is the renderer's first layer.
        HumanoidArmorLayer<?, ?, ?> armor = (HumanoidArmorLayer<?, ?, ?>) renderer.layers.get(0);
        List<Matrix4f> cubes = draw(agnes);

        assertEquals(1, armor.drawn.size());
        HumanoidArmorLayer.Drawn hat = armor.drawn.get(0);
        assertEquals(EquipmentSlot.HEAD, hat.slot());
        assertEquals("dororong:textures/armor/hongbuki_hat.png", hat.texture());
        HumanoidModel<?> hatModel = assertInstanceOf(HongbukiHatArmorModel.class, hat.model());
        assertEquals((float) Math.toRadians(30.0), hatModel.head.f_104204_, 1.0E-6F, "posed like the wearer's head");
        // More than 10 recorded poses is the threshold taken here as the hat's cubes being drawn
        // along with the body.
        assertTrue(cubes.size() > 10, "the hat's cubes are drawn");
    }

    /**
     * Each call adds a new player at x 1 to LEVEL, puts a diamond in its main hand, and calls
     * m_6071_ with it.
     */
    private static void admire(HongbukiEntity hongbuki) {
        ServerPlayer player = TestGame.player(LEVEL, 1.0, 0.0);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42415_));
        hongbuki.m_6071_(player, InteractionHand.MAIN_HAND);
        assertTrue(hongbuki.isAdmiring());
    }

    @SuppressWarnings("unchecked")
    private static EntityRenderer<LivingEntity> renderer(EntityType<?> type) {
        // Unchecked cast, because the map holds renderers under a wildcard type.
        return (EntityRenderer<LivingEntity>) Minecraft.m_91087_().renderers.get(type);
    }

    private static List<Matrix4f> draw(LivingEntity entity) {
        List<Matrix4f> cubes = new ArrayList<>();
        // Partial tick 0.5 and a fresh PoseStack on every call, so the list depends only on the
        // entity's state. Poses are appended in draw order.
        renderer(entity.getType()).render(entity, 0.5F, new PoseStack(), () -> (cube, pose) -> cubes.add(pose), 0);
        return cubes;
    }
}
