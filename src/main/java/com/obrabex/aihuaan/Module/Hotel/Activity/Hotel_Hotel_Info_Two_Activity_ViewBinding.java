/*
 * Binds the info screen's single ImageView field for ButterKnife. The constructor looks up the
 * iv_xiecheng view under a source view and stores it in the activity's ivXiecheng field. unbind
 * clears that field and the stored target.
 */
package com.obrabex.aihuaan.Module.Hotel.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class Hotel_Hotel_Info_Two_Activity_ViewBinding implements Unbinder {
  private Hotel_Hotel_Info_Two_Activity target;

  @UiThread
  public Hotel_Hotel_Info_Two_Activity_ViewBinding(Hotel_Hotel_Info_Two_Activity target) {
    // Without an explicit source view, lookups start at the window's decor view, so the whole
    // activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Hotel_Hotel_Info_Two_Activity_ViewBinding(Hotel_Hotel_Info_Two_Activity target,
      View source) {
    this.target = target;

    target.ivXiecheng = Utils.findRequiredViewAsType(source, R.id.iv_xiecheng, "field 'ivXiecheng'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Hotel_Hotel_Info_Two_Activity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivXiecheng = null;
  }
}
