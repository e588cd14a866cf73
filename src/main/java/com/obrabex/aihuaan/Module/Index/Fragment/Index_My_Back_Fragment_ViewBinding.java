/*
 * Binds nineteen views of Index_My_Back_Fragment's layout to that fragment's fields and clears
 * them on unbind: sixteen LinearLayouts, one TextView, one ImageView and one ObservableScrollView.
 * All lookups run in the constructor, so the fields are ready as soon as the binding object
 * exists.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.ObservableScrollView;

public class Index_My_Back_Fragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null here marks the bindings as already cleared.
   */
  private Index_My_Back_Fragment target;

  @UiThread
  public Index_My_Back_Fragment_ViewBinding(Index_My_Back_Fragment target, View source) {
    this.target = target;

    // The thirteen rows from here to lyMyItemComplaint are all LinearLayouts looked up by their
    // ly_my_item ids.
    target.lyMyItemBusiness = Utils.findRequiredViewAsType(source, R.id.ly_my_item_business, "field 'lyMyItemBusiness'", LinearLayout.class);
    target.lyMyItemBugcar = Utils.findRequiredViewAsType(source, R.id.ly_my_item_bugcar, "field 'lyMyItemBugcar'", LinearLayout.class);
    target.lyMyItemOrder = Utils.findRequiredViewAsType(source, R.id.ly_my_item_order, "field 'lyMyItemOrder'", LinearLayout.class);
    target.lyMyItemCoupon = Utils.findRequiredViewAsType(source, R.id.ly_my_item_coupon, "field 'lyMyItemCoupon'", LinearLayout.class);
    target.lyMyItemIntegral = Utils.findRequiredViewAsType(source, R.id.ly_my_item_integral, "field 'lyMyItemIntegral'", LinearLayout.class);
    target.lyMyItemAddress = Utils.findRequiredViewAsType(source, R.id.ly_my_item_address, "field 'lyMyItemAddress'", LinearLayout.class);
    target.lyMyItemCollection = Utils.findRequiredViewAsType(source, R.id.ly_my_item_collection, "field 'lyMyItemCollection'", LinearLayout.class);
    target.lyMyItemEvaluate = Utils.findRequiredViewAsType(source, R.id.ly_my_item_evaluate, "field 'lyMyItemEvaluate'", LinearLayout.class);
    target.lyMyItemTravels = Utils.findRequiredViewAsType(source, R.id.ly_my_item_travels, "field 'lyMyItemTravels'", LinearLayout.class);
    target.lyMyItemDemand = Utils.findRequiredViewAsType(source, R.id.ly_my_item_demand, "field 'lyMyItemDemand'", LinearLayout.class);
    target.lyMyItemCooperation = Utils.findRequiredViewAsType(source, R.id.ly_my_item_cooperation, "field 'lyMyItemCooperation'", LinearLayout.class);
    target.lyMyItemCheck = Utils.findRequiredViewAsType(source, R.id.ly_my_item_check, "field 'lyMyItemCheck'", LinearLayout.class);
    target.lyMyItemComplaint = Utils.findRequiredViewAsType(source, R.id.ly_my_item_complaint, "field 'lyMyItemComplaint'", LinearLayout.class);
    target.tvMyItemShopState = Utils.findRequiredViewAsType(source, R.id.tv_my_item_shopState, "field 'tvMyItemShopState'", TextView.class);
    target.imgvMyHead = Utils.findRequiredViewAsType(source, R.id.imgv_my_head, "field 'imgvMyHead'", ImageView.class);
    target.lyMyHead = Utils.findRequiredViewAsType(source, R.id.ly_my_head, "field 'lyMyHead'", LinearLayout.class);
    // This field's type is the app's ObservableScrollView, so the view with the id scrollview in
    // the layout must be that class.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.lyMyHeadLogin = Utils.findRequiredViewAsType(source, R.id.ly_my_head_login, "field 'lyMyHeadLogin'", LinearLayout.class);
    target.lyMyItemReport = Utils.findRequiredViewAsType(source, R.id.ly_my_item_report, "field 'lyMyItemReport'", LinearLayout.class);
  }

  /**
   * The target is read, checked and cleared before any field is nulled, so a repeated call throws
   * before touching any field.
   */
  @Override
  @CallSuper
  public void unbind() {
    Index_My_Back_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, every field below is null, so fragment code that runs after unbinding must
    // check these fields for null before using them.
    target.lyMyItemBusiness = null;
    target.lyMyItemBugcar = null;
    target.lyMyItemOrder = null;
    target.lyMyItemCoupon = null;
    target.lyMyItemIntegral = null;
    target.lyMyItemAddress = null;
    target.lyMyItemCollection = null;
    target.lyMyItemEvaluate = null;
    target.lyMyItemTravels = null;
    target.lyMyItemDemand = null;
    target.lyMyItemCooperation = null;
    target.lyMyItemCheck = null;
    target.lyMyItemComplaint = null;
    target.tvMyItemShopState = null;
    target.imgvMyHead = null;
    target.lyMyHead = null;
    target.scrollview = null;
    target.lyMyHeadLogin = null;
    target.lyMyItemReport = null;
  }
}
