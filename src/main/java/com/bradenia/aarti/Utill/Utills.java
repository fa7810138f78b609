/*
 * Stateless helpers that turn milliseconds into a clock string and convert between a playback
 * position and a progress value from 0 to 100.
 */
package com.bradenia.aarti.Utill;

import java.util.Locale;

/**
 * Time and progress helpers for the play screen. The refresh loop keeps calling these after a
 * player is reset, so a total of 0 gives 0 and never throws.
 */
public class Utills {

    /**
     * Shows milliseconds as "mm:ss", with the hours in front ("h:mm:ss") when there are any.
     */
    public String milliSecondsToTimer(long milliseconds) {
        // Each part is cut from the remainder of the larger one: 7,384,000 ms gives 2 hours, the
        // 184,000 ms left give 3 minutes, and the last 4,000 ms give 4 seconds, so "2:03:04".
        // Hours are not zero-padded.
        long hours = milliseconds / (1000 * 60 * 60);
        long minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (milliseconds % (1000 * 60)) / 1000;
        String timer = String.format(Locale.US, "%02d:%02d", minutes, seconds);
        return hours > 0 ? hours + ":" + timer : timer;
    }

    /**
     * The share of the total that is played, from 0 to 100.
     */
    public double getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0) {
            return 0;
        }
        return currentDuration * 100.0 / totalDuration;
    }

    /**
     * The position in milliseconds that a progress of 0 to 100 stands for.
     */
    public int progressToTimer(int progress, int totalDuration) {
        // Multiplying as a long keeps progress times a long duration from overflowing int. The
        // division rounds down, so 1 per cent of 999 ms gives 9.
        return (int) ((long) progress * totalDuration / 100);
    }
}
