/*
 * Pull-to-refresh header for SmartRefreshLayout, built as a horizontal row of a frame-animated
 * progress image, an arrow path view, a fixed spacer and a text view. The refresh layout drives it
 * through RefreshHeader callbacks: onStateChanged swaps which of arrow and progress image is
 * visible and turns the arrow, onStartAnimator starts the frame animation and onFinish stops it.
 * The drag, release and colour callbacks are empty, so pulling itself changes nothing in the view.
 */
package com.obrabex.aihuaan.Widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.R;
import com.scwang.smartrefresh.header.internal.pathview.PathsView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private TextView mHeaderText;

    private PathsView mArrowView;
    private ImageView mProgressView;


    private ProgressDrawable mProgressDrawable;

    private AnimationDrawable animationDrawable;

    public ClassicsHeader(Context context) {
        super(context);
        initView(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("RestrictedApi")
    private void initView(Context context) {
        setGravity(Gravity.CENTER);

        // Top padding is 120 raw pixels, not converted from dp like the sizes below.
        setPadding(0,120,0,0);
        mHeaderText = new TextView(context);
        mProgressDrawable = new ProgressDrawable();
        mArrowView = new PathsView(context);
        mProgressView = new ImageView(context);

        // The cast requires dialog_http_bar to be an animation-list drawable; any other drawable
        // type makes it throw ClassCastException.
        mProgressView.setImageResource(R.drawable.dialog_http_bar);
        animationDrawable = (AnimationDrawable) mProgressView.getDrawable();
        // Vector path the arrow view draws; onStateChanged rotates it between 0 and 180 degrees.
        mArrowView.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");

        addView(mProgressView, DensityUtil.dp2px(40), DensityUtil.dp2px(40));

        addView(mArrowView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        // Plain view serving as a 20dp gap before the text.
        addView(new View(context), DensityUtil.dp2px(20), DensityUtil.dp2px(20));

        addView(mHeaderText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setMinimumHeight(DensityUtil.dp2px(60));
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {}

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {}

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {}

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {}

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {}

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // Starts the progress frame animation when refreshing begins.
        animationDrawable.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        animationDrawable.stop();
        // The returned 100 is the delay in milliseconds the refresh layout waits before closing
        // the header.
        return 100;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None and PullDownToRefresh show the arrow at 0 degrees and hide the progress image;
        // Refreshing shows only the progress image; ReleaseToRefresh turns the arrow to 180
        // degrees; any other state changes nothing.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                mArrowView.animate().rotation(0);
                break;
            case Refreshing:
                mProgressView.setVisibility(VISIBLE);
                mArrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mArrowView.animate().rotation(180);
                break;
        }
    }
}
