/*
 * Binds the back button, title and record list of Scenic_PlayList_Activity to its fields, and
 * routes back-button clicks to its onViewClicked. The constructor looks each view up in the given
 * root and fails if one is missing or of another type. unbind must then be called exactly once; it
 * clears the fields and the click listener, so this object no longer holds the activity's views.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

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

public class Scenic_PlayList_Activity_ViewBinding implements Unbinder {
  private Scenic_PlayList_Activity target;

  private View lyBackView;

  @UiThread
  public Scenic_PlayList_Activity_ViewBinding(Scenic_PlayList_Activity target) {
    // Without an explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Scenic_PlayList_Activity_ViewBinding(final Scenic_PlayList_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ly_Back, "field 'mImgvEvaluteBack' and method 'onViewClicked'");
    target.mImgvEvaluteBack = Utils.castView(view, R.id.ly_Back, "field 'mImgvEvaluteBack'", LinearLayout.class);
    // Kept so unbind can remove the listener from the same view.
    lyBackView = view;
    // onViewClicked takes no argument, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mLvEvaluateRecord = Utils.findRequiredViewAsType(source, R.id.lv_evaluate_record, "field 'mLvEvaluateRecord'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Scenic_PlayList_Activity target = this.target;
    // A second unbind finds target already null and throws, rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgvEvaluteBack = null;
    target.mTvTitle = null;
    target.mLvEvaluateRecord = null;

    // The listener holds target, so it is removed here.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
  }
}
