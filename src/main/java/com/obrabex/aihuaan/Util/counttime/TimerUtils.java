package com.obrabex.aihuaan.Util.counttime;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView that counts down to zero once a second. The pattern names the fields: "dd" days,
 * "HH" hours, "mm" minutes, "ss" seconds, each two digits; 90061000 ms with "dd天HH时mm分ss秒"
 * shows "01天01时01分01秒".
 */
public class TimerUtils {

    private final TextView mDateTv;
    private final String format;

    private TimerUtils(Context context, String format) {
        this.mDateTv = new TextView(context);
        this.format = format;
    }

    /**
     * @param textStyle a Typeface style for the text (0 normal, 1 bold, 2 italic, 3 bold italic)
     * @param time      the time left, in milliseconds
     * @param bgResId   a background drawable, 0 for none
     */
    public static TimerUtils getTimer(int textStyle, Context context, long time, String format, int bgResId) {
        final TimerUtils timer = new TimerUtils(context, format);
        timer.mDateTv.setTypeface(null, textStyle);
        if (bgResId != 0) {
            timer.mDateTv.setBackgroundResource(bgResId);
        }
        timer.show(Math.max(time, 0));
        if (time > 0) {
            final CountDownTimer countDown = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timer.show(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    timer.show(0);
                }
            }.start();
            // The countdown stops when its view leaves the window, as when its screen is closed,
            // so it no longer holds the view and the screen.
            timer.mDateTv.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    countDown.cancel();
                }
            });
        }
        return timer;
    }

    public TextView getmDateTv() {
        return mDateTv;
    }

    private void show(long millis) {
        long seconds = millis / 1000;
        mDateTv.setText(format
                .replace("dd", two(seconds / 86400))
                .replace("HH", two(seconds % 86400 / 3600))
                .replace("mm", two(seconds % 3600 / 60))
                .replace("ss", two(seconds % 60)));
    }

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
