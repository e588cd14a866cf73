/*
 * Binds the fragment's list, pull-to-refresh layout and empty-state views from an inflated root
 * into its fields, and clears them again on unbind. The constructor needs the layout already
 * inflated so every id can be found. Unbind nulls the same fields, and calling it a second time
 * throws.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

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

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  @UiThread
  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails the bind at this
    // point, and the quoted field name identifies which one.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyOne = Utils.findRequiredViewAsType(source, R.id.tv_empty_one, "field 'tvEmptyOne'", TextView.class);
    target.tvEmptyTwo = Utils.findRequiredViewAsType(source, R.id.tv_empty_two, "field 'tvEmptyTwo'", TextView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // Because target is nulled before the fields are cleared, a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
    target.tvEmptyOne = null;
    target.tvEmptyTwo = null;
    target.lyEmpty = null;
  }
}
