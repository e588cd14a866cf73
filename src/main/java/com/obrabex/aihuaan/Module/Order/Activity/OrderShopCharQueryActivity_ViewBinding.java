/*
 * Connects fifteen views of OrderShopCharQueryActivity to its fields by id and clears them again
 * in unbind. The constructor taking a root view does the lookups; the one-argument constructor
 * passes it the window's decor view. unbind can succeed only once per binding.
 */
package com.obrabex.aihuaan.Module.Order.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.IconView;

public class OrderShopCharQueryActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private OrderShopCharQueryActivity target;

  @UiThread
  public OrderShopCharQueryActivity_ViewBinding(OrderShopCharQueryActivity target) {
    // Without an explicit root view, the window's decor view is searched, so the content view
    // must be set before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderShopCharQueryActivity_ViewBinding(OrderShopCharQueryActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the view tree or the view is not of the given
    // type; the quoted text names the field in that message.
    target.ly_Back = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'ly_Back'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCountMoney = Utils.findRequiredViewAsType(source, R.id.tvCountMoney, "field 'tvCountMoney'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.tvAddTip = Utils.findRequiredViewAsType(source, R.id.tvAddTip, "field 'tvAddTip'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tvAddressPhone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.alAddress = Utils.findRequiredViewAsType(source, R.id.alAddress, "field 'alAddress'", RelativeLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tvAddressName, "field 'tvAddressName'", TextView.class);
    target.iconViewWeiXin = Utils.findRequiredViewAsType(source, R.id.iconViewWeiXin, "field 'iconViewWeiXin'", IconView.class);
    target.iconViewAli = Utils.findRequiredViewAsType(source, R.id.iconViewAli, "field 'iconViewAli'", IconView.class);
    target.llWxPay = Utils.findRequiredViewAsType(source, R.id.llWxPay, "field 'llWxPay'", LinearLayout.class);
    target.llAliPay = Utils.findRequiredViewAsType(source, R.id.llAliPay, "field 'llAliPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderShopCharQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    // The fields are nulled so that the activity no longer holds the views after unbind.
    target.ly_Back = null;
    target.tv_Title = null;
    target.recyclerView = null;
    target.tvCountMoney = null;
    target.tvSubmit = null;
    target.llAddress = null;
    target.tvAddTip = null;
    target.tvAddressPhone = null;
    target.tvAddress = null;
    target.alAddress = null;
    target.tvAddressName = null;
    target.iconViewWeiXin = null;
    target.iconViewAli = null;
    target.llWxPay = null;
    target.llAliPay = null;
  }
}
