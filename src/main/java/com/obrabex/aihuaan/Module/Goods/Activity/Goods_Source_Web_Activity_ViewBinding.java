/*
 * Copies a Goods_Source_Web_Activity's back button, title and web container into its fields, and
 * clears them again. The one-argument constructor searches the activity's window decor view. The
 * two-argument one looks each view up by id as required and of the given type. unbind may run
 * once: it drops the target first and then nulls the three fields.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class Goods_Source_Web_Activity_ViewBinding implements Unbinder {

    private Goods_Source_Web_Activity target;

    @UiThread
    public Goods_Source_Web_Activity_ViewBinding(Goods_Source_Web_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Goods_Source_Web_Activity_ViewBinding(Goods_Source_Web_Activity target, View source) {
        this.target = target;
        // Each quoted field name is what the error names if that id is missing or holds a
        // different view type.
        target.mLyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'mLyBack'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
        target.mWvAd = Utils.findRequiredViewAsType(source, R.id.wv_ad, "field 'mWvAd'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        Goods_Source_Web_Activity target = this.target;
        // A second unbind finds the target already cleared and throws instead of repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
        target.mLyBack = null;
        target.mTvTitle = null;
        target.mWvAd = null;

    }
}
