/*
 * RecyclerView decoration giving every item the same right and bottom gap, the last column and row
 * included; left and top stay zero.
 */
package com.obrabex.aihuaan.Util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每个条目右边留 space、下边留 spaceBottom 像素
 */
public class SpacesItemDecorations extends RecyclerView.ItemDecoration {
    private int space;
    private int spaceBottom;

    /**
     * Values are raw pixels; callers convert from dp themselves.
     */
    public SpacesItemDecorations(int space, int spaceBottom) {
        this.space = space;
        this.spaceBottom = spaceBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = spaceBottom;
    }
}
