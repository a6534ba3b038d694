/*
 * Checks ForgePlanner.plan against two oracles. reaches replays a step list from a work value and
 * tests the range, the target and the rules. anyShorter searches every shorter step list
 * exhaustively, to show that no shorter plan exists. reaches is also used by AutoForgeTest to
 * check the steps the mod actually sent.
 */
package dev.jaros.tfcautoforge.client;

import static net.dries007.tfc.common.capabilities.forge.ForgeRule.Kind.*;
import static net.dries007.tfc.common.capabilities.forge.ForgeRule.Place.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dries007.tfc.common.capabilities.forge.ForgeRule;
import net.dries007.tfc.common.capabilities.forge.ForgeStep;
import net.dries007.tfc.common.capabilities.forge.ForgeSteps;
import org.junit.jupiter.api.Test;

class ForgePlannerTest {
    /**
     * These rules need HIT as the last step and DRAW third from last, so any plan that meets them
     * has at least three steps.
     */
    private static final ForgeRule[] RULES = {new ForgeRule(HIT, LAST), new ForgeRule(DRAW, THIRD_LAST)};

    /** Whether {@code steps}, worked from {@code work}, stay in 0..150 and end on target with every rule met. */
    static boolean reaches(int work, List<ForgeStep> steps, int target, ForgeRule[] rules) {
        // The history starts empty, so the rules see only the replayed steps.
        ForgeSteps history = new ForgeSteps();
        for (ForgeStep step : steps) {
            work += step.step();
            history.addStep(step);
            // The range is checked after every step, so a path that leaves 0..150 midway fails
            // even if it ends on target.
            if (work < 0 || work > 150) {
                return false;
            }
        }
        return work == target && Arrays.stream(rules).allMatch(rule -> rule.matches(history));
    }

    /**
     * This is a depth-first search over all step lists that extend the prefix, up to length steps;
     * it is true if any non-empty one reaches the target. With 8 steps and a length of 3, it
     * visits 8 + 64 + 512 = 584 lists, so it suits short plans only.
     */
    private static boolean anyShorter(int work, List<ForgeStep> prefix, int length, int target, ForgeRule[] rules) {
        if (!prefix.isEmpty() && reaches(work, prefix, target, rules)) {
            return true;
        }
        // A prefix already at full length expands to nothing, which ends the recursion.
        for (ForgeStep step : prefix.size() < length ? ForgeStep.VALUES : new ForgeStep[0]) {
            List<ForgeStep> longer = new ArrayList<>(prefix);
            longer.add(step);
            if (anyShorter(work, longer, length, target, rules)) {
                return true;
            }
        }
        return false;
    }

    @Test
    void outOfRangeOrUnreachableGivesNull() {
        // A start or target outside 0..150 gives null, and so does a rule set that no step list
        // can meet, here UPSET and SHRINK both as the last step.
        assertNull(ForgePlanner.plan(-1, null, null, null, 50, RULES));
        assertNull(ForgePlanner.plan(151, null, null, null, 50, RULES));
        assertNull(ForgePlanner.plan(50, null, null, null, 151, RULES));
        assertNull(ForgePlanner.plan(50, null, null, null, 80,
            new ForgeRule[] {new ForgeRule(UPSET, LAST), new ForgeRule(SHRINK, LAST)}));
    }

    @Test
    void planIsAShortestPathToTheTargetWithEveryRuleMet() {
        // Each starts after HIT_LIGHT, BEND; at 40 the work is on target but the rules are not met yet.
        int[][] states = {{0, 0}, {40, 40}, {60, 45}, {150, 140}, {3, 30}};
        for (int[] state : states) {
            ForgeStep[] path = ForgePlanner.plan(state[0], ForgeStep.HIT_LIGHT, ForgeStep.BEND, null, state[1], RULES);
            assertNotNull(path);
            List<ForgeStep> steps = List.of(path);
            assertTrue(reaches(state[0], steps, state[1], RULES), steps::toString);
            // Searching every list up to one step shorter than the plan and finding none shows
            // that the plan is a shortest one.
            assertFalse(anyShorter(state[0], List.of(), path.length - 1, state[1], RULES), steps::toString);
        }
    }
}
