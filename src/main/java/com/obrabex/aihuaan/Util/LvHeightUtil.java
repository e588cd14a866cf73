/*
 * Sets a ListView's layout height to the full height of its rows, so it needs no scrolling of its
 * own inside a parent ScrollView. Both public methods differ only in the width spec used to
 * measure rows and share setHeight, which builds every row through the adapter, sums measured
 * heights and adds dividers and padding. The height reflects the adapter count at call time, so
 * call again after the data changes.
 */
package com.obrabex.aihuaan.Util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 嵌在 ScrollView 里的 ListView 按全部条目设定高度
 */
public class LvHeightUtil {

    /**
     * 条目按自身内容测量（不限宽）
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        setHeight(listView, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * 条目按屏幕宽度测量，多行文字的条目高度也算得准
     */
    public static void setListViewHeightBasedOnChildrenTwo(Context context, ListView listView) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        setHeight(listView, View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY));
    }

    private static void setHeight(ListView listView, int widthMeasureSpec) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter the current height is left alone.
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no convertView, so the cost grows with the item count.
            View item = adapter.getView(i, null, listView);
            // An unspecified height spec lets each row take its natural height.
            item.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 50 px, divider 2 and padding 8 top and bottom
        // give 150 + 4 + 16 = 170 px; an empty list gets only the padding.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }
}
