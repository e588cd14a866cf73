/*
 * Finds ShopFragment's back-button row and title inside the given view and stores them in the
 * fragment's fields; unbind clears both fields again.
 */
package com.obrabex.aihuaan.business.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

/**
 * Binds the two annotated views of ShopFragment inside the fragment's own view; the other views
 * are looked up by hand.
 */
public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time, naming the quoted field, if the id is missing or
    // the view is not of the given class.
    target.ly_Back = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'ly_Back'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_Back = null;
    target.tv_Title = null;
  }
}
