/*
 * Receives angles from OrientationSensorListener and requests a screen orientation on the held
 * activity. Angles within 45 degrees of 90, 270 or 0 pick reverse landscape, landscape or
 * portrait; other values, including the -1 for a flat phone, change nothing.
 */
package com.obrabex.aihuaan.Util.Gravity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 收到 OrientationSensorListener 报来的手机转角后切换横竖屏
 */
public class ChangeOrientationHandler extends Handler {
    /**
     * Message code OrientationSensorListener uses; other codes are ignored.
     */
    public static final int WHAT_ORIENTATION = 888;

    private Activity activity;

    public ChangeOrientationHandler(Activity activity) {
        // The main looper makes setRequestedOrientation run on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != WHAT_ORIENTATION) {
            return;
        }
        int orientation = msg.arg1;
        // E.g. arg1 100 gives reverse landscape; exact boundaries such as 45 or 135 match no
        // branch.
        if (orientation > 45 && orientation < 135) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation > 225 && orientation < 315) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if ((orientation >= 0 && orientation < 45) || orientation > 315) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
