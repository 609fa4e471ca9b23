/*
 * Exercises the tinnitus list, plan, create, audition, details and player screens, and
 * TinnitusService, against the server that Backend.start() runs. setUp records every media source
 * that ShadowMediaPlayer is asked to prepare, and empties the Realm so each test starts with no
 * stored treatments. Fragment routes are shown inside Host, and most waits go through until, which
 * advances the main looper so posted work and timers run while network replies arrive on other
 * threads. Tests that need a paid plan call server.grantPaid and create the treatment through
 * TinnitusModel before opening the player or driving the service.
 */
package lorritro.module.tinnitus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garratra.hearing.Backend;

import io.realm.Realm;
import lorritro.library.common.base.old.BaseFragmentActivity;
import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.common.widget.SettingBar;
import lorritro.module.tinnitus.entity.SchemeRsp;
import lorritro.module.tinnitus.entity.TinnitusTreatment;
import lorritro.module.tinnitus.entity.TreatmentTime;
import lorritro.module.tinnitus.model.TinnitusModel;
import lorritro.module.tinnitus.service.TinnitusService;
import lorritro.module.tinnitus.ui.TinnitusCreateActivity;
import lorritro.module.tinnitus.ui.TinnitusDetailsActivity;
import lorritro.module.tinnitus.ui.TinnitusPlayerActivity;
import lorritro.module.tinnitus.widget.NumberProgressBar;
import okhttp3.FormBody;
import okhttp3.Request;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.server.HearingServer;

/** The tinnitus jobs against the server stand-in; pay answers unpaid until the test grants it. */
@RunWith(RobolectricTestRunner.class)
public class TinnitusTest {
    /**
     * Set in setUp from Backend.start(); its grantPaid method unlocks paid features for one phone
     * number.
     */
    private HearingServer server;
    /**
     * Media sources in the order the player shadows prepared them, across every player in a test.
     */
    private final List<DataSource> played = new ArrayList<>();
    /**
     * The Realm that TinnitusModel hands out, so rows written here are the ones the screens and
     * the service read.
     */
    private Realm realm;

