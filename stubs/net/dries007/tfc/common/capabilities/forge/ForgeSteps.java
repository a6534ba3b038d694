// Stand-in for the TFC mod's step history: the last three steps and how many were ever added.
package net.dries007.tfc.common.capabilities.forge;

public final class ForgeSteps {
    private final ForgeStep[] recent = new ForgeStep[3];
    private int total;

    public void addStep(ForgeStep step) {
        recent[2] = recent[1];
        recent[1] = recent[0];
        recent[0] = step;
        total++;
    }

    public ForgeStep last() {
        return recent[0];
    }

    public ForgeStep secondLast() {
        return recent[1];
    }

    public ForgeStep thirdLast() {
        return recent[2];
    }

    public int total() {
        return total;
    }
}
