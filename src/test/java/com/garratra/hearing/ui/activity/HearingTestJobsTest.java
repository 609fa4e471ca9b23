/*
 * Runs the Test tab's hearing jobs against the Backend: a manual pure-tone test from choosing the
 * tester to the saved record, the first steps of the automatic test, the age-corrected detail
 * page, the button label on a consulted result, the comparison chart, a doctor's answer held back
 * until payment, and the questionnaire score. Before each test, startBackend resets
 * PreferenceStore and SettingsStore so every screen shares this test's Application. Helpers touch
 * the grid, press dialog buttons and open whichever activity was started next.
 */
package com.garratra.hearing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garratra.hearing.Backend;
import com.garratra.hearing.R;
import com.garratra.hearing.model.CheckupRepository;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.cache.SettingsStore;
import com.garratra.hearing.model.entity.FamilyPushInfo;
import com.garratra.hearing.model.entity.TestPushInfo;
import com.garratra.hearing.model.entity.TestRecord;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.network.SimpleCallback;
import com.garratra.hearing.testing.TableView;
import com.garratra.hearing.ui.fragment.AudioSettings;
import com.garratra.hearing.ui.old.activity.DoctorSuggestActivity;
import com.garratra.hearing.ui.old.activity.MineConsultReportActivity;
import com.garratra.hearing.ui.old.activity.ListeningQuestionnaireActivity;
import com.garratra.hearing.ui.old.activity.ListeningQuestionnaireResultActivity;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The hearing-test jobs of the Test tab, run against the backend stand-in (issue 16). */
@RunWith(RobolectricTestRunner.class)
public class HearingTestJobsTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        oneStore();
    }

    /** PreferenceStore and SettingsStore keep the first Application they are given, and the
     *  screens write one and read the other: both take this test's Application. */
    static void oneStore() throws Exception {
        // Nulling both static fields by reflection lets the stores be set up again; only
        // PreferenceStore is initialised here.
        for (java.lang.reflect.Field f : new java.lang.reflect.Field[]{
                PreferenceStore.class.getDeclaredField("preferences"), SettingsStore.class.getDeclaredField("instance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        PreferenceStore.init(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T> T next(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class) type, intent).setup().get();
    }

    /** Picks a grid point (column = band, row = level) as a finger would, then presses "听到了". */
    private static void answer(TestAdvancedActivity test, TableView grid, int col, int row) {
        // The point comes from TableView's static margins and cell sizes. For column 1, row 2: x =
        // marginLeft + cellWidth and y = marginTop + 2 × cellHeight.
        float x = TableView.marginLeft + col * TableView.cellWidth, y = TableView.marginTop + row * TableView.cellHeight;
        // Only an ACTION_DOWN is sent, with no matching UP; the grid is expected to pick the point
        // from the down event alone.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        test.findViewById(R.id.starting_Hearing_btn_1).performClick();
        idle();
    }

    private static void confirm(TestAdvancedActivity test) {
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Presses OK on the most recent dialog. The idles before and after let the dialog appear
        // and let its click's posted work run.
        dialog.findViewById(R.id.confirm_ok).performClick();
        idle();
    }

    @Test
    public void pureToneTestAnsweredWithTheButtonIsSaved() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Collected crashes are checked only at the very end, after the previous handler has been
        // restored.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e)); // a crash of the tone's thread
        NewScreensTest.logIn("13800001601", "secret");
        FamilyPushInfo mum = new FamilyPushInfo();
        mum.setName("Mum");
        AtomicReference<SimpleResponse> added = new AtomicReference<>();
        UserRepository.getInstance().updateFamily(mum, new SimpleCallback() {
            @Override
            public void onSuccess(SimpleResponse response) {
                added.set(response);
            }
        });
        Backend.await(added);
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);

        // A microphone delivers its samples in real time (the shadow's at once, flooding the main looper).
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Sleeping 100 ms per read paces the reads, and returning size reports every
                // requested byte as read.
                android.os.SystemClock.sleep(100);
                return size;
            }
        });
        ListeningTestStartActivity start = Robolectric.setupActivity(ListeningTestStartActivity.class);
        ListView testers = start.findViewById(R.id.tester_list);
        // Waits until the tester list has loaded, with exactly one entry, before its first item is
        // clicked.
        Backend.await(() -> testers.getAdapter().getCount() == 1);
        testers.performItemClick(null, 0, 0);
        idle();
        // calibrationLoaded is a static flag of AudioSettings; the headset is chosen only after it
        // is set.
        Backend.await(() -> AudioSettings.calibrationLoaded);
        ((ListView) start.findViewById(R.id.headset_list)).performItemClick(null, 1, 1); // the standard headset
        start.findViewById(R.id.button).performClick();
        idle();
        start.findViewById(R.id.button).performClick(); // the noise step's "next"
        PreferenceStore.setLevel(2); // the manual mode, as the mode chooser sets it
        // TestAdvancedActivity must be the activity started next, and it is built from that
        // Intent.
        TestAdvancedActivity test = next(start, TestAdvancedActivity.class);
        TableView grid = test.findViewById(R.id.mygrid);

        for (int ear = 0; ear < 2; ear++) {
            // Ear 0 answers row 2 and ear 1 answers row 3 in bands 1 to 7; the saved record later
            // shows ear 0 as the right ear (20) and ear 1 as the left (25). confirm closes each
            // ear.
            for (int band = 1; band <= 7; band++) answer(test, grid, band, 2 + ear); // 20 dB, then 25 dB
            confirm(test);
        }
        Intent result = null;
        // Polls for up to 10 s of wall time, idling the looper every 10 ms, until the result
        // screen is started.
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
            result = shadowOf(test).getNextStartedActivity();
        }
        assertNotNull("no result screen", result);
        assertEquals(MineTestResultActivity.class.getName(), result.getComponent().getClassName());
        TestRecord saved = Realm.getDefaultInstance().where(TestRecord.class)
                .equalTo("id", result.getStringExtra("RECORD_ID")).findFirst();
        assertEquals(20, saved.getRight1000hz());
        assertEquals(25, saved.getLeft8000hz());
        assertEquals("1960-05-01", Realm.getDefaultInstance().where(UserInfo.class) // the tester list loaded the family
                .equalTo("id", PreferenceStore.getId()).findFirst().getBirthday());
        // Reset before the crash assertion, so a failure there does not leave them in place.
        Thread.setDefaultUncaughtExceptionHandler(before);
        org.robolectric.shadows.ShadowAudioRecord.clearSource();
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void theAutomaticTestRaisesTheLevelWithinABand() throws Exception {
        PreferenceStore.setGender("0");
        String[] flat = {"0", "0", "0", "0", "0", "0", "0"}; // the headset's calibration
        // Seven zero values per ear, one for each test frequency, are passed as the left and right
        // extras.
        ActivityController<TestAdvancedActivity> run = Robolectric.buildActivity(TestAdvancedActivity.class,
                new Intent().putExtra("left", flat).putExtra("right", flat)).setup();
        confirm(run.get()); // the automatic mode's introduction starts it
        TableView grid = run.get().findViewById(R.id.mygrid);
        // Waits for the cursor sum to reach 3. With the band still at column 1, that leaves row 2,
        // which the assertion checks.
        Backend.await(() -> grid.getCurrentDynaX() + grid.getCurrentDynaY() == 3); // the second tone
        run.pause().stop();
        assertEquals(2, grid.getCurrentDynaY()); // 125 Hz (column 1) at 20 dB (row 2)
    }

    @Test
    public void theDetailCorrectsTheUsersOwnTestByHisAge() {
        PreferenceStore.setId("u-detail");
        UserInfo user = new UserInfo();
        user.setId("u-detail");
        // This birthday has no dashes, unlike the form TestReportPresenterTest uses; 71 years back
        // puts the user in the 70+ band.
        user.setBirthday((Calendar.getInstance().get(Calendar.YEAR) - 71) + "0101"); // as the app writes it
        user.setGender(0);
        TestRecord record = new TestRecord();
        record.setId("r-detail");
        record.setPersonID("u-detail");
        record.setRight125hz(37); record.setRight250hz(37); record.setRight500hz(37); record.setRight1000hz(37);
        record.setRight2000hz(37); record.setRight4000hz(37); record.setRight8000hz(37);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(user);
        realm.copyToRealmOrUpdate(record);
        realm.commitTransaction();

        // MineTestResultActivity.showEarResult sends the record's person id as FAMILY_ID.
        TestResultDetailActivity detail = Robolectric.buildActivity(TestResultDetailActivity.class, new Intent()
                .putExtra("FAMILY_ID", "u-detail").putExtra("TEST_ID", "r-detail")).setup().get();
        // The page is HTML passed to loadDataWithBaseURL, and the shadow keeps the last call's
        // data. In numbers: 7 × 37 = 259, 259 − 222 = 37, and 37 / 7 = 5 in integer division.
        String html = shadowOf((WebView) detail.findViewById(R.id.detail_wv)).getLastLoadDataWithBaseURL().data;
        // 71 and sex 0: band 70+, even columns (222 off 7 x 37) leave 5 dB, normal.
        assertTrue(html, html.contains("<span style='color:#008000;'>5</span>分贝，"
                + detail.getResources().getStringArray(R.array.diagnose_word)[1]));
    }

    @Test
    public void aConsultedResultsButtonNamesTheChatItOpens() {
        TestRecord record = new TestRecord();
        record.setId("r-consulted");
        record.setDiagnose(true); // a consultation was requested
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(record);
        realm.commitTransaction();
        MineTestResultActivity result = Robolectric.buildActivity(MineTestResultActivity.class,
                new Intent().putExtra("RECORD_ID", "r-consulted")).setup().get();
        // The label must be the given literal text.
        assertEquals("咨询对话", ((TextView) result.findViewById(R.id.test_result_f1_tv)).getText().toString());
    }

    /** Uploads a test with 30 dB at every frequency in both ears, and gives its id. */
    private static String uploadTest() throws Exception {
        TestPushInfo data = new TestPushInfo();
        Hashtable<String, Integer> ear = new Hashtable<>();
        // One table serves both ears, each frequency at 30.
        for (String f : new String[]{"125", "250", "500", "1000", "2000", "4000", "8000"}) ear.put(f, 30);
        data.setLeftData(ear);
        data.setRightData(ear);
        AtomicReference<SimpleResponse> saved = new AtomicReference<>();
        CheckupRepository.getInstance().submitListenTest(data, new SimpleCallback() {
            @Override
            public void onSuccess(SimpleResponse response) {
                saved.set(response);
            }
        });
        // The test's id is the response's string value.
        return Backend.await(saved).getStrValue();
    }

    @Test
    public void twoRecordsAreComparedOnTheTwiceChart() throws Exception {
        NewScreensTest.logIn("13800001604", "secret");
        uploadTest();
        uploadTest();
        HistoryCompareActivity compare = Robolectric.setupActivity(HistoryCompareActivity.class);
        RadioButton twice = compare.findViewById(R.id.radioButton_twice);
        // After the two uploads, the screen is expected to select the twice chart by itself; the
        // wait ends when that button is checked.
        Backend.await(twice::isChecked);
    }

    @Test
    public void theDoctorsAnswerWaitsForItsPayment() throws Exception {
        NewScreensTest.logIn("13800001602", "secret");
        String testId = uploadTest();
        Robolectric.buildActivity(MineConsultReportActivity.class, new Intent().putExtra("id", testId)).setup().get()
                .requestDiagnosis(); // the balance is short: the rest goes to the pay stand-in, which answers unpaid
        Backend.await(() -> ShadowToast.showedToast("您的余额不足,请使用支付宝支付剩余的金额"));

        DoctorSuggestActivity pending = Robolectric.buildActivity(DoctorSuggestActivity.class,
                new Intent().putExtra("id", testId)).setup().get();
        // A fixed one-second wait, not a condition: the unpaid reply is expected by then, and the
        // no-diagnosis view must still be visible.
        long replied = System.currentTimeMillis() + 1000;
        Backend.await(() -> System.currentTimeMillis() > replied); // the stand-in answers well within this
        assertEquals(View.VISIBLE, pending.findViewById(R.id.no_diagnosis).getVisibility());
    }

    @Test
    public void theQuestionnaireResultShowsTheScore() throws Exception {
        NewScreensTest.logIn("13800001603", "secret");
        ListeningQuestionnaireActivity paper = Robolectric.buildActivity(ListeningQuestionnaireActivity.class,
                new Intent().putExtra("title", "问卷调查").putExtra("position", 1)).setup().get();
        ListView list = paper.findViewById(R.id.listView);
        // More than one row is needed because the last adapter row is not a question, as the loop
        // below stops before it.
        Backend.await(() -> list.getAdapter().getCount() > 1);
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            // Each question's view is built through the adapter, and its second option is clicked.
            list.getAdapter().getView(i, null, list).findViewById(R.id.question_radio2).performClick();
        }
        paper.findViewById(R.id.bottom_commit).performClick();
        Backend.await(() -> paper.isFinishing()); // saved: the result screen is started
        // The result screen is built from the Intent the questionnaire started.
        ListeningQuestionnaireResultActivity result = next(paper, ListeningQuestionnaireResultActivity.class);
        // Three questions, the second option (2 points) each.
        assertEquals(6f, Float.parseFloat(((TextView) result.findViewById(R.id.result2)).getText().toString()), 0f);
    }
}
