// Stand-in for the JsBridge library's DefaultHandler (not served by any registry): takes the calls
// that name no registered handler and answers them with an empty response.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
