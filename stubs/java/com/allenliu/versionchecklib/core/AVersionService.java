// Stand-in for AllenVersionChecker's AVersionService (not served by any registry): a service that
// requests the URL it is started with (the intent's data), hands the body to onResponses, and shows
// what showVersionDialog is given as a toast (a service has no window for a dialog).
package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;


import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AVersionService extends Service {

    public abstract void onResponses(AVersionService service, String response);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getDataString() == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(intent.getDataString()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> stopSelf(startId));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.isSuccessful() ? response.body().string() : null;
                response.close();
                main.post(() -> {
                    if (body != null) {
                        onResponses(AVersionService.this, body);
                    }
                    stopSelf(startId);
                });
            }
        });
        return START_NOT_STICKY;
    }

    public void showVersionDialog(String downloadUrl, String title, String updateMsg) {
        Toast.makeText(this, title + "\n" + updateMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
