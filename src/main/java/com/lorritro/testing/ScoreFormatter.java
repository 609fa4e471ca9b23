package com.lorritro.testing;

import android.content.Context;

import com.hearing.core.ScoreUtils;

/** A score as shown in the record lists: "35 dB mild". */
public final class ScoreFormatter {
    private ScoreFormatter() {
    }

    public static String format(Context context, int score, boolean brief) {
        return score + " dB " + ScoreUtils.getLevelText(context, score, brief);
    }
}
