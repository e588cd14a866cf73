// Stand-in for AgentWeb (not served by any registry): the callbacks that AgentWeb forwards from its WebChromeClient.
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {
    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
