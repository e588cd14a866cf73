/*
 * Declares an activity built on BaseActivity that also acts as its own View click listener, with
 * an empty click handler.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.view.View;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;

/**
 * 未付款服务单
 */

public class My_NotPay_Service_Activity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }

}
