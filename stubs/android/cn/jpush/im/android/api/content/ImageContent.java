// Stand-in for the JMessage IM SDK (served by no registry): messages stay in memory on this device, nothing is sent.
package cn.jpush.im.android.api.content;

import java.io.File;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

public class ImageContent extends MessageContent {
    private final String localPath;

    public ImageContent(File file) {
        this.localPath = file == null ? null : file.getAbsolutePath();
    }

    /** The original image on this device; empty for an image not downloaded. */
    public String getLocalPath() {
        return localPath;
    }

    /** Only images kept on this device can be had: there is no server to download from. */
    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        if (localPath != null && new File(localPath).exists()) {
            callback.onComplete(0, "", new File(localPath));
        } else {
            callback.onComplete(-1, "no server to download from", null);
        }
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }
}
