/*
 * Push-notification settings screen whose one switch mirrors the app-wide food-push flag. The
 * switch starts from MainApplication.getFoodPush(), and each toggle is written straight back
 * through setFoodPush. onClick handles only the back row.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 推送通知设置
 */

public class My_Set_Push_Activity extends BaseActivity implements View.OnClickListener {
    private TextView tv_Title, tv_version;
    private LinearLayout ly_Back, ly_Guidance, ly_Score, tv_Http;
    private String downUrl;
    private ImageView iv_down_url;
    private SwitchButton switch_button;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_set_push);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        // ly_Back is the only view given this activity as its click listener, so onClick only ever
        // sees that id.
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.mNotificationsSetting);
        switch_button = (SwitchButton) findViewById(R.id.switch_button);
        // The checked state is set before the listener is attached, so loading the stored value
        // does not trigger a write back.
        switch_button.setChecked(MainApplication.getFoodPush());
        switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MainApplication.setFoodPush(true);
                } else {
                    MainApplication.setFoodPush(false);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
        }
    }

}
