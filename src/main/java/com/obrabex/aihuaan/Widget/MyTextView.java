/*
 * A TextView subclass that only forwards the two standard constructors and adds no behaviour of
 * its own.
 */
package com.obrabex.aihuaan.Widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 列表条目里的文字
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
