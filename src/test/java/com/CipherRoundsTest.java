/*
 * Checks each of BlockRound, BlockProcessor and BitslicedTransform by loading every CipherState
 * field from seeded random words, running one processBlock and reading the fields back. A round
 * must change the state, give the same result twice and treat the low and high halves of every
 * word independently.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;
import java.util.function.Function;

import org.junit.Test;

public class CipherRoundsTest {

    /**
     * Both state and words index this one array, so position i names the same field in both
     * directions.
     */
    private static final Field[] WORDS = CipherState.class.getDeclaredFields();

    private static int[] words(CipherState state) throws IllegalAccessException {
        int[] values = new int[WORDS.length];
        for (int i = 0; i < WORDS.length; i++) {
            values[i] = WORDS[i].getInt(state);
        }
        return values;
    }

    private static CipherState state(int[] values) throws IllegalAccessException {
        CipherState state = new CipherState();
        for (int i = 0; i < WORDS.length; i++) {
            WORDS[i].setInt(state, values[i]);
        }
        return state;
    }

    private static int[] random(long seed) {
        return new Random(seed).ints(WORDS.length).toArray();
    }

    /** Lanes 0-15 from low, lanes 16-31 from high. */
    private static int[] merge(int[] low, int[] high) {
        int[] merged = new int[low.length];
        for (int i = 0; i < low.length; i++) {
            // With low 0x12345678 and high 0xABCDEF01, the merged word is 0xABCD5678.
            merged[i] = (low[i] & 0xFFFF) | (high[i] & 0xFFFF0000);
        }
        return merged;
    }

    private static int[] run(Function<CipherState, BlockTransform> round, int[] values) throws IllegalAccessException {
        CipherState state = state(values);
        round.apply(state).processBlock(new byte[16], new byte[16]);
        return words(state);
    }

    @Test
    public void eachRoundIsRepeatableAndKeepsItsBitLanesApart() throws Exception {
        for (Function<CipherState, BlockTransform> round : Arrays.<Function<CipherState, BlockTransform>>asList(
                BlockRound::new, BlockProcessor::new, BitslicedTransform::new)) {
            int[] low = random(1);
            int[] high = random(2);
            int[] afterLow = run(round, low);

            assertNotEquals(Arrays.toString(low), Arrays.toString(afterLow));
            assertEquals(Arrays.toString(afterLow), Arrays.toString(run(round, low)));
            // If bits mixed across lanes, bits from the high run would leak into the low half of
            // the merged run, and the strings would differ.
            assertEquals(Arrays.toString(merge(afterLow, run(round, high))),
                    Arrays.toString(run(round, merge(low, high))));
        }
    }
}
