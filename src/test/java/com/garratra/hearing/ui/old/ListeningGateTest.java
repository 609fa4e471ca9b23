/*
 * Opens the listening tab menu, taps its third entry twice and reads which activity each tap
 * started. Before the questionnaire flag is set in SettingsStore, the tap leads to the
 * questionnaire. After setQuestionnaire(true), the same tap opens the interest screen, so the test
 * depends on the flag being unset when it starts.
 */
package com.garratra.hearing.ui.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.garratra.hearing.R;
import com.garratra.hearing.model.cache.SettingsStore;
import com.garratra.hearing.ui.old.activity.ListeningInterestActivity;
import com.garratra.hearing.ui.old.activity.ListeningQuestionnaireActivity;
import com.garratra.hearing.ui.old.activity.TabListeningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The listening menu sends a first-time user to the questionnaire; once it is done, entries open. */
@RunWith(RobolectricTestRunner.class)
public class ListeningGateTest {

    @Test
    public void entriesOpenOnlyAfterTheQuestionnaire() {
        TabListeningActivity menu = Robolectric.setupActivity(TabListeningActivity.class);
        ListView list = menu.findViewById(R.id.listView);

        // Position 2 with id 2 is the entry the questionnaire gate guards; performItemClick
        // accepts a null view here.
        list.performItemClick(null, 2, 2);
        assertEquals(ListeningQuestionnaireActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        SettingsStore.getInstance(menu).setQuestionnaire(true);
        list.performItemClick(null, 2, 2);
        assertEquals(ListeningInterestActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
