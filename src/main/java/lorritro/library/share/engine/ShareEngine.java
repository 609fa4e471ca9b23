package lorritro.library.share.engine;

import android.app.Activity;
import android.graphics.Bitmap;

import sharecallback.AuthListener;
import shareconfig.ShareConfig;
import shareplatform.SharePlatform;

/**
 * Does the sharing and third-party sign-in for ShareHelper and ShareBuilder.
 */
public interface ShareEngine {

    /** Offers the config's platforms and shares the link (the picture as a bitmap or by URL). */
    void share(Activity activity, ShareConfig config, String title, String text, String url, Bitmap image, String imageUrl);

    void init(Activity activity, SharePlatform platform);

    void authorize(Activity activity, SharePlatform platform, AuthListener listener);
}
