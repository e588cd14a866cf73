/*
 * A TextView subclass that only forwards the standard constructors; the icon is whatever character
 * its text holds.
 */
package com.obrabex.aihuaan.Widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 以文字字符显示的小图标（如支付方式的选中圈 ● / ○）
 */
public class IconView extends AppCompatTextView {

    public IconView(Context context) {
        super(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
