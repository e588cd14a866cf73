/*
 * Binds views from Goods_Evaluate_Three_Activity's layout into the activity's fields and sends
 * clicks on the back row to its onViewClicked. unbind undoes both. Every lookup is required, so
 * construction must happen after the content view is set; a missing id or a view of another class
 * throws at once. unbind may run only once.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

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

public class Goods_Evaluate_Three_Activity_ViewBinding implements Unbinder {
  private Goods_Evaluate_Three_Activity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was attached to.
   */
  private View lyBackView;

  @UiThread
  public Goods_Evaluate_Three_Activity_ViewBinding(Goods_Evaluate_Three_Activity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Goods_Evaluate_Three_Activity_ViewBinding(final Goods_Evaluate_Three_Activity target, View source) {
    this.target = target;

    View view;
    // The ly_Back view is looked up once and reused for both the field and the listener, so its
    // error message names both bindings.
    view = Utils.findRequiredView(source, R.id.ly_Back, "field 'mImgvEvaluteBack' and method 'onViewClicked'");
    target.mImgvEvaluteBack = Utils.castView(view, R.id.ly_Back, "field 'mImgvEvaluteBack'", LinearLayout.class);
    lyBackView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.imgvChangeShow = Utils.findRequiredViewAsType(source, R.id.imgv_ChangeShow, "field 'imgvChangeShow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Goods_Evaluate_Three_Activity target = this.target;
    // target is checked and cleared first, so a second call throws here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgvEvaluteBack = null;
    target.mTvTitle = null;
    target.imgvChangeShow = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous class.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
  }
}
