package lorritro.library.common.glide;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import lorritro.library.common.util.ApiHostProvider;

/**
 * The binding layouts' image loading: a path on the image host (loadImage) or on the server's
 * root (loadUrlRoot), a full URL as it is; the placeholder shows while loading and when there is
 * no image.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(ImageView view, String path, Drawable error, Drawable placeholder) {
        load(view, TextUtils.isEmpty(path) || path.startsWith("http") ? path : ApiHostProvider.getImageHost() + path, error, placeholder);
    }

    public static void loadUrlRoot(ImageView view, String path, Drawable error, Drawable placeholder) {
        load(view, TextUtils.isEmpty(path) || path.startsWith("http") ? path : ApiHostProvider.getHost() + path, error, placeholder);
    }

    private static void load(ImageView view, String url, Drawable error, Drawable placeholder) {
        GlideApp.with(view).load(url).placeholder(placeholder).error(error != null ? error : placeholder).into(view);
    }
}
