/*
 * Pins down Utills' rounding and its zero-total case with exact values.
 */
package com.bradenia.aarti.Utill;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtillsTest {

    private final Utills utils = new Utills();

    @Test
    public void hoursShowOnlyWhenThereAreAny() {
        // One millisecond short of an hour still shows no hours.
        assertEquals("59:59", utils.milliSecondsToTimer(3_599_999));
        assertEquals("1:00:00", utils.milliSecondsToTimer(3_600_000));
        assertEquals("2:03:04", utils.milliSecondsToTimer(7_384_000));
    }

    @Test
    public void partsRoundDown() {
        assertEquals("00:00", utils.milliSecondsToTimer(999));
        // 59,999 of 60,000 is 99.998 per cent, and the int cast truncates it to 99.
        assertEquals(99, (int) utils.getProgressPercentage(59_999, 60_000));
        assertEquals(9, utils.progressToTimer(1, 999));
    }

    @Test
    public void aTotalOfZeroGivesZero() {
        // A zero total gives 0 instead of dividing by zero.
        assertEquals(0, (int) utils.getProgressPercentage(500, 0));
        assertEquals(0, utils.progressToTimer(50, 0));
    }
}
