// Stand-in for the JMessage IM SDK's JMessageClient (JMessage is served by no registry): starts nothing and sends nothing.
package cn.jpush.im.android.api;

import android.content.Context;

public class JMessageClient {
    public static void init(Context context, boolean msgRoaming) {
    }

    public static void setDebugMode(boolean debug) {
    }
}
