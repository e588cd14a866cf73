/*
 * A centered dialog with an optional title, a message and up to two buttons, all labelled from
 * constructor strings. The constructor only stores the strings, the Must flag and the callback.
 * The views are looked up and filled in InitView during onCreate. The title and each button are
 * shown only when their string is non-empty. A tap on either button dismisses the dialog, then
 * calls the matching callback method. When Must is true the dialog is made non-cancelable, so the
 * back key and outside taps no longer close it.
 */
package com.obrabex.aihuaan.Widget.Normal_Dialog.Interface;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obrabex.aihuaan.R;

public class Normal_Dialog extends Dialog implements View.OnClickListener{

    private String Title;
    private String text;
    private String cancel;
    private String sure;
    private boolean Must;
    private TextView tv_Title;
    private TextView tv_text;
    private TextView tv_cancel;
    private TextView tv_sure;

    private Context context;
    private NormalDialog_InterFace normalDialog_interFace;


    /**
     * Title, cancel and sure must not be null, because InitView calls equals on each of them.
     */
    public Normal_Dialog(@NonNull Context context, String Title,String text,String cancel,String sure,boolean Must, NormalDialog_InterFace normalDialog_interFace) {
        super(context, R.style.CustomDialog);

        this.Title = Title;
        this.text=text;
        this.cancel=cancel;
        this.sure=sure;
        this.context=context;
        this.normalDialog_interFace=normalDialog_interFace;
        this.Must=Must;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before InitView so that findViewById can find the dialog's views.
        setContentView(R.layout.dialog_normal);
        InitView();
        super.onCreate(savedInstanceState);
    }


    private void InitView() {
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_text = (TextView) findViewById(R.id.tv_text);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        // Both buttons start hidden and are only made visible below when their label is non-empty;
        // with two empty labels, no button appears.
        tv_cancel.setVisibility(View.GONE);
        tv_cancel.setOnClickListener(this);

        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        tv_sure.setVisibility(View.GONE);


        tv_Title.setVisibility(View.GONE);
        // An empty Title leaves the title view gone, while the message text is always set.
        if (!Title.equals("")) {
            tv_Title.setVisibility(View.VISIBLE);
            tv_Title.setText(Title);
        }

        tv_text.setText(text);
        if (!cancel.equals("")) {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(cancel);
        }
        if (!sure.equals("")) {
            tv_sure.setVisibility(View.VISIBLE);
            tv_sure.setText(sure);
        }


        if(Must) {
            setCancelable(false);
        }
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        context.getResources().getDisplayMetrics();

        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // dismiss runs before the callback, so the dialog is already closing when onCancel or
            // onSure runs.
            case R.id.tv_cancel:
                this.dismiss();
                normalDialog_interFace.onCancel();
                break;
            case R.id.tv_sure:
                this.dismiss();
                normalDialog_interFace.onSure();
                break;
        }
    }
}
