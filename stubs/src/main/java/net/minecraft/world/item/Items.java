// Stand-in for Minecraft: the vanilla items the mod names.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42574_ = new Item(new Item.Properties().m_41503_(238));
    public static final Item f_42415_ = new Item(new Item.Properties());
    public static final Item f_42686_ = new Item(new Item.Properties());
    public static final Item f_42586_ = new Item(new Item.Properties());

    private Items() {
    }
}
