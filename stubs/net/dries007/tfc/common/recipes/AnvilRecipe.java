// Stand-in for the TFC mod's anvil recipe: its rules and its output.
package net.dries007.tfc.common.recipes;

import net.dries007.tfc.common.capabilities.forge.ForgeRule;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class AnvilRecipe {
    private final ForgeRule[] rules;
    private final Item output;

    public AnvilRecipe(Item output, ForgeRule... rules) {
        this.output = output;
        this.rules = rules;
    }

    public ForgeRule[] getRules() {
        return rules;
    }

    public ItemStack m_8043_(RegistryAccess registries) {
        return new ItemStack(output);
    }
}
