/*
 * Formats player milliseconds as "mm:ss", e.g. 125000 gives "02:05"; leftover milliseconds are
 * dropped.
 */
package com.garratra.hearing.util;

import java.util.Locale;

/**
 * Player times: milliseconds as "mm:ss".
 */
public class TimeFormatter {

    public static String formatTime(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
