/*
 * ScrollView that stretches a chosen header image when content scrolled to the top is pulled down,
 * and springs it back on release. dispatchTouchEvent records the image's position on press,
 * resizes its height on each move through TouchTool, and on release starts the Scroller from the
 * current bottom back to the height saved at press; computeScroll then lays the image out at each
 * scroller step.
 */
package com.obrabex.aihuaan.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 仿微信图片下拉放大回弹
 */

public class DampView extends ScrollView {
    /**
     * Extra pixels the stretched height may reach beyond the image's current bottom.
     */
    private final static int MAX_DY = 200;
    private final static int DURATION = 500;
    /**
     * computeScroll also rewrites the layout height only while the animated bottom is above this
     * many pixels.
     */
    private final static int LEN = 200;

    private DampViewListener dampListener;
    float startX;
    float startY;
    ImageView imageView;
    float currentX;
    float currentY;
    /**
     * Set on release and cleared by the next qualifying move, so a repeated up event cannot start
     * a second spring-back.
     */
    boolean scrollerType;
    TouchTool tool;
    /**
     * Holds the image bottom at press time, the lower limit for the stretched height.
     */
    int top;
    int left;
    int rootW;
    int rootH;
    int imageViewH;
    private Scroller mScroller;

    /**
     * When positive, the image is also widened during the pull relative to this value.
     */
    private int imageHight = 0;

    public void setImageHight(int imageHight) {
        this.imageHight = imageHight;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public DampView(Context context) {
        super(context);
        mScroller = new Scroller(context);
    }

    public DampView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public DampView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // While a spring-back runs or no image is set, the event skips tracking and goes straight
        // to ScrollView's onTouchEvent.
        if (mScroller.isFinished() && (imageView != null)) {
            currentX = ev.getX();
            currentY = ev.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    left = imageView.getLeft();
                    top = imageView.getBottom();
                    rootW = getWidth();
                    rootH = getHeight();
                    imageViewH = imageView.getHeight();
                    startX = currentX;
                    startY = currentY;
                    tool = new TouchTool(imageView.getLeft(), imageView.getBottom(), imageView.getLeft(), imageView.getBottom() + MAX_DY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int scrollY = getScrollY();
                    // Stretching applies only when the image is shown, not pushed above the top,
                    // and the ScrollView is at scroll 0.
                    if (imageView.isShown() && (imageView.getTop() >= 0) && (scrollY == 0)) {
                        if (tool != null) {
                            // A 100 px downward pull gives the press-time bottom plus 40, since
                            // TouchTool divides by 2.5; an upward pull falls below that bottom and
                            // is rejected below.
                            int dy = tool.getScrollY(currentY - startY);
                            if ((dy >= top) && (dy <= (imageView.getBottom() + MAX_DY))) {
                                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                params.height = dy;
                                imageView.setLayoutParams(params);
                                if (imageHight > 0) {

                                    // With imageHight 400 and a 100 px pull the scale is (400 +
                                    // 10) / 400 = 1.025.
                                    float scale = ((float) (imageHight + (currentY - startY) * 0.1)) / (float) imageHight;
                                    ViewHelper.setScaleX(imageView, scale);
                                }
                            }
                        }
                        scrollerType = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (imageView.isShown() && (imageView.getTop() >= 0) && !scrollerType) {
                        scrollerType = true;
                        // Animates to x 0 and the press-time height over 500 ms; a bottom of 540
                        // with a saved height of 500 moves y by -40.
                        mScroller.startScroll(imageView.getLeft(), imageView.getBottom(), 0 - imageView.getLeft(), imageViewH - imageView.getBottom(), DURATION);
                        if (imageHight > 0) {
                            ViewHelper.setScaleX(imageView, 1.0f);
                        }
                        invalidate();
                    }
                    break;
            }
            return super.dispatchTouchEvent(ev);
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            int currX = mScroller.getCurrX();
            int currY = mScroller.getCurrY();
            imageView.layout(0, 0, currX + imageView.getWidth(), currY);
            invalidate();
            if (!mScroller.isFinished() && scrollerType && (currY > LEN)) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = currY;
                imageView.setLayoutParams(params);
            }
        }
    }

    private ScrollListener listener = null;

    public void setScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    public void setDampListener(DampViewListener dampListener) {
        this.dampListener = dampListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.ScrollChanged(l, t);
        }
    }

    public interface DampViewListener {
        public void dropDown(float dy);

        public void restore();
    }

    /**
     * Maps finger travel to a position as start plus travel divided by 2.5, which gives the pull
     * its resistance.
     */
    public class TouchTool {
        private int startX;
        private int startY;

        public TouchTool(int sx, int sy, int ex, int ey) {
            this.startX = sx;
            this.startY = sy;
        }

        public int getScrollX(float dx) {
            return (int) (startX + dx / 2.5f);
        }

        public int getScrollY(float dy) {
            return (int) (startY + dy / 2.5f);
        }
    }
}
