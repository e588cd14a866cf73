/*
 * Binds the headline screen's refresh layout, list, title and back button into its fields by id,
 * and clears them on unbind. Unbind may run only once; a second call throws. A required view that
 * is missing, or of the wrong type, fails the bind.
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

public class Home_Headlines_Activity_ViewBinding implements Unbinder {
  private Home_Headlines_Activity target;

  @UiThread
  public Home_Headlines_Activity_ViewBinding(Home_Headlines_Activity target) {
    // Without an explicit root, views are looked up in the activity's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home_Headlines_Activity_ViewBinding(Home_Headlines_Activity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mImgvBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'mImgvBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_Headlines_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared marks this binding as spent for the check
    // above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.mTvTitle = null;
    target.mImgvBack = null;
  }
}
