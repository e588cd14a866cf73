/*
 * Binds the views of BusInfo_Activity's content to its fields through ButterKnife and releases
 * them again. A constructor looks up each required id in a source view, casts it to the field's
 * type and stores it on the activity; unbind later nulls the same fields so the activity no longer
 * holds them.
 */
package com.obrabex.aihuaan.Module.City;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.ObservableScrollView;

public class BusInfo_Activity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null, which also marks the
   * bindings as cleared.
   */
  private BusInfo_Activity target;

  @UiThread
  public BusInfo_Activity_ViewBinding(BusInfo_Activity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusInfo_Activity_ViewBinding(BusInfo_Activity target, View source) {
    // Stored before the lookups so that unbind knows which activity to clear.
    this.target = target;

    // findRequiredViewAsType throws when the id is absent, and the quoted field text names the
    // field in that error.
    target.mLyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'mLyBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mImgvChangeShow = Utils.findRequiredViewAsType(source, R.id.imgv_ChangeShow, "field 'mImgvChangeShow'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mLyAction = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'mLyAction'", LinearLayout.class);
    target.mMvTravelinfo = Utils.findRequiredViewAsType(source, R.id.mv_travelinfo, "field 'mMvTravelinfo'", MapView.class);
    target.mTvBusInfoName = Utils.findRequiredViewAsType(source, R.id.tv_busInfo_name, "field 'mTvBusInfoName'", TextView.class);
    target.mTvBusInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_busInfo_address, "field 'mTvBusInfoAddress'", TextView.class);
    target.mTvBusInfoTel = Utils.findRequiredViewAsType(source, R.id.tv_busInfo_tel, "field 'mTvBusInfoTel'", TextView.class);
    target.mIvBusInfoOne = Utils.findRequiredViewAsType(source, R.id.iv_busInfo_one, "field 'mIvBusInfoOne'", ImageView.class);
    target.mIvBusInfoTwo = Utils.findRequiredViewAsType(source, R.id.iv_busInfo_two, "field 'mIvBusInfoTwo'", ImageView.class);
    target.mTvBusInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_busInfo_content, "field 'mTvBusInfoContent'", TextView.class);
    // MapContainer is bound the same way as the platform widgets; the lookup casts the found view
    // to that class.
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusInfo_Activity target = this.target;
    // A second unbind call fails here instead of silently clearing fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a new bound field needs a matching
    // line in both places.
    target.mLyBack = null;
    target.mTvTitle = null;
    target.mImgvChangeShow = null;
    target.mTvText = null;
    target.mLyAction = null;
    target.mMvTravelinfo = null;
    target.mTvBusInfoName = null;
    target.mTvBusInfoAddress = null;
    target.mTvBusInfoTel = null;
    target.mIvBusInfoOne = null;
    target.mIvBusInfoTwo = null;
    target.mTvBusInfoContent = null;
    target.mapContainer = null;
    target.scrollView = null;
  }
}
