/*
 * An OkHttp interceptor that copies each entry of a header map onto a new builder of the outgoing
 * request, then passes the rebuilt request down the chain and returns its response.
 */
package com.hf.retrofitlib.utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the given headers to every request.
 */
public class MyInterceptor implements Interceptor {
    /**
     * Kept by reference, not copied. Changes made to the map after construction show up in later
     * requests.
     */
    private HashMap<String, String> header;

    public MyInterceptor(HashMap<String, String> header) {
        this.header = header;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // A null map passes the request on unchanged.
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                // header() replaces any value already set under that name instead of adding a
                // second one. A map entry therefore overrides a header of the same name set
                // earlier.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
