// Stand-in for AllenVersionChecker's DownloadBuilder (not served by any registry): sends the version
// request, hands the body to the app's listener on the main thread and, when the listener answers a
// UIData, shows the app's dialog (or a plain one). Its commit button (id name
// versionchecklib_version_dialog_commit) hands the download URL to a viewer; installing is the
// device's part. Its cancel button (versionchecklib_version_dialog_cancel) or back cancels, which
// calls the force update listener when one is set.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadBuilder {

    private final RequestVersionBuilder requestVersionBuilder;
    private final RequestVersionListener requestVersionListener;
    private CustomVersionDialogListener customVersionDialogListener;
    private ForceUpdateListener forceUpdateListener;

    DownloadBuilder(RequestVersionBuilder requestVersionBuilder, RequestVersionListener listener) {
        this.requestVersionBuilder = requestVersionBuilder;
        this.requestVersionListener = listener;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    public void excuteMission(final Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        requestVersionBuilder.newCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> requestVersionListener.onRequestVersionFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                final String message = ok ? response.body().string() : "HTTP " + response.code();
                response.close();
                main.post(() -> {
                    if (!ok) {
                        requestVersionListener.onRequestVersionFailure(message);
                        return;
                    }
                    UIData data = requestVersionListener.onRequestVersionSuccess(message);
                    if (data != null) {
                        showVersionDialog(context, data);
                    }
                });
            }
        });
    }

    private void showVersionDialog(final Context context, final UIData data) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final Dialog dialog;
        if (customVersionDialogListener != null) {
            dialog = customVersionDialogListener.getCustomVersionDialog(context, data);
            View commit = findByName(dialog, context, "versionchecklib_version_dialog_commit");
            if (commit != null) {
                commit.setOnClickListener(v -> {
                    dialog.dismiss();
                    download(context, data);
                });
            }
            View cancel = findByName(dialog, context, "versionchecklib_version_dialog_cancel");
            if (cancel != null) {
                cancel.setOnClickListener(v -> dialog.cancel());
            }
        } else {
            // Where the library opens its own dialog screen, this stub builds a plain AlertDialog
            // on the given context instead.
            dialog = new AlertDialog.Builder(context)
                    .setTitle(data.getTitle())
                    .setMessage(data.getContent())
                    .setPositiveButton(android.R.string.ok, (d, which) -> download(context, data))
                    .setNegativeButton(android.R.string.cancel, (d, which) -> d.cancel())
                    .create();
        }
        dialog.setOnCancelListener(d -> {
            if (forceUpdateListener != null) {
                forceUpdateListener.onShouldForceUpdate();
            }
        });
        dialog.show();
    }

    private static View findByName(Dialog dialog, Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    /**
     * Unlike the library, which downloads and installs the package itself, this only opens the URL
     * in another app. A null URL, or a device with no app for it, does nothing.
     */
    private static void download(Context context, UIData data) {
        if (data.getDownloadUrl() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getDownloadUrl()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no viewer for the download on this device
        }
    }
}
