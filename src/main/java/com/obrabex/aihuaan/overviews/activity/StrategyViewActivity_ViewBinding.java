/*
 * Fills StrategyViewActivity's annotated view fields from a root view and clears them on unbind.
 * findRequiredViewAsType fails when a view with the id is absent or is not of the expected class.
 */
package com.obrabex.aihuaan.overviews.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StrategyViewActivity_ViewBinding implements Unbinder {
  private StrategyViewActivity target;

  @UiThread
  public StrategyViewActivity_ViewBinding(StrategyViewActivity target) {
    // With no root given, the activity window's decor view is searched, so the binding must be
    // made after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrategyViewActivity_ViewBinding(StrategyViewActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivEditNote = Utils.findRequiredViewAsType(source, R.id.ivEditNote, "field 'ivEditNote'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrategyViewActivity target = this.target;
    // target is set to null after the first unbind, so a second call throws IllegalStateException
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivEditNote = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
