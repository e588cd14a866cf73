// Stand-in for AllenVersionChecker's RequestVersionListener (not served by any registry): gets the
// version request's body and answers the UIData to show, or null for no dialog.
package com.allenliu.versionchecklib.v2.callback;

import android.support.annotation.Nullable;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {

    @Nullable
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
