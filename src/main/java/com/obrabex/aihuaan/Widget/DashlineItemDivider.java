/*
 * Draws a dashed grey line under every visible RecyclerView child, over the item views, spanning
 * the list width inside its padding.
 */
package com.obrabex.aihuaan.Widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DashlineItemDivider extends RecyclerView.ItemDecoration {
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line sits at the child's bottom plus its bottom margin; top and bottom match
            // because the line has no height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top;

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#999999"));
            Path path = new Path();
            path.moveTo(left,bottom);
            path.lineTo(right,bottom);
            // Dashes and gaps are 15 px each, with the pattern shifted by a phase of 5 px.
            paint.setPathEffect(new DashPathEffect(new float[]{15,15,15,15},5));

            c.drawPath(path,paint);
        }
    }

}
