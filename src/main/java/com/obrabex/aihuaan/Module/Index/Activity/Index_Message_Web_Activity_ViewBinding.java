/*
 * Fills the three view fields of Index_Message_Web_Activity from its layout and nulls them again
 * in unbind. No click listeners are installed here, because the activity wires ly_Back itself.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class Index_Message_Web_Activity_ViewBinding implements Unbinder {
  private Index_Message_Web_Activity target;

  @UiThread
  public Index_Message_Web_Activity_ViewBinding(Index_Message_Web_Activity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Index_Message_Web_Activity_ViewBinding(Index_Message_Web_Activity target, View source) {
    this.target = target;

    target.mLyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'mLyBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mWvAd = Utils.findRequiredViewAsType(source, R.id.wv_ad, "field 'mWvAd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Index_Message_Web_Activity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyBack = null;
    target.mTvTitle = null;
    target.mWvAd = null;
  }
}
