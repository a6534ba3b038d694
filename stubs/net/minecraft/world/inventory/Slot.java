// Stand-in for Minecraft's Slot: one index of an inventory, at a position in a menu.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class Slot {
    private final List<ItemStack> inventory;
    private final int slotIndex;
    public final int f_40219_;

    public Slot(List<ItemStack> inventory, int slotIndex, int position) {
        this.inventory = inventory;
        this.slotIndex = slotIndex;
        this.f_40219_ = position;
    }

    public ItemStack m_7993_() {
        return inventory.get(slotIndex);
    }

    public void set(ItemStack stack) {
        inventory.set(slotIndex, stack);
    }

    public int getSlotIndex() {
        return slotIndex;
    }
}
