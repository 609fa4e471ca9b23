// Stand-in for the JMessage IM SDK (served by no registry): messages stay in memory on this device, nothing is sent.
package cn.jpush.im.android.api.callback;

public abstract class BasicCallback {
    /** responseCode 0 is success. */
    public abstract void gotResult(int responseCode, String responseMessage);
}
