// Stand-in for the JsBridge library's CallBackFunction (not served by any registry): answers the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
