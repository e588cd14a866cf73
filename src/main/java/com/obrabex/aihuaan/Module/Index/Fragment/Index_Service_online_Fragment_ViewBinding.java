/*
 * Binds the four city-service tiles of Index_Service_online_Fragment by resource id, and nulls
 * them again on unbind. Construction fails if a tile is missing or is not a LinearLayout. A second
 * unbind throws.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class Index_Service_online_Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private Index_Service_online_Fragment target;

  @UiThread
  public Index_Service_online_Fragment_ViewBinding(Index_Service_online_Fragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not a LinearLayout. The quoted text
    // names the field in that error.
    target.mLyCityTravel = Utils.findRequiredViewAsType(source, R.id.ly_city_travel, "field 'mLyCityTravel'", LinearLayout.class);
    target.mLyCityBus = Utils.findRequiredViewAsType(source, R.id.ly_city_bus, "field 'mLyCityBus'", LinearLayout.class);
    target.mLyCityParking = Utils.findRequiredViewAsType(source, R.id.ly_city_parking, "field 'mLyCityParking'", LinearLayout.class);
    target.mLyCityReport = Utils.findRequiredViewAsType(source, R.id.ly_city_report, "field 'mLyCityReport'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Index_Service_online_Fragment target = this.target;
    // A repeated unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyCityTravel = null;
    target.mLyCityBus = null;
    target.mLyCityParking = null;
    target.mLyCityReport = null;
  }
}
