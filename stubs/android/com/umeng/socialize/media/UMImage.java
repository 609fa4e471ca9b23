// Stand-in for Umeng share's UMImage (Umeng is served by no registry): an image given by URL or as a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UMImage {
    private final Context context;
    private final String url;
    private final Bitmap bitmap;

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.url = null;
        this.bitmap = bitmap;
    }

    public boolean isUrlMedia() {
        return url != null;
    }

    public String toUrl() {
        return url;
    }

    /** The bitmap written as a PNG in the cache folder (null for a URL image or when it cannot be written). */
    public File asFileImage() {
        if (bitmap == null) return null;
        File file = new File(context.getCacheDir(), "umeng_share_" + System.identityHashCode(this) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
