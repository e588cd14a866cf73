/*
 * A confirm dialog built from the dialog_normal layout through chained calls. builder() must run
 * first, because it creates the Dialog and finds the title, message and button views that every
 * setter writes to. show() applies the cancel button's visibility just before displaying.
 */
package com.obrabex.aihuaan.Widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obrabex.aihuaan.R;

/**
 * 提示对话框：new MyDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()。
 * 没设标题时不显示标题；取消按钮默认显示，setShowCancle(false) 可隐藏；点任一按钮先关闭对话框再回调。
 * 布局与 Normal_Dialog 共用 dialog_normal
 */
public class MyDialog {
    private Context context;
    private Dialog dialog;
    private TextView tv_Title;
    private TextView tv_text;
    private TextView tv_cancel;
    private TextView tv_sure;
    private boolean showCancel = true;

    public MyDialog(Context context) {
        this.context = context;
    }

    /**
     * Calling builder() again makes a fresh Dialog and drops earlier texts and listeners.
     */
    public MyDialog builder() {
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_normal);
        tv_Title = (TextView) dialog.findViewById(R.id.tv_Title);
        tv_text = (TextView) dialog.findViewById(R.id.tv_text);
        tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
        // The title stays hidden unless setTitle is called.
        tv_Title.setVisibility(View.GONE);
        // Default captions with no listener, so both buttons simply close the dialog until they
        // are replaced.
        setNegativeButton("取消", null);
        setPositiveButton("确定", null);
        return this;
    }

    public MyDialog setTitle(String title) {
        tv_Title.setText(title);
        tv_Title.setVisibility(View.VISIBLE);
        return this;
    }

    public MyDialog setMsg(String msg) {
        tv_text.setText(msg);
        return this;
    }

    public MyDialog setMsgColor(int color) {
        tv_text.setTextColor(color);
        return this;
    }

    public MyDialog setShowCancle(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public MyDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(tv_sure, text, listener);
        return this;
    }

    public MyDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(tv_cancel, text, listener);
        return this;
    }

    public void show() {
        // The cancel button's visibility is applied here rather than in setShowCancle, so the last
        // value set before show() is the one that counts.
        tv_cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        tv_sure.setVisibility(View.VISIBLE);
        dialog.show();
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissed when the caller's listener runs.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
