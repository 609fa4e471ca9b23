/*
 * Shares a text, with an optional image, through the system's share sheet. The builder methods
 * only store values, and share() reads them all at once. When an image is given, it is first
 * inserted into the device's image store, and the address that comes back is attached to the send
 * intent.
 */
package app.common.share;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import app.common.share.callback.simple.ShareCallback;
import app.common.share.media.ShareImage;
import app.common.share.platform.ShareTarget;

/**
 * Shares a text and an image through the system's share sheet (ACTION_SEND); the image goes to
 * the gallery first so that it has a content address.
 */
public class ShareManager {
    private final Activity activity;
    private ShareTarget target;
    private String text;
    private ShareImage media;

    private ShareManager(Activity activity) {
        this.activity = activity;
    }

    public static ShareManager with(Activity activity) {
        return new ShareManager(activity);
    }

    /**
     * share() reads this target's title for the chooser, so this must be called before share();
     * the default target's title is null.
     */
    public ShareManager setPlatform(ShareTarget target) {
        this.target = target;
        return this;
    }

    public ShareManager withText(String text) {
        this.text = text;
        return this;
    }

    public ShareManager withMedia(ShareImage media) {
        this.media = media;
        return this;
    }

    public void share(ShareCallback callback) {
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain");
        // insertImage returns the new image's address as a string, or null when it cannot store
        // it; the text also becomes the image's description.
        String uri = media == null ? null
                : MediaStore.Images.Media.insertImage(activity.getContentResolver(), media.getBitmap(), null, text);
        // The type stays text/plain and no stream is attached unless the image was stored.
        if (uri != null) {
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse(uri));
        }
        activity.startActivity(Intent.createChooser(send, target.getTitle()));
    }
}
