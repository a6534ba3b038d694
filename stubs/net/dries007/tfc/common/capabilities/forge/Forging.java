// Stand-in for the TFC mod's forging state of an item: work, target, steps and the chosen plan.
package net.dries007.tfc.common.capabilities.forge;

import net.dries007.tfc.common.recipes.AnvilRecipe;
import net.minecraft.world.level.Level;

public final class Forging {
    public int work;
    private final int target;
    private final ForgeSteps steps = new ForgeSteps();
    public AnvilRecipe recipe;

    public Forging(int work, int target, AnvilRecipe recipe) {
        this.work = work;
        this.target = target;
        this.recipe = recipe;
    }

    public int getWork() {
        return work;
    }

    public int getWorkTarget() {
        return target;
    }

    public ForgeSteps getSteps() {
        return steps;
    }

    /**
     * The level is ignored and the recipe is held directly, whereas TFC looks it up by id.
     */
    public AnvilRecipe getRecipe(Level level) {
        return recipe;
    }
}
