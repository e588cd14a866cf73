/*
 * Looks up the four views of the policy list screen by id, assigns them to the activity's fields,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * so it has to run after the content view is set.
 */
package com.obrabex.aihuaan.Module.Index_Home.Activity;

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

public class PolicyReadListActivity_ViewBinding implements Unbinder {
  private PolicyReadListActivity target;

  @UiThread
  public PolicyReadListActivity_ViewBinding(PolicyReadListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyReadListActivity_ViewBinding(PolicyReadListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not in the layout or the view has another type;
    // the quoted field name is used in that error.
    target.ly_Back = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'ly_Back'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyReadListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of clearing the fields twice.
    this.target = null;

    target.ly_Back = null;
    target.tv_Title = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
