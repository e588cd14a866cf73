/*
 * Lets the user switch the app between Chinese and English by tapping one of two rows, each of
 * which calls LanguageUtils.applyLanguage with Locale.CHINA or Locale.US. setLanguage is a
 * separate route that changes the language through LanguageUtil, saves it with PrefUtils, then
 * restarts at Welcome_Activity in a new task and ends the process.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LanguageUtils;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.Module.Index.Activity.Welcome_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.languageUtil.LanguageUtil;
import com.obrabex.aihuaan.Util.languageUtil.PrefUtils;

import java.util.Locale;

/**
 * 我的  ->  设置  ->  语言切换
 */

public class My_Language_Activity extends BaseActivity implements View.OnClickListener {

    private TextView tv_Title;
    private LinearLayout ly_Back;
    private LinearLayout ll_change_language_english;
    private LinearLayout ll_change_language_china;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_language);
        InitView();
    }

    private void InitView() {
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);

        tv_Title = (TextView) findViewById(R.id.tv_Title);
        // The title reuses the settings string resource.
        tv_Title.setText(R.string.mSettings);

        ll_change_language_china = (LinearLayout) findViewById(R.id.ll_change_language_china);
        ll_change_language_china.setOnClickListener(this);
        ll_change_language_english = (LinearLayout) findViewById(R.id.ll_change_language_english);
        ll_change_language_english.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.ll_change_language_china:
                // The locale change is carried out by the utility library's applyLanguage.
                LanguageUtils.applyLanguage(Locale.CHINA,"");
                break;
            case R.id.ll_change_language_english:
                LanguageUtils.applyLanguage(Locale.US,"");
                break;
        }
    }

    /**
     * The language must be saved before the process is killed, since nothing after killProcess
     * runs. The flags start Welcome_Activity in a new task with the old back stack cleared.
     */
    private void setLanguage(String language) {
        LanguageUtil.changeAppLanguage(this, language);
        PrefUtils.setLanguage(this, language);

        Intent intent = new Intent(this, Welcome_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
