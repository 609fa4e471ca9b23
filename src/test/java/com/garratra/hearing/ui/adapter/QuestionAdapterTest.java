/*
 * Checks that the questionnaire adapter records the chosen option for each question and restores
 * it when a row is built again. Two questions, with two and three options, are parsed from JSON. A
 * click on the second option of the first question should store 2 for it and leave -1 for the
 * unanswered second question. A fresh getView for position 0 with no convertView must then show
 * that option checked.
 */
package com.garratra.hearing.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.PagerModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionAdapterTest {

    @Test
    public void chosenOptionIsKeptPerQuestionAndShownAgain() {
        Context context = RuntimeEnvironment.getApplication();
        List<PagerModel> questions = new Gson().fromJson(
                "[{\"name\":\"耳鸣吗\",\"options\":[{\"name\":\"是\"},{\"name\":\"否\"}]},"
                        + "{\"name\":\"听得清吗\",\"options\":[{\"name\":\"清\"},{\"name\":\"一般\"},{\"name\":\"不清\"}]}]",
                new TypeToken<List<PagerModel>>() {}.getType());
        QuestionAdapter adapter = new QuestionAdapter(context, questions);
        FrameLayout parent = new FrameLayout(context);

        View row = adapter.getView(0, null, parent);
        // The first question has only two options, so its third radio button is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.question_radio3).getVisibility());
        row.findViewById(R.id.question_radio2).performClick();

        assertEquals(Arrays.asList(2, -1), adapter.getAnswers());
        RadioButton shownAgain = adapter.getView(0, null, parent).findViewById(R.id.question_radio2);
        assertTrue(shownAgain.isChecked());
    }
}
