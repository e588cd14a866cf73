/*
 * ButterKnife binding for Bus_Activity. The constructor looks up each annotated view in the given
 * root and assigns it to the activity's fields. unbind nulls those same fields so the activity
 * stops holding the views. ButterKnife.bind(this) in the activity reaches this class, using the
 * window's decor view as the root.
 */
package com.obrabex.aihuaan.Module.City;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class Bus_Activity_ViewBinding implements Unbinder {
  private Bus_Activity target;

  @UiThread
  public Bus_Activity_ViewBinding(Bus_Activity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Bus_Activity_ViewBinding(Bus_Activity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not of the
    // stated class. The quoted field name goes into that message.
    target.ivBreak = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    target.lyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'lyBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.imgvChangeShow = Utils.findRequiredViewAsType(source, R.id.imgv_ChangeShow, "field 'imgvChangeShow'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.lyAction = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'lyAction'", LinearLayout.class);
    target.lvCommonTitle = Utils.findRequiredViewAsType(source, R.id.lvCommonTitle, "field 'lvCommonTitle'", LinearLayout.class);
    target.lyBusOne = Utils.findRequiredViewAsType(source, R.id.ly_bus_one, "field 'lyBusOne'", LinearLayout.class);
    target.lyBusTwo = Utils.findRequiredViewAsType(source, R.id.ly_bus_two, "field 'lyBusTwo'", LinearLayout.class);
    target.lyBusThree = Utils.findRequiredViewAsType(source, R.id.ly_bus_three, "field 'lyBusThree'", LinearLayout.class);
    target.lyBusFour = Utils.findRequiredViewAsType(source, R.id.ly_bus_four, "field 'lyBusFour'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Bus_Activity target = this.target;
    // A second unbind is rejected rather than repeated, because the first one has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field order mirrors the constructor, and any new @BindView field needs an entry in both
    // places.
    target.ivBreak = null;
    target.lyBack = null;
    target.tvTitle = null;
    target.imgvChangeShow = null;
    target.tvSubmit = null;
    target.tvText = null;
    target.lyAction = null;
    target.lvCommonTitle = null;
    target.lyBusOne = null;
    target.lyBusTwo = null;
    target.lyBusThree = null;
    target.lyBusFour = null;
  }
}
