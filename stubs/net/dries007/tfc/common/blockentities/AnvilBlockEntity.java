// Stand-in for the TFC mod's anvil: four slots (main input, second input, hammer, flux) and the
// server's side of working a step.
package net.dries007.tfc.common.blockentities;

import java.util.Arrays;
import java.util.List;

import net.dries007.tfc.common.capabilities.forge.ForgeStep;
import net.dries007.tfc.common.capabilities.forge.Forging;
import net.dries007.tfc.common.recipes.AnvilRecipe;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class AnvilBlockEntity {
    private final Level level;
    public final List<ItemStack> inventory = Arrays.asList(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY);

    public AnvilBlockEntity(Level level) {
        this.level = level;
    }

    public Level m_58904_() {
        return level;
    }

    public Forging getMainInputForging() {
        return inventory.get(0).forging;
    }

    /** Server side: works one step; when the work is on target and every rule holds, the piece is done. */
    public void work(ForgeStep step) {
        Forging forging = getMainInputForging();
        AnvilRecipe recipe = forging == null ? null : forging.getRecipe(level);
        if (recipe == null) {
            return;
        }
        // Only the recipe is checked here; the work applies with no heat or hammer check, unlike
        // TFC's anvil.
        forging.work += step.step();
        forging.getSteps().addStep(step);
        if (forging.getWork() == forging.getWorkTarget()
                && Arrays.stream(recipe.getRules()).allMatch(rule -> rule.matches(forging.getSteps()))) {
            inventory.set(0, recipe.m_8043_(level.m_9598_()));
        }
    }
}
