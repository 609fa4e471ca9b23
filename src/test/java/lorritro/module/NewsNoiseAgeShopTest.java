/*
 * Runs the news list and pager, the article screen, the noise meter, the ear-age test, the
 * solution list and the aid manager in Robolectric, mostly with Backend started, and checks what
 * each screen shows and which screen it opens. Screens fill in their data later, so tests poll
 * with Backend.await before asserting, and click and nextStarted handle dialog buttons and started
 * activities. The noise test replaces the microphone source and sets the animator duration scale
 * to zero; animate puts the scale back after every test.
 */
package lorritro.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garratra.hearing.Backend;
import com.garratra.hearing.R;
import com.garratra.hearing.ui.activity.EShopActivity;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import lorritro.api.aid.entity.LorritroAid;
import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.module.age.ui.EarAgeTestFragment;
import lorritro.module.age.ui.TestEarAgeActivity;
import lorritro.module.aid.ui.AidManageActivity;
import lorritro.module.aid.viewmodel.AidManageVM;
import lorritro.module.news.ui.BadgeView;
import lorritro.module.news.ui.NewsListActivity;
import lorritro.module.news.ui.NewsPagerActivity;
import lorritro.module.news.ui.NewsWebActivity;
import lorritro.module.noise.entity.NoiseCalibration;
import lorritro.module.noise.ui.TestNoiseActivity;
import lorritro.module.shop.ui.SolutionJrActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The lorritro news, noise, ear-age, shop and aid jobs against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsNoiseAgeShopTest {

    /**
     * Covers just enough of the user API to register and sign in before commenting.
     */
    interface Users {
        @FormUrlEncoded
        @POST("register")
        Call<SimpleResponse> register(@retrofit2.http.Field("phone") String phone, @retrofit2.http.Field("password") String password);

        @FormUrlEncoded
        @POST("login")
        Call<SimpleResponse> login(@retrofit2.http.Field("phone") String phone, @retrofit2.http.Field("password") String password);
    }

    @After
    public void animate() throws Exception {
        // The duration scale applies to all animators, so the zero the noise test sets would
        // otherwise carry into later tests. setDurationScale is reached by reflection.
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 1f);
    }

    /**
     * Presses a button of the latest AlertDialog, then runs whatever that posted on the main
     * looper.
     */
    private static void click(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        // Each call takes the next started activity off the queue, so successive calls see
        // successive starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void newsListShowsTheRecommendBannerAndOpensAnArticle() throws Exception {
        Backend.start();
        org.robolectric.android.controller.ActivityController<NewsListActivity> screen = Robolectric.buildActivity(NewsListActivity.class).setup();
        Activity a = screen.get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for six rows plus one header, the banner, before touching either of them.
        Backend.await(() -> adapter.getData().size() == 6 && adapter.getHeaderLayoutCount() == 1);
        ViewPager banner = adapter.getHeaderLayout().findViewById(R.id.recommend_pager);
        assertEquals(1, banner.getAdapter().getCount()); // the one recommended (TJ) article
        // Calls the list's click listener directly for row 0 instead of tapping a view.
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        Intent article = nextStarted();
        assertEquals(NewsWebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("n1", article.getStringExtra("ENTER_ID"));
        // The article's page URL carries its id as the query.
        assertTrue(article.getStringExtra("WEB_URL").endsWith("?id=n1"));

        // closed: the presenter lets go of its fragment
        lorritro.module.news.ui.NewsListFragment fragment = (lorritro.module.news.ui.NewsListFragment)
                screen.get().getSupportFragmentManager().getFragments().get(0);
        // Destroying the screen must detach the presenter from its fragment, so getView turns
        // null.
        screen.pause().stop().destroy();
        org.junit.Assert.assertNull(fragment.getPresenter().getView());
    }

    @Test
    public void newsPagerGivesEachTabItsPart() throws Exception {
        Backend.start();
        FragmentActivity a = Robolectric.buildActivity(NewsPagerActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        AtomicReference<BaseQuickAdapter<?, ?>> industry = new AtomicReference<>();
        // The fragments and their views appear later, so every poll scans the manager again for
        // the tab whose ENTER_TYPE is 2 and takes its list's adapter.
        Backend.await(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f.getArguments() != null && f.getArguments().getInt("ENTER_TYPE") == 2)
                    industry.set((BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getAdapter());
            return industry.get() != null && industry.get().getData().size() == 1;
        });
        assertEquals(0, industry.get().getHeaderLayoutCount()); // the banner opens the hot tab only
    }

    @Test
    public void articleTakesACommentAndCountsIt() throws Exception {
        Backend.start();
        RetrofitClient.getInstance(RuntimeEnvironment.getApplication());
        Users users = RetrofitClient.create2(Users.class);
        // The answer to register is not checked; only the login that follows must return 0.
        users.register("13800000311", "secret1").execute();
        assertEquals(0, users.login("13800000311", "secret1").execute().body().getRspCode());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsWebActivity.class)
                .putExtra("ENTER_ID", "n5").putExtra("WEB_TITLE", "用户分享：我的助听器").putExtra("WEB_CONTENT", "聊天轻松多了")
                .putExtra("WEB_IMG", ApiHostProvider.getImageHost() + "user/img/news5.png")
                .putExtra("WEB_URL", ApiHostProvider.getNewsUrl() + "?id=n5");
        Activity a = Robolectric.buildActivity(NewsWebActivity.class, open).setup().get();
        assertEquals("用户分享：我的助听器", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        a.findViewById(R.id.share_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the share board
        ShadowDialog.getLatestDialog().dismiss();
        EditText input = a.findViewById(R.id.comment_input);
        input.setText("很有用");
        // Sending from the keyboard posts the comment, and the emptied input is taken as the sign
        // that the post went through.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Backend.await(() -> input.getText().length() == 0);
        assertEquals("1", badge(a).getText().toString());
        // the count comes back from the server on the next visit
        Activity again = Robolectric.buildActivity(NewsWebActivity.class, open).setup().get();
        Backend.await(() -> badge(again) != null);
        assertEquals("1", badge(again).getText().toString());
    }

    /**
     * Finds the first visible BadgeView among the siblings of the comment list. It returns null
     * while none is shown, which the wait on the second screen relies on.
     */
    private static BadgeView badge(Activity a) {
        ViewGroup frame = (ViewGroup) a.findViewById(R.id.comment_scroll).getParent();
        for (int i = 0; i < frame.getChildCount(); i++)
            if (frame.getChildAt(i) instanceof BadgeView && frame.getChildAt(i).getVisibility() == View.VISIBLE)
                return (BadgeView) frame.getChildAt(i);
        return null;
    }

    @Test
    public void noiseTestAveragesTheMicrophoneOverTenSeconds() throws Exception {
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CountDownLatch sound = new CountDownLatch(1);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int offset, int size, boolean blocking) {
                try {
                    // Reads block until the calibration has arrived, so no level is measured
                    // before it; the 20 ms sleep paces the reads.
                    sound.await();
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // An interrupted read returns no bytes.
                    return 0;
                }
                for (int i = offset; i + 1 < offset + size; i += 2) { // a level of 10000: 80 dB before calibration
                    // These are little-endian 16-bit samples: 10000 splits into a low byte of 16
                    // and a high byte of 39, and 39 × 256 + 16 = 10000. An odd last byte is left
                    // as it was.
                    b[i] = (byte) (10000 & 0xff);
                    b[i + 1] = (byte) (10000 >> 8);
                }
                return size;
            }
        });
        // the meter's 10 s animations would run the clock past the measurement while the screen starts
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        Activity a = Robolectric.buildActivity(TestNoiseActivity.class).setup().get();
        // The noise module keeps its calibration in its own Realm, named mod.noise.
        Realm noise = Realm.getInstance(new RealmConfiguration.Builder().name("mod.noise").build());
        // the server's calibration for this machine (last band 101) replaces the built-in table
        Backend.await(() -> noise.where(NoiseCalibration.class).equalTo("machine", ApiHostProvider.getMachine()).findFirst() != null);
        // Only now does the microphone start producing samples.
        sound.countDown();
        TextView value = a.findViewById(R.id.noise_value);
        // The first shown value marks the start of the measurement, and ten seconds of main-looper
        // time then complete it.
        Backend.await(() -> value.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The source is cleared before the asserts, so a failure does not leave it in place for
        // other tests.
        ShadowAudioRecord.clearSource();
        assertEquals("-21.0", value.getText().toString());
        assertEquals("安静", ((TextView) a.findViewById(R.id.noise_status)).getText().toString());
        assertEquals("非常适合测听", ((TextView) a.findViewById(R.id.noise_hint)).getText().toString());
    }

    @Test
    public void earAgeIsTheHighestToneHeard() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(TestEarAgeActivity.class).setup().get();
        a.findViewById(R.id.ear_age_start).performClick();
        click(DialogInterface.BUTTON_POSITIVE); // the volume tip: start
        Fragment test = a.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // soundPool is private, so reflection reads it to get the shadow that records which tones
        // were played.
        Field pool = EarAgeTestFragment.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        ShadowSoundPool sounds = shadowOf((android.media.SoundPool) pool.get(test));
        assertTrue(sounds.wasResourcePlayed(R.raw.tone_10000));
        // Two taps of next go from the 10000 Hz tone to the 15000 Hz one.
        a.findViewById(R.id.ear_age_next).performClick();
        a.findViewById(R.id.ear_age_next).performClick();
        assertTrue(sounds.wasResourcePlayed(R.raw.tone_15000));
        a.findViewById(R.id.ear_age_finish).performClick(); // 15 kHz not heard
        // Confirming here should make 12000 Hz the highest frequency heard.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("耳朵年龄：50岁", ((TextView) a.findViewById(R.id.ear_age_text)).getText().toString());
        assertEquals("能听到的最高频率：12000Hz", ((TextView) a.findViewById(R.id.ear_age_frequency_text)).getText().toString());
        // The latest dialog is kept so the share check can tell a newly shown dialog from it.
        Dialog tip = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.ear_age_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != tip && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void solutionListOpensItemsAndTakesTheAidNeed() throws Exception {
        Backend.start();
        Activity a = Robolectric.buildActivity(SolutionJrActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.solution_list);
        // The adapter may still be null when polling starts, hence the null check before counting
        // two items.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        Intent shop = nextStarted();
        assertEquals(EShopActivity.class.getName(), shop.getComponent().getClassName());
        // The shop screen gets the item's page address, the host plus c1, as ENTER_ID, and that
        // page is fetched to check its content.
        assertEquals(ApiHostProvider.getHost() + "c1", shop.getStringExtra("ENTER_ID"));
        assertTrue(new String(new URL(shop.getStringExtra("ENTER_ID")).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("测听耳机"));
        a.findViewById(R.id.submit_button).performClick(); // no need chosen: nothing is sent
        ((RadioButton) a.findViewById(R.id.aid_need_second_option)).setChecked(true);
        a.findViewById(R.id.submit_button).performClick();
        // Finishing the screen is taken as the sign that the chosen need was sent.
        Backend.await(a::isFinishing);
    }

    @Test
    public void aidScreenListsTheSupportedAidsAndKeepsTheTappedOne() throws Exception {
        Backend.start();
        AidManageActivity a = Robolectric.buildActivity(AidManageActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.aid_list);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Tapping the second of five supported aids must store it, with id p2, as the first
        // LorritroAid in the view model's Realm.
        adapter.getOnItemClickListener().onItemClick(adapter, list, 1);
        // A ViewModelProvider on the activity returns the same AidManageVM instance the screen
        // uses, so its Realm is the one written to.
        Realm aids = new ViewModelProvider(a).get(AidManageVM.class).getRealm();
        assertEquals("p2", aids.where(LorritroAid.class).findFirst().getId());
    }
}
