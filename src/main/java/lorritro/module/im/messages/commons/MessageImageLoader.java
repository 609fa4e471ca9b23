package lorritro.module.im.messages.commons;

import android.widget.ImageView;

/** Loads the avatars and pictures of the chat list. */
public interface MessageImageLoader {
    void loadAvatarImage(ImageView imageView, String url);

    void loadImage(ImageView imageView, String url);

    void loadVideoThumbnail(ImageView imageView, String url);
}
