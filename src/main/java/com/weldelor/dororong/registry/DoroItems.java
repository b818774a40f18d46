/*
 * Registers the mod's items in a DeferredRegister: five spawn eggs tied to DoroEntities types, a
 * HongbukiHatItem helmet on leather material, and a food item. The eggs go through egg, which
 * passes on the entity's RegistryObject rather than a resolved EntityType. DoroCreativeTabs places
 * these RegistryObjects into tabs.
 */
package com.weldelor.dororong.registry;

import com.weldelor.dororong.item.HongbukiHatItem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class DoroItems {
    /**
     * Must be declared before the fields below. Each ITEMS.register call runs during static
     * initialization and would fail on a null ITEMS.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
            ForgeRegistries.ITEMS,
            "dororong"
    );

    /**
     * The two ints are passed to ForgeSpawnEggItem as primary then secondary RGB colours. DORORONG
     * and MUSAN_DORO share the primary 0x1A1320 and differ only in the secondary.
     */
    public static final RegistryObject<Item> DORORONG_SPAWN_EGG = egg(
            "dororong_spawn_egg",
            DoroEntities.DORORONG,
            0x1A1320,
            0xFF9FD5
    );
    public static final RegistryObject<Item> ALIEN_DORO_SPAWN_EGG = egg(
            "alien_doro_spawn_egg",
            DoroEntities.ALIEN_DORO,
            0x2C1531,
            0xA7FF7A
    );
    public static final RegistryObject<Item> AGNES_TACHYON_SPAWN_EGG = egg(
            "agnes_tachyon_spawn_egg",
            DoroEntities.AGNES_TACHYON,
            0x1C1013,
            0xD55C6D
    );
    public static final RegistryObject<Item> HONGBUKI_SPAWN_EGG = egg(
            "hongbuki_spawn_egg",
            DoroEntities.HONGBUKI,
            0xF8D538,
            0xF7C0A7
    );
    public static final RegistryObject<Item> MUSAN_DORO_SPAWN_EGG = egg(
            "musan_doro_spawn_egg",
            DoroEntities.MUSAN_DORO,
            0x1A1320,
            0xFFC4D8
    );
    /**
     * LEATHER and HELMET reach ArmorItem through HongbukiHatItem's constructor. The worn texture
     * comes from HongbukiHatItem's own getArmorTexture override, which returns a fixed path.
     */
    public static final RegistryObject<Item> HONGBUKI_HAT = ITEMS.register(
            "hongbuki_hat",
            () -> new HongbukiHatItem(
                    ArmorMaterials.LEATHER,
                    ArmorItem.Type.HELMET,
                    new Item.Properties().m_41487_(1).m_41503_(55)
            )
    );
    /**
     * A plain Item with no subclass. All of its behaviour comes from the FoodProperties built with
     * 4 and 0.35F.
     */
    public static final RegistryObject<Item> ORANGE = ITEMS.register(
            "orange",
            () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.35F).m_38767_()))
    );

    private DoroItems() {
    }

    /**
     * Registers a supplier under name that builds a ForgeSpawnEggItem with default properties.
     * primary and secondary are passed through unchanged.
     */
    private static RegistryObject<Item> egg(
            String name,
            RegistryObject<? extends EntityType<? extends Mob>> type,
            int primary,
            int secondary
    ) {
        // The entity type is only read through the RegistryObject after registration, not when the
        // egg is built.
        return ITEMS.register(name, () -> new ForgeSpawnEggItem(type, primary, secondary, new Item.Properties()));
    }
}
