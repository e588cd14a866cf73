/*
 * Keeps inputs visible above the soft keyboard on full-screen pages. After each layout pass it
 * measures the window's visible frame, and when the bottom has moved it sets the content view's
 * height to that bottom or back to MATCH_PARENT. assistActivity must run after the layout is set,
 * since the constructor takes the first child of the content frame.
 */
package com.obrabex.aihuaan.Util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏或沉浸式页面里软键盘弹出时 adjustResize 不生效：把内容高度改为可见区域的高度，
 * 输入框就不会被键盘挡住
 */
public class AndroidBug5497Workaround {
    private View childOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // Acting only on a change keeps the requestLayout below from resizing again on the layout
        // pass it triggers.
        if (usableHeightNow != usableHeightPrevious) {
            int fullHeight = childOfContent.getRootView().getHeight();
            // 键盘占去四分之一以上的高度才算弹出
            if (fullHeight - usableHeightNow > fullHeight / 4) {
                // For example, with a full height of 1920 and a visible bottom of 1100, 820 is
                // over 480, so the content ends at 1100.
                frameLayoutParams.height = usableHeightNow;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
