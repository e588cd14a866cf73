package com.hf.retrofitlib.utils;

/**
 * The setting "server.host" (a system property such as http://127.0.0.1:8880): when it is set, a URL
 * built from one of the fixed server addresses takes its scheme, host and port; unset, the URL stays.
 */
public class ServerHost {

    public static String of(String url) {
        String host = System.getProperty("server.host");
        if (url == null || host == null || host.isEmpty()) {
            return url;
        }
        return url.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/]*", host.replaceAll("/+$", ""));
    }
}
