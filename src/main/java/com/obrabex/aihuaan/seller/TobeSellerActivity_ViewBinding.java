/*
 * Binds the views of the seller application screen to fields of TobeSellerActivity and sends
 * clicks on seven of them to its single onClicks method. The two-argument constructor finds each
 * view by id under a root view, casts it and stores it on the activity. For clickable views it
 * also keeps the view here and attaches a debouncing listener. unbind reverses this once: it
 * clears the activity's fields, detaches every listener, and then refuses any further call.
 */
package com.obrabex.aihuaan.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class TobeSellerActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. Setting it to null in unbind is also what
   * marks the bindings as released.
   */
  private TobeSellerActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners. The back view has no field
   * on the activity, so this is the only reference to it.
   */
  private View viewTvGetLocation;
  private View viewIvTosellerBtn;
  private View viewIvImg1;
  private View viewIvImg2;
  private View viewIvImg3;
  private View viewTvSellerAddressChoose;
  private View viewLyBack;

  @UiThread
  public TobeSellerActivity_ViewBinding(TobeSellerActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    // Otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TobeSellerActivity_ViewBinding(final TobeSellerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text only names the field in that error message.
    target.imgvChangeShow = Utils.findRequiredViewAsType(source, R.id.imgv_ChangeShow, "field 'imgvChangeShow'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvSellerTitile = Utils.findRequiredViewAsType(source, R.id.tv_seller_titile, "field 'tvSellerTitile'", TextView.class);
    target.edtSellerShop = Utils.findRequiredViewAsType(source, R.id.edt_seller_shop, "field 'edtSellerShop'", EditText.class);
    target.edtSellerName = Utils.findRequiredViewAsType(source, R.id.edt_seller_name, "field 'edtSellerName'", EditText.class);
    target.edtSellerId = Utils.findRequiredViewAsType(source, R.id.edt_seller_id, "field 'edtSellerId'", EditText.class);
    target.llTakePhotos = Utils.findRequiredViewAsType(source, R.id.ll_take_photos, "field 'llTakePhotos'", LinearLayout.class);
    target.tvPhotoTip = Utils.findRequiredViewAsType(source, R.id.tv_photo_tip, "field 'tvPhotoTip'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvSellerAddress = Utils.findRequiredViewAsType(source, R.id.tv_seller_address, "field 'tvSellerAddress'", TextView.class);
    // The raw view is fetched first so the same instance can be cast into the field, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_get_location, "field 'tvGetLocation' and method 'onClicks'");
    target.tvGetLocation = Utils.castView(view, R.id.tv_get_location, "field 'tvGetLocation'", TextView.class);
    viewTvGetLocation = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled. A
    // quick double tap therefore reaches onClicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onClicks, so the activity must tell the sources apart
        // by v.getId().
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toseller_btn, "field 'ivTosellerBtn' and method 'onClicks'");
    target.ivTosellerBtn = Utils.castView(view, R.id.iv_toseller_btn, "field 'ivTosellerBtn'", ImageView.class);
    viewIvTosellerBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_img_1, "field 'iv_img_1' and method 'onClicks'");
    target.iv_img_1 = Utils.castView(view, R.id.iv_img_1, "field 'iv_img_1'", ImageView.class);
    viewIvImg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_2, "field 'iv_img_2' and method 'onClicks'");
    target.iv_img_2 = Utils.castView(view, R.id.iv_img_2, "field 'iv_img_2'", ImageView.class);
    viewIvImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_3, "field 'iv_img_3' and method 'onClicks'");
    target.iv_img_3 = Utils.castView(view, R.id.iv_img_3, "field 'iv_img_3'", ImageView.class);
    viewIvImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seller_address_choose, "field 'tv_seller_address_choose' and method 'onClicks'");
    target.tv_seller_address_choose = Utils.castView(view, R.id.tv_seller_address_choose, "field 'tv_seller_address_choose'", TextView.class);
    viewTvSellerAddressChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.edt_seller_address_input = Utils.findRequiredViewAsType(source, R.id.edt_seller_address_input, "field 'edt_seller_address_input'", TextView.class);
    // Only a click handler is bound here. No field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.ly_Back, "method 'onClicks'");
    viewLyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TobeSellerActivity target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above holds even if a later step throws.
    this.target = null;

    target.imgvChangeShow = null;
    target.tvSubmit = null;
    target.tvText = null;
    target.tvSellerTitile = null;
    target.edtSellerShop = null;
    target.edtSellerName = null;
    target.edtSellerId = null;
    target.llTakePhotos = null;
    target.tvPhotoTip = null;
    target.tvShopAddress = null;
    target.tvSellerAddress = null;
    target.tvGetLocation = null;
    target.ivTosellerBtn = null;
    target.mTvTitle = null;
    target.iv_img_1 = null;
    target.iv_img_2 = null;
    target.iv_img_3 = null;
    target.tv_seller_address_choose = null;
    target.edt_seller_address_input = null;

    // Removing the listener drops the anonymous listener's reference to the activity, not just the
    // view reference.
    viewTvGetLocation.setOnClickListener(null);
    viewTvGetLocation = null;
    viewIvTosellerBtn.setOnClickListener(null);
    viewIvTosellerBtn = null;
    viewIvImg1.setOnClickListener(null);
    viewIvImg1 = null;
    viewIvImg2.setOnClickListener(null);
    viewIvImg2 = null;
    viewIvImg3.setOnClickListener(null);
    viewIvImg3 = null;
    viewTvSellerAddressChoose.setOnClickListener(null);
    viewTvSellerAddressChoose = null;
    viewLyBack.setOnClickListener(null);
    viewLyBack = null;
  }
}
