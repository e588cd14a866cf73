/*
 * ButterKnife binding for Bus_Parking_Activity. The constructor resolves the seven annotated views
 * from a root view into the activity's fields, and unbind clears them and its own target so the
 * activity no longer references the views.
 */
package com.obrabex.aihuaan.Module.City;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Bus_Parking_Activity_ViewBinding implements Unbinder {
  private Bus_Parking_Activity target;

  @UiThread
  public Bus_Parking_Activity_ViewBinding(Bus_Parking_Activity target) {
    // Defaults the root to the window's decor view, which holds these ids only once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Bus_Parking_Activity_ViewBinding(Bus_Parking_Activity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, and the message names the
    // field.
    target.mLyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'mLyBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mImgvChangeShow = Utils.findRequiredViewAsType(source, R.id.imgv_ChangeShow, "field 'mImgvChangeShow'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mLyAction = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'mLyAction'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Bus_Parking_Activity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Keep this list in step with the constructor when fields are added or removed.
    target.mLyBack = null;
    target.mTvTitle = null;
    target.mImgvChangeShow = null;
    target.mTvText = null;
    target.mLyAction = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
