/*
 * Binds the views of Scenic_GuiderInfo_Activity. The constructor looks up each required view in
 * the source hierarchy, casts it to the field's type and stores it on the target. The back and
 * call views get debounced click listeners that forward to onViewClicked, and references to both
 * are kept. unbind clears every field and both listeners, and may run only once per instance.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;

public class Scenic_GuiderInfo_Activity_ViewBinding implements Unbinder {
  private Scenic_GuiderInfo_Activity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View lyBackView;

  private View tvCallView;

  @UiThread
  public Scenic_GuiderInfo_Activity_ViewBinding(Scenic_GuiderInfo_Activity target) {
    // Uses the activity window's decor view as the root for every lookup, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Scenic_GuiderInfo_Activity_ViewBinding(final Scenic_GuiderInfo_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout,
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.ly_Back, "field 'mLyBack' and method 'onViewClicked'");
    target.mLyBack = Utils.castView(view, R.id.ly_Back, "field 'mLyBack'", LinearLayout.class);
    lyBackView = view;
    // Repeated taps within the debounce window are dropped before onViewClicked is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mLyAction = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'mLyAction'", LinearLayout.class);
    target.mTvGuiderLeve = Utils.findRequiredViewAsType(source, R.id.tv_guider_leve, "field 'mTvGuiderLeve'", TextView.class);
    target.mTvGuiderLanguage = Utils.findRequiredViewAsType(source, R.id.tv_guider_language, "field 'mTvGuiderLanguage'", TextView.class);
    target.mTvGuiderYear = Utils.findRequiredViewAsType(source, R.id.tv_guider_year, "field 'mTvGuiderYear'", TextView.class);
    target.mSdvGuiderHeadImg = Utils.findRequiredViewAsType(source, R.id.sdv_guider_headImg, "field 'mSdvGuiderHeadImg'", SimpleDraweeView.class);
    target.mRlGuider = Utils.findRequiredViewAsType(source, R.id.rl_guider, "field 'mRlGuider'", RelativeLayout.class);
    target.mTvGuiderLabel = Utils.findRequiredViewAsType(source, R.id.tv_guider_label, "field 'mTvGuiderLabel'", TextView.class);
    target.mTvGuiderIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_guider_introduce, "field 'mTvGuiderIntroduce'", TextView.class);
    target.mLyGuider = Utils.findRequiredViewAsType(source, R.id.ly_guider, "field 'mLyGuider'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onViewClicked'");
    target.mTvCall = Utils.castView(view, R.id.tv_call, "field 'mTvCall'", TextView.class);
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvGuiderId = Utils.findRequiredViewAsType(source, R.id.tv_guider_id, "field 'mTvGuiderId'", TextView.class);
    target.mTvGuiderCard = Utils.findRequiredViewAsType(source, R.id.tv_guider_card, "field 'mTvGuiderCard'", TextView.class);
    target.mTvGuiderName = Utils.findRequiredViewAsType(source, R.id.tv_guider_name, "field 'mTvGuiderName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Scenic_GuiderInfo_Activity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyBack = null;
    target.mTvTitle = null;
    target.mTvText = null;
    target.mLyAction = null;
    target.mTvGuiderLeve = null;
    target.mTvGuiderLanguage = null;
    target.mTvGuiderYear = null;
    target.mSdvGuiderHeadImg = null;
    target.mRlGuider = null;
    target.mTvGuiderLabel = null;
    target.mTvGuiderIntroduce = null;
    target.mLyGuider = null;
    target.mTvCall = null;
    target.mTvGuiderId = null;
    target.mTvGuiderCard = null;
    target.mTvGuiderName = null;

    // Removing the listeners drops their reference to the activity, since each anonymous listener
    // captures target.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
