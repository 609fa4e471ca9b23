// Stand-in for JsBridge (com.github.lzyzsd:JsBridge, which no registry serves): a plain WebView that keeps the
// named handlers and lets the page's script call them through window.WebViewJavascriptBridge.callHandler(name, data);
// the handler's answer is not sent back to the script.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "WebViewJavascriptBridge");
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    @JavascriptInterface
    public void callHandler(final String name, final String data) {
        post(() -> {
            BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
            handler.handler(data, answer -> { });
        });
    }
}
