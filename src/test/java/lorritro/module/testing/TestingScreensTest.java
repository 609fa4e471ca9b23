/*
 * Drives the testing module's activities under Robolectric: headset calibration, the tone player's
 * pause and resume, the result screen with its detail, history and pay-gated buttons, and the
 * settings screen. The network tests start the backend with Backend.start(), then register and log
 * in a user twice: once through UserRepository and once through the lorritro Retrofit client. Next
 * they upload a hearing test, and the result screen loads that test by the id it gets back.
 * ApiHostProvider's paid user id is static state shared across tests: one test sets it, and the
 * @After method clears it. Async results are polled with timeouts and never assumed to be ready.
 */
package lorritro.module.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.hearing.Backend;
import com.garratra.hearing.model.CheckupRepository;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.TestPushInfo;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.network.MultiCallback;
import com.garratra.hearing.model.network.SimpleCallback;
import com.garratra.hearing.ui.view.audio.AudioParam;
import com.garratra.hearing.ui.view.audio.ToneGenerator;
import com.lorritro.testing.chart.ChartView;
import com.lorritro.testing.player.EarPlayer;

import java.util.concurrent.atomic.AtomicReference;

import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.module.testing.ui.HeadsetCalActivity;
import lorritro.module.testing.ui.TestHistoryCompareActivity;
import lorritro.module.testing.ui.TestResultActivity;
import lorritro.module.testing.ui.TestResultDetailActivity;
import lorritro.module.testing.ui.TestSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The testing module's screens, each driven as its callers open it. */
@RunWith(RobolectricTestRunner.class)
public class TestingScreensTest {

    /**
     * Runs after every test so that a paid id set by one test cannot open the pay-gated buttons in
     * the next.
     */
    @After
    public void unpay() {
        ApiHostProvider.setPaidUserId(null);
    }

    @Test
    public void calibrationPlaysTheDigitsGainAtFullVolumeAndSavesTheRow() {
        // The volume is lowered first so that the check below shows the activity itself raised the
        // music stream to its maximum.
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        HeadsetCalActivity cal = Robolectric.buildActivity(HeadsetCalActivity.class).setup().get();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Net effect is two steps up on gain 1 and one step up on gain 2 (two adds minus one cut),
        // which the saved row shows as its leading "21".
        for (int id : new int[]{R.id.gain_1_add, R.id.gain_1_add, R.id.gain_2_add, R.id.gain_2_add, R.id.gain_2_cut}) {
            cal.findViewById(id).performClick();
        }
        // The player is a private field, so it is read by reflection to check that a gain change
        // started playback.
        EarPlayer player = ReflectionHelpers.getField(cal, "earPlayer");
        assertTrue(player.isPlaying());
        cal.onOptionsItemSelected(new RoboMenuItem(R.id.cal_save));
        RecyclerView list = cal.findViewById(R.id.result_list);
        // The RecyclerView creates its child views only once measured and laid out; without this,
        // getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("210000000 | 左耳 | 125Hz", ((TextView) list.getChildAt(0).findViewById(R.id.tv_cal_result)).getText().toString());
        // Releases the player so its playback does not outlive the test.
        player.release();
    }

    @Test
    public void aPausedTonePlaysAgainOnResume() throws Exception {
        EarPlayer player = new EarPlayer(new AudioParam(1, 48000, 16, 0));
        player.playBytes(ToneGenerator.getTone(4), 0.5f);
        // Pause fades the volume on another thread, so the level is polled until it reaches
        // exactly 0.
        player.pause();
        awaitVolume(player, 0f);
        player.pause(); // a second pause keeps the level to return to
        assertTrue(player.resume());
        awaitVolume(player, 0.5f);
        player.release();
    }

