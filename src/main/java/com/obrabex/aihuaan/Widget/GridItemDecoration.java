/*
 * Gives RecyclerView grid items a gap of spacing pixels between columns and between rows, with
 * none on the outer left, right or top edges.
 */
package com.obrabex.aihuaan.Widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格条目之间留 spacing 像素的间距，靠边的一侧不留
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public GridItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Splits each gap across neighbouring cells: spacing 30 and spanCount 3 give column 0 left
        // 0 and right 20, column 1 10 and 10, and column 2 20 and 0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
