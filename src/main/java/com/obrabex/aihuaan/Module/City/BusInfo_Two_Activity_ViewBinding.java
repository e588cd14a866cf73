/*
 * Binds the views of BusInfo_Two_Activity's layout to its fields through ButterKnife and clears
 * them on unbind. Each required id is looked up in the source view and cast to its field's type,
 * covering the shared header and map plus the bus name, route image, timetable image and timetable
 * title.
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

public class BusInfo_Two_Activity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second call can be detected.
   */
  private BusInfo_Two_Activity target;

  @UiThread
  public BusInfo_Two_Activity_ViewBinding(BusInfo_Two_Activity target) {
    // The decor view is used as the root, so the lookups search the activity's entire view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusInfo_Two_Activity_ViewBinding(BusInfo_Two_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent, and the quoted field text identifies
    // the field in that error.
    target.mLyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'mLyBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mImgvChangeShow = Utils.findRequiredViewAsType(source, R.id.imgv_ChangeShow, "field 'mImgvChangeShow'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mLyAction = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'mLyAction'", LinearLayout.class);
    target.mMvTravelinfo = Utils.findRequiredViewAsType(source, R.id.mv_travelinfo, "field 'mMvTravelinfo'", MapView.class);
    // These four views are the ones initView fills in from the "route" extra.
    target.tvBusName = Utils.findRequiredViewAsType(source, R.id.tv_bus_name, "field 'tvBusName'", TextView.class);
    target.ivBusinfo = Utils.findRequiredViewAsType(source, R.id.iv_businfo, "field 'ivBusinfo'", ImageView.class);
    target.ivBusinfoTime = Utils.findRequiredViewAsType(source, R.id.iv_businfo_time, "field 'ivBusinfoTime'", ImageView.class);
    target.tvBusinfoTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_businfo_time_title, "field 'tvBusinfoTimeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusInfo_Two_Activity target = this.target;
    // Unbinding twice fails here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here; a new binding needs a line in both
    // methods.
    target.mLyBack = null;
    target.mTvTitle = null;
    target.mImgvChangeShow = null;
    target.mTvText = null;
    target.mLyAction = null;
    target.mMvTravelinfo = null;
    target.tvBusName = null;
    target.ivBusinfo = null;
    target.ivBusinfoTime = null;
    target.tvBusinfoTimeTitle = null;
  }
}
