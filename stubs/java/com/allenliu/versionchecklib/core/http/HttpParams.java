// Stand-in for AllenVersionChecker's HttpParams (not served by any registry): the request's parameters.
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, Object> {
}
