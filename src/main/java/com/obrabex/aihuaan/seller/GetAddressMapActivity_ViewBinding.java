/*
 * Fills a GetAddressMapActivity's back-row and title fields from its views and clears them again
 * on unbind, without any click handling. The one-argument constructor searches the window's decor
 * view, so the layout must already be set.
 */
package com.obrabex.aihuaan.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class GetAddressMapActivity_ViewBinding implements Unbinder {
  private GetAddressMapActivity target;

  @UiThread
  public GetAddressMapActivity_ViewBinding(GetAddressMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetAddressMapActivity_ViewBinding(GetAddressMapActivity target, View source) {
    this.target = target;

    target.mLyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'mLyBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetAddressMapActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyBack = null;
    target.mTvTitle = null;
  }
}
