// Stand-in for JsBridge (no registry serves it): the answer a handler sends back to the page's script.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
