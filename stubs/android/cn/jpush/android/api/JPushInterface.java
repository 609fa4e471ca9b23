// Stand-in for the JPush SDK, which no registry serves: does nothing a server would do. No push ever arrives; a tag or
// alias request is answered on the main thread with JPush's "timed out" code (6002), as when the server is not reached.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        answer(callback, alias, null);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        answer(callback, null, tags);
    }

    /** Keeps the tags of 1 to 40 letters, digits or _!@#$&*+=.| characters. */
    public static Set<String> filterValidTags(Set<String> tags) {
        if (tags == null) return null;
        Set<String> valid = new LinkedHashSet<>();
        for (String t : tags) if (t != null && t.matches("[\\p{L}\\p{N}_!@#$&*+=.|]{1,40}")) valid.add(t);
        return valid;
    }

    private static void answer(TagAliasCallback callback, String alias, Set<String> tags) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(6002, alias, tags));
    }
}
