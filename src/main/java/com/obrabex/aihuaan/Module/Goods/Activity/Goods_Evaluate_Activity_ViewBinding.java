/*
 * Binds Goods_Evaluate_Activity's back layout, title and pull-to-refresh list from a root view,
 * and sends back-layout clicks to onViewClicked through a debouncing listener. unbind nulls those
 * fields and detaches the listener, and it throws if called a second time.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.R;

public class Goods_Evaluate_Activity_ViewBinding implements Unbinder {
  private Goods_Evaluate_Activity target;

  /**
   * The back view is kept so that unbind can detach its click listener.
   */
  private View view2131821325;

  @UiThread
  public Goods_Evaluate_Activity_ViewBinding(Goods_Evaluate_Activity target) {
    // Uses the window's decor view as the search root when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Goods_Evaluate_Activity_ViewBinding(final Goods_Evaluate_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ly_Back, "field 'mImgvEvaluteBack' and method 'onViewClicked'");
    target.mImgvEvaluteBack = Utils.castView(view, R.id.ly_Back, "field 'mImgvEvaluteBack'", LinearLayout.class);
    view2131821325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    // This view is required: binding fails if lv_evaluate_record is missing or is not a
    // PullToRefreshListView.
    target.mLvEvaluateRecord = Utils.findRequiredViewAsType(source, R.id.lv_evaluate_record, "field 'mLvEvaluateRecord'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Goods_Evaluate_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgvEvaluteBack = null;
    target.mTvTitle = null;
    target.mLvEvaluateRecord = null;

    view2131821325.setOnClickListener(null);
    view2131821325 = null;
  }
}
