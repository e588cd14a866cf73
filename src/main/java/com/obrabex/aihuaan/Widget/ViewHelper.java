/*
 * Sets a view's horizontal scale by passing it straight to View.setScaleX.
 */
package com.obrabex.aihuaan.Widget;

import android.view.View;

/**
 * 视图缩放（DampView 下拉放大图片时用）
 */
public class ViewHelper {

    /**
     * A scale of 1 keeps the natural width, and 2 doubles it around the view's pivot.
     */
    public static void setScaleX(View view, float scaleX) {
        view.setScaleX(scaleX);
    }
}
