/*
 * Binds ReleaseGoodsNextActivity's annotated view fields to views in a layout and routes five
 * views' clicks to its onClicks, then undoes both in unbind. Every lookup is required, so a
 * missing id or a wrong view type fails at bind time with a message naming the field or method.
 * The clickable views are kept in fields only so that unbind can detach their listeners.
 */
package com.obrabex.aihuaan.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class ReleaseGoodsNextActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private ReleaseGoodsNextActivity target;

  /**
   * Views that received click listeners, held until unbind removes them.
   */
  private View edtReleaseProductDateView;

  private View lyBackView;

  private View releaseBtnBackView;

  private View releaseBtnSaveView;

  private View releaseBtnUpView;

  /**
   * Binding against the activity searches from its window's decor view, so it must run after
   * setContentView, as onCreate does.
   */
  @UiThread
  public ReleaseGoodsNextActivity_ViewBinding(ReleaseGoodsNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseGoodsNextActivity_ViewBinding(final ReleaseGoodsNextActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.edt_release_now_price = Utils.findRequiredViewAsType(source, R.id.edt_release_now_price, "field 'edt_release_now_price'", EditText.class);
    target.edt_release_price = Utils.findRequiredViewAsType(source, R.id.edt_release_price, "field 'edt_release_price'", EditText.class);
    target.edt_release_count = Utils.findRequiredViewAsType(source, R.id.edt_release_count, "field 'edt_release_count'", EditText.class);
    // The date view is both a field and a click target, so it is looked up once, cast to TextView
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.edt_release_product_date, "field 'edt_release_product_date' and method 'onClicks'");
    target.edt_release_product_date = Utils.castView(view, R.id.edt_release_product_date, "field 'edt_release_product_date'", TextView.class);
    edtReleaseProductDateView = view;
    // The debouncing listener suppresses a rapid repeat click, then passes the clicked view to
    // onClicks, whose view id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.edt_release_brand = Utils.findRequiredViewAsType(source, R.id.edt_release_brand, "field 'edt_release_brand'", EditText.class);
    target.edt_release_shelf_life = Utils.findRequiredViewAsType(source, R.id.edt_release_shelf_life, "field 'edt_release_shelf_life'", EditText.class);
    target.edt_release_net_content = Utils.findRequiredViewAsType(source, R.id.edt_release_net_content, "field 'edt_release_net_content'", EditText.class);
    target.edt_release_origin = Utils.findRequiredViewAsType(source, R.id.edt_release_origin, "field 'edt_release_origin'", EditText.class);
    target.edt_release_save_method = Utils.findRequiredViewAsType(source, R.id.edt_release_save_method, "field 'edt_release_save_method'", EditText.class);
    target.ll_goods_prames = Utils.findRequiredViewAsType(source, R.id.ll_goods_prames, "field 'll_goods_prames'", LinearLayout.class);
    // Views bound only for clicks are not stored on the activity, just in this binding.
    view = Utils.findRequiredView(source, R.id.ly_Back, "method 'onClicks'");
    lyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_btn_back, "method 'onClicks'");
    releaseBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_btn_save, "method 'onClicks'");
    releaseBtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_btn_up, "method 'onClicks'");
    releaseBtnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  /**
   * Nulls the target first so a repeat call throws, then clears every view field on the activity
   * and detaches each click listener, dropping references to the layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReleaseGoodsNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.edt_release_now_price = null;
    target.edt_release_price = null;
    target.edt_release_count = null;
    target.edt_release_product_date = null;
    target.edt_release_brand = null;
    target.edt_release_shelf_life = null;
    target.edt_release_net_content = null;
    target.edt_release_origin = null;
    target.edt_release_save_method = null;
    target.ll_goods_prames = null;

    edtReleaseProductDateView.setOnClickListener(null);
    edtReleaseProductDateView = null;
    lyBackView.setOnClickListener(null);
    lyBackView = null;
    releaseBtnBackView.setOnClickListener(null);
    releaseBtnBackView = null;
    releaseBtnSaveView.setOnClickListener(null);
    releaseBtnSaveView = null;
    releaseBtnUpView.setOnClickListener(null);
    releaseBtnUpView = null;
  }
}
