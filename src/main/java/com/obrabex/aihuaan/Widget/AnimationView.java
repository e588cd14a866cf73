/*
 * Plays a frame-by-frame animation from asset PNG files named path/nameN.png, with N counting up
 * from 1. setAssets decodes the first frame to learn its size, onMeasure records the view size,
 * and fitMeasurement scales the frame and centres it in the shared bound rectangle. play posts a
 * runnable that advances the frame number every duration milliseconds and invalidates, and onDraw
 * then decodes that frame and draws it into bound. stop removes the runnable and drops the decoded
 * drawable.
 */
package com.obrabex.aihuaan.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class AnimationView extends View {

    private static final String TAG = "AnimationView";

    /**
     * 动画总帧数
     */
    private int count;

    /**
     * 动画资源的路径
     */
    private String path;

    private String name;
    private Context context;

    private Drawable currentDrawable;
    private Drawable nextDrawable;
    private Rect bound;
    private int duration;

    /**
     * View size from onMeasure, -1 until measured.
     */
    private float width;
    private float height;

    /**
     * Frame size: the first frame's intrinsic size, then rescaled by fitMeasurement.
     */
    private float drawWidth;
    private float drawHeight;

    private int midX;
    private int midY;

    private int midDrawX;
    private int midDrawY;

    /**
     * Frame number placed in the asset file name; starts at 1.
     */
    private int current;
    private PlayRunnable playRunnable;

    private boolean isPlay;
    private Handler handler;

    public AnimationView(Context context) {
        this(context, null);
    }

    public AnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.width = -1;
        this.height = -1;
        this.drawWidth = -1;
        this.drawHeight = -1;
        this.midX = -1;
        this.midY = -1;
        this.midDrawX = -1;
        this.midDrawY = -1;
        this.isPlay = false;
        this.current = 1;
        handler = new Handler();
        duration = 200;
        bound = new Rect();
    }

    // 根据控件大小重新调整动画大小
    private void fitMeasurement() {
        // Until both sizes are known no scaling happens, but bound is still recomputed from the
        // current values.
        if (width > 0 && height > 0 && drawWidth > 0 && drawHeight > 0) {
            // A frame relatively wider than the view is scaled to the view height: a 200x100 frame
            // in a 300x300 view becomes 600x300 and extends past the sides; a taller frame is
            // scaled to the view width.
            if (width / height <= drawWidth / drawHeight) {// 按照height和drawHeight的比来调整画面大小,保证不会变形
                drawWidth = (height / drawHeight) * drawWidth;
                drawHeight = height;
            } else {// 按照width和drawWidth的比来调整画面大小,保证不会变形
                drawHeight = (width / drawWidth) * drawHeight;
                drawWidth = width;
            }
        }
        // Halves are truncated, so a frame 101 pixels wide gives midDrawX 50 and a bound 100
        // pixels wide.
        midDrawX = (int) (drawWidth / 2);
        midDrawY = (int) (drawHeight / 2);
        // 动画摆放在控件的中央
        bound.left = midX - midDrawX;
        bound.top = midY - midDrawY;
        bound.right = midX + midDrawX;
        bound.bottom = midY + midDrawY;
    }

    /**
     * 设置动画的播放速度调整量,默认为200毫秒切换到下一帧
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 初始化动画资源,从第一帧开始
     */
    public void setAssets(String path, String name) {

        this.path = path;
        this.name = name;
        this.current = 1;

        try {
            System.out.println("setAssets+++++++++++++++" + path + "      " + name + "; current = " + this.current);
            InputStream t = context.getAssets().open(path + "/" + name + this.current + ".png");
            currentDrawable = Drawable.createFromStream(t, null);
            t.close();
            System.out.println("url==" + path + "/" + name + this.current + ".png");

            this.drawWidth = currentDrawable.getIntrinsicWidth();// 使用原图的尺寸
            this.drawHeight = currentDrawable.getIntrinsicHeight();
            fitMeasurement();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * 设置动画从第几帧开始播放
     */
    public void setCountStartAt(int start) {
        // setAssets resets current to 1, so call this after it.
        this.current = start;
    }

    /**
     * Highest frame number; the runnable wraps back to 1 after reaching it.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void play() {
        isPlay = true;
        if (playRunnable == null) {
            playRunnable = new PlayRunnable();
        }

        // Shows the current frame at once; the first advance comes after duration.
        invalidate();
        handler.postDelayed(playRunnable, duration);
    }

    /**
     * 只停止动画避免UI线程的占用,然后清理cache
     */
    public void stop() {
        isPlay = false;
        handler.removeCallbacks(playRunnable);
        clearCache();
    }

    private void reset() {
        isPlay = false;
        handler.removeCallbacks(playRunnable);
        playRunnable = null;
        System.gc();
        this.current = 1;
        if (playRunnable == null) {
            playRunnable = new PlayRunnable();
        }
        invalidate();
        handler.postDelayed(playRunnable, duration);
    }

    private class PlayRunnable implements Runnable {
        @Override
        public void run() {
            // A name of n ends the loop here without rescheduling.
            if (name.equals("n")) {
                return;
            }
            // With count 3 the frames run 1, 2, 3, 1 and so on; if count is never set it stays 0
            // and current returns to 1 on every tick.
            if (current < count) {
                ++current;
            } else {
                current = 1;
            }
            invalidate();
            // Re-posting keeps one advance per duration until stop removes the runnable.
            handler.postDelayed(playRunnable, duration);
        }

    }

    public void clearCache(){
        if(currentDrawable!=null) {
            currentDrawable.setCallback(null);
            currentDrawable = null;
        }

        System.gc();
    }

    @Override
    public void destroyDrawingCache() {
        Log.e("life", "Measure " + "AnimationView destroyDrawingCache");
        // Only the flag and frame number are reset here; removing a posted runnable is done by
        // stop.
        isPlay = false;
        this.current = 1;

        clearCache();

        super.destroyDrawingCache();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isPlay) return;
        try {
            // Each draw decodes the current frame anew from assets and replaces the previous
            // drawable.
            InputStream t = context.getAssets().open(path + "/" + name + this.current + ".png");
            currentDrawable = Drawable.createFromStream(t, null);
            t.close();
            currentDrawable.setBounds(bound);
            currentDrawable.draw(canvas);
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable frame file ends drawing by clearing isPlay.
            destroyDrawingCache();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        midX = (int) (width / 2);
        midY = (int) (height / 2);
        // Fits a frame loaded before layout once the view has a size.
        fitMeasurement();
    }
}
