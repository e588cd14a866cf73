/*
 * Connects MyCommentListActivity's annotated fields to views found by id and routes clicks on
 * iv_break and iv_empty to its onViewClicked. The constructor must run after the layout is set,
 * since each required lookup fails when its view is absent. unbind reverses the work by clearing
 * the fields and detaching both click listeners.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommentListActivity_ViewBinding implements Unbinder {
  private MyCommentListActivity target;

  /**
   * Kept so unbind can remove the click listener from the iv_break view.
   */
  private View view7f0901a3;

  /**
   * Kept so unbind can remove the click listener from the iv_empty view.
   */
  private View view7f0901d9;

  @UiThread
  public MyCommentListActivity_ViewBinding(MyCommentListActivity target) {
    // Uses the window's decor view as the root for all lookups, so it finds any view placed
    // through setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentListActivity_ViewBinding(final MyCommentListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has another type.
    target.mImgvEvaluteBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'mImgvEvaluteBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.imgvChangeShow = Utils.findRequiredViewAsType(source, R.id.imgv_ChangeShow, "field 'imgvChangeShow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    view7f0901a3 = view;
    // DebouncingOnClickListener drops repeated clicks that come before it re-enables, so a quick
    // double tap does not finish or reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty' and method 'onViewClicked'");
    target.ivEmpty = Utils.castView(view, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmptyOne = Utils.findRequiredViewAsType(source, R.id.tv_empty_one, "field 'tvEmptyOne'", TextView.class);
    target.tvEmptyTwo = Utils.findRequiredViewAsType(source, R.id.tv_empty_two, "field 'tvEmptyTwo'", TextView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentListActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgvEvaluteBack = null;
    target.mTvTitle = null;
    target.imgvChangeShow = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivBreak = null;
    target.ivEmpty = null;
    target.tvEmptyOne = null;
    target.tvEmptyTwo = null;
    target.lyEmpty = null;

    // Detaching the listeners drops the anonymous classes' hold on the former target.
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
  }
}
