/*
 * A RatingBar subclass that only forwards the two standard constructors and adds no behaviour of
 * its own.
 */
package com.obrabex.aihuaan.Widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/**
 * 评分星条：显示评分（setEnabled(false) 时只读）或由用户打分
 */
public class FlexibleRatingBar extends AppCompatRatingBar {

    public FlexibleRatingBar(Context context) {
        super(context);
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
