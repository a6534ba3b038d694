// Stand-in for the TFC mod's heat capability: the heat attached to a stack.
package net.dries007.tfc.common.capabilities.heat;

import net.minecraft.world.item.ItemStack;

public final class HeatCapability {
    /**
     * Reads a field here; no capability lookup happens.
     */
    public static IHeat get(ItemStack stack) {
        return stack.heat;
    }
}
