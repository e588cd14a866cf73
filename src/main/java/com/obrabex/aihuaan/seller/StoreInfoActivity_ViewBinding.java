/*
 * Connects StoreInfoActivity's bound fields to the views of its layout and routes their clicks to
 * onClicks. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it to the activity; for clickable views it also keeps a reference in one of the view
 * fields so unbind can detach the listener later. unbind clears the activity fields and the
 * listeners and marks the binding as done by nulling target, so a second call throws.
 */
package com.obrabex.aihuaan.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class StoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the already-cleared flag.
   */
  private StoreInfoActivity target;

  private View view2131821694;

  private View view2131821685;

  private View view2131821691;

  private View view2131821692;

  private View view2131821325;

  private View view2131821695;

  @UiThread
  public StoreInfoActivity_ViewBinding(StoreInfoActivity target) {
    // The decor view is used as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInfoActivity_ViewBinding(final StoreInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and methods in the error raised when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_store_advertising_img, "field 'ivStoreAdvertisingImg', method 'onClicks', and method 'onViewClicked'");
    target.ivStoreAdvertisingImg = Utils.castView(view, R.id.iv_store_advertising_img, "field 'ivStoreAdvertisingImg'", ImageView.class);
    view2131821694 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The advert image runs onClicks first, then onViewClicked.
        target.onClicks(p0);
        target.onViewClicked();
      }
    });
    // Views without a click handler are looked up and cast in one call, and no reference is kept
    // for them.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_store_logo_img, "field 'iv_store_logo_img' and method 'onClicks'");
    target.iv_store_logo_img = Utils.castView(view, R.id.iv_store_logo_img, "field 'iv_store_logo_img'", ImageView.class);
    view2131821685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.et_store_number = Utils.findRequiredViewAsType(source, R.id.et_store_number, "field 'et_store_number'", TextView.class);
    target.et_store_name = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'et_store_name'", TextView.class);
    target.et_store_introduce = Utils.findRequiredViewAsType(source, R.id.et_store_introduce, "field 'et_store_introduce'", EditText.class);
    target.et_store_contact = Utils.findRequiredViewAsType(source, R.id.et_store_contact, "field 'et_store_contact'", TextView.class);
    target.et_store_phone = Utils.findRequiredViewAsType(source, R.id.et_store_phone, "field 'et_store_phone'", EditText.class);
    target.et_store_email = Utils.findRequiredViewAsType(source, R.id.et_store_email, "field 'et_store_email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_store_time_start, "field 'tv_store_time_start' and method 'onClicks'");
    target.tv_store_time_start = Utils.castView(view, R.id.tv_store_time_start, "field 'tv_store_time_start'", TextView.class);
    view2131821691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_time_end, "field 'tv_store_time_end' and method 'onClicks'");
    target.tv_store_time_end = Utils.castView(view, R.id.tv_store_time_end, "field 'tv_store_time_end'", TextView.class);
    view2131821692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The back and save views get only a listener and have no matching activity field.
    view = Utils.findRequiredView(source, R.id.ly_Back, "method 'onClicks'");
    view2131821325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_btn_save, "method 'onClicks'");
    view2131821695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreInfoActivity target = this.target;
    // Prevents a second unbind from running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.ivStoreAdvertisingImg = null;
    target.mTvTitle = null;
    target.iv_store_logo_img = null;
    target.et_store_number = null;
    target.et_store_name = null;
    target.et_store_introduce = null;
    target.et_store_contact = null;
    target.et_store_phone = null;
    target.et_store_email = null;
    target.tv_store_time_start = null;
    target.tv_store_time_end = null;

    // Each kept view has its listener removed before the reference is dropped.
    view2131821694.setOnClickListener(null);
    view2131821694 = null;
    view2131821685.setOnClickListener(null);
    view2131821685 = null;
    view2131821691.setOnClickListener(null);
    view2131821691 = null;
    view2131821692.setOnClickListener(null);
    view2131821692 = null;
    view2131821325.setOnClickListener(null);
    view2131821325 = null;
    view2131821695.setOnClickListener(null);
    view2131821695 = null;
  }
}
