// Stand-in for the Aliyun push SDK (a push service that can't be had here; not served by any registry): registration
// and account binding, answered at once by PushServiceFactory's local stand-in.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    String getDeviceId();
}
