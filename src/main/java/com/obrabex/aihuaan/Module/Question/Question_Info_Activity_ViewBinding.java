/*
 * Binds eight view fields of Question_Info_Activity from a root view for ButterKnife. Each lookup
 * checks both the id and the view type and throws if either fails. unbind clears those fields and
 * the stored target, and a second call throws IllegalStateException.
 */
package com.obrabex.aihuaan.Module.Question;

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

public class Question_Info_Activity_ViewBinding implements Unbinder {
  private Question_Info_Activity target;

  @UiThread
  public Question_Info_Activity_ViewBinding(Question_Info_Activity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Question_Info_Activity_ViewBinding(Question_Info_Activity target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when the id is missing or the
    // type does not match.
    target.mIvBreak = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    target.mLyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'mLyBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mImgvChangeShow = Utils.findRequiredViewAsType(source, R.id.imgv_ChangeShow, "field 'mImgvChangeShow'", ImageView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mLyAction = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'mLyAction'", LinearLayout.class);
    target.mRvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'mRvQuestion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Question_Info_Activity target = this.target;
    // Guards against a second unbind, since target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding holds no
    // reference to the activity afterwards.
    this.target = null;

    target.mIvBreak = null;
    target.mLyBack = null;
    target.mTvTitle = null;
    target.mImgvChangeShow = null;
    target.mTvSubmit = null;
    target.mTvText = null;
    target.mLyAction = null;
    target.mRvQuestion = null;
  }
}
