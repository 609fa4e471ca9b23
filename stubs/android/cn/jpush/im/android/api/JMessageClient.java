// Stand-in for the JMessage IM SDK's JMessageClient (JMessage is served by no registry): starts nothing and sends nothing.
package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.model.Message;

public class JMessageClient {
    public static void init(Context context, boolean msgRoaming) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Sends nothing: the message stays in its conversation and its send ends with JMessage's
     * "not logged in" answer, 871300.
     */
    public static void sendMessage(Message message) {
        message.completeSend(871300, "user not login");
    }
}
