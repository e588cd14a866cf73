/*
 * Connects Comment_Activity's annotated fields to views found under a root view and routes clicks
 * on the back layout to onViewClicked. unbind later nulls those fields and detaches the click
 * listener, and it may run only once.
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

public class Comment_Activity_ViewBinding implements Unbinder {
  private Comment_Activity target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View view2131821325;

  @UiThread
  public Comment_Activity_ViewBinding(Comment_Activity target) {
    // When no root is given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Comment_Activity_ViewBinding(final Comment_Activity target, View source) {
    this.target = target;

    View view;
    // This lookup is required: a missing ly_Back view fails the binding, and the quoted field and
    // method names appear in the error.
    view = Utils.findRequiredView(source, R.id.ly_Back, "field 'mImgvEvaluteBack' and method 'onViewClicked'");
    target.mImgvEvaluteBack = Utils.castView(view, R.id.ly_Back, "field 'mImgvEvaluteBack'", LinearLayout.class);
    view2131821325 = view;
    // The debouncing listener drops clicks that arrive before its re-enable post runs, so a double
    // tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    Comment_Activity target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgvEvaluteBack = null;
    target.mTvTitle = null;
    target.imgvChangeShow = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    view2131821325.setOnClickListener(null);
    view2131821325 = null;
  }
}
