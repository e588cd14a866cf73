/*
 * Shows the screen after an evaluation is submitted. It reuses the generic result layout and sets
 * its title; the back row closes the screen and the share text opens a share dialog.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.Module.Index.Dialog.Share_Dialog;
import com.obrabex.aihuaan.R;

public class My_Discuss_Ok_Activity extends BaseActivity implements View.OnClickListener {
    /*
    * 评价完成*/

    private LinearLayout ly_Back;
    private TextView tv_Title;

    private TextView tv_Share;

    /**
     * setContentView and InitView run before super.onCreate, so every view is already bound when
     * the base class's onCreate executes.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_util_result);
        InitView();
        super.onCreate(savedInstanceState);
    }


    private void InitView() {
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("评价");

        tv_Share = (TextView) findViewById(R.id.tv_Share);
        tv_Share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.tv_Share:
                // The share dialog gets this activity as context plus a fixed address and a fixed
                // title text; neither value comes from the finished evaluation.
                Share_Dialog dialog = new Share_Dialog(My_Discuss_Ok_Activity.this, "www.baidu.com", "华安");
                dialog.show();
                break;
        }
    }
}
