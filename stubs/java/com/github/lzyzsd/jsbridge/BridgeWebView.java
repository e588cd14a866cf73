// Stand-in for the JsBridge library's BridgeWebView (not served by any registry): a WebView whose
// pages call window.WebViewJavascriptBridge.callHandler(name, data, callback); the call goes to the
// handler registered under that name (else the default handler), on the main thread, and the
// handler's answer goes back to the page's callback.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String BRIDGE_SCRIPT = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var callbacks={},next=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){var id=String(next++);if(callback)callbacks[id]=callback;"
            + "AndroidBridge.send(name||'',typeof data==='string'?data:JSON.stringify(data),id);},"
            + "_answer:function(id,data){var c=callbacks[id];delete callbacks[id];if(c)c(data);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "AndroidBridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    void injectBridge() {
        loadUrl(BRIDGE_SCRIPT);
    }

    /** Called by the page's script, off the main thread. */
    @JavascriptInterface
    public void send(final String handlerName, final String data, final String callbackId) {
        post(() -> {
            BridgeHandler handler = handlers.get(handlerName);
            (handler != null ? handler : defaultHandler).handler(data, answer -> loadUrl(
                    "javascript:WebViewJavascriptBridge._answer(" + JSONObject.quote(callbackId) + ","
                            + JSONObject.quote(answer == null ? "" : answer) + ");"));
        });
    }
}
