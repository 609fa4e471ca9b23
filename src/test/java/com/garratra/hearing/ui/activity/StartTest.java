/*
 * Robolectric tests of a later launch: the splash screen logs in with the phone number and
 * password held in SettingsStore and then starts the login screen or the main tabs. Before each
 * test the local test backend is started and the current version code is saved, and after each
 * test the shared HTTP client is cleared so no session carries over. nextScreen builds the splash
 * and waits until it starts another activity, then returns that activity's class name. One test
 * also checks that a login made on the login screen becomes the stored login that the next splash
 * uses.
 */
package com.garratra.hearing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.garratra.hearing.Backend;
import com.garratra.hearing.R;
import com.garratra.hearing.activity.SplashActivity;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.SettingsStore;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.network.MultiCallback;
import com.garratra.hearing.ui.fragment.HomePageFragment;
import com.garratra.hearing.ui.fragment.ListeningTestFragment;
import com.garratra.hearing.ui.fragment.MineFragment;
import com.garratra.hearing.ui.fragment.NewsContainerFragment;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's later launch: the splash logs in with what is stored and opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void laterLaunch() throws Exception {
        Backend.start();
        // Saving the version code makes the splash treat this launch as one after the first.
        SettingsStore.getInstance(RuntimeEnvironment.getApplication()).saveVersionCode();
    }

    /** The splash logs in on the shared loopj client; later tests get a client without that session. */
    @After
    public void dropSession() {
        HttpHelper.httpClient = null;
    }

    /** Runs the splash until it starts the next screen, and names that screen. */
    private static String nextScreen() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        Backend.await(() -> {
            // Idling inside the wait runs any callbacks the splash has posted since the last
            // check, so a delayed start is still seen.
            shadowOf(Looper.getMainLooper()).idle();
            next.set(shadowOf(splash).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get().getComponent().getClassName();
    }

    @Test
    public void withoutStoredLoginTheSplashOpensTheLoginScreen() throws Exception {
        SettingsStore settings = SettingsStore.getInstance(RuntimeEnvironment.getApplication());
        settings.setPhone("");
        settings.setPassword("");
        assertEquals(UserLoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void withoutANetworkAStoredLoginOpensTheLoginScreen() throws Exception {
        SettingsStore settings = SettingsStore.getInstance(RuntimeEnvironment.getApplication());
        settings.setPhone("13800000203");
        settings.setPassword("secret");
        // With no active network info, the splash finds no network and must fall back to the login
        // screen even though a login is stored.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(UserLoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void aStoredLoginTheServerAcceptsOpensTheMainTabs() throws Exception {
        AtomicReference<UserInfo> user = new AtomicReference<>();
        // The user is registered first, so the server accepts the phone number and password stored
        // below.
        UserRepository.getInstance().register("13800000201", "secret", 1, "1960-05-01", "13800000201",
                new MultiCallback<UserInfo>() {
                    @Override
                    public void onData(UserInfo data) {
                        user.set(data);
                    }
                });
        Backend.await(user);
        SettingsStore settings = SettingsStore.getInstance(RuntimeEnvironment.getApplication());
        settings.setPhone("13800000201");
        settings.setPassword("secret");

        assertEquals(MainTabsActivity.class.getName(), nextScreen());
    }

    @Test
    public void aLoginOnTheLoginScreenIsTheNextAutoLogin() throws Exception {
        NewScreensTest.logIn("13800002101", "secret");
        HearingTestJobsTest.oneStore();
        // Running the setup again restarts the backend and saves the version code after the login
        // and store steps above.
        laterLaunch();
        // A stale stored password means the next auto login can succeed only if the login screen
        // saves the password typed below.
        SettingsStore.getInstance(RuntimeEnvironment.getApplication()).setPassword("stale");
        UserLoginActivity login = Robolectric.setupActivity(UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800002101");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        login.findViewById(R.id.logon_button).performClick();
        // The login screen finishes once the login reply is handled.
        Backend.await(login::isFinishing);
        shadowOf(login).getNextStartedActivity(); // the main tabs; the next start:
        assertEquals(MainTabsActivity.class.getName(), nextScreen());
    }

    @Test
    public void theFourTabsShowTheirFragments() throws Exception {
        NewScreensTest.logIn("13800000202", "secret");
        MainTabsActivity tabs = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        // The expected fragment classes are listed in tab order, from index 0 to 3.
        Class<?>[] expected = {HomePageFragment.class, ListeningTestFragment.class,
                NewsContainerFragment.class, MineFragment.class};
        for (int tab = 0; tab < expected.length; tab++) {
            tabs.selectTab(tab);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = null;
            // The last visible fragment is kept; a tab passes only if it is an instance of that
            // tab's expected class.
            for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) shown = fragment;
            }
            assertTrue("tab " + tab, expected[tab].isInstance(shown));
        }
    }
}
