/*
 * Bottom sheet that shows a caption and offers three actions, reporting the choice through
 * NormalDialog_InterFace. The photo action maps to onSure, the album action maps to onCancel, and
 * the cancel action only closes the sheet. Each action dismisses the sheet before it calls the
 * callback.
 */
package com.obrabex.aihuaan.Module.Index_My.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;

public class My_Choose_Picture_Daialog extends BottomSheetDialog implements View.OnClickListener {


    private TextView tv_Text;
    private TextView tv_Photo;
    private TextView tv_Album;
    private TextView tv_Cancel;




    private Context context;
    private String Text;

    /**
     * Text is shown as the caption. normalDialog_interFace must be non-null before the photo or
     * album action is tapped, because onClick calls it without a check.
     */
    public My_Choose_Picture_Daialog(@NonNull Context context, String Text, NormalDialog_InterFace normalDialog_interFace) {

        super(context);

        this.context = context;
        this.Text = Text;
        this.normalDialog_interFace = normalDialog_interFace;
    }

    private NormalDialog_InterFace normalDialog_interFace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_my_choose_picture);
        // The views are bound before super.onCreate runs.
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {

        tv_Text = findViewById(R.id.tv_Text);
        tv_Text.setText(Text);
        tv_Photo = findViewById(R.id.tv_Photo);
        tv_Photo.setOnClickListener(this);
        tv_Album = findViewById(R.id.tv_Album);
        tv_Album.setOnClickListener(this);
        tv_Cancel = findViewById(R.id.tv_Cancel);
        tv_Cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Cancel:
                dismiss();
                break;
            case R.id.tv_Photo:
                dismiss();
                // The sheet is dismissed first, so the callback runs after the sheet has been
                // asked to close.
                normalDialog_interFace.onSure();
                break;
            case R.id.tv_Album:
                dismiss();
                // Choosing the album calls onCancel. The callback must therefore read onCancel as
                // the album choice, because the cancel button itself sends no callback at all.
                normalDialog_interFace.onCancel();
                break;
        }
    }
}
