// Stand-in for Minecraft: a player with hands, armor slots, a 36-slot inventory and abilities.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private static final AttributeSupplier ATTRIBUTES = new AttributeSupplier.Builder()
            .m_22268_(Attributes.f_22276_, 20.0D)
            .m_22268_(Attributes.f_22279_, 0.1D)
            .m_22265_();
    public final ItemStack[] inventory = new ItemStack[36];
    private final Abilities abilities = new Abilities();

    protected Player(Level level) {
        super(null, level, ATTRIBUTES);
        Arrays.fill(inventory, ItemStack.f_41583_);
    }

    public Abilities m_150110_() {
        return abilities;
    }

    /**
     * Moves as much of the stack as fits into the inventory; true when all of it fit.
     */
    public boolean m_36356_(ItemStack stack) {
        // Slots fill in index order; Minecraft tops up matching stacks before empty ones.
        for (int i = 0; i < inventory.length && !stack.m_41619_(); i++) {
            ItemStack slot = inventory[i];
            int room = slot.m_41619_() ? stack.m_41720_().maxStackSize
                    : slot.m_150930_(stack.m_41720_()) ? slot.m_41720_().maxStackSize - slot.m_41613_() : 0;
            int moved = Math.min(stack.m_41613_(), room);
            if (moved > 0) {
                ItemStack placed = stack.m_41777_();
                placed.m_41764_(slot.m_41613_() + moved);
                inventory[i] = placed;
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }

    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        return m_19983_(stack);
    }
}
