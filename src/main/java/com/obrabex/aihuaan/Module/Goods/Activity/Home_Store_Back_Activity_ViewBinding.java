/*
 * Binds the shop page's views and click handlers for ButterKnife. The activity's
 * ButterKnife.bind(this) call creates this binding, which looks up every bound view under the
 * window's decor view and writes it straight into the activity's package-private fields. The six
 * clickable views also get listeners that forward to onViewClicked, and those views are kept here
 * so that unbind can detach the listeners. After unbind the binding is spent: the activity's view
 * fields are null and a second unbind throws.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.MyGridView;

public class Home_Store_Back_Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is cleared in unbind, and a null value here is how a repeated unbind
   * is detected.
   */
  private Home_Store_Back_Activity target;

  /**
   * Views that hold click listeners, kept only so that unbind can remove those listeners.
   */
  private View callClickView;
  private View blackClickView;
  private View oneClickView;
  private View twoClickView;
  private View threeClickView;
  private View fourClickView;

  @UiThread
  public Home_Store_Back_Activity_ViewBinding(Home_Store_Back_Activity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole layout set by
    // setContentView; it must therefore run after setContentView, which the activity does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home_Store_Back_Activity_ViewBinding(final Home_Store_Back_Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.mImgvTop = Utils.findRequiredViewAsType(source, R.id.imgv_top, "field 'mImgvTop'", SimpleDraweeView.class);
    target.mSdvHeadImg = Utils.findRequiredViewAsType(source, R.id.sdv_headImg, "field 'mSdvHeadImg'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // For a view that is both a field and a click target, the view is found once, cast for the
    // field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ly_Call, "field 'mLyCall' and method 'onViewClicked'");
    target.mLyCall = Utils.castView(view, R.id.ly_Call, "field 'mLyCall'", LinearLayout.class);
    callClickView = view;
    // The debouncing listener filters clicks that arrive in quick succession before forwarding the
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_black, "field 'mImgBlack' and method 'onViewClicked'");
    target.mImgBlack = Utils.castView(view, R.id.img_black, "field 'mImgBlack'", ImageView.class);
    blackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_One, "field 'mTvOne' and method 'onViewClicked'");
    target.mTvOne = Utils.castView(view, R.id.tv_One, "field 'mTvOne'", TextView.class);
    oneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyOneLine = Utils.findRequiredViewAsType(source, R.id.ly_One_line, "field 'mLyOneLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Two, "field 'mTvTwo' and method 'onViewClicked'");
    target.mTvTwo = Utils.castView(view, R.id.tv_Two, "field 'mTvTwo'", TextView.class);
    twoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgvTwo = Utils.findRequiredViewAsType(source, R.id.imgv_Two, "field 'mImgvTwo'", ImageView.class);
    target.mLyTwoLine = Utils.findRequiredViewAsType(source, R.id.ly_Two_line, "field 'mLyTwoLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Three, "field 'mTvThree' and method 'onViewClicked'");
    target.mTvThree = Utils.castView(view, R.id.tv_Three, "field 'mTvThree'", TextView.class);
    threeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyThreeLine = Utils.findRequiredViewAsType(source, R.id.ly_Three_line, "field 'mLyThreeLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Four, "field 'mTvFour' and method 'onViewClicked'");
    target.mTvFour = Utils.castView(view, R.id.tv_Four, "field 'mTvFour'", TextView.class);
    fourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgvFour = Utils.findRequiredViewAsType(source, R.id.imgv_Four, "field 'mImgvFour'", ImageView.class);
    target.mLyFourLine = Utils.findRequiredViewAsType(source, R.id.ly_Four_line, "field 'mLyFourLine'", LinearLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mGvShop = Utils.findRequiredViewAsType(source, R.id.gv_Shop, "field 'mGvShop'", MyGridView.class);
    target.mLyFoodinfoRecommend = Utils.findRequiredViewAsType(source, R.id.ly_foodinfo_recommend, "field 'mLyFoodinfoRecommend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_Store_Back_Activity target = this.target;
    // Guards against a second unbind; target is cleared right after, so the check fires on any
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; any activity code that
    // touches them after unbind would hit null.
    target.mImgvTop = null;
    target.mSdvHeadImg = null;
    target.mTvName = null;
    target.mLyCall = null;
    target.mImgBlack = null;
    target.mToolbar = null;
    target.mTvOne = null;
    target.mLyOneLine = null;
    target.mTvTwo = null;
    target.mImgvTwo = null;
    target.mLyTwoLine = null;
    target.mTvThree = null;
    target.mLyThreeLine = null;
    target.mTvFour = null;
    target.mImgvFour = null;
    target.mLyFourLine = null;
    target.mAppBarLayout = null;
    target.mGvShop = null;
    target.mLyFoodinfoRecommend = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity through the captured target.
    callClickView.setOnClickListener(null);
    callClickView = null;
    blackClickView.setOnClickListener(null);
    blackClickView = null;
    oneClickView.setOnClickListener(null);
    oneClickView = null;
    twoClickView.setOnClickListener(null);
    twoClickView = null;
    threeClickView.setOnClickListener(null);
    threeClickView = null;
    fourClickView.setOnClickListener(null);
    fourClickView = null;
  }
}
