// Stand-in for Umeng's auto-update agent (the service is gone and no registry serves the SDK): update() answers
// "no update" (status 1) on the main thread and downloads nothing.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static final int NO_UPDATE = 1;
    private static UmengUpdateListener updateListener;

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
    }

    public static void update(Context context) {
        final UmengUpdateListener l = updateListener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onUpdateReturned(NO_UPDATE, new UpdateResponse()));
    }
}
