/*
 * Shows the feedback screen on the report layout. It sets the title, asks for focus on the header
 * container, and opens a picture-choice dialog from the add-picture image; the dialog's two
 * buttons each show a toast, one naming the camera and one the album.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.Module.Index_My.Dialog.My_Choose_Picture_Daialog;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Util_Toast;

public class My_Idea_Activity extends BaseActivity implements View.OnClickListener {
    /*
    *意见反馈
    * */

    private ImageView Imgv_Add_Picture;

    private LinearLayout ly_Back;
    private TextView tv_Title;
    private LinearLayout ly_Header;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound before super.onCreate runs, the same order as the evaluation result
        // screen, so the base class sees them already set.
        setContentView(R.layout.activity_my_report);
        InitView();
        super.onCreate(savedInstanceState);
    }


    private void InitView() {
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("意见反馈");
        ly_Header = (LinearLayout) findViewById(R.id.ly_Header);
        Location(ly_Header);

        Imgv_Add_Picture = (ImageView) findViewById(R.id.Imgv_Add_Picture);
        Imgv_Add_Picture.setOnClickListener(this);
    }

    /**
     * Calls requestFocus first and then makes the view focusable, including in touch mode.
     * requestFocus only takes effect if the view can already take focus at that moment.
     */
    private void Location(View view) {
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;

            case R.id.Imgv_Add_Picture:
                // The prompt text says one more picture may be chosen. onSure is tied to the
                // camera toast and onCancel to the album toast, so the dialog's two buttons map to
                // those two sources.
                My_Choose_Picture_Daialog dia = new My_Choose_Picture_Daialog(My_Idea_Activity.this, "您还可选择1张", new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        Util_Toast.ToastShowText(My_Idea_Activity.this, "打开相机");
                    }

                    @Override
                    public void onCancel() {
                        Util_Toast.ToastShowText(My_Idea_Activity.this, "打开相册");
                    }
                });

                dia.show();
                break;
        }
    }
}
