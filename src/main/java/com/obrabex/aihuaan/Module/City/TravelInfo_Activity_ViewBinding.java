/*
 * Finds the eleven views that TravelInfo_Activity's layout must provide, including the MapView and
 * a MapContainer, and stores them in the activity's fields. unbind nulls the same fields. A
 * construct-then-unbind cycle is allowed only once per binding object.
 */
package com.obrabex.aihuaan.Module.City;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.obrabex.aihuaan.R;

public class TravelInfo_Activity_ViewBinding implements Unbinder {
  private TravelInfo_Activity target;

  @UiThread
  public TravelInfo_Activity_ViewBinding(TravelInfo_Activity target) {
    // The decor view is searched, so the activity must call setContentView before binding.
    // TravelInfo_Activity does this in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelInfo_Activity_ViewBinding(TravelInfo_Activity target, View source) {
    this.target = target;

    target.mLyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'mLyBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mImgvChangeShow = Utils.findRequiredViewAsType(source, R.id.imgv_ChangeShow, "field 'mImgvChangeShow'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mLyAction = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'mLyAction'", LinearLayout.class);
    target.mMvTravelinfo = Utils.findRequiredViewAsType(source, R.id.mv_travelinfo, "field 'mMvTravelinfo'", MapView.class);
    target.mTvTravelinfoName = Utils.findRequiredViewAsType(source, R.id.tv_travelinfo_name, "field 'mTvTravelinfoName'", TextView.class);
    target.mTvTravelinfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_travelinfo_address, "field 'mTvTravelinfoAddress'", TextView.class);
    target.mTvTravelinfoContent = Utils.findRequiredViewAsType(source, R.id.tv_travelinfo_content, "field 'mTvTravelinfoContent'", TextView.class);
    target.svMap = Utils.findRequiredViewAsType(source, R.id.sv_map, "field 'svMap'", ScrollView.class);
    // The map container is looked up by its own class, MapContainer, not by a platform view class.
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelInfo_Activity target = this.target;
    // A second unbind call throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the view fields are nulled.
    this.target = null;

    target.mLyBack = null;
    target.mTvTitle = null;
    target.mImgvChangeShow = null;
    target.mTvText = null;
    target.mLyAction = null;
    target.mMvTravelinfo = null;
    target.mTvTravelinfoName = null;
    target.mTvTravelinfoAddress = null;
    target.mTvTravelinfoContent = null;
    target.svMap = null;
    target.mapContainer = null;
  }
}
