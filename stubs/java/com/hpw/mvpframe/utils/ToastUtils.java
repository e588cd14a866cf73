// Stand-in for the mvpframe library's ToastUtils (not served by any registry).
package com.hpw.mvpframe.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
