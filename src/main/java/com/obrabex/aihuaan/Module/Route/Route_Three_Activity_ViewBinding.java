/*
 * Connects Route_Three_Activity's wvAd and ivWebBack fields to their layout views and clears them
 * again. The one-argument constructor searches the activity's window decor view.
 * findRequiredViewAsType fails when a view is missing or not of the given class.
 */
package com.obrabex.aihuaan.Module.Route;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class Route_Three_Activity_ViewBinding implements Unbinder {
  private Route_Three_Activity target;

  @UiThread
  public Route_Three_Activity_ViewBinding(Route_Three_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Route_Three_Activity_ViewBinding(Route_Three_Activity target, View source) {
    this.target = target;

    target.wvAd = Utils.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", LinearLayout.class);
    target.ivWebBack = Utils.findRequiredViewAsType(source, R.id.iv_web_back, "field 'ivWebBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Route_Three_Activity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvAd = null;
    target.ivWebBack = null;
  }
}
