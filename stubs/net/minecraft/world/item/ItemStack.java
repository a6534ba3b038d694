// Stand-in for Minecraft's ItemStack: an item, with the heat and forging the TFC mod attaches to it.
package net.minecraft.world.item;

import net.dries007.tfc.common.capabilities.forge.Forging;
import net.dries007.tfc.common.capabilities.heat.IHeat;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    public IHeat heat;
    public Forging forging;

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Empty only when the item is null here; stacks have no count.
     */
    public boolean m_41619_() {
        return item == null;
    }

    public Item m_41720_() {
        return item;
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : item.toString();
    }
}
