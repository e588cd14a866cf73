/*
 * Dialog that takes its layout resource at construction and cannot be dismissed by touching
 * outside it.
 */
package com.obrabex.aihuaan.Widget;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    private int res;

    public BaseDialog(Context context, int themeResId, int res) {
        super(context, themeResId);
        setContentView(res);
        this.res = res;
        setCanceledOnTouchOutside(false);
    }


}
