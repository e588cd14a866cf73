/*
 * Links the six view fields of Home_Weather_Activity to their views by id and later clears them.
 * The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each id under that root with findRequiredViewAsType, which throws when a
 * view is missing or has the wrong type. unbind sets the fields back to null, and calling it a
 * second time throws IllegalStateException.
 */
package com.obrabex.aihuaan.Module.Index_Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.HorizontalListView;

public class Home_Weather_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private Home_Weather_Activity target;

  @UiThread
  public Home_Weather_Activity_ViewBinding(Home_Weather_Activity target) {
    // Uses the whole window content as the root to search, so the layout has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home_Weather_Activity_ViewBinding(Home_Weather_Activity target, View source) {
    this.target = target;

    // The quoted text names the field in the error that is thrown when the lookup fails.
    target.imgv_Back = Utils.findRequiredViewAsType(source, R.id.imgv_Back, "field 'imgv_Back'", ImageView.class);
    target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    target.tv_Message = Utils.findRequiredViewAsType(source, R.id.tv_Message, "field 'tv_Message'", TextView.class);
    target.imgv_icon = Utils.findRequiredViewAsType(source, R.id.imgv_icon, "field 'imgv_icon'", ImageView.class);
    target.ls_Weather = Utils.findRequiredViewAsType(source, R.id.ls_Weather, "field 'ls_Weather'", HorizontalListView.class);
    target.ly_Bg = Utils.findRequiredViewAsType(source, R.id.ly_Bg, "field 'ly_Bg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_Weather_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind fails the check
    // above.
    this.target = null;

    target.imgv_Back = null;
    target.tv_temperature = null;
    target.tv_Message = null;
    target.imgv_icon = null;
    target.ls_Weather = null;
    target.ly_Bg = null;
  }
}
