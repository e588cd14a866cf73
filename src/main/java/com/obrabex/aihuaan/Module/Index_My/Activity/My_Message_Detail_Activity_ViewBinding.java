/*
 * Assigns the eleven view fields of My_Message_Detail_Activity by finding each id in a source view
 * and checking its class, and sets them all back to null in unbind. The one-argument constructor
 * takes the activity window's decor view as the source, so the content view must already be set
 * when it runs.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.ObservableScrollView;

public class My_Message_Detail_Activity_ViewBinding implements Unbinder {
  private My_Message_Detail_Activity target;

  @UiThread
  public My_Message_Detail_Activity_ViewBinding(My_Message_Detail_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_Message_Detail_Activity_ViewBinding(My_Message_Detail_Activity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of the wrong class throws with the field
    // named in the message, and the fields after it stay unassigned.
    target.mLyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'mLyBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mImgvChangeShow = Utils.findRequiredViewAsType(source, R.id.imgv_ChangeShow, "field 'mImgvChangeShow'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mLyAction = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'mLyAction'", LinearLayout.class);
    target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tvContentTitle, "field 'mTvContentTitle'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'mTvSource'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
    // The scroll view is checked against the app's ObservableScrollView class, so the layout must
    // use that widget for this id.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_Message_Detail_Activity target = this.target;
    // The first call clears target, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any use of them after
    // unbind finds null.
    target.mLyBack = null;
    target.mTvTitle = null;
    target.mImgvChangeShow = null;
    target.mTvText = null;
    target.mLyAction = null;
    target.mTvContentTitle = null;
    target.mTvSource = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mScrollView = null;
    target.mActivityMain = null;
  }
}
