// Stand-in for what the phone's web engine shows: Robolectric's WebView draws no page, so this shadow keeps which page each WebView loaded.
package standin;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.jsoup.Jsoup;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/**
 * Keeps the page a WebView shows (robolectric.properties names this shadow): the URL it loaded
 * (a javascript: call runs in the page and leaves it), or the text of the HTML it was handed.
 * A URL loaded finishes as on a phone: its WebViewClient gets onPageFinished once the main thread is free.
 */
@Implements(value = WebView.class, isInAndroidSdk = false)
public class PhoneWebView extends ShadowWebView {
    @RealObject
    private WebView webView;
    private String page;

    /** "URL", or "page: TEXT" for HTML handed to it; null before it loads anything. */
    public String page() {
        return page;
    }

    @Implementation
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        show(url);
    }

    @Implementation
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        page = "page: " + Jsoup.parse(data == null ? "" : data).text();
    }

    @Implementation
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        page = "page: " + Jsoup.parse(data == null ? "" : data).text();
    }

    private void show(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            page = url;
            new Handler(Looper.getMainLooper()).post(() -> {
                WebViewClient client = getWebViewClient();
                if (client != null) {
                    client.onPageFinished(webView, url);
                }
            });
        }
    }
}
