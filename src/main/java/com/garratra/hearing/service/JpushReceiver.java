/*
 * Receives JPush broadcasts, logs each intent's extras and branches on the action, with received
 * and opened notifications each reaching a handler. Every broadcast takes a fresh snapshot of the
 * app's open activities, which handleNotificationOpened uses to decide how to show
 * MineNotificationActivity. The notification's extra JSON supplies myKey and the sender's name and
 * id; myKey 1 passes the sender to that screen, and myKey 2 opens nothing.
 */
package com.garratra.hearing.service;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.garratra.hearing.ui.old.activity.MineNotificationActivity;
import com.garratra.hearing.base.MyApplication;
import com.garratra.hearing.util.Logger;

import java.util.List;

import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
	List<Activity> activityStack;
	private NotificationManager notificationManager;
	private String logTag = "Smsreceiver";

	public void onReady(Context context) {
	}

	public void onReceive(Context context, Intent intent) {
		// Fetched once per receiver instance and then kept.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		Logger.debug("JPush [MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + bundleToString(bundle));
		// Taken before dispatch so the opened-notification handler sees the activities open at
		// this broadcast.
		activityStack = MyApplication.getInstance().getActivities();

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent
				.getAction())) {
			Logger.debug(logTag, "JPush用户注册成功");
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			Logger.debug(logTag, "接受到推送下来的自定义消息");

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED
				.equals(intent.getAction())) {
			Logger.debug(logTag, "接受到推送下来的通知");
			handleNotificationReceived(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED
				.equals(intent.getAction())) {
			handleNotificationOpened(context, bundle);
		}

	}

	private void handleNotificationReceived(Context context, Bundle bundle) {
		String title = bundle
				.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		String msg = bundle.getString(JPushInterface.EXTRA_ALERT);
		String str = bundle.getString(JPushInterface.EXTRA_EXTRA);
	}

	// 处理消息过来的回调
	private void handleNotificationOpened(Context context, Bundle bundle) {
		// 接收到的推送消息
		String str = bundle.getString(JPushInterface.EXTRA_EXTRA);
		Bundle bunbdle = new Bundle();
		int myKey = -1;
		try {
			// Example: {"myKey":1,"fromUserName":"x","fromId":7} puts toid 7 and toName x in the
			// bundle; missing keys give -1 for the ints and an empty string for the name.
			JSONObject json = new JSONObject(str);
			myKey = json.optInt("myKey", -1);
			String fromUserName = json.optString("fromUserName");
			int fromId = json.optInt("fromId", -1);
			bunbdle.putInt("toid", fromId);
			bunbdle.putString("toName", fromUserName);
			if (myKey == 2) {
				return;
			}
		} catch (Exception e) {
			Logger.debug(logTag, "Unexpected: extras is not a valid json");
			return;
		}

		Intent intent = null;
		// The last activity in the list is treated as the one on top.
		if (activityStack != null && activityStack.size() > 0) {
			int className = activityStack.size();
			String obj = activityStack.get(className - 1).getClass().getName();
			Logger.debug("className===" + obj);
			// Over the loading or login screen, all activities are finished and the notification
			// screen starts fresh, carrying the sender only for myKey 1.
			if (obj.contains("LoadingActivity")
					|| obj.contains("LoginActivity")) {
				MyApplication.getInstance().finishAllActivities();
				intent = new Intent(context, MineNotificationActivity.class);
				if (myKey == 1) {
					intent.putExtras(bunbdle);
				}
			} else {
				// Over any other screen, myKey 1 opens the notification screen on top of the
				// existing stack with the sender; other keys clear the stack first and pass no
				// extras.
				if (myKey == 1) {
					startNotificationActivity(context, bunbdle);
					return;
				} else {
					MyApplication.getInstance().finishAllActivities();
					intent = new Intent(context, MineNotificationActivity.class);
				}
			}

		} else {
			// With no tracked activities, the screen starts directly, with the sender only for
			// myKey 1.
			intent = new Intent(context, MineNotificationActivity.class);
			if (myKey == 1) {
				intent.putExtras(bunbdle);
			}
		}
		if (intent != null) {
			// A receiver's context is not an activity, so starting one from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	// 打印所有的 intent extra 数据
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();

		// The notification id is read as an int and the connection flag as a boolean; every other
		// key is read as a string, so a value of another type prints as null.
		for (String key : bundle.keySet()) {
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

	/**
	 * 启动MineNotificationActivity界面
	 * 
	 * @param context
	 * @param bundle
	 */
	public void startNotificationActivity(Context context, Bundle bundle) {
		Intent intent = new Intent(context, MineNotificationActivity.class);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
