/*
 * Connects an Action_Actions_Info_Back_Activity to the views in its layout. The constructors look
 * up each view by id, store it in the activity's fields, and wire six of them to the activity's
 * onViewClicked. unbind reverses all of that. Between the two phases the binding's only state is
 * the activity and the six clickable views. Construction must follow setContentView, and unbind
 * may be called just once, because it throws when the target is already null.
 */
package com.obrabex.aihuaan.Module.Action.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;

public class Action_Actions_Info_Back_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; that null is what marks the
   * binding as cleared.
   */
  private Action_Actions_Info_Back_Activity target;

  /**
   * Kept only for the views that got a click listener, so unbind can detach those listeners
   * without looking the views up again.
   */
  private View lyPhoneClickView;
  private View imgBlackClickView;
  private View imgShareClickView;
  private View tvOneClickView;
  private View tvTwoClickView;
  private View tvThreeClickView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window; the content view has to be set before this runs or the lookups fail.
   */
  @UiThread
  public Action_Actions_Info_Back_Activity_ViewBinding(Action_Actions_Info_Back_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the binding against any root view. Each lookup throws an exception naming the field if
   * the id is absent under source or the view has another type, so a layout change that drops or
   * retypes one of these ids fails here rather than at first use.
   */
  @UiThread
  public Action_Actions_Info_Back_Activity_ViewBinding(final Action_Actions_Info_Back_Activity target,
      View source) {
    this.target = target;

    View view;
    target.mImgvTop = Utils.findRequiredViewAsType(source, R.id.imgv_top, "field 'mImgvTop'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvActionTime = Utils.findRequiredViewAsType(source, R.id.tv_action_time, "field 'mTvActionTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvAddressLength = Utils.findRequiredViewAsType(source, R.id.tv_address_length, "field 'mTvAddressLength'", TextView.class);
    // Clickable views take two steps: findRequiredView gets the plain View, then castView checks
    // its type for the field. The same untyped view is stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ly_phone, "field 'mLyPhone' and method 'onViewClicked'");
    target.mLyPhone = Utils.castView(view, R.id.ly_phone, "field 'mLyPhone'", LinearLayout.class);
    lyPhoneClickView = view;
    // DebouncingOnClickListener ignores further clicks on any debouncing listener until the main
    // thread has run its re-enable post, so a fast double tap produces a single onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the tapped view, so the activity must tell
        // them apart by that view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_black, "field 'mImgBlack' and method 'onViewClicked'");
    target.mImgBlack = Utils.castView(view, R.id.img_black, "field 'mImgBlack'", ImageView.class);
    imgBlackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = Utils.castView(view, R.id.img_share, "field 'mImgShare'", ImageView.class);
    imgShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mImgCollect, like every field bound with findRequiredViewAsType, gets no listener and so has
    // no entry among the click-view fields.
    target.mImgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'mImgCollect'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_One, "field 'mTvOne' and method 'onViewClicked'");
    target.mTvOne = Utils.castView(view, R.id.tv_One, "field 'mTvOne'", TextView.class);
    tvOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyOneLine = Utils.findRequiredViewAsType(source, R.id.ly_One_line, "field 'mLyOneLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Two, "field 'mTvTwo' and method 'onViewClicked'");
    target.mTvTwo = Utils.castView(view, R.id.tv_Two, "field 'mTvTwo'", TextView.class);
    tvTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyTwoLine = Utils.findRequiredViewAsType(source, R.id.ly_Two_line, "field 'mLyTwoLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Three, "field 'mTvThree' and method 'onViewClicked'");
    target.mTvThree = Utils.castView(view, R.id.tv_Three, "field 'mTvThree'", TextView.class);
    tvThreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyThreeLine = Utils.findRequiredViewAsType(source, R.id.ly_Three_line, "field 'mLyThreeLine'", LinearLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mWvActionLight = Utils.findRequiredViewAsType(source, R.id.wv_action_light, "field 'mWvActionLight'", WebView.class);
    target.mLyActionLight = Utils.findRequiredViewAsType(source, R.id.ly_action_light, "field 'mLyActionLight'", LinearLayout.class);
    target.mLvActionProcess = Utils.findRequiredViewAsType(source, R.id.lv_action_process, "field 'mLvActionProcess'", ListView.class);
    target.mLyActionProcess = Utils.findRequiredViewAsType(source, R.id.ly_action_process, "field 'mLyActionProcess'", LinearLayout.class);
    target.mWvActionIntroduce = Utils.findRequiredViewAsType(source, R.id.wv_action_introduce, "field 'mWvActionIntroduce'", WebView.class);
    target.mLyActionIntroduce = Utils.findRequiredViewAsType(source, R.id.ly_action_introduce, "field 'mLyActionIntroduce'", LinearLayout.class);
    target.mLyActionLabel = Utils.findRequiredViewAsType(source, R.id.ly_action_label, "field 'mLyActionLabel'", LinearLayout.class);
    target.mTvActionLabel = Utils.findRequiredViewAsType(source, R.id.tv_action_label, "field 'mTvActionLabel'", TextView.class);
    target.mTvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'mTvInfoTitle'", TextView.class);
    target.lyInfoLine = Utils.findRequiredViewAsType(source, R.id.ly_info_line, "field 'lyInfoLine'", LinearLayout.class);
    target.lyActionLightInfo = Utils.findRequiredViewAsType(source, R.id.ly_action_light_info, "field 'lyActionLightInfo'", LinearLayout.class);
    target.lyActionIntroduceInfo = Utils.findRequiredViewAsType(source, R.id.ly_action_introduce_info, "field 'lyActionIntroduceInfo'", LinearLayout.class);
    target.tvActionLightInfo = Utils.findRequiredViewAsType(source, R.id.tv_action_light_info, "field 'tvActionLightInfo'", TextView.class);
    target.tvActionIntroduceInfo = Utils.findRequiredViewAsType(source, R.id.tv_action_introduce_info, "field 'tvActionIntroduceInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Action_Actions_Info_Back_Activity target = this.target;
    // A second call throws IllegalStateException instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the field be cleared first while the activity's fields are still reached
    // through it.
    this.target = null;

    // After this, every bound field on the activity reads null, so activity code running after
    // unbind must check before using them.
    target.mImgvTop = null;
    target.mTvName = null;
    target.mTvActionTime = null;
    target.mTvAddress = null;
    target.mTvAddressLength = null;
    target.mLyPhone = null;
    target.mImgBlack = null;
    target.mImgShare = null;
    target.mImgCollect = null;
    target.mToolbar = null;
    target.mTvOne = null;
    target.mLyOneLine = null;
    target.mTvTwo = null;
    target.mLyTwoLine = null;
    target.mTvThree = null;
    target.mLyThreeLine = null;
    target.mAppBarLayout = null;
    target.mWvActionLight = null;
    target.mLyActionLight = null;
    target.mLvActionProcess = null;
    target.mLyActionProcess = null;
    target.mWvActionIntroduce = null;
    target.mLyActionIntroduce = null;
    target.mLyActionLabel = null;
    target.mTvActionLabel = null;
    target.mTvInfoTitle = null;
    target.lyInfoLine = null;
    target.lyActionLightInfo = null;
    target.lyActionIntroduceInfo = null;
    target.tvActionLightInfo = null;
    target.tvActionIntroduceInfo = null;

    // Each listener is removed before its reference is dropped. The click views are all non-null
    // here because the constructor assigned each one, so no null checks are needed.
    lyPhoneClickView.setOnClickListener(null);
    lyPhoneClickView = null;
    imgBlackClickView.setOnClickListener(null);
    imgBlackClickView = null;
    imgShareClickView.setOnClickListener(null);
    imgShareClickView = null;
    tvOneClickView.setOnClickListener(null);
    tvOneClickView = null;
    tvTwoClickView.setOnClickListener(null);
    tvTwoClickView = null;
    tvThreeClickView.setOnClickListener(null);
    tvThreeClickView = null;
  }
}
