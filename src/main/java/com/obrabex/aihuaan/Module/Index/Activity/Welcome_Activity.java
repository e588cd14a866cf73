package com.obrabex.aihuaan.Module.Index.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;

/**
 * 启动页
 * Shows the logo for WELCOME_TIME ms, then opens the guide screen, or the home screen once the
 * user has ticked the guide's "don't show again" box (MainApplication.setShowInner(true)).
 * My_Language_Activity restarts the app here.
 */
public class Welcome_Activity extends BaseActivity {

    private static final int WELCOME_TIME = 1000;

    private Handler handler = new Handler();

    private Runnable toNext = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent();
            if (MainApplication.getShowInner()) {
                intent.setClass(Welcome_Activity.this, Index_Activity.class);
            } else {
                intent.setClass(Welcome_Activity.this, Index_Guide_Inner_Activity.class);
            }
            startActivity(intent);
            // Back from the next screen leaves the app instead of coming back here.
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome);
        super.onCreate(savedInstanceState);
        handler.postDelayed(toNext, WELCOME_TIME);
    }

    @Override
    public void onBackPressed() {
        // Leaving during the pause must not open the next screen afterwards.
        handler.removeCallbacks(toNext);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(toNext);
        super.onDestroy();
    }
}
