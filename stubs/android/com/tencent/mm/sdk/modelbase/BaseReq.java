// Stand-in for the old WeChat SDK's BaseReq (no registry serves that SDK): a request to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
