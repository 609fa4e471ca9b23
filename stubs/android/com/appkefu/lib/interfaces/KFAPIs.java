// Stand-in for the AppKefu chat SDK's KFAPIs (no registry serves the SDK): startChat does nothing, as there is no chat service.
package com.appkefu.lib.interfaces;

import android.content.Context;

public class KFAPIs {
    public static void startChat(Context context, String workgroupName, String welcome, String userParams, boolean showPhoto,
                                 int userIconType, String productInfo, String userIconUrl, boolean flag1, boolean flag2,
                                 KFCallBack callBack) {
    }
}
