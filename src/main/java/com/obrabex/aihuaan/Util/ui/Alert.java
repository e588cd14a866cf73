/*
 * Wraps a caller's view in a themed Dialog, hands both to a callback, then shows the dialog and
 * returns it.
 */
package com.obrabex.aihuaan.Util.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 以给定的视图和样式弹出对话框，由 OnAlertView 给视图里的控件赋值、设点击
 */
public class Alert {

    public interface OnAlertView {
        void onSubView(Dialog dialog, View view);
    }

    public static Dialog showAlert(Context context, View view, int style, OnAlertView onAlertView) {
        Dialog dialog = new Dialog(context, style);
        dialog.setContentView(view);
        // The callback runs before show(), so its texts and click handlers are in place when the
        // dialog appears.
        onAlertView.onSubView(dialog, view);
        dialog.show();
        return dialog;
    }
}
