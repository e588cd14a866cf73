/*
 * Connects the activity's annotated view fields to views in its layout and sends clicks on seven
 * of them to onViewClicked. The constructor looks up each id under the source view, casts it to
 * the field's type and stores it on the target. For the seven clickable views it also keeps the
 * view in a private field and attaches a debouncing listener. unbind clears the target's view
 * fields, removes those listeners and drops the kept views, and it works once: a second call
 * throws.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.IconView;

public class Scenery_Order_Back_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private Scenery_Order_Back_Activity target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener later.
   */
  private View lyBackView;
  private View btnSubView;
  private View btnAddView;
  private View lyQuanView;
  private View lyAlipayView;
  private View lyWxpayAppView;
  private View tvBuyView;

  @UiThread
  public Scenery_Order_Back_Activity_ViewBinding(Scenery_Order_Back_Activity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Scenery_Order_Back_Activity_ViewBinding(final Scenery_Order_Back_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing; the description string
    // goes into that message.
    view = Utils.findRequiredView(source, R.id.ly_Back, "field 'mLyBack' and method 'onViewClicked'");
    target.mLyBack = Utils.castView(view, R.id.ly_Back, "field 'mLyBack'", LinearLayout.class);
    lyBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before forwarding a
    // click to the target's shared onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the switch in onViewClicked can pick the case by its
        // id.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call, which throws
    // IllegalStateException if the id is missing or the view is of a different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mLyAction = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'mLyAction'", LinearLayout.class);
    target.mSdvItemImg = Utils.findRequiredViewAsType(source, R.id.sdv_itemImg, "field 'mSdvItemImg'", SimpleDraweeView.class);
    target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.tv_itemName, "field 'mTvItemName'", TextView.class);
    target.mTvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'mTvTicketType'", TextView.class);
    target.mTvTicketLeve = Utils.findRequiredViewAsType(source, R.id.tv_ticket_leve, "field 'mTvTicketLeve'", TextView.class);
    target.mTvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sellPrice, "field 'mTvSellPrice'", TextView.class);
    // The minus and plus buttons go to the same handler, and the quantity logic there tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.btn_Sub, "field 'mBtnSub' and method 'onViewClicked'");
    target.mBtnSub = Utils.castView(view, R.id.btn_Sub, "field 'mBtnSub'", Button.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_Count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_Add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_Add, "field 'mBtnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_Sign, "field 'mTvSign'", TextView.class);
    target.mTvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'mTvQuan'", TextView.class);
    // The coupon row's click opens the coupon screen for a result.
    view = Utils.findRequiredView(source, R.id.ly_Quan, "field 'mLyQuan' and method 'onViewClicked'");
    target.mLyQuan = Utils.castView(view, R.id.ly_Quan, "field 'mLyQuan'", LinearLayout.class);
    lyQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIconAlipay = Utils.findRequiredViewAsType(source, R.id.icon_alipay, "field 'mIconAlipay'", IconView.class);
    // The two payment rows are bound the same way, and their clicks toggle the choice in the
    // activity.
    view = Utils.findRequiredView(source, R.id.ly_alipay, "field 'mLyAlipay' and method 'onViewClicked'");
    target.mLyAlipay = Utils.castView(view, R.id.ly_alipay, "field 'mLyAlipay'", LinearLayout.class);
    lyAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIconWxpayApp = Utils.findRequiredViewAsType(source, R.id.icon_wxpay_app, "field 'mIconWxpayApp'", IconView.class);
    view = Utils.findRequiredView(source, R.id.ly_wxpay_app, "field 'mLyWxpayApp' and method 'onViewClicked'");
    target.mLyWxpayApp = Utils.castView(view, R.id.ly_wxpay_app, "field 'mLyWxpayApp'", LinearLayout.class);
    lyWxpayAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_AllMoney, "field 'mTvAllMoney'", TextView.class);
    // The Buy text view is bound last, and its click triggers order submission.
    view = Utils.findRequiredView(source, R.id.tv_Buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.tv_Buy, "field 'mTvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads target into a local and nulls the field before clearing anything, so a second call fails
   * the null check and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    Scenery_Order_Back_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to every bound view; the activity code must not touch
    // these fields after unbind.
    target.mLyBack = null;
    target.mTvTitle = null;
    target.mTvText = null;
    target.mLyAction = null;
    target.mSdvItemImg = null;
    target.mTvItemName = null;
    target.mTvTicketType = null;
    target.mTvTicketLeve = null;
    target.mTvSellPrice = null;
    target.mBtnSub = null;
    target.mTvCount = null;
    target.mBtnAdd = null;
    target.mTvSign = null;
    target.mTvQuan = null;
    target.mLyQuan = null;
    target.mIconAlipay = null;
    target.mLyAlipay = null;
    target.mIconWxpayApp = null;
    target.mLyWxpayApp = null;
    target.mTvAllMoney = null;
    target.mTvBuy = null;

    // Listeners are removed before the kept views are dropped. The anonymous listeners capture
    // target, so leaving them attached would keep the views pointing back at the activity.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    lyQuanView.setOnClickListener(null);
    lyQuanView = null;
    lyAlipayView.setOnClickListener(null);
    lyAlipayView = null;
    lyWxpayAppView.setOnClickListener(null);
    lyWxpayAppView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
