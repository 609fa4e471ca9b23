package com.hearing.core;

import android.content.Context;

import com.garratra.hearing.R;

/**
 * Hearing scores of the result screens: the pure-tone average of 500, 1000, 2000 and 4000 Hz and
 * its grade (up to 25 dB normal, 40 mild, 60 moderate, 80 severe, above profound). -100 means no
 * result and reads as the lowest band.
 */
public final class ScoreUtils {
    private ScoreUtils() {
    }

    /**
     * points are the seven thresholds 125 to 8000 Hz of one ear (TestRecord.getLeftPoints order).
     * personInfo and sex name the tested person; the average does not depend on them.
     */
    public static int calculateScore(String personInfo, String sex, int[] points) {
        if (points == null || points.length < 6) {
            return -100;
        }
        return Math.round((points[2] + points[3] + points[4] + points[5]) / 4f);
    }

    /** brief gives the grade's name, otherwise the name with its explanation. */
    public static String getLevelText(Context context, int score, boolean brief) {
        int band = score <= 25 ? 0 : score <= 40 ? 1 : score <= 60 ? 2 : score <= 80 ? 3 : 4;
        String name = context.getResources().getStringArray(R.array.testing_level_names)[band];
        return brief ? name : name + "，" + context.getResources().getStringArray(R.array.testing_level_notes)[band];
    }
}
