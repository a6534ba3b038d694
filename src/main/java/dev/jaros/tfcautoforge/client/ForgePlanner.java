package dev.jaros.tfcautoforge.client;

import java.util.Arrays;

import net.dries007.tfc.common.capabilities.forge.ForgeRule;
import net.dries007.tfc.common.capabilities.forge.ForgeStep;
import net.dries007.tfc.common.capabilities.forge.ForgeSteps;

import org.jetbrains.annotations.Nullable;

/**
 * Finds the shortest sequence of hammer strokes ({@link ForgeStep}) that brings the
 * forge from a given state to a "done" configuration: the work value equals the
 * target and every rule of the active plan ({@link ForgeRule}) matches the last three
 * steps. BFS over (work, last three steps) with flat scratch arrays.
 */
public final class ForgePlanner {
    private static final ForgeStep[] STEPS = ForgeStep.VALUES;
    /**
     * Work values 0 to 150 inclusive.
     */
    private static final int WORK_RANGE = 151;
    /**
     * 9 × 9 × 9 codes: each of the three history slots holds 0 for none or ordinal + 1.
     */
    private static final int TRIPLES = 729;
    private static final int STATES = WORK_RANGE * TRIPLES; // 110079

    // Reused scratch buffers (single-threaded — called from the client tick only).
    // -1 = unvisited; otherwise the predecessor's key = work * TRIPLES + triple.
    private static final int[] prev = new int[STATES];
    private static final byte[] via = new byte[STATES];
    /**
     * Every key is enqueued at most once, so a queue of STATES entries cannot overflow.
     */
    private static final int[] queue = new int[STATES];
    // Memoized goal test keyed by triple encoding (the goal depends only on it).
    private static final byte[] goalCache = new byte[TRIPLES]; // 0 = unknown, 1 = goal, 2 = not

    /**
     * @param work    current work value
     * @param last    latest hammer step, or {@code null} if none
     * @param second  second-latest step, or {@code null}
     * @param third   third-latest step, or {@code null}
     * @param target  the work value to reach
     * @param rules   the active plan; the goal is "all of them match at {@code target}"
     * @return the steps in order, or {@code null} if a value is out of range / no path
     */
    public static @Nullable ForgeStep[] plan(int work, @Nullable ForgeStep last, @Nullable ForgeStep second,
                                             @Nullable ForgeStep third, int target, ForgeRule[] rules) {
        // Inputs outside 0..150 would index past the flat arrays, so they return null instead.
        if (work < 0 || work > 150) {
            return null;
        }
        if (target < 0 || target > 150) {
            return null;
        }

        final int startTriple = triple(idx(last), idx(second), idx(third));
        final int startKey = work * TRIPLES + startTriple;

        // Both buffers are cleared on every call. goalCache depends on the rules, which can differ
        // between calls.
        Arrays.fill(prev, -1);
        Arrays.fill(goalCache, (byte) 0);

        int head = 0;
        int tail = 0;
        // Marking the start as its own predecessor is what stops path reconstruction. The start
        // itself is never goal-tested, so any returned path has at least one step.
        prev[startKey] = startKey;
        queue[tail++] = startKey;

        while (head < tail) {
            final int state = queue[head++];
            final int w = state / TRIPLES;
            final int tri = state % TRIPLES;
            for (ForgeStep step : STEPS) {
                final int newW = w + step.step();
                // Moves that leave 0..150 are dropped.
                if (newW < 0 || newW > 150) {
                    continue; // off the forgeable region
                }
                final int newTri = shift(tri, step.ordinal() + 1);
                final int key = newW * TRIPLES + newTri;
                // The first visit is the shortest, because BFS expands states in order of step
                // count.
                if (prev[key] != -1) {
                    continue;
                }
                prev[key] = state;
                via[key] = (byte) step.ordinal();
                // Testing at generation instead of at dequeue still yields a shortest path,
                // because every move costs one step.
                if (newW == target && isGoal(newTri, rules, goalCache)) {
                    // Reconstruct start -> goal.
                    int length = 0;
                    // The path length is counted first, then the array is filled backwards from
                    // the goal.
                    for (int k = key; k != startKey; k = prev[k]) length++;
                    ForgeStep[] path = new ForgeStep[length];
                    for (int k = key; k != startKey; k = prev[k]) {
                        path[--length] = STEPS[via[k]];
                    }
                    return path;
                }
                queue[tail++] = key;
            }
        }
        return null;
    }

    /** Encodes the three recent steps, each 0 = none, else {@code ordinal + 1}. */
    private static int triple(int last, int second, int third) {
        return last * 81 + second * 9 + third;
    }

    /** Pushes {@code newLast} onto the front of the length-3 history encoded in {@code tri}. */
    private static int shift(int tri, int newLast) {
        // tri/81 is the old latest step and (tri/9)%9 is the old second, so the old third drops
        // off. For example, shift(2·81+5·9+0 = 207, 4) = 4·81 + 2·9 + 5 = 347.
        return newLast * 81 + (tri / 81) * 9 + (tri / 9) % 9;
    }

    /** {@code 0} for {@code null} (slot empty), otherwise {@code ordinal + 1} — matches {@link #triple}. */
    private static int idx(@Nullable ForgeStep step) {
        return step == null ? 0 : step.ordinal() + 1;
    }

    /**
     * True iff every rule matches the step-history encoded in {@code tri} (memoized).
     * Only the three slots matter, so the result is independent of the work value.
     */
    private static boolean isGoal(int tri, ForgeRule[] rules, byte[] cache) {
        if (cache[tri] != 0) {
            return cache[tri] == 1;
        }
        final int last = tri / 81;
        final int second = (tri / 9) % 9;
        final int third = tri % 9;
        // Steps are added oldest first, so the latest one (last) ends up as the history's last step.
        ForgeSteps history = new ForgeSteps();
        if (third != 0) history.addStep(STEPS[third - 1]);
        if (second != 0) history.addStep(STEPS[second - 1]);
        if (last != 0) history.addStep(STEPS[last - 1]);
        boolean ok = true;
        for (ForgeRule rule : rules) {
            if (!rule.matches(history)) {
                ok = false;
                break;
            }
        }
        // Cached as 1 for goal and 2 for not, because 0 means the triple has not been tested yet.
        cache[tri] = (byte) (ok ? 1 : 2);
        return ok;
    }
}
