/*
 * Drives account screens end to end against the Backend. The jobs are: an automatic login from the
 * splash screen using a stored phone and password; a password change that first fails and is then
 * saved for the next automatic login; binding a new phone with a verification code; and saving a
 * profile that must show on the Mine tab and when the profile screen is reopened. Screens are
 * built with Robolectric and driven by clicks, and each asynchronous step is awaited with
 * Backend.await.
 */
package com.garratra.hearing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garratra.hearing.Backend;
import com.garratra.hearing.R;
import com.garratra.hearing.activity.MyUpdatePasswordActivity;
import com.garratra.hearing.activity.SplashActivity;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.SettingsStore;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.model.network.MultiCallback;

import java.util.concurrent.atomic.AtomicReference;

import lorritro.module.user.Lorritro;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 14: the start, account and Mine-tab jobs, as a user runs them against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Used to preset the version code, phone and password for the automatic login, and to read the
     * password back after a change.
     */
    private final SettingsStore settings = SettingsStore.getInstance(RuntimeEnvironment.getApplication());

    @Before
    public void server() throws Exception {
        Backend.start();
    }

    @After
    public void dropSession() {
        // HttpHelper.httpClient is static and outlives a test, so it is set back to null after
        // each one.
        HttpHelper.httpClient = null;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Opens MainTabsActivity from the given Intent and selects tab index 3, the one whose views
     * these tests read. Idling the main looper lets the tab's posted work run before its views are
     * read.
     */
    private static MainTabsActivity mineTab(Intent intent) {
        MainTabsActivity tabs = Robolectric.buildActivity(MainTabsActivity.class, intent).setup().get();
        tabs.selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    @Test
    public void afterAnAutoLoginTheMineTabShowsTheUser() throws Exception {
        AtomicReference<UserInfo> user = new AtomicReference<>();
        UserRepository.getInstance().register("13800001401", "secret", 1, "", "13800001401",
                new MultiCallback<UserInfo>() {
                    @Override
                    public void onData(UserInfo data) {
                        user.set(data);
                    }
                });
        Backend.await(user);
        // These settings are stored before SplashActivity is built, so they are in place when its
        // setup runs.
        settings.saveVersionCode();
        settings.setPhone("13800001401");
        settings.setPassword("secret");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        // Polls until the splash screen starts its next activity; that Intent then opens the tabs.
        Backend.await(() -> {
            next.set(shadowOf(splash).getNextStartedActivity());
            return next.get() != null;
        });
        // The name shown is the masked phone, the same form UserRepositoryTest finds as the stored
        // username.
        assertEquals("138****1401", text(mineTab(next.get()), R.id.my_name));
    }

    @Test
    public void changingThePasswordReportsAndIsUsedByTheNextAutoLogin() throws Exception {
        NewScreensTest.logIn("13800001402", "secret");
        MyUpdatePasswordActivity screen = Robolectric.buildActivity(MyUpdatePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.update_password_current)).setText("wrong1");
        ((EditText) screen.findViewById(R.id.update_password)).setText("secret2");
        ((EditText) screen.findViewById(R.id.update_password_config)).setText("secret2");
        screen.findViewById(R.id.update_finish).performClick();
        // A wrong current password is sent first; the expected toast text must appear before the
        // correct one is retried on the same screen.
        Backend.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.update_password_current)).setText("secret");
        screen.findViewById(R.id.update_finish).performClick();
        Backend.await(screen::isFinishing);
        // The screen finishing follows the accepted change, and the new password must then be in
        // SettingsStore for the next automatic login.
        assertEquals("secret2", settings.getPassword());
    }

    @Test
    public void aBoundPhoneShowsOnTheBindingScreen() throws Exception {
        NewScreensTest.logIn("13800001403", "secret");
        AccountBindingActivity binding = Robolectric.buildActivity(AccountBindingActivity.class).setup().get();
        binding.findViewById(R.id.binding_phone).performClick(); // a phone is bound: confirm a new one
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the dialog button's work, so the binding screen starts
        // UserBoundPhoneActivity. Its Intent is used to build that screen and later to hand its
        // result back.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toBound = shadowOf(binding).getNextStartedActivity();
        UserBoundPhoneActivity bound = Robolectric.buildActivity(UserBoundPhoneActivity.class, toBound).setup().get();
        ((EditText) bound.findViewById(R.id.user_bound_phone)).setText("13900001403");
        // Asks for a code for the new number; the loop below reads it from the backend's debug
        // path until one has been issued.
        bound.findViewById(R.id.user_bound_aut_get).performClick();
        AtomicReference<String> code = new AtomicReference<>();
        Backend.await(() -> {
            try {
                // The IOException is rethrown unchecked because the lambda given to Backend.await
                // cannot throw it.
                code.set(Lorritro.debug("/debug/authcode?phone=13900001403"));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return code.get() != null;
        });
        ((EditText) bound.findViewById(R.id.user_bound_auth)).setText(code.get());
        bound.findViewById(R.id.user_bound_end).performClick();
        Backend.await(bound::isFinishing);
        // The finished screen's result is delivered to the binding screen by hand with RESULT_OK,
        // so the binding screen can show the new phone.
        shadowOf(binding).receiveResult(toBound, Activity.RESULT_OK, null);
        assertEquals("13900001403", text(binding, R.id.phone_name));
        // A newly built tabs screen must show the new phone too, not only the binding screen.
        assertEquals("13900001403", text(mineTab(new Intent()), R.id.phone_number_tv));
    }

    @Test
    public void aSavedProfileShowsInMineAndWhenReopened() throws Exception {
        NewScreensTest.logIn("13800001404", "secret");
        // The tabs screen is built before the profile is edited, so the later check shows it
        // updates after the save and not only when it is created.
        MainTabsActivity tabs = mineTab(new Intent());
        MyUserInfoActivity info = Robolectric.buildActivity(MyUserInfoActivity.class).setup().get();
        // Waits for the profile to load first, so a late load cannot overwrite the typed values.
        Backend.await(() -> !text(info, R.id.user_name).isEmpty());
        ((EditText) info.findViewById(R.id.user_name)).setText("听友甲");
        ((EditText) info.findViewById(R.id.user_email)).setText("a@b.cn");
        info.findViewById(R.id.user_save).performClick();
        Backend.await(() -> "听友甲".equals(text(tabs, R.id.my_name)));
        MyUserInfoActivity again = Robolectric.buildActivity(MyUserInfoActivity.class).setup().get();
        // A newly built profile screen must read the saved email back.
        Backend.await(() -> "a@b.cn".equals(text(again, R.id.user_email)));
    }
}
