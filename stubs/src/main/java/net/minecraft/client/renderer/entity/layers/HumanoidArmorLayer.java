// Stand-in for Minecraft and Forge: draws worn armor with the model its item's extensions give; it keeps what it drew.
package net.minecraft.client.renderer.entity.layers;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>>
        extends RenderLayer<T, M> {
    private static final List<EquipmentSlot> ARMOR_SLOTS =
            List.of(EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD);

    public final List<Drawn> drawn = new ArrayList<>();
    private final A innerModel;
    private final A outerModel;

    public record Drawn(EquipmentSlot slot, HumanoidModel<?> model, @Nullable String texture) {
    }

    public HumanoidArmorLayer(RenderLayerParent<T, M> renderer, A innerModel, A outerModel, ModelManager models) {
        super(renderer);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity,
                        float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = entity.m_6844_(slot);
            if (stack.m_41720_() instanceof ArmorItem armor && armor.m_40402_() == slot) {
                A base = slot == EquipmentSlot.LEGS ? innerModel : outerModel;
                // Minecraft then shows only the parts for this slot, such as the head and hat for
                // HEAD; this stub leaves visibility unchanged.
                m_117386_().m_102872_(base);
                HumanoidModel<?> model = IClientItemExtensions.of(stack).getHumanoidArmorModel(entity, stack, slot, base);
                // Dye color, armor trims and glint are not drawn here, unlike Minecraft.
                model.m_7695_(poseStack, bufferSource.getBuffer(), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
                drawn.add(new Drawn(slot, model, armor.getArmorTexture(stack, entity, slot, null)));
            }
        }
    }
}
