/*
 * Binds CheckTicketActivity's ten annotated view fields to views found by id, and clears them
 * again. The two-argument constructor does the lookups under a given root view, and the
 * one-argument form passes the activity window's decor view. unbind nulls the same fields and can
 * succeed only once per binding.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class CheckTicketActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private CheckTicketActivity target;

  @UiThread
  public CheckTicketActivity_ViewBinding(CheckTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckTicketActivity_ViewBinding(CheckTicketActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type; the quoted
    // field name is only text for the error raised when the view is missing or of another type.
    target.ly_Back = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'ly_Back'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.ivShop, "field 'ivShop'", ImageView.class);
    target.tv_packageName = Utils.findRequiredViewAsType(source, R.id.tv_packageName, "field 'tv_packageName'", TextView.class);
    target.tv_sellingPrice = Utils.findRequiredViewAsType(source, R.id.tv_sellingPrice, "field 'tv_sellingPrice'", TextView.class);
    target.tv_itemName = Utils.findRequiredViewAsType(source, R.id.tv_itemName, "field 'tv_itemName'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_packageNum = Utils.findRequiredViewAsType(source, R.id.tv_packageNum, "field 'tv_packageNum'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    target.tvTicketCount = Utils.findRequiredViewAsType(source, R.id.tvTicketCount, "field 'tvTicketCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTicketActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so this binding no longer refers to the activity.
    this.target = null;

    target.ly_Back = null;
    target.tv_Title = null;
    target.ivShop = null;
    target.tv_packageName = null;
    target.tv_sellingPrice = null;
    target.tv_itemName = null;
    target.tv_order_time = null;
    target.tv_packageNum = null;
    target.tvCheck = null;
    target.tvTicketCount = null;
  }
}
