/*
 * Assigns CheckTicketResultActivity's four view fields from views found by id and nulls them on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches the given root.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class CheckTicketResultActivity_ViewBinding implements Unbinder {
  private CheckTicketResultActivity target;

  @UiThread
  public CheckTicketResultActivity_ViewBinding(CheckTicketResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckTicketResultActivity_ViewBinding(CheckTicketResultActivity target, View source) {
    this.target = target;

    // Every lookup must find a view of the field's type, or construction fails with an error
    // naming the quoted field.
    target.ly_Back = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'ly_Back'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTicketResultActivity target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_Back = null;
    target.tv_Title = null;
    target.ivResult = null;
    target.tvResult = null;
  }
}
