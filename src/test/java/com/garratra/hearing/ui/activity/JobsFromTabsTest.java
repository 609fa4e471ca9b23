/*
 * Robolectric tests that follow three jobs reached from the main tabs against the local test
 * backend, started fresh in each test. tabs logs in a user whose phone number ends in the tab
 * index, builds the main tabs and switches to that tab. next checks which activity the previous
 * one started and builds it from that same intent, so each job can be followed screen by screen.
 * The tests wait on Backend.await wherever a screen fills from a server reply.
 */
package com.garratra.hearing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garratra.hearing.Backend;
import com.garratra.hearing.R;
import com.garratra.hearing.model.CheckupRepository;
import com.garratra.hearing.model.network.SimpleCallback;
import com.garratra.hearing.ui.fragment.NewsContainerFragment;
import com.garratra.hearing.ui.fragment.NewsFragment;
import com.garratra.hearing.model.entity.NewsItem;
import com.garratra.hearing.ui.old.activity.ColumnsActivity;
import com.garratra.hearing.ui.old.activity.ListeningQuestionnaireActivity;
import com.garratra.hearing.ui.old.activity.MoreNoiseActivity;
import com.garratra.hearing.ui.old.activity.TreatmentEvaluatingResultActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.module.testing.entity.AnswerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

/** Jobs reached from the main tabs: a news topic's articles, the noise meter, a questionnaire record's scores. */
@RunWith(RobolectricTestRunner.class)
public class JobsFromTabsTest {

