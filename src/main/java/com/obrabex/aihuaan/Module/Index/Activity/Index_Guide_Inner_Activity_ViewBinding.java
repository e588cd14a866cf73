/*
 * Connects Index_Guide_Inner_Activity's eight view fields to its layout and wires clicks on three
 * of those views to the activity's onViewClicked. The constructor fills the fields and installs
 * the listeners. unbind reverses both steps: it nulls the fields and detaches the listeners from
 * the three views it kept. Calls must run in that order, and unbind may run only once per
 * instance.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;

public class Index_Guide_Inner_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private Index_Guide_Inner_Activity target;

  /**
   * This field and the two below hold the three clickable views, so unbind can remove their
   * listeners after the activity's fields are nulled.
   */
  private View view2131821029;

  private View view2131821034;

  private View view2131821030;

  @UiThread
  public Index_Guide_Inner_Activity_ViewBinding(Index_Guide_Inner_Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Index_Guide_Inner_Activity_ViewBinding(final Index_Guide_Inner_Activity target,
      View source) {
    this.target = target;

    View view;
    target.mSdvInnerHeadImg = Utils.findRequiredViewAsType(source, R.id.sdv_innerHeadImg, "field 'mSdvInnerHeadImg'", SimpleDraweeView.class);
    // The view is looked up untyped first, because it is needed both for the typed field and for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.txt_toGuide, "field 'mTxtToGuide' and method 'onViewClicked'");
    target.mTxtToGuide = Utils.castView(view, R.id.txt_toGuide, "field 'mTxtToGuide'", TextView.class);
    view2131821029 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a posted reset runs, so
    // rapid repeat taps reach onViewClicked once. All three listeners pass the clicked view
    // through, and onViewClicked tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtRemind = Utils.findRequiredViewAsType(source, R.id.txt_remind, "field 'mTxtRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_toIndexInner, "field 'mTxtToIndexInner' and method 'onViewClicked'");
    target.mTxtToIndexInner = Utils.castView(view, R.id.txt_toIndexInner, "field 'mTxtToIndexInner'", TextView.class);
    view2131821034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'mLyBottom'", LinearLayout.class);
    target.mImgCheckOff = Utils.findRequiredViewAsType(source, R.id.img_check_off, "field 'mImgCheckOff'", ImageView.class);
    target.mImgCheckOn = Utils.findRequiredViewAsType(source, R.id.img_check_on, "field 'mImgCheckOn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_checkShow, "field 'mLyCheckShow' and method 'onViewClicked'");
    target.mLyCheckShow = Utils.castView(view, R.id.ly_checkShow, "field 'mLyCheckShow'", LinearLayout.class);
    view2131821030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Index_Guide_Inner_Activity target = this.target;
    // Because target is cleared before anything else, a second unbind call fails here instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvInnerHeadImg = null;
    target.mTxtToGuide = null;
    target.mTxtRemind = null;
    target.mTxtToIndexInner = null;
    target.mLyBottom = null;
    target.mImgCheckOff = null;
    target.mImgCheckOn = null;
    target.mLyCheckShow = null;

    // Removing the listeners drops the anonymous instances that capture the activity, in case the
    // views outlive this binding.
    view2131821029.setOnClickListener(null);
    view2131821029 = null;
    view2131821034.setOnClickListener(null);
    view2131821034 = null;
    view2131821030.setOnClickListener(null);
    view2131821030 = null;
  }
}
