// Stand-in for AllenVersionChecker's RequestVersionBuilder (not served by any registry): the version
// request, sent with OkHttp.
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RequestVersionBuilder {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String requestUrl;
    private HttpParams requestParams = new HttpParams();
    private HttpRequestMethod requestMethod = HttpRequestMethod.GET;

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public RequestVersionBuilder setRequestParams(HttpParams requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    public RequestVersionBuilder setRequestMethod(HttpRequestMethod requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(this, listener);
    }

    Call newCall() {
        HttpUrl url = HttpUrl.parse(requestUrl);
        if (url == null) {
            throw new IllegalArgumentException("bad version url: " + requestUrl);
        }
        Request.Builder request = new Request.Builder();
        if (requestMethod == HttpRequestMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : requestParams.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            request.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, Object> param : requestParams.entrySet()) {
                query.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            request.url(query.build());
        }
        return CLIENT.newCall(request.build());
    }
}
