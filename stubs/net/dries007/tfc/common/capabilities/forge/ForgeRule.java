// Stand-in for the TFC mod's forge rule: a kind of step at a place among the last three.
package net.dries007.tfc.common.capabilities.forge;

public record ForgeRule(Kind kind, Place place) {
    public enum Kind { HIT, DRAW, PUNCH, BEND, UPSET, SHRINK }

    public enum Place { LAST, SECOND_LAST, THIRD_LAST, NOT_LAST, ANY }

    public boolean matches(ForgeSteps steps) {
        return switch (place) {
            case LAST -> is(steps.last());
            case SECOND_LAST -> is(steps.secondLast());
            case THIRD_LAST -> is(steps.thirdLast());
            case NOT_LAST -> is(steps.secondLast()) || is(steps.thirdLast());
            case ANY -> is(steps.last()) || is(steps.secondLast()) || is(steps.thirdLast());
        };
    }

    private boolean is(ForgeStep step) {
        return step != null && step.name().startsWith(kind.name());
    }
}
