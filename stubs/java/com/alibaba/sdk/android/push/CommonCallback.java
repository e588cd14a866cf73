// Stand-in for the Aliyun push SDK (a push service that can't be had here; not served by any registry): the answer to a call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
