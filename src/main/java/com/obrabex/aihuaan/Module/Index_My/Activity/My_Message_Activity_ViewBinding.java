/*
 * Fills the three view fields of My_Message_Activity by finding each id in a source view and
 * checking its class, and clears them again in unbind. The one-argument constructor uses the
 * activity window's decor view as the source.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class My_Message_Activity_ViewBinding implements Unbinder {
  private My_Message_Activity target;

  @UiThread
  public My_Message_Activity_ViewBinding(My_Message_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_Message_Activity_ViewBinding(My_Message_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another class.
    target.ly_Back = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'ly_Back'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_Message_Activity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_Back = null;
    target.tv_Title = null;
    target.recyclerView = null;
  }
}
