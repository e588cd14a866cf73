/*
 * Shows a detail screen titled 攻略详情 with two clickable areas: the back area closes the screen and
 * the action area opens a Share_Dialog with fixed arguments.
 */
package com.obrabex.aihuaan.Module.Strategry.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.Module.Index.Dialog.Share_Dialog;
import com.obrabex.aihuaan.R;

public class Strategy_Strategys_Info_Activity extends BaseActivity implements View.OnClickListener {
    private Intent intent;
    private LinearLayout ly_Back, ly_Action;
    private TextView tv_Title;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_strategy_info);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        intent = getIntent();

        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        ly_Action = (LinearLayout) findViewById(R.id.ly_Action);
        ly_Action.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("攻略详情");

    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Only ly_Back and ly_Action are registered with this
        // listener, so the default branch is never reached from this screen's own views.
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.ly_Action:
                Share_Dialog share_dialog = new Share_Dialog(this, "www.baidu.com", "华安");
                share_dialog.show();

                break;
            default:
                break;
        }
    }

}
