// Stand-in for AllenVersionChecker's HttpRequestMethod (not served by any registry).
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    GET, POST
}
