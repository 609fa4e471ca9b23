package sharemodel;

import android.graphics.Bitmap;

/** A shared picture given as a bitmap. */
public class ShareImage {
    private final Bitmap bitmap;

    public ShareImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
