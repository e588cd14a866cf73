// Stand-in for the mvpframe library's DialogUtils (not served by any registry).
package com.hpw.mvpframe.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    public static AlertDialog showConfirmDialog(Context context, String message,
                                                DialogInterface.OnClickListener onConfirm) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .create();
        dialog.show();
        return dialog;
    }
}
