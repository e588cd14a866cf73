/*
 * Butter Knife binding that looks up the score screen's total-points TextView when it is created
 * and sets it back to null on unbind. The one-argument constructor searches the activity's window
 * decor view. unbind may run only once, because it clears the target and a second call finds it
 * null and throws.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class My_Score_Activity_ViewBinding implements Unbinder {
  private My_Score_Activity target;

  @UiThread
  public My_Score_Activity_ViewBinding(My_Score_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_Score_Activity_ViewBinding(My_Score_Activity target, View source) {
    this.target = target;

    target.tvAllPointStr = Utils.findRequiredViewAsType(source, R.id.tv_all_point_str, "field 'tvAllPointStr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_Score_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllPointStr = null;
  }
}
