/*
 * Handles JPush broadcasts and acts only on notifications that are received or opened. Opening a
 * notification sends the user to MineNotificationActivity. Each broadcast first refreshes the
 * shared activities snapshot from MyApplication. openNotificationTarget then reads that snapshot
 * to decide whether to finish the existing activities and whether to pass along the sender's id
 * and name. The payload arrives as a JSON string under the JPush extra key, and its myKey value
 * selects the behaviour.
 */
package com.garratra.hearing.model.service;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.garratra.hearing.base.MyApplication;
import com.garratra.hearing.ui.old.activity.MineNotificationActivity;

import java.util.List;

import org.json.JSONObject;

public class PushNotificationReceiver extends BroadcastReceiver {
    private  String TAG = "Smsreceiver";
    private NotificationManager notificationManager;
    List<Activity> activities;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The system service is looked up lazily, once per receiver instance, and kept for later
        // broadcasts.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        // This must run before the dispatch below, because openNotificationTarget reads this field
        // to find the top activity.
        activities = MyApplication.getInstance().getActivities();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // registration id: nothing to handle
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // custom message: nothing to handle
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            logNotificationExtras(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            openNotificationTarget(context, bundle);
        }
    }

    private void logNotificationExtras(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
    }

    /**
     * Parses the JSON extra and opens MineNotificationActivity. For myKey 1, fromId and
     * fromUserName are forwarded as toid and toName. For myKey 2, nothing is opened. A missing
     * myKey becomes -1 and the screen opens without extras. Example:
     * {"myKey":1,"fromId":7,"fromUserName":"a"} with an ordinary screen on top starts the activity
     * with toid 7 and toName a, and no activities are finished.
     */
    private void openNotificationTarget(Context context, Bundle bundle) {
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Bundle bd = new Bundle();
        int push_type;
        // A null or malformed extra makes the JSONObject constructor throw, and the catch then
        // returns without opening any screen.
        try {
            JSONObject jsonObject = new JSONObject(extra);
            push_type = jsonObject.optInt("myKey", -1);
            String fromUserName = jsonObject.optString("fromUserName");
            int fromid = jsonObject.optInt("fromId", -1);
            bd.putInt("toid", fromid);
            bd.putString("toName", fromUserName);
        } catch (Exception ignored) {

            return;
        }
        if(push_type==2){
            return;
        }

        Intent intent = null;
        // The last entry in the activities list is treated as the top screen, and its class name
        // decides the route.
        if (activities != null && activities.size() > 0) {
            int index = activities.size();
            Class<?> cls = activities.get(index - 1).getClass();
            String topClassName = cls.getName();
            // When the top class name contains LoadingActivity or LoginActivity,
            // finishAllActivities runs before the notification screen is opened. Extras are
            // attached only for type 1.
            if (topClassName.contains("LoadingActivity")) {
                MyApplication.getInstance().finishAllActivities();
                intent = new Intent(context, MineNotificationActivity.class);
                if (push_type == 1)
                    intent.putExtras(bd);
            } else if (topClassName.contains("LoginActivity")) {
                MyApplication.getInstance().finishAllActivities();
                intent = new Intent(context, MineNotificationActivity.class);
                if (push_type == 1)
                    intent.putExtras(bd);
            } else {
                // From any other screen, type 1 opens the notification screen without finishing
                // anything. Other types call finishAllActivities first and open it without extras.
                if (push_type == 1) {
                    startNotificationActivity(context, bd);
                    return;
                }
                MyApplication.getInstance().finishAllActivities();
                intent = new Intent(context, MineNotificationActivity.class);
            }
        } else {

            // With no tracked activities, the screen is opened directly and carries extras only
            // for type 1.
            intent = new Intent(context, MineNotificationActivity.class);
            if (push_type == 1)
                intent.putExtras(bd);
        }
        if (intent != null) {
            // A receiver's Context is not an Activity, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    // 将所有的 intent extra 数据拼成字符串
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Known non-string keys are read with their typed getters, because Bundle.getString
            // returns null for a value stored as an int or a boolean.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }

        return sb.toString();
    }

    public void release(Context context) {
    }

    /**
     * Used by the type-1 route. The bundle's entries are copied into the intent's extras.
     */
    public void startNotificationActivity(Context context,Bundle bundle) {
        Intent intent = new Intent(context, MineNotificationActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);


    }
}
