/*
 * Connects MyStoreActivity to its layout: it stores the title view in mTvTitle and attaches a
 * debouncing click listener to four views. Each listener forwards the tapped view to onClicks,
 * which tells them apart by id. Each clickable view is kept in its own field so unbind can detach
 * its listener. After unbind, the activity's field and the four listeners are gone, and a second
 * unbind throws.
 */
package com.obrabex.aihuaan.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class MyStoreActivity_ViewBinding implements Unbinder {
  private MyStoreActivity target;

  private View view2131821325;

  private View view2131821528;

  private View view2131821531;

  private View view2131821534;

  @UiThread
  public MyStoreActivity_ViewBinding(MyStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStoreActivity_ViewBinding(final MyStoreActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    // findRequiredView throws if the id is missing, naming onClicks in its message, so a layout
    // without this row fails at bind time.
    view = Utils.findRequiredView(source, R.id.ly_Back, "method 'onClicks'");
    view2131821325 = view;
    // DebouncingOnClickListener ignores repeated taps that arrive before the main thread has
    // handled the first, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_store_info_part, "method 'onClicks'");
    view2131821528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_store_product_part, "method 'onClicks'");
    view2131821531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_store_cmomodity_part, "method 'onClicks'");
    view2131821534 = view;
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
    MyStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching released views.
    this.target = null;

    target.mTvTitle = null;

    view2131821325.setOnClickListener(null);
    view2131821325 = null;
    view2131821528.setOnClickListener(null);
    view2131821528 = null;
    view2131821531.setOnClickListener(null);
    view2131821531 = null;
    view2131821534.setOnClickListener(null);
    view2131821534 = null;
  }
}
