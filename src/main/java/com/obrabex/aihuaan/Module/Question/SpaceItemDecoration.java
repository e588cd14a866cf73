/*
 * Gives every item mSpace pixels of gap on its left, right and bottom, and a top gap only for the
 * item at adapter position 0. This way the space between stacked items is not doubled.
 */
package com.obrabex.aihuaan.Module.Question;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// 自定义 RecyclerView Item 间的距离
class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mSpace;
        }
    }

    public SpaceItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }
}
