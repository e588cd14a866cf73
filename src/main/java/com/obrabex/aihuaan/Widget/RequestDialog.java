/*
 * Shows a non-cancellable progress dialog whose content is a running frame animation, sized as a
 * fraction of the screen and centered.
 */
package com.obrabex.aihuaan.Widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obrabex.aihuaan.R;

public class RequestDialog extends ProgressDialog {

    Context context;

    public RequestDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Outside taps do nothing; onCreate also blocks the back key with setCancelable(false).
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_http_bar);
        ImageView img = findViewById(R.id.img_bar);
        img.setImageResource(R.drawable.dialog_http_bar);
        // The cast requires the dialog_http_bar drawable to be an AnimationDrawable, otherwise
        // ClassCastException.
        AnimationDrawable anim = (AnimationDrawable) img.getDrawable();
        anim.start();
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a 1080 by 1920 screen gives a 324 by 384 pixel window.
        lp.width = (int) (dm.widthPixels * 0.3); // 宽度设置为屏幕的0.3
        lp.height = (int) (dm.heightPixels * 0.2); // 高度设置为屏幕的0.2
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
        this.setCancelable(false);
    }
}
