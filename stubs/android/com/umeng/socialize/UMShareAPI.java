// Stand-in for Umeng share's UMShareAPI (Umeng is served by no registry): no third-party sign-in happens; every
// authorisation or profile request is answered on the main thread with onCancel, as when the user backs out.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final int ACTION_AUTHORIZE = 0, ACTION_DELETE = 1, ACTION_GET_PROFILE = 2;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        cancel(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        cancel(platform, ACTION_GET_PROFILE, listener);
    }

    /** Forgetting a local authorisation needs no server: reported as done. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null)
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<>()));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private static void cancel(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onCancel(platform, action));
    }
}
