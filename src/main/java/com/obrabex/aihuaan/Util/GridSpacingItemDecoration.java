/*
 * Converts a dp spacing to pixels with the screen density and passes it, with the span count, to
 * GridItemDecoration.
 */
package com.obrabex.aihuaan.Util;

import android.content.Context;

import com.obrabex.aihuaan.Widget.GridItemDecoration;

/**
 * 网格条目之间留 spacingDp（dp）的间距
 */
public class GridSpacingItemDecoration extends GridItemDecoration {

    public GridSpacingItemDecoration(Context context, int spanCount, int spacingDp) {
        // E.g. 8 dp at density 2.75 is 22 px after rounding.
        super(Math.round(spacingDp * context.getResources().getDisplayMetrics().density), spanCount);
    }
}
