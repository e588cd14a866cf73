/*
 * Finds the eight views of City_Activity by resource id and stores them in its fields, then nulls
 * those fields on unbind. One constructor searches the window's decor view and the other searches
 * any given root.
 */
package com.obrabex.aihuaan.Module.City;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class City_Activity_ViewBinding implements Unbinder {
  private City_Activity target;

  @UiThread
  public City_Activity_ViewBinding(City_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public City_Activity_ViewBinding(City_Activity target, View source) {
    this.target = target;

    target.mLyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'mLyBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mLyCityTravel = Utils.findRequiredViewAsType(source, R.id.ly_city_travel, "field 'mLyCityTravel'", LinearLayout.class);
    target.mLyCityBus = Utils.findRequiredViewAsType(source, R.id.ly_city_bus, "field 'mLyCityBus'", LinearLayout.class);
    target.mLyCityParking = Utils.findRequiredViewAsType(source, R.id.ly_city_parking, "field 'mLyCityParking'", LinearLayout.class);
    target.mLyCityReport = Utils.findRequiredViewAsType(source, R.id.ly_city_report, "field 'mLyCityReport'", LinearLayout.class);
    target.mLyCityHelp = Utils.findRequiredViewAsType(source, R.id.ly_city_help, "field 'mLyCityHelp'", LinearLayout.class);
    target.mLyCityComplaint = Utils.findRequiredViewAsType(source, R.id.ly_city_complaint, "field 'mLyCityComplaint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and set to null before the fields are cleared, so a second call finds null
    // and throws instead of clearing again.
    City_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyBack = null;
    target.mTvTitle = null;
    target.mLyCityTravel = null;
    target.mLyCityBus = null;
    target.mLyCityParking = null;
    target.mLyCityReport = null;
    target.mLyCityHelp = null;
    target.mLyCityComplaint = null;
  }
}
