/*
 * Holds the bitmap that ShareManager stores in the gallery before sending it.
 */
package app.common.share.media;

import android.graphics.Bitmap;

/** An image to share. */
public class ShareImage {
    private final Bitmap bitmap;

    public ShareImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
