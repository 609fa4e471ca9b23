/*
 * Walks the lorritro splash through consent, guide, countdown and ad, then the simple home's
 * tiles, menu and second-version fragment, and checks the questionnaire adapters' rows and scores.
 * Backend is started before each test and consent is withdrawn after it. signIn, signOut, idle and
 * nextScreen from the user module's Lorritro helper set the sign-in state and read the next
 * started screen. The adapter test lays out real RecyclerViews through list so that text can find
 * their view holders.
 */
package lorritro.module.about;

import static lorritro.module.user.Lorritro.idle;
import static lorritro.module.user.Lorritro.nextScreen;
import static lorritro.module.user.Lorritro.signIn;
import static lorritro.module.user.Lorritro.signOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garratra.hearing.Backend;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.ui.activity.ListeningTestStartActivity;
import com.garratra.hearing.ui.activity.MineTestRecordActivity;
import com.garratra.hearing.ui.activity.MyFamilyInfoActivity;
import com.garratra.hearing.ui.old.activity.WelcomActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorritro.library.common.model.AppConfig;
import lorritro.module.about.adapter.HhieQuestionAdapter;
import lorritro.module.about.adapter.HhieResultAdapter;
import lorritro.module.about.adapter.MmseQuestionAdapter;
import lorritro.module.about.adapter.MmseResultAdapter;
import lorritro.module.about.entity.AssessItem;
import lorritro.module.about.ui.SimpleHomeActivity;
import lorritro.module.about.ui.SimpleSplashActivity;
import lorritro.module.news.ui.NewsWebActivity;
import lorritro.module.user.ui.FeedbackActivity;
import lorritro.module.user.ui.UserLoginActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lorritro splash, its simple home and the questionnaire adapters. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest {

    @Before
    public void server() throws Exception {
        Backend.start();
    }

    @After
    public void termsAgain() {
        // Consent is kept in preferences that outlast a test, so it is withdrawn before the next
        // one.
        AppConfig.setTermsAgreed(false);
    }

    @Test
    public void firstStartAsksTheTermsShowsTheGuideThenCountsDownToLogin() throws Exception {
        // A signed-out first start should show the terms dialog, then the guide, then login.
        signOut();
        SimpleSplashActivity splash = Robolectric.buildActivity(SimpleSplashActivity.class).setup().get();
        idle();
        DialogFragment terms = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("TermsDialog");
        terms.getView().findViewById(R.id.terms_agree).performClick();
        idle();
        assertTrue(AppConfig.isTermsAgreed());
        // The guide is started for a result, and feeding that result back below is what moves the
        // splash on.
        Intent guide = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(WelcomActivity.class.getName(), guide.getComponent().getClassName());

        shadowOf(splash).receiveResult(guide, Activity.RESULT_OK, null); // the guide was tapped away
        TextView skip = splash.findViewById(R.id.splash_skip);
        // Skip is awaited as visible before time is advanced, so the countdown runs on a splash
        // that has reached that point.
        Backend.await(() -> skip.getVisibility() == View.VISIBLE);
        // Five seconds of main-looper time let the countdown run out and start the next screen by
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = nextScreen(splash);
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(splash.getString(R.string.route_main), next.getStringExtra("ENTER_ID"));
        assertTrue(splash.isFinishing());
        shadowOf(splash).clearNextStartedActivities();
        Robolectric.buildActivity(SimpleSplashActivity.class).setup(); // the guide was seen: not again
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theSplashAdOpensTheArticleItPointsAt() throws Exception {
        AppConfig.setTermsAgreed(true);
        PreferenceStore.saveCurrentVersionCode();
        SimpleSplashActivity splash = Robolectric.buildActivity(SimpleSplashActivity.class).setup().get();
        View ad = splash.findViewById(R.id.splash_ad);
        // The ad may have no click listener right after setup, so the test waits for one before
        // clicking.
        Backend.await(ad::hasOnClickListeners);
        ad.performClick();
        Intent article = nextScreen(splash);
        assertEquals("n1", article.getStringExtra("ENTER_ID"));
        NewsWebActivity web = Robolectric.buildActivity(NewsWebActivity.class, article).setup().get();
        // The article screen's web view should load a URL whose page, fetched here, contains the
        // article's text.
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("认识听力损失"));
    }

    @Test
    public void aSignedInUserSkipsToTheHomeWhoseTilesAndMenuOpenTheirScreens() throws Exception {
        signIn();
        AppConfig.setTermsAgreed(true);
        PreferenceStore.saveCurrentVersionCode();
        SimpleSplashActivity splash = Robolectric.buildActivity(SimpleSplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.splash_skip);
        Backend.await(() -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();
        assertEquals(SimpleHomeActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        // Skipping as a signed-in user is expected to broadcast the login-success action before
        // anything else.
        assertEquals("LORRITRO.ACTION.LOGIN_SUCCESS",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        // A new home screen is built directly to try each tile and menu entry.
        SimpleHomeActivity home = Robolectric.buildActivity(SimpleHomeActivity.class).setup().get();
        home.findViewById(R.id.home_members).performClick();
        assertEquals(MyFamilyInfoActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        home.findViewById(R.id.home_testing).performClick();
        assertEquals(ListeningTestStartActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        home.findViewById(R.id.home_aid).performClick();
        assertEquals(lorritro.module.aid.ui.AidManageActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.menu_feedback);
        Intent feedback = nextScreen(home);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertTrue(feedback.getBooleanExtra("ENTER_TYPE", false));
        shadowOf(home).clickMenuItem(R.id.menu_logout);
        Intent login = nextScreen(home);
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // Masking with CLEAR_TASK checks that one flag regardless of the other flags logout sets.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The second-version home is fetched as a fragment through its route and committed now, so
        // its view exists for the checks.
        Fragment v2 = (Fragment) ARouter.getInstance().build("/about/fragment/simpleHomeV2").navigation();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, v2).commitNow();
        assertEquals(2, ((ViewPager) v2.getView().findViewById(R.id.home_v2_pager)).getAdapter().getCount());
        v2.getView().findViewById(R.id.home_v2_record).performClick();
        assertEquals(MineTestRecordActivity.class.getName(), nextScreen(home).getComponent().getClassName());
    }

    /**
     * Gives the list a fixed 1000 by 4000 frame. A measure with 0 specs is unspecified, and the
     * layout call is what binds the rows so their view holders can be found.
     */
    private static RecyclerView list(Activity host, RecyclerView.Adapter<?> adapter) {
        RecyclerView view = new RecyclerView(host);
        view.setLayoutManager(new LinearLayoutManager(host));
        view.setAdapter(adapter);
        view.measure(0, 0);
        view.layout(0, 0, 1000, 4000);
        return view;
    }

    /**
     * Reads a text view in the bound row at that position; a row outside the laid-out area has no
     * holder, and the lookup fails.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void questionnairesNumberTheirRowsKeepTheAnswersAndScoreThem() {
        Activity host = Robolectric.buildActivity(SimpleHomeActivity.class).setup().get();
        List<AssessItem> hhie = new ArrayList<>(Arrays.asList(new AssessItem(1, "Q1", 3, -1), new AssessItem(2, "Q2", 3, 1)));
        RecyclerView questions = list(host, new HhieQuestionAdapter(hhie));
        // Question numbers are zero-padded to two digits, so 2 gives 02.
        assertEquals("02、", text(questions, 1, R.id.question_number));
        ((RadioButton) questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hhie_option2)).setChecked(true);
        assertEquals(2, hhie.get(0).getAnswer());
        RecyclerView scores = list(host, new HhieResultAdapter(hhie));
        // The expected scores are 0 for the first item after it was answered 2, and 2 for the
        // second item as built.
        assertEquals("0", text(scores, 0, R.id.result_score));
        assertEquals("2", text(scores, 1, R.id.result_score));

        List<AssessItem> mmse = new ArrayList<>(Arrays.asList(new AssessItem(-1, "intro", 2, -1), new AssessItem(7, "Q7", 2, 4)));
        RecyclerView mmseRows = list(host, new MmseQuestionAdapter(mmse));
        // An item numbered -1 shows no number, while 7 is padded to 07.
        assertEquals("", text(mmseRows, 0, R.id.question_number));
        assertEquals("07、", text(mmseRows, 1, R.id.question_number));
        assertTrue(!mmseRows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mmse_option2).isEnabled());
        assertEquals("4", text(list(host, new MmseResultAdapter(mmse)), 1, R.id.result_score));
    }
}
