/*
 * Fakes a one-finger drag across an Activity. A DOWN goes out at the start point at once. Ten MOVE
 * events are then posted on the main looper at even steps of time and distance. An UP at the end
 * point follows the last move.
 */
package com.obrabex.aihuaan.Util.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * 模拟手指在页面上滑动：按下、逐步移动、抬起，在 duration 毫秒内发给 Activity
 */
public class GestureTouchUtils {
    private static final int STEPS = 10;

    public static void simulateScroll(final Activity activity, final int startX, final int startY,
                                      final int endX, final int endY, long duration) {
        // Every event carries this same downTime, which ties the moves and the up to one gesture.
        final long downTime = SystemClock.uptimeMillis();
        dispatch(activity, downTime, MotionEvent.ACTION_DOWN, startX, startY);
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 1; i <= STEPS; i++) {
            final int step = i;
            // Step i fires after duration*i/10 ms, so a duration of 500 puts the moves at 50, 100
            // and so on up to 500 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Linear interpolation: with startX 0 and endX 100, step 3 gives x 30, and
                    // step 10 lands exactly on endX.
                    float x = startX + (endX - startX) * step / (float) STEPS;
                    float y = startY + (endY - startY) * step / (float) STEPS;
                    dispatch(activity, downTime, MotionEvent.ACTION_MOVE, x, y);
                    if (step == STEPS) {
                        dispatch(activity, downTime, MotionEvent.ACTION_UP, x, y);
                    }
                }
            }, duration * i / STEPS);
        }
    }

    private static void dispatch(Activity activity, long downTime, int action, float x, float y) {
        // The event is recycled right after dispatch, so receivers must not keep a reference to
        // it.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }
}
