/*
 * Maps sample scores to hearing_rank labels and checks that each lands in its expected band,
 * including fractional scores just under a band's upper edge.
 */
package com.garratra.hearing.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HearingDataUtilTest {

    @Test
    public void scoresFallIntoTheirRankBandsFractionsIncluded() {
        Context context = RuntimeEnvironment.getApplication();
        String[] ranks = context.getResources().getStringArray(com.garratra.hearing.R.array.hearing_rank);
        // Paired by index with expected: 59.9 gives rank 0 and 60 gives rank 1, so 60 starts that
        // band, and 69.5 still falls in rank 1.
        String[] scores = {"59.9", "60", "69.5", "79.5", "84.5", "89.5", "98.5", "99"};
        int[] expected = {0, 1, 1, 2, 3, 4, 5, 6};
        for (int i = 0; i < scores.length; i++) {
            assertEquals(scores[i], ranks[expected[i]], HearingDataUtil.getHearingRank(context, scores[i]));
        }
    }
}