    /** Sets up the activity that from started last, after checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the recorded intent, so a second call sees only a later
        // start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes the caller's extras to the new screen
        // unchanged.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Appending the tab index gives each test its own phone number, for example tab 2 gives
     * 13800000302, so registration does not collide across tests.
     */
    private static MainTabsActivity tabs(int tab) throws Exception {
        NewScreensTest.logIn("1380000030" + tab, "secret");
        MainTabsActivity tabs = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        tabs.selectTab(tab);
        // Idling the main looper runs the fragment work that selectTab posts, so the tab's views
        // exist when the caller looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    @Test
    public void aTopicOnTheNewsTabListsItsArticles() throws Exception {
        Backend.start();
        // Tab 2 holds the NewsContainerFragment, whose child pages are told apart by their
        // ARG_NEWS_TYPE argument.
        MainTabsActivity tabs = tabs(2);
        ListView topics = null, hot = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof NewsContainerFragment)) continue;
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                // Type 4 is the topic page and type 0 the hot page; both use the same list view
                // id, so only the argument tells them apart.
                if (page.getArguments().getInt(NewsFragment.ARG_NEWS_TYPE) == 4) topics = page.getView().findViewById(R.id.news_list_view);
                if (page.getArguments().getInt(NewsFragment.ARG_NEWS_TYPE) == 0) hot = page.getView().findViewById(R.id.news_list_view);
            }
        }
        hot.performItemClick(null, 0, 0); // the banner header opens no article
        assertNull(shadowOf(tabs).getNextStartedActivity());
        // topics is assigned inside the loop and so is not effectively final; this copy lets the
        // lambdas below read it.
        ListView list = topics;
        Backend.await(() -> list.getAdapter().getCount() == 2);
        // A scroll state of 0 is AbsListView's SCROLL_STATE_IDLE, the state in which a list may
        // ask for its next page.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0); // stopped at the end
        long replied = System.currentTimeMillis() + 1000;
        Backend.await(() -> System.currentTimeMillis() > replied); // the stand-in answers well within this
        // A one-second wait and an unchanged count of 2 show that the scroll asked for no further
        // page, or that none was added.
        assertEquals(2, list.getAdapter().getCount()); // no news paged in
        list.performItemClick(null, 0, 0);
        // Clicking the first topic must start ColumnsActivity; next fails if any other screen was
        // started.
        Activity column = next(tabs, ColumnsActivity.class);
        ListView articles = column.findViewById(R.id.columns_lv);
        Backend.await(() -> articles.getAdapter().getCount() == 2);
        assertEquals("认识听力损失", ((NewsItem) articles.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void theNoiseMeterShowsTheLevelWhileItIsOpen() throws Exception {
        // The fake audio source below replaces Robolectric's AudioRecord input, so the meter reads
        // only these samples.
        Backend.start();
        AtomicInteger reads = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Counting reads shows later whether the meter still reads the microphone after
                // its screen closes.
                reads.incrementAndGet();
                // Every sample is 10000, so the level stays steady and the text can be matched
                // exactly.
                Arrays.fill(data, offset, offset + size, (short) 10000);
                return size;
            }
        });
        MainTabsActivity tabs = tabs(0);
        tabs.findViewById(R.id.hearing_test_noise).performClick();
        ActivityController<MoreNoiseActivity> noise =
                Robolectric.buildActivity(MoreNoiseActivity.class,
                        shadowOf(tabs).getNextStartedActivity()).setup();
        TextView level = noise.get().findViewById(R.id.textView);
        Backend.await(() -> "80".equals(level.getText().toString())); // 10 log10(10000²)
        // Closing goes through pause, stop and destroy, as the system would when the screen is
        // left.
        noise.pause().stop().destroy();
        // The first sleep lets any read already in progress finish, so the count taken next is
        // final if reading has stopped.
        Thread.sleep(600);
        int after = reads.get();
        Thread.sleep(1100);
        // If no read happens during the next 1.1 seconds, the meter stopped reading once its
        // screen closed.
        assertEquals(after, reads.get());
    }

    @Test
    public void aQuestionnaireRecordShowsItsScores() throws Exception {
        Backend.start();
        // The questionnaire record must belong to a logged-in user before the record screen can
        // list it.
        NewScreensTest.logIn("13800000310", "secret");
        AnswerInfo answers = new AnswerInfo("003", null);
        // Each pair is a question id and the one option chosen for it; both go into the saved
        // answers.
        for (String[] qo : new String[][]{{"q6", "q6o3"}, {"q7", "q7o2"}}) {
            AnswerInfo.User2Questions q = new AnswerInfo.User2Questions();
            AnswerInfo.User2Questions.Options o = new AnswerInfo.User2Questions.Options();
            o.setId(qo[1]);
            q.setQuestionsID(qo[0]);
            q.setOptions(List.of(o));
            answers.getUser2Questions().add(q);
        }
        AtomicReference<SimpleResponse> saved = new AtomicReference<>();
        CheckupRepository.getInstance().saveQuestionnaire(answers, new SimpleCallback() {
            @Override
            public void onSuccess(SimpleResponse data) {
                saved.set(data);
            }
        });
        // Waiting for the save reply ensures the record exists before the record screen asks for
        // it.
        Backend.await(saved);
        // The extras are the ones the questionnaire screen reads when it opens, and the class name
        // is set with the app's package.
        Intent open = new Intent().putExtra("title", "问卷调查").putExtra("position", 3).putExtra("canPass", true);
        ListeningQuestionnaireActivity questionnaire = Robolectric.buildActivity(ListeningQuestionnaireActivity.class,
                open.setClassName("com.garratra.hearing", ListeningQuestionnaireActivity.class.getName())).setup().get();
        // The question_record menu item must open FunTreatmentRecordActivity, which lists the
        // saved records.
        shadowOf(questionnaire).clickMenuItem(R.id.question_record);
        FunTreatmentRecordActivity records = next(questionnaire, FunTreatmentRecordActivity.class);
        ListView list = records.findViewById(R.id.listView);
        // Exactly one record is expected, the one saved above for this new user.
        Backend.await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Activity result = next(records, TreatmentEvaluatingResultActivity.class);
        // The result screen's first text line must show the scores it builds from the two saved
        // answers.
        assertEquals("功能评分：4，情绪评分：2", ((TextView) result.findViewById(R.id.evaluate_text1)).getText().toString());
    }
}
