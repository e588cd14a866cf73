/*
 * Binds DemandListActivity's views to its fields by finding each one by resource id under a root
 * view, and clears those fields again in unbind. The one-argument constructor uses the window's
 * decor view as that root, so the activity's content view must already be set when it runs. The
 * binding keeps the target only until unbind, and unbind works once.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DemandListActivity_ViewBinding implements Unbinder {
  private DemandListActivity target;

  @UiThread
  public DemandListActivity_ViewBinding(DemandListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandListActivity_ViewBinding(DemandListActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails if the id is absent or the view is not
    // the given class, and the quoted text names the field in that error.
    target.ly_Back = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'ly_Back'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.clEmpty, "field 'clEmpty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandListActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind finds null and throws
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_Back = null;
    target.tv_Title = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.clEmpty = null;
  }
}
