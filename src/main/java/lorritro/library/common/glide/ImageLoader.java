package lorritro.library.common.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lorritro.library.common.util.ApiHostProvider;

/**
 * Binding adapters that load a server image into an ImageView; a missing path shows the error
 * drawable.
 */
public class ImageLoader {

    /** Loads a path relative to the image host. */
    public static void loadImage(ImageView view, String path, Drawable placeholder, Drawable error) {
        load(view, path == null ? null : ApiHostProvider.getImageHost() + path, placeholder, error);
    }

    /** Loads a path relative to the server's root. */
    public static void loadUrlRoot(ImageView view, String path, Drawable placeholder, Drawable error) {
        load(view, path == null ? null : ApiHostProvider.getBaseUrl() + path, placeholder, error);
    }

    private static void load(ImageView view, String url, Drawable placeholder, Drawable error) {
        Glide.with(view).load(url).placeholder(placeholder).error(error).into(view);
    }
}