    /** A plain host for one fragment route, as the lorritro screens host theirs. */
    public static class Host extends BaseFragmentActivity {
        @Override
        protected Fragment createFragment() {
            // The extra "route" selects the ARouter destination, and every intent extra is passed
            // on to the fragment. navigation() returns Object, so a route that does not lead to a
            // Fragment fails the cast.
            return (Fragment) ARouter.getInstance().build(getIntent().getStringExtra("route")).with(getIntent().getExtras()).navigation();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Called once for each source a shadowed MediaPlayer prepares; it reports 20 s of media
        // and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(20_000, 0);
        });
        realm = new TinnitusModel().getRealm();
        // Clears treatments, times and schemes stored by earlier tests in the same Realm.
        realm.executeTransaction(r -> r.deleteAll());
    }

    /**
     * Each pass advances the main looper by 100 ms of virtual time and sleeps 5 ms of real time,
     * so both posted timers and network threads make progress. It gives up after 30 s of real
     * time.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /** Registers and signs in on the lorritro client, whose cookie jar keeps the session. */
    private static void signIn(String phone) throws Exception {
        // Builds the client first, so getCallFactory below returns a factory and not an
        // uninitialised value.
        RetrofitClient.getInstance(RuntimeEnvironment.getApplication());
        // Register runs before login with the same form fields, and each response is closed to
        // free its connection.
        for (String path : new String[]{"register", "login"})
            RetrofitClient.getCallFactory().newCall(new Request.Builder().url(ApiHostProvider.getApiHost() + path)
                    .post(new FormBody.Builder().add("phone", phone).add("password", "secret1").build()).build()).execute().close();
    }

    /**
     * A null type is stored as a null String, which the audition and plan tests rely on.
     */
    private static Bundle args(String id, String type) {
        Bundle b = new Bundle();
        b.putString("ENTER_ID", id);
        b.putString("ENTER_TYPE", type);
        return b;
    }

    private static Host host(String route, Bundle args) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Host.class).putExtras(args).putExtra("route", route);
        // setup() runs create, start and resume, so the fragment from the route is attached before
        // the test reads its views.
        return Robolectric.buildActivity(Host.class, i).setup().get();
    }

    private static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Exact measure specs of 1080 by 5000 give the list room to bind rows up to position 4; a
        // position left unbound makes findViewHolderForAdapterPosition return null and the next
        // call throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        // Reads the message view of whichever dialog opened last.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private TinnitusTreatment treatment(String id, String schemeId, float fraction) {
        TinnitusTreatment t = new TinnitusTreatment();
        t.setId(id);
        t.setSchemeId(schemeId);
        t.setSchemeName("窄带噪声");
        t.setPlanName("耳鸣治疗疗程1");
        // The listen test id is the scheme id up to its first '_', so "L5_t1" gives "L5". A scheme
        // id without '_' makes substring throw.
        t.setListenId(schemeId.substring(0, schemeId.indexOf('_')));
        t.setFraction(fraction);
        // copyToRealmOrUpdate replaces any stored treatment with the same id.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(t));
        return t;
    }

    @Test
    public void listShowsStoredPlansAndMarksThePlayingOne() throws Exception {
        signIn("13900000200"); // a user with no plans on the server yet
        Host list = host("/tinnitus/fragment/list", new Bundle());
        // With no stored plans the list is hidden and a web view is shown in its place.
        assertEquals(View.GONE, list.findViewById(R.id.recycler_view).getVisibility()); // the empty state
        assertNotNull(list.findViewById(R.id.web_view));
        // Storing a treatment is enough for the list to appear without restarting the screen. The
        // row title is expected to be "耳鸣改善计划1", not the stored plan name.
        treatment("tr1", "L1_t1", 0);
        until(() -> list.findViewById(R.id.recycler_view).getVisibility() == View.VISIBLE);
        assertEquals("耳鸣改善计划1", text(row(list, 0), R.id.planNameView));
        assertEquals("播放", text(row(list, 0), R.id.btn_play));

        // A state broadcast naming this row's scheme with state 47 relabels its button as "播放中".
        list.sendBroadcast(new Intent("LORRITRO.ACTION.TINNITUS_SERVICE_STATE").putExtra("SERVICE_SCHEME", "L1_t1").putExtra("SERVICE_STATE", 47));
        shadowOf(getMainLooper()).idle();
        assertEquals("播放中", text(row(list, 0), R.id.btn_play));
        // Clicking play on that row opens the player with the scheme id as ENTER_ID.
        row(list, 0).findViewById(R.id.btn_play).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TinnitusPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("L1_t1", next.getStringExtra("ENTER_ID"));
    }

    @Test
    public void plansOfATestShowFreeAndLockedSchemes() throws Exception {
        signIn("13900000201");
        Host plans = host("/tinnitus/fragment/plan", args("L2", null));
        RecyclerView list = plans.findViewById(R.id.recycler_view);
        // The plan list for test "L2" is expected to hold five items: a header at position 0 and
        // four schemes after it.
        until(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("推荐方案", text(row(plans, 0), R.id.headerView));
        assertEquals("窄带噪声", text(row(plans, 1), R.id.titleView));
        assertEquals(View.INVISIBLE, row(plans, 1).findViewById(R.id.lockView).getVisibility());
        assertEquals(View.VISIBLE, row(plans, 4).findViewById(R.id.lockView).getVisibility());

        // Row 3 and row 4 each show their own lock message, so the two kinds of lock give two
        // different dialogs.
        row(plans, 3).performClick(); // locked until the questionnaire
        assertEquals(plans.getString(R.string.tinnitus_plan_lock_message), dialogText());
        row(plans, 4).performClick(); // locked until paid: unpaid here
        assertEquals(plans.getString(R.string.tinnitus_plan_unlock_message), dialogText());
    }

    @Test
    public void creatingAPlanStopsAtThePayCheckUntilPaid() throws Exception {
        signIn("13900000202");
        TinnitusCreateActivity create = Robolectric.buildActivity(TinnitusCreateActivity.class).setup().get();
        Bundle paid = new Bundle();
        paid.putInt("ENTER_TYPE", 18332);
        // With the user still unpaid, this event leaves the create prompt showing and stores no
        // treatment. The event that follows, with ENTER_TYPE 1, switches the dialog to the second
        // prompt.
        create.onFragmentEvent(18261, paid);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(create.getString(R.string.tinnitus_create_prompt), dialogText());
        assertEquals(0, realm.where(TinnitusTreatment.class).findAll().size());
        Bundle needsTest = new Bundle();
        needsTest.putInt("ENTER_TYPE", 1);
        create.onFragmentEvent(18171, needsTest); // a plan that needs a hearing test first
        assertEquals(create.getString(R.string.tinnitus_create_prompt_2), dialogText());

        server.grantPaid("13900000202", "tinnitus");
        // A fresh activity is built after grantPaid, so the pay check runs again with the new
        // state.
        TinnitusCreateActivity again = Robolectric.buildActivity(TinnitusCreateActivity.class).setup().get();
        again.onFragmentEvent(18291, args("L3", null)); // the result page's "choose a plan"
        until(() -> again.findViewById(R.id.recycler_view) != null && ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 5);
        // In the plan list for "L3", row 4 is scheme "L3_t4", which is the scheme id that the
        // stored treatment is checked for below.
        row(again, 4).performClick(); // open now that it is paid: the audition
        until(() -> again.findViewById(R.id.listenTestBtn) != null && "个性化音乐".equals(text(again.getWindow().getDecorView(), R.id.nameText)));
        again.findViewById(R.id.listenTestBtn).performClick();
        // The activity finishes once the treatment is created, so finishing stands for the create
        // call having completed.
        until(again::isFinishing);
        assertEquals("L3_t4", realm.where(TinnitusTreatment.class).equalTo("listenId", "L3").findFirst().getSchemeId());
    }

    @Test
    public void auditionPlaysTheFirstMainFileForThirtySeconds() throws Exception {
        // ENTER_ID is the scheme to play and ENTER_TYPE is the listen test whose schemes the
        // picker offers.
        Host audition = host("/tinnitus/fragment/audition", args("L4_t1", "L4"));
        until(() -> "窄带噪声".equals(text(audition.getWindow().getDecorView(), R.id.nameText)));
        assertEquals("窄带噪声", ((SettingBar) audition.findViewById(R.id.schemeSetting)).getValue());
        until(() -> !played.isEmpty());
        // The audition streams its first file from the server host and does not download it.
        assertEquals(DataSource.toDataSource(ApiHostProvider.getHost() + "tinnitus/L4_t1_a.wav"), played.get(0));
        // The play button stays disabled while an audition runs.
        until(() -> !audition.findViewById(R.id.playBtn).isEnabled());
        // Advancing 31 s of virtual time, just past thirty, ends the audition and re-enables the
        // button.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(audition.findViewById(R.id.playBtn).isEnabled());

        audition.findViewById(R.id.schemeSetting).performClick(); // the picker of the test's schemes
        // Item 1 of the picker is the scheme named "纯音掩蔽"; picking it updates the title and starts
        // a new audition.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("纯音掩蔽", text(audition.getWindow().getDecorView(), R.id.nameText));
        assertFalse(audition.findViewById(R.id.playBtn).isEnabled()); // its audition starts
    }

    @Test
    public void detailsShowTheImprovementLevelAndDailyMinutes() throws Exception {
        // A stored fraction of 40 is expected to be shown as "中度改善".
        treatment("tr5", "L5_t1", 40);
        TreatmentTime day = new TreatmentTime();
        day.setId("tr5-day");
        day.setPlanId("tr5");
        day.setTreatTime(System.currentTimeMillis());
        // 90 minutes out of 180 gives the "50" checked below.
        day.setMinute(90);
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(day));
        Activity details = Robolectric.buildActivity(TinnitusDetailsActivity.class,
                new Intent().putExtra("ENTER_ID", "tr5")).setup().get();
        assertEquals("中度改善", ((SettingBar) details.findViewById(R.id.trainStatusBtn)).getValue());
        assertEquals("窄带噪声", ((SettingBar) details.findViewById(R.id.schemeBar)).getValue());
        // calendar: the day's share of 180 minutes, in percent
        java.lang.reflect.Field marked = com.haibin.calendarview.CalendarView.class.getDeclaredField("schemes");
        marked.setAccessible(true);
        java.util.Map<?, ?> days = (java.util.Map<?, ?>) marked.get(details.findViewById(R.id.calendarView));
        assertEquals("50", ((com.haibin.calendarview.Calendar) days.values().iterator().next()).getScheme());
    }

    /** Starts the service as the system would, so that the player's bind reaches it. */
    private ServiceController<TinnitusService> service() {
        // Only create() runs. The binder from onBind is then registered with the application
        // shadow, so any bindService call for this component gets this instance's binder.
        ServiceController<TinnitusService> c = Robolectric.buildService(TinnitusService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TinnitusService.class), c.get().onBind(null));
        return c;
    }

    @Test
    public void playerDownloadsPlaysAndSetsVolumesAndTimer() throws Exception {
        // The player needs a signed-in, paid user with a stored treatment for "L6_t1".
        planFor("13900000206", "L6", "L6_t1");
        ServiceController<TinnitusService> service = service();
        Activity player = Robolectric.buildActivity(TinnitusPlayerActivity.class,
                new Intent().putExtra("ENTER_ID", "L6_t1")).setup().get();
        TextView status = player.findViewById(R.id.start);
        // "播放中" appears only after the files are downloaded and playback starts, so waiting for it
        // also covers the download.
        until(() -> "播放中".equals(status.getText().toString()));
        assertTrue(realm.where(SchemeRsp.class).equalTo("id", "L6_t1").findFirst().isFileReady());
        // Each of the three files is expected to have been prepared from the app's download
        // directory, not from the server URL.
        for (String file : new String[]{"L6_t1_a.wav", "L6_t1_b.wav", "L6_t1_bg.wav"}) // downloaded, then looped
            assertTrue(file, played.contains(DataSource.toDataSource(new File(new File(player.getFilesDir(), "download"), file).getPath())));
        assertEquals("窄带噪声", ((TextView) player.findViewById(R.id.album_content)).getText().toString());
        NumberProgressBar progress = player.findViewById(R.id.npb_tinnitus_player);
        assertEquals("", progress.getSuffix());

        player.findViewById(R.id.switch_scheme).performClick(); // the schemes of this test kept on the device
        RecyclerView schemes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.switch_scheme);
        // The scheme switcher lists only the schemes of this listen test kept on the device, which
        // here is one.
        assertEquals(1, schemes.getAdapter().getItemCount());
        player.findViewById(R.id.switch_mixer).performClick();
        SeekBar low = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mv_mixer_low);
        low.setProgress(30);
        // The listener is called by hand because setProgress does not call onStopTrackingTouch. A
        // progress of 30 is expected to be saved as a main volume of 0.3.
        shadowOf(low).getOnSeekBarChangeListener().onStopTrackingTouch(low);
        assertEquals(0.3f, realm.where(SchemeRsp.class).equalTo("id", "L6_t1").findFirst().getMainVolume(), 0.001);
        shadowOf(player).clickMenuItem(R.id.menu_tinnitus_player_timer_1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The one-hour timer counts down from 3,600,000 ms; after 2 s of idling the progress must
        // be below 3,590,000 ms but no more than 3,600,000 ms.
        assertTrue(progress.getProgress() > 3_590_000 && progress.getProgress() <= 3_600_000);

        player.findViewById(R.id.start).performClick(); // pause
        assertEquals("已暂停", status.getText().toString());
        player.findViewById(R.id.close).performClick();
        assertTrue(player.isFinishing());
        // Destroying the service writes a TreatmentTime row even when no whole minute has been
        // played.
        service.destroy(); // the minutes (none yet) are sent
        until(() -> realm.where(TreatmentTime.class).findFirst() != null);
    }

    private void planFor(String phone, String listenTest, String scheme) throws Exception {
        signIn(phone);
        server.grantPaid(phone, "tinnitus");
        // The callback does nothing, so completion is detected by polling the Realm for the new
        // treatment.
        new TinnitusModel().createTreatment(listenTest, scheme, new lorritro.library.common.retrofit.callback.ObjectCallback<>());
        until(() -> realm.where(TinnitusTreatment.class).equalTo("listenId", listenTest).findFirst() != null);
    }

    @Test
    public void serviceLoopsTheSchemeAndRecordsListenedMinutes() throws Exception {
        planFor("13900000207", "L7", "L7_t1");
        String plan = realm.where(TinnitusTreatment.class).equalTo("listenId", "L7").findFirst().getId();
        ServiceController<TinnitusService> c = Robolectric.buildService(TinnitusService.class).create();
        TinnitusService s = c.get();
        // The proxy returns null for every call, which is fine only while PlaybackView's methods
        // return void or objects; a primitive return type would throw on unboxing.
        s.setView((TinnitusService.PlaybackView) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TinnitusService.PlaybackView.class}, (proxy, m, a) -> null));
        s.playScheme("L7_t1");
        until(s::isPlaying);
        // Playback runs in the foreground, so a notification must have been posted.
        assertNotNull(shadowOf(s).getLastForegroundNotification());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("LORRITRO.ACTION.TINNITUS_SERVICE_PAUSE"));
        shadowOf(getMainLooper()).idle();
        // State 48 is the value asserted after each pause in this test.
        assertEquals(48, s.getState());
        // The same toggle action the notification button sends is delivered through
        // onStartCommand, and it resumes playback.
        c.withIntent(new Intent("LORRITRO.ACTION.TINNITUS_TOGGLE_PAUSE")).startCommand(0, 1); // the notification's button
        assertTrue(s.isPlaying());

        s.setTimer(60_000);
        // The timer ends after one more minute of playback. Adding that minute to the two played
        // before the pause gives the 3 recorded minutes checked below.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61)); // the sleep timer runs out: paused, minutes sent
        assertEquals(48, s.getState());
        until(() -> realm.where(TreatmentTime.class).equalTo("planId", plan).findFirst() != null);
        assertEquals(3, realm.where(TreatmentTime.class).equalTo("planId", plan).findFirst().getMinute());
        // Setting the timer to 0 does not resume playback.
        s.setTimer(0); // an expired timer leaves playback paused
        assertEquals(48, s.getState());
        // its upload's reply (the sum so far) is in before the last one's
        until(() -> ((okhttp3.OkHttpClient) RetrofitClient.getCallFactory()).dispatcher().runningCallsCount() == 0);

        // Plays one more minute, so destroying the service brings the recorded total from 3 to 4.
        s.togglePause();
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        c.destroy(); // the last minute is still recorded
        until(() -> realm.where(TreatmentTime.class).equalTo("planId", plan).findFirst().getMinute() == 4);
    }
}
