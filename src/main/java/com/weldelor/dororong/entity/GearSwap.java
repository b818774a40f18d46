/*
 * Stateless helpers that move one item at a time between a player's hand and a mob's equipment
 * slots. slotFor picks the slot, putOn equips one item and hands back whatever it replaced, and
 * the take methods empty the first filled slot. On the side where f_46443_ is true, the take
 * methods only report.
 */
package com.weldelor.dororong.entity;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;

final class GearSwap {
    /**
     * Main hand first, then armour from head to feet; takeFirst and hasAny both follow this order.
     */
    private static final EquipmentSlot[] TAKE_ORDER = {
            EquipmentSlot.MAINHAND, EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    private GearSwap() {
    }

    @Nullable
    static EquipmentSlot slotFor(ItemStack stack) {
        if (stack.m_41720_() instanceof SwordItem) {
            return EquipmentSlot.MAINHAND;
        }
        if (stack.m_41720_() instanceof ArmorItem armor) {
            return armor.m_40402_();
        }
        return null;
    }

    static void putOn(Mob mob, Player player, InteractionHand hand, EquipmentSlot slot, ItemStack heldStack) {
        // The old item is copied before it is overwritten, and a one-item copy is equipped, so the
        // held stack is not touched here.
        ItemStack equipped = mob.m_6844_(slot).m_41777_();
        ItemStack newGear = heldStack.m_41777_();
        newGear.m_41764_(1);
        mob.m_8061_(slot, newGear);
        mob.m_21409_(slot, 0.0F);

        // If f_35937_ is false, a single held item swaps with the old gear in the hand; otherwise
        // the held stack shrinks by one and the old gear goes through giveBack. Example: 3 boots
        // over old boots leave 2 in hand and send the old pair to the inventory. If f_35937_ is
        // true, the held stack stays as it is.
        if (!player.m_150110_().f_35937_) {
            if (heldStack.m_41613_() == 1 && !equipped.m_41619_()) {
                player.m_21008_(hand, equipped);
            } else {
                heldStack.m_41774_(1);
                giveBack(player, equipped);
            }
        } else {
            giveBack(player, equipped);
        }
    }

    static boolean takeFirst(Mob mob, Player player, InteractionHand hand) {
        // This side changes nothing, so it only reports whether the server side would take
        // something.
        if (mob.m_9236_().f_46443_) {
            return hasAny(mob);
        }
        for (EquipmentSlot slot : TAKE_ORDER) {
            ItemStack equipped = mob.m_6844_(slot);
            if (!equipped.m_41619_()) {
                // The slot is cleared first, and a copy of the earlier reference goes into the
                // hand through m_21008_.
                mob.m_8061_(slot, ItemStack.f_41583_);
                player.m_21008_(hand, equipped.m_41777_());
                return true;
            }
        }
        return false;
    }

    static boolean takeFirstArmor(Mob mob, Player player, InteractionHand hand) {
        if (mob.m_9236_().f_46443_) {
            return hasArmor(mob);
        }
        // Same as takeFirst but without the main hand, and the item goes through giveBack rather
        // than into the hand.
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack equipped = mob.m_6844_(slot);
            if (!equipped.m_41619_()) {
                mob.m_8061_(slot, ItemStack.f_41583_);
                giveBack(player, equipped.m_41777_());
                return true;
            }
        }
        return false;
    }

    private static boolean hasAny(Mob mob) {
        for (EquipmentSlot slot : TAKE_ORDER) {
            if (!mob.m_6844_(slot).m_41619_()) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasArmor(Mob mob) {
        return !mob.m_6844_(EquipmentSlot.HEAD).m_41619_()
                || !mob.m_6844_(EquipmentSlot.CHEST).m_41619_()
                || !mob.m_6844_(EquipmentSlot.LEGS).m_41619_()
                || !mob.m_6844_(EquipmentSlot.FEET).m_41619_();
    }

    private static void giveBack(Player player, ItemStack stack) {
        // Empty stacks are skipped; if m_36356_ returns false, the stack falls back to m_36176_.
        if (!stack.m_41619_() && !player.m_36356_(stack)) {
            player.m_36176_(stack, false);
        }
    }
}
