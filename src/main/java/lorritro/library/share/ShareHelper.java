/*
 * Gathers what a screen shares in chained setters and passes it all to a ShareEngine in one call.
 * with() takes the Activity directly or from a Fragment through requireActivity(), which throws if
 * the fragment is detached. The setters only overwrite fields. share() reads the fields when it is
 * called, so every setter has to run before it.
 */
package lorritro.library.share;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import lorritro.library.share.engine.ShareEngine;
import shareconfig.ShareConfig;

/**
 * Collects what a screen shares (title, text, a link with its picture) and hands it to an engine.
 */
public class ShareHelper {
    private final Activity activity;
    /**
     * Starts as ShareConfig.getDefault(). setConfig replaces it as given, null included, and
     * share() passes it on unchanged.
     */
    private ShareConfig config = ShareConfig.getDefault();
    private String title;
    private String text;
    private String url;
    private Bitmap image;
    private String imageUrl;

    private ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public static ShareHelper with(Activity activity) {
        return new ShareHelper(activity);
    }

    public static ShareHelper with(Fragment fragment) {
        return new ShareHelper(fragment.requireActivity());
    }

    public ShareHelper setConfig(ShareConfig config) {
        this.config = config;
        return this;
    }

    public ShareHelper setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * setDescription and the String setContent both write the one text field, so whichever of them
     * runs last decides the shared text.
     */
    public ShareHelper setDescription(String description) {
        this.text = description;
        return this;
    }

    public ShareHelper setContent(String content) {
        this.text = content;
        return this;
    }

    /**
     * Changes only url and image and leaves imageUrl as it was. image becomes null when the
     * content has no image.
     */
    public ShareHelper setContent(sharemodel.ShareContent content) {
        url = content.getUrl();
        image = content.getImage() == null ? null : content.getImage().getBitmap();
        return this;
    }

    /**
     * Sets url and imageUrl from the thumb but leaves image alone. In ShareEngineImpl, a bitmap
     * set earlier through the other setContent still wins over this URL.
     */
    public ShareHelper setShareContent(sharemedia.ShareContent content) {
        url = content.getUrl();
        imageUrl = content.getThumb() == null ? null : content.getThumb().getUrl();
        return this;
    }

    public void share(ShareEngine engine) {
        engine.share(activity, config, title, text, url, image, imageUrl);
    }
}
