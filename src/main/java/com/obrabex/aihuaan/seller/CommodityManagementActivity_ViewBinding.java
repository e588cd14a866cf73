/*
 * Connects the commodity management screen's fields to its layout widgets and wires the back
 * control to the activity's click handler. The constructor fills seven typed fields from the
 * source view and attaches a debouncing click listener to the back layout, keeping that view so
 * unbind() can detach the listener. unbind() works once only, then clears the fields, removes the
 * listener and drops the view.
 */
package com.obrabex.aihuaan.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.nicespinner.NiceSpinner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommodityManagementActivity_ViewBinding implements Unbinder {
  private CommodityManagementActivity target;

  /**
   * Holds the back view found in the constructor so unbind() can remove its click listener; it is
   * null after unbind().
   */
  private View view2131821325;

  @UiThread
  public CommodityManagementActivity_ViewBinding(CommodityManagementActivity target) {
    // The window's decor view serves as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityManagementActivity_ViewBinding(final CommodityManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", RecyclerView.class);
    target.sryCommodity = Utils.findRequiredViewAsType(source, R.id.sry_commodity, "field 'sryCommodity'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.managerment_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_commodity_list, "field 'listview'", PullToRefreshListView.class);
    target.ll_commodity_audit_part = Utils.findRequiredViewAsType(source, R.id.ll_commodity_audit_part, "field 'll_commodity_audit_part'", LinearLayout.class);
    target.mNiceSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mNiceSpinner'", NiceSpinner.class);
    // Finds the back view without a type cast, since only a View is needed to take a click
    // listener; the quoted text is used in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ly_Back, "method 'onClicks'");
    view2131821325 = view;
    // The debouncing listener filters rapid repeated clicks and passes accepted ones on through
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Sends the clicked view to the activity's onClicks handler; target is declared final so
        // this inner class can capture it.
        target.onClicks(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityManagementActivity target = this.target;
    // A repeated unbind() throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommodity = null;
    target.sryCommodity = null;
    target.mTvTitle = null;
    target.mTabLayout = null;
    target.listview = null;
    target.ll_commodity_audit_part = null;
    target.mNiceSpinner = null;

    // Detaching the listener ends the inner class's hold on the activity before the view reference
    // is dropped.
    view2131821325.setOnClickListener(null);
    view2131821325 = null;
  }
}
