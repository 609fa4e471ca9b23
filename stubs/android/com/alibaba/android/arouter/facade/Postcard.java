// Stand-in for ARouter's Postcard: a route path with the extras and flags to deliver, and (after
// LogisticsCenter.completion) the class the path leads to.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import java.util.ArrayList;

public final class Postcard {
    private final String path;
    private final Uri uri;
    private Bundle mBundle = new Bundle();
    private int flags;
    private Class<?> destination;

    public Postcard(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }

    public String getPath() { return path; }
    /**
     * The group is worked out from the path on every call here, "/test/activity/routed" giving
     * "test" and a path without a second slash giving "", whereas ARouter's own Postcard keeps a
     * stored group that can be set.
     */
    public String getGroup() { return path.startsWith("/") && path.indexOf('/', 1) > 0 ? path.substring(1, path.indexOf('/', 1)) : ""; }
    public Uri getUri() { return uri; }
    public Bundle getExtras() { return mBundle; }
    public int getFlags() { return flags; }
    public Class<?> getDestination() { return destination; }
    public Postcard setDestination(Class<?> destination) { this.destination = destination; return this; }

    public Postcard with(Bundle bundle) {
        if (bundle != null) mBundle = bundle;
        return this;
    }
    public Postcard withString(String key, String value) { mBundle.putString(key, value); return this; }
    public Postcard withInt(String key, int value) { mBundle.putInt(key, value); return this; }
    public Postcard withBoolean(String key, boolean value) { mBundle.putBoolean(key, value); return this; }
    public Postcard withStringArrayList(String key, ArrayList<String> value) { mBundle.putStringArrayList(key, value); return this; }
    public Postcard withFlags(int flag) { this.flags = flag; return this; }

    public Object navigation() { return navigation(null); }
    public Object navigation(Context context) { return navigation(context, null); }
    public Object navigation(Context context, NavigationCallback callback) {
        return ARouter.getInstance().navigation(context, this, -1, callback);
    }
    public void navigation(Activity activity, int requestCode) {
        ARouter.getInstance().navigation(activity, this, requestCode, null);
    }
}
