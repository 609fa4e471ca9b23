// Stand-in for the old WeChat SDK's WXAPIFactory (no registry serves that SDK): the API it gives reaches no WeChat app,
// so sendReq returns false and no payment happens.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> false;
    }
}
