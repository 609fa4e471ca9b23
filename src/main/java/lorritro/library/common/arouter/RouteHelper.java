package lorritro.library.common.arouter;

import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.garratra.hearing.activity.TabMoreActivity;
import com.garratra.hearing.base.MyApplication;
import com.garratra.hearing.ui.old.activity.MoreHelpActivity;
import com.garratra.hearing.ui.old.activity.UserTermServiceActivity;

import java.io.File;

/**
 * Opens the app's shared screens (more, help centre, terms of service; the app's screens that do
 * these jobs) and clears the caches.
 */
public final class RouteHelper {
    private RouteHelper() {
    }

    public static void openMore() {
        open(TabMoreActivity.class);
    }

    public static void navigateHelpCenter() {
        open(MoreHelpActivity.class);
    }

    public static void openUserProtocol() {
        open(UserTermServiceActivity.class);
    }

    /** Glide's memory and disk caches and the files of the app's cache folder. */
    public static void clearCache() {
        Context context = MyApplication.getContext();
        Glide.get(context).clearMemory();
        new Thread(() -> {
            Glide.get(context).clearDiskCache();
            delete(context.getCacheDir());
        }).start();
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
                f.delete();
            }
        }
    }

    private static void open(Class<?> screen) {
        Context context = MyApplication.getContext();
        context.startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
