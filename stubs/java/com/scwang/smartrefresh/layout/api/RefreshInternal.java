// Stand-in for SmartRefreshLayout 1.x (not served by any registry): what a header or footer is told by its layout.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    @NonNull
    default View getView() {
        return (View) this;
    }

    @NonNull
    default SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    default void setPrimaryColors(@ColorInt int... colors) {}

    default void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {}

    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {}

    default void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {}

    default void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {}

    /** Returns the milliseconds the layout waits before it closes this view. */
    default int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }

    default void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {}

    default boolean isSupportHorizontalDrag() {
        return false;
    }

    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {}
}
