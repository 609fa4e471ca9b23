// Stand-in for the JMessage IM SDK (served by no registry): messages stay in memory on this device, nothing is sent.
package cn.jpush.im.android.api.callback;

import java.io.File;

public abstract class DownloadCompletionCallback {
    /** status 0: file is the downloaded file. */
    public abstract void onComplete(int status, String desc, File file);
}
