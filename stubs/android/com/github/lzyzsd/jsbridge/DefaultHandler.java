// Stand-in for JsBridge (no registry serves it): the handler for calls no named handler takes; it answers
// "DefaultHandler response data", as the library's does.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
