// Stand-in for JsBridge (com.github.lzyzsd:JsBridge, which no registry serves): a handler a page's script calls.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
