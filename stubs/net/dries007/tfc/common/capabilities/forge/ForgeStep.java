// Stand-in for the TFC mod's hammer steps, in button-id order, each with its change of the work.
package net.dries007.tfc.common.capabilities.forge;

public enum ForgeStep {
    HIT_LIGHT(-3), HIT_MEDIUM(-6), HIT_HARD(-9), DRAW(-15), PUNCH(2), BEND(7), UPSET(13), SHRINK(16);

    public static final ForgeStep[] VALUES = values();
    private final int step;

    ForgeStep(int step) {
        this.step = step;
    }

    public int step() {
        return step;
    }
}