    /**
     * Polls the player's private currentVolume every 5 ms for up to 30 s. The comparison is exact,
     * so the player must land on the target float itself, not just near it. On timeout the
     * AssertionError reports the last level seen.
     */
    private static void awaitVolume(EarPlayer player, float volume) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while ((float) ReflectionHelpers.getField(player, "currentVolume") != volume) {
            if (System.currentTimeMillis() > end) throw new AssertionError("volume stays " + ReflectionHelpers.getField(player, "currentVolume"));
            Thread.sleep(5);
        }
    }

    /**
     * Needs the backend started and a phone number not yet registered. The password "secret" is
     * reused by the second login below, so both must match.
     */
    static void logIn(String phone) throws Exception {
        Backend.start();
        AtomicReference<UserInfo> user = new AtomicReference<>();
        MultiCallback<UserInfo> done = new MultiCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data) {
                user.set(data);
            }
        };
        UserRepository.getInstance().register(phone, "secret", 1, "1960-05-01", phone, done);
        Backend.await(user);
        // Cleared so that the next await waits for the login callback instead of returning at once
        // with the value the register call left.
        user.set(null);
        UserRepository.getInstance().login(phone, "secret", done);
        Backend.await(user);
        // getInstance sets up the client before create2 builds the Login service from it.
        RetrofitClient.getInstance(RuntimeEnvironment.getApplication()); // the lorritro screens' client logs in too
        assertEquals(0, RetrofitClient.create2(Login.class).login(phone, "secret").execute().body().getRspCode());
    }

    interface Login {
        @FormUrlEncoded
        @POST("login")
        Call<SimpleResponse> login(@Field("phone") String phone, @Field("password") String password);
    }

    /** A test with thresholds right 10/20/30/40 and left 30/40/50/60 dB at 500 to 4000 Hz. */
    static String uploadTest() throws Exception {
        // The server's string value from the submit reply becomes the test id that
        // TestResultActivity receives as ENTER_ID.
        TestPushInfo info = new TestPushInfo();
        info.setId("member1");
        info.setRight500hz(10); info.setRight1000hz(20); info.setRight2000hz(30); info.setRight4000hz(40);
        info.setLeft500hz(30); info.setLeft1000hz(40); info.setLeft2000hz(50); info.setLeft4000hz(60);
        AtomicReference<SimpleResponse> done = new AtomicReference<>();
        CheckupRepository.getInstance().submitListenTest(info, new SimpleCallback() {
            @Override
            public void onSuccess(SimpleResponse response) {
                done.set(response);
            }
        });
        return Backend.await(done).getStrValue();
    }

    @Test
    public void resultShowsScoresOpensDetailAndHistoryAndGatesTheRecordButton() throws Exception {
        logIn("13800000501");
        String id = uploadTest();
        TestResultActivity result = Robolectric.buildActivity(TestResultActivity.class,
                new Intent().putExtra("ENTER_ID", id)).setup().get();
        // The scores load asynchronously, so the test waits until the right-ear text is non-empty
        // before reading either ear.
        Backend.await(() -> ((TextView) result.findViewById(R.id.test_result_right)).length() > 0);
        // Expected averages from uploadTest: right (10+20+30+40)/4 = 25 dB and left
        // (30+40+50+60)/4 = 45 dB.
        assertTrue(((TextView) result.findViewById(R.id.test_result_right)).getText().toString().contains("25 dB 正常"));
        assertTrue(((TextView) result.findViewById(R.id.test_result_left)).getText().toString().contains("45 dB 中度"));

        result.findViewById(R.id.test_result_text_detail).performClick();
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(TestResultDetailActivity.class.getName(), detail.getComponent().getClassName());
        TestResultDetailActivity details = Robolectric.buildActivity(TestResultDetailActivity.class, detail).setup().get();
        assertTrue(((TextView) details.findViewById(R.id.detail_left)).getText().toString().contains("45 dB"));

        // The history screen is built from the intent the menu item started, and its chart is
        // expected to hold two data sets.
        result.onOptionsItemSelected(new RoboMenuItem(R.id.history_compare));
        Intent history = shadowOf(result).getNextStartedActivity();
        TestHistoryCompareActivity compare = Robolectric.buildActivity(TestHistoryCompareActivity.class, history).setup().get();
        assertEquals(2, ((ChartView) compare.findViewById(R.id.history_chart)).getDataSets().size());

        result.findViewById(R.id.get_program_bt).performClick();
        // This button starts its screen through the application context, so the application's
        // shadow is checked, not the activity's.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("ENTER_ID").endsWith("tmpl/Navigation.html"));

        // The user is still unpaid here, so the click opens a dialog.
        result.findViewById(R.id.test_result_f1).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        // Reset so that getLatestDialog stays null unless the next click opens a new dialog.
        ShadowDialog.reset();
        // Marks the stored user as paid; the same click then opens no dialog.
        ApiHostProvider.setPaidUserId(PreferenceStore.getId());
        result.findViewById(R.id.test_result_f1).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsShowAndKeepEarModeFrequenciesAndDuration() {
        TestSettingActivity setting = Robolectric.buildActivity(TestSettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_ear).performClick();
        Dialog ear = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) ear).getListView().performItemClick(null, 1, 1);
        setting.findViewById(R.id.setting_duration).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        setting.findViewById(R.id.setting_frequency).performClick();
        androidx.appcompat.app.AlertDialog f = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Without this idle pass the frequency list has not bound its checked states, and the
        // clicks below would toggle the wrong state.
        shadowOf(Looper.getMainLooper()).idle(); // the list binds its checks
        f.getListView().performItemClick(null, 3, 3); // 1000 Hz off: refused
        f.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(f.isShowing());
        // Turns 1000 Hz back on, then toggles item 0. The set is valid again, so the positive
        // button closes the dialog, and the setting reads back as "自定义".
        f.getListView().performItemClick(null, 3, 3);
        f.getListView().performItemClick(null, 0, 0);
        f.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertFalse(f.isShowing());

        // A new activity instance proves the three choices were stored, not just kept in the first
        // screen's views.
        TestSettingActivity again = Robolectric.buildActivity(TestSettingActivity.class).setup().get();
        assertEquals("先测右耳", value(again, R.id.setting_ear));
        assertEquals("10秒", value(again, R.id.setting_duration));
        assertEquals("自定义", value(again, R.id.setting_frequency));
    }

    /**
     * The id must belong to a SettingBar; any other view type fails the cast.
     */
    private static String value(Activity a, int id) {
        return ((lorritro.library.common.widget.SettingBar) a.findViewById(id)).getValue();
    }
}
