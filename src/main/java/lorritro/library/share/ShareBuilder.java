/*
 * Collects an engine, a platform and an auth listener through chained setters, then hands them
 * with the activity to the engine's init or authorize. Each setter returns this builder so the
 * calls can chain after with().
 */
package lorritro.library.share;

import android.app.Activity;

import lorritro.library.share.engine.ShareEngine;
import sharecallback.AuthListener;
import shareplatform.SharePlatform;

/**
 * Third-party sign-in: the engine, the platform and the listener, then init() or authorize().
 */
public class ShareBuilder {
    private final Activity activity;
    private ShareEngine engine;
    private SharePlatform platform;
    private AuthListener listener;

    private ShareBuilder(Activity activity) {
        this.activity = activity;
    }

    public static ShareBuilder with(Activity activity) {
        return new ShareBuilder(activity);
    }

    public ShareBuilder setEngine(ShareEngine engine) {
        this.engine = engine;
        return this;
    }

    public ShareBuilder setPlatform(SharePlatform platform) {
        this.platform = platform;
        return this;
    }

    public ShareBuilder setAuthListener(AuthListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The engine must be set first. The platform, and for authorize the listener, go through as
     * they are, and are null if never set.
     */
    public void init() {
        engine.init(activity, platform);
    }

    public void authorize() {
        engine.authorize(activity, platform, listener);
    }
}
