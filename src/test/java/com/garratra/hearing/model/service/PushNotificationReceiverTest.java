/*
 * Sends PushNotificationReceiver a notification-opened broadcast while a login screen is
 * registered with MyApplication. The receiver must finish that screen and start the messages
 * activity, converting the sender id in the JSON extra into the int extra toid.
 */
package com.garratra.hearing.model.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.garratra.hearing.base.MyApplication;
import com.garratra.hearing.ui.activity.UserLoginActivity;
import com.garratra.hearing.ui.old.activity.MineNotificationActivity;

import cn.jpush.android.api.JPushInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationReceiverTest {

    @Test
    public void aTappedMessageOverTheLoginScreenClearsItAndOpensTheMessages() {
        Application app = RuntimeEnvironment.getApplication();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // The login screen is put into MyApplication's activity list; the test expects the
        // receiver to finish it from there.
        MyApplication.getInstance().addActivity(login);
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"myKey\":1,\"fromUserName\":\"王\",\"fromId\":\"7\"}");

        new PushNotificationReceiver().onReceive(app, opened);

        assertTrue(login.isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MineNotificationActivity.class.getName(), started.getComponent().getClassName());
        // fromId arrives as the string "7" in the JSON but must come out as the int 7. The default
        // of -1 makes a missing extra fail the check.
        assertEquals(7, started.getIntExtra("toid", -1));
    }
}
