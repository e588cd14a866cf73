/*
 * Connects InvestmentActivity's eight @BindView fields to views under a given root and later
 * clears them. The one-argument constructor uses the activity window's decor view as that root;
 * the two-argument one looks up each id and assigns the matching field. unbind nulls target first
 * and then every field, so a second call throws.
 */
package com.obrabex.aihuaan.Module.Investment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class InvestmentActivity_ViewBinding implements Unbinder {
  private InvestmentActivity target;

  @UiThread
  public InvestmentActivity_ViewBinding(InvestmentActivity target) {
    // Valid only after setContentView, since the lookups search the inflated hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvestmentActivity_ViewBinding(InvestmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // named class; the quoted field name goes into that message.
    target.mIvBreak = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    target.mLyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'mLyBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mImgvChangeShow = Utils.findRequiredViewAsType(source, R.id.imgv_ChangeShow, "field 'mImgvChangeShow'", ImageView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mLyAction = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'mLyAction'", LinearLayout.class);
    target.mLyInve = Utils.findRequiredViewAsType(source, R.id.ly_inve, "field 'mLyInve'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestmentActivity target = this.target;
    // The target reference doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mLyBack = null;
    target.mTvTitle = null;
    target.mImgvChangeShow = null;
    target.mTvSubmit = null;
    target.mTvText = null;
    target.mLyAction = null;
    target.mLyInve = null;
  }
}
