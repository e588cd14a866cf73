/*
 * Links the twelve view fields of HuaAnDetailActivity, including the WebView, to their views by id
 * and clears them again. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor fills each field with findRequiredViewAsType, which throws if a view is
 * absent or has another type, so the layout has to contain all twelve ids, including the ones the
 * activity never reads. unbind nulls every field, and calling it a second time throws
 * IllegalStateException.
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

public class HuaAnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. It is set to null on unbind so that a repeated call can be
   * detected.
   */
  private HuaAnDetailActivity target;

  @UiThread
  public HuaAnDetailActivity_ViewBinding(HuaAnDetailActivity target) {
    // Searches the whole window content, so setContentView has to be called first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuaAnDetailActivity_ViewBinding(HuaAnDetailActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error message if the lookup fails.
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
    target.tvPictxt = Utils.findRequiredViewAsType(source, R.id.tv_pictxt, "field 'tvPictxt'", TextView.class);
    // The WebView field is typed to the X5 WebView class from the tencent SDK, so the layout's
    // view with this id has to be of that type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuaAnDetailActivity target = this.target;
    // A second unbind arrives here with the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above stops every later call.
    this.target = null;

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
    target.tvPictxt = null;
    target.webView = null;
  }
}
