/*
 * Assigns the five view fields of My_Message_List_Activity, including the SmartRefreshLayout and
 * the llNoMessage row, by finding each id in a source view and checking its class, and nulls them
 * in unbind. The one-argument constructor searches the activity window's decor view.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class My_Message_List_Activity_ViewBinding implements Unbinder {
  private My_Message_List_Activity target;

  @UiThread
  public My_Message_List_Activity_ViewBinding(My_Message_List_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_Message_List_Activity_ViewBinding(My_Message_List_Activity target, View source) {
    this.target = target;

    target.ly_Back = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'ly_Back'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    // The activity relies on smartRefreshLayout being bound here before initListener registers the
    // refresh and load-more listeners on it.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.llNoMessage, "field 'llNoMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_Message_List_Activity target = this.target;
    // The first unbind clears target, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are set back to null so the activity no longer holds its views.
    target.ly_Back = null;
    target.tv_Title = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.llNoMessage = null;
  }
}
