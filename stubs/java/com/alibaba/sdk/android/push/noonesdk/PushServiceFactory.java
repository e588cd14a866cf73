// Stand-in for the Aliyun push SDK (a push service that can't be had here; not served by any registry): a local
// CloudPushService that registers this device under a random id and binds and unbinds one account. Like the
// service, it answers later, not inside the call: each callback is posted to the main thread. It delivers no
// messages by itself (MessageReceiver is reached by broadcasts alone).
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static final LocalPushService SERVICE = new LocalPushService();

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class LocalPushService implements CloudPushService {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private String deviceId;
        private String account;

        @Override
        public void register(Context context, CommonCallback callback) {
            if (deviceId == null) deviceId = UUID.randomUUID().toString().replace("-", "");
            answer(callback, null, deviceId);
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            if (account == null || account.isEmpty()) {
                answer(callback, "account is empty", null);
                return;
            }
            this.account = account;
            answer(callback, null, account);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            String unbound = account == null ? "" : account;
            account = null;
            answer(callback, null, unbound);
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        private void answer(final CommonCallback callback, final String error, final String response) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (error != null) callback.onFailed("INVALID_PARAMETER", error); else callback.onSuccess(response);
                }
            });
        }
    }
}
