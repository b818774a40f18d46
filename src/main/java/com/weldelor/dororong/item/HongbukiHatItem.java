/*
 * Helmet-type armor item that shows a custom HongbukiHatArmorModel when worn and reports one fixed
 * texture path. initializeClient registers a client extension whose getHumanoidArmorModel builds
 * the model once and returns it on every call. Before returning, it passes the model to the
 * incoming original model's m_102872_.
 */
package com.weldelor.dororong.item;

import com.weldelor.dororong.client.model.HongbukiHatArmorModel;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class HongbukiHatItem extends ArmorItem {
    private static final String ARMOR_TEXTURE = "dororong:textures/armor/hongbuki_hat.png";

    public HongbukiHatItem(ArmorMaterial material, Type type, Properties properties) {
        super(material, type, properties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Held by the extension instance and shared by every call it serves, whatever entity,
            // stack or slot is passed in.
            private HumanoidModel<LivingEntity> model;

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(
                    LivingEntity livingEntity,
                    ItemStack stack,
                    EquipmentSlot slot,
                    HumanoidModel<?> original
            ) {
                // Built only on the first call, from createBodyLayer() passed through m_171564_.
                // On every call, original is then cast unchecked to HumanoidModel<LivingEntity>
                // and its m_102872_ receives this model.
                if (model == null) {
                    model = new HongbukiHatArmorModel<>(HongbukiHatArmorModel.createBodyLayer().m_171564_());
                }
                ((HumanoidModel<LivingEntity>) original).m_102872_(model);
                return model;
            }
        });
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // The stack, entity, slot and type arguments are all ignored, so every case gets the same
        // path.
        return ARMOR_TEXTURE;
    }
}
