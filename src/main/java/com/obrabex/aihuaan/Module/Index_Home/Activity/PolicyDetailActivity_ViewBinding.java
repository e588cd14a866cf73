/*
 * Binds PolicyDetailActivity's annotated view fields to views found in a given hierarchy and later
 * clears them: each constructor looks up every id and checks its type, and unbind nulls the fields
 * and forgets the activity.
 */
package com.obrabex.aihuaan.Module.Index_Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;
import com.tencent.smtt.sdk.WebView;

public class PolicyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private PolicyDetailActivity target;

  @UiThread
  public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target) {
    // The one-argument form searches the window's decor view, which holds views only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another type, with the quoted field
    // name in the message.
    target.mLyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'mLyBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mImgvChangeShow = Utils.findRequiredViewAsType(source, R.id.imgv_ChangeShow, "field 'mImgvChangeShow'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mLyAction = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'mLyAction'", LinearLayout.class);
    target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tvContentTitle, "field 'mTvContentTitle'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'mTvSource'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", LinearLayout.class);
    // The view under id webView has to be a com.tencent.smtt.sdk WebView, since that is the type
    // checked here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.wvAd = Utils.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", LinearLayout.class);
    target.llMessageTitle = Utils.findRequiredViewAsType(source, R.id.ll_message_title, "field 'llMessageTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyDetailActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views.
    target.mLyBack = null;
    target.mTvTitle = null;
    target.mImgvChangeShow = null;
    target.mTvText = null;
    target.mLyAction = null;
    target.mTvContentTitle = null;
    target.mTvSource = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mActivityMain = null;
    target.webView = null;
    target.wvAd = null;
    target.llMessageTitle = null;
  }
}
