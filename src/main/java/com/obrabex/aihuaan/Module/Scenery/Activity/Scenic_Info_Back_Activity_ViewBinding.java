/*
 * Connects a Scenic_Info_Back_Activity to the views of its layout and later detaches it again. The
 * constructor looks up each view by id under a source root, checks its type and writes it into a
 * field of the activity. Views that respond to taps also get a DebouncingOnClickListener that
 * forwards the tapped view to the activity's onViewClicked, and those views are also kept in
 * fields of this object. unbind undoes both steps: it nulls the activity's view fields, removes
 * the listeners from the kept views and drops the activity, so a binding can be cleared only once.
 * The constructor must run on the UI thread after the layout exists.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.FlexibleRatingBar;
import com.obrabex.aihuaan.Widget.MyGridView;
import com.youth.banner.Banner;

/**
 * Keeps the activity while the binding is live; unbind treats a null value here as a binding that
 * was already cleared.
 */
public class Scenic_Info_Back_Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind, so a second unbind finds null and throws.
   */
  private Scenic_Info_Back_Activity target;

  /**
   * Each field of this form keeps one view that receives a click listener in the constructor,
   * because unbind has to reach that same view later to remove the listener. Views bound without a
   * listener are not kept here.
   */
  private View view2131821184;

  private View view2131821185;

  private View view2131821188;

  private View view2131821193;

  private View view2131821196;

  private View view2131820895;

  private View view2131820897;

  private View view2131820898;

  private View view2131821074;

  private View view2131821076;

  private View view2131821080;

  private View view2131821078;

  private View view2131821138;

  private View view2131821205;

  private View view2131821204;

  private View view2131821213;

  private View view2131821190;

  private View view2131821191;

  private View view2131821197;

  private View view2131821192;

  @UiThread
  public Scenic_Info_Back_Activity_ViewBinding(Scenic_Info_Back_Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same bindings can be made against a view other than the decor
   * view. Lookups run in a fixed order, and the first missing or mistyped view aborts with an
   * exception. Fields bound before that point stay set and the rest stay untouched.
   */
  @UiThread
  public Scenic_Info_Back_Activity_ViewBinding(final Scenic_Info_Back_Activity target,
      View source) {
    // Stored before any lookup so unbind can find the activity. If a lookup below throws, the
    // constructor never returns, and the caller gets no binding to unbind.
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result until the view is cast,
    // stored on the activity, kept here and given its listener.
    View view;
    // findRequiredViewAsType finds the view under source and casts it in one step. The quoted text
    // only serves to name the field in the exception message when the id is absent or the view has
    // another type.
    target.mBannerScenic = Utils.findRequiredViewAsType(source, R.id.banner_scenic, "field 'mBannerScenic'", Banner.class);
    target.mTvScenicName = Utils.findRequiredViewAsType(source, R.id.tv_scenic_name, "field 'mTvScenicName'", TextView.class);
    // Clickable views are first found untyped, so the same instance can be cast into the
    // activity's field and also kept as a plain View for unbind. The message names both the field
    // and onViewClicked, so a failure points at either use.
    view = Utils.findRequiredView(source, R.id.ly_scenicinfo_hotel, "field 'mLyScenicinfoHotel' and method 'onViewClicked'");
    target.mLyScenicinfoHotel = Utils.castView(view, R.id.ly_scenicinfo_hotel, "field 'mLyScenicinfoHotel'", LinearLayout.class);
    // Kept so unbind can clear this listener; each assignment like this needs a matching pair of
    // lines in unbind.
    view2131821184 = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has run the
    // re-enable step posted by an earlier tap, so a fast double tap reaches onViewClicked once.
    // Its flag is static, so a tap on one bound view also briefly blocks taps on the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onViewClicked and passes the tapped
        // view, so that method has to tell the sources apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_scenicinfo_eat, "field 'mLyScenicinfoEat' and method 'onViewClicked'");
    target.mLyScenicinfoEat = Utils.castView(view, R.id.ly_scenicinfo_eat, "field 'mLyScenicinfoEat'", LinearLayout.class);
    view2131821185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no listener, so taps on this layout are not forwarded to
    // onViewClicked by this binding.
    target.mLyScenicinfoGuidance = Utils.findRequiredViewAsType(source, R.id.ly_scenicinfo_guidance, "field 'mLyScenicinfoGuidance'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_scenicinfo_goods, "field 'mLyScenicinfoGoods' and method 'onViewClicked'");
    target.mLyScenicinfoGoods = Utils.castView(view, R.id.ly_scenicinfo_goods, "field 'mLyScenicinfoGoods'", LinearLayout.class);
    view2131821188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_scenicinfo_strategry, "field 'mLyScenicinfoStrategry' and method 'onViewClicked'");
    target.mLyScenicinfoStrategry = Utils.castView(view, R.id.ly_scenicinfo_strategry, "field 'mLyScenicinfoStrategry'", LinearLayout.class);
    view2131821193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvScenicinfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_scenicinfo_address, "field 'mTvScenicinfoAddress'", TextView.class);
    target.mTvScenicinfoAddressLength = Utils.findRequiredViewAsType(source, R.id.tv_scenicinfo_address_length, "field 'mTvScenicinfoAddressLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_scenicinfo_phone, "field 'mLyScenicinfoPhone' and method 'onViewClicked'");
    target.mLyScenicinfoPhone = Utils.castView(view, R.id.ly_scenicinfo_phone, "field 'mLyScenicinfoPhone'", LinearLayout.class);
    view2131821196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvScenicinfoStartTime = Utils.findRequiredViewAsType(source, R.id.tv_scenicinfo_startTime, "field 'mTvScenicinfoStartTime'", TextView.class);
    target.mTvScenicinfoEndTime = Utils.findRequiredViewAsType(source, R.id.tv_scenicinfo_endTime, "field 'mTvScenicinfoEndTime'", TextView.class);
    // Like the guidance layout above, this layout gets no listener, while the phone layout bound
    // just before it does.
    target.mLyScenicinfoCall = Utils.findRequiredViewAsType(source, R.id.ly_scenicinfo_Call, "field 'mLyScenicinfoCall'", LinearLayout.class);
    target.mLvBill = Utils.findRequiredViewAsType(source, R.id.lv_Bill, "field 'mLvBill'", ListView.class);
    target.mSdvPlay = Utils.findRequiredViewAsType(source, R.id.sdv_play, "field 'mSdvPlay'", SimpleDraweeView.class);
    target.mLyPlayContent = Utils.findRequiredViewAsType(source, R.id.ly_play_content, "field 'mLyPlayContent'", LinearLayout.class);
    target.mIvPlaystate = Utils.findRequiredViewAsType(source, R.id.iv_playstate, "field 'mIvPlaystate'", ImageView.class);
    target.mTvPlayTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_title, "field 'mTvPlayTitle'", TextView.class);
    target.mTvPlayAddress = Utils.findRequiredViewAsType(source, R.id.tv_play_address, "field 'mTvPlayAddress'", TextView.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    // The toolbar icons follow the same find, cast, keep and listen steps as the layouts above. If
    // the layout declares anything other than an ImageView under one of these ids, binding stops
    // there.
    view = Utils.findRequiredView(source, R.id.img_black, "field 'mImgBlack' and method 'onViewClicked'");
    target.mImgBlack = Utils.castView(view, R.id.img_black, "field 'mImgBlack'", ImageView.class);
    view2131820895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = Utils.castView(view, R.id.img_share, "field 'mImgShare'", ImageView.class);
    view2131820897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'mImgCollect' and method 'onViewClicked'");
    target.mImgCollect = Utils.castView(view, R.id.img_collect, "field 'mImgCollect'", ImageView.class);
    view2131820898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The support-library Toolbar class is the cast target, so the layout must use that class or a
    // subclass of it; the framework android.widget.Toolbar would fail the type check.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The four tab labels are clickable, while each line layout bound after a label gets no
    // listener. The kept fields for the third and fourth labels are declared in a different order
    // than the ids they hold suggest, so match them by the view they store, not by position.
    view = Utils.findRequiredView(source, R.id.tv_One, "field 'mTvOne' and method 'onViewClicked'");
    target.mTvOne = Utils.castView(view, R.id.tv_One, "field 'mTvOne'", TextView.class);
    view2131821074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyOneLine = Utils.findRequiredViewAsType(source, R.id.ly_One_line, "field 'mLyOneLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Two, "field 'mTvTwo' and method 'onViewClicked'");
    target.mTvTwo = Utils.castView(view, R.id.tv_Two, "field 'mTvTwo'", TextView.class);
    view2131821076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyTwoLine = Utils.findRequiredViewAsType(source, R.id.ly_Two_line, "field 'mLyTwoLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Three, "field 'mTvThree' and method 'onViewClicked'");
    target.mTvThree = Utils.castView(view, R.id.tv_Three, "field 'mTvThree'", TextView.class);
    view2131821080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyThreeLine = Utils.findRequiredViewAsType(source, R.id.ly_Three_line, "field 'mLyThreeLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Four, "field 'mTvFour' and method 'onViewClicked'");
    target.mTvFour = Utils.castView(view, R.id.tv_Four, "field 'mTvFour'", TextView.class);
    view2131821078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyFourLine = Utils.findRequiredViewAsType(source, R.id.ly_Four_line, "field 'mLyFourLine'", LinearLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    // The WebView is only bound here. unbind drops the activity's reference to it and calls no
    // WebView method.
    target.mWvGoodsPictxt = Utils.findRequiredViewAsType(source, R.id.wv_goods_pictxt, "field 'mWvGoodsPictxt'", WebView.class);
    target.mLyFoodinfoPictxt = Utils.findRequiredViewAsType(source, R.id.ly_foodinfo_pictxt, "field 'mLyFoodinfoPictxt'", LinearLayout.class);
    target.mTvFoodinfoServe = Utils.findRequiredViewAsType(source, R.id.tv_foodinfo_serve, "field 'mTvFoodinfoServe'", TextView.class);
    target.mLyFoodinfoServer = Utils.findRequiredViewAsType(source, R.id.ly_foodinfo_server, "field 'mLyFoodinfoServer'", LinearLayout.class);
    target.mTvEvaluateUnm = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_unm, "field 'mTvEvaluateUnm'", TextView.class);
    // This id is both an activity field and a click source, and its cast is checked against
    // LinearLayout, so the layout must declare a LinearLayout here.
    view = Utils.findRequiredView(source, R.id.lv_evaluate_all, "field 'mLvEvaluateAll' and method 'onViewClicked'");
    target.mLvEvaluateAll = Utils.castView(view, R.id.lv_evaluate_all, "field 'mLvEvaluateAll'", LinearLayout.class);
    view2131821138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSdvEvaluateHeadImg = Utils.findRequiredViewAsType(source, R.id.sdv_evaluate_headImg, "field 'mSdvEvaluateHeadImg'", SimpleDraweeView.class);
    target.mTvEvaluateName = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_name, "field 'mTvEvaluateName'", TextView.class);
    target.mTvEvaluateTime = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_time, "field 'mTvEvaluateTime'", TextView.class);
    // FlexibleRatingBar and, further down, MyGridView are the app's own widget classes. The type
    // check passes only if the layout declares these classes or subclasses of them.
    target.mRatingEvaluateBar = Utils.findRequiredViewAsType(source, R.id.rating_evaluate_bar, "field 'mRatingEvaluateBar'", FlexibleRatingBar.class);
    target.mTvEvaluateContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_content, "field 'mTvEvaluateContent'", TextView.class);
    target.mLyGoodinfoEvaluate = Utils.findRequiredViewAsType(source, R.id.ly_goodinfo_evaluate, "field 'mLyGoodinfoEvaluate'", LinearLayout.class);
    target.mGvNear = Utils.findRequiredViewAsType(source, R.id.gv_Near, "field 'mGvNear'", MyGridView.class);
    target.mLyFoodinfoRecommend = Utils.findRequiredViewAsType(source, R.id.ly_foodinfo_recommend, "field 'mLyFoodinfoRecommend'", LinearLayout.class);
    // The play row and the label bound right after it both forward taps to onViewClicked. Their
    // kept fields are cleared in the same order at the end of unbind.
    view = Utils.findRequiredView(source, R.id.rl_play, "field 'mRlPlay' and method 'onViewClicked'");
    target.mRlPlay = Utils.castView(view, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
    view2131821205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_all, "field 'mTvPlayAll' and method 'onViewClicked'");
    target.mTvPlayAll = Utils.castView(view, R.id.tv_play_all, "field 'mTvPlayAll'", TextView.class);
    view2131821204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyEvaluateContent = Utils.findRequiredViewAsType(source, R.id.ly_evaluate_content, "field 'mLyEvaluateContent'", LinearLayout.class);
    target.mTvSceneryTitle = Utils.findRequiredViewAsType(source, R.id.tv_scenery_title, "field 'mTvSceneryTitle'", TextView.class);
    // Bound without a listener, unlike the view bound right after it, which is clickable.
    target.mIvScenicinfoMenu = Utils.findRequiredViewAsType(source, R.id.iv_scenicinfo_menu, "field 'mIvScenicinfoMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_move_menu, "field 'mIvMoveMenu' and method 'onViewClicked'");
    target.mIvMoveMenu = Utils.castView(view, R.id.iv_move_menu, "field 'mIvMoveMenu'", ImageView.class);
    view2131821213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scenicinfo_guide, "field 'mIvScenicinfoGuide' and method 'onViewClicked'");
    target.mIvScenicinfoGuide = Utils.castView(view, R.id.iv_scenicinfo_guide, "field 'mIvScenicinfoGuide'", ImageView.class);
    view2131821190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scenicinfo_strategry, "field 'mIvScenicinfoStrategry' and method 'onViewClicked'");
    target.mIvScenicinfoStrategry = Utils.castView(view, R.id.iv_scenicinfo_strategry, "field 'mIvScenicinfoStrategry'", ImageView.class);
    view2131821191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlScenicinfoStrategry = Utils.findRequiredViewAsType(source, R.id.rl_scenicinfo_strategry, "field 'mRlScenicinfoStrategry'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_scenicinfo_go, "field 'mLyScenicinfoGo' and method 'onViewClicked'");
    target.mLyScenicinfoGo = Utils.castView(view, R.id.ly_scenicinfo_go, "field 'mLyScenicinfoGo'", LinearLayout.class);
    view2131821197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scenicinfo_strategry, "field 'mTvScenicinfoStrategry' and method 'onViewClicked'");
    target.mTvScenicinfoStrategry = Utils.castView(view, R.id.tv_scenicinfo_strategry, "field 'mTvScenicinfoStrategry'", TextView.class);
    view2131821192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the end of the constructor, views are bound without listeners. None of them
    // needs a kept field or any step in unbind beyond nulling the activity's field.
    target.ly_scenicinfo_active = Utils.findRequiredViewAsType(source, R.id.ly_scenicinfo_active, "field 'ly_scenicinfo_active'", LinearLayout.class);
    target.tv_comment_all = Utils.findRequiredViewAsType(source, R.id.tv_comment_all, "field 'tv_comment_all'", TextView.class);
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    target.lyInfoLine = Utils.findRequiredViewAsType(source, R.id.ly_info_line, "field 'lyInfoLine'", LinearLayout.class);
    target.tvPictxtInfo = Utils.findRequiredViewAsType(source,R.id.tv_pictxt_info,"field 'tvPictxtInfo'", TextView.class);
    target.ctlContent = Utils.findRequiredViewAsType(source,R.id.ctl_content,"field 'ctlContent'",CollapsingToolbarLayout.class);
    // findRequiredView is called without a type, so the activity's field receives a plain View and
    // no cast check is made.
    target.middlePanel=Utils.findRequiredView(source,R.id.middlePanel,"field 'middlePanel'");
    target.clContent=Utils.findRequiredViewAsType(source,R.id.cl_content,"field 'clContent'", CoordinatorLayout.class);
    target.lyScenicinfoTickAll = Utils.findRequiredViewAsType(source,R.id.ly_scenicinfo_tick_all,"field 'lyScenicinfoTickAll'", LinearLayout.class);
    target.lyScenicActivityAll = Utils.findRequiredViewAsType(source,R.id.ly_scenic_activity_all,"field 'lyScenicActivityAll'", LinearLayout.class);
    // This ConvenientBanner and the Banner bound first are separate widgets. Every lookup here is
    // required, so both must be present in the layout.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source,R.id.tv_img_num,"field 'tvImgNum'", TextView.class);
    target.tvImgAll = Utils.findRequiredViewAsType(source,R.id.tv_img_all,"field 'tvImgAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Scenic_Info_Back_Activity target = this.target;
    // Fails fast on a repeated call instead of quietly doing nothing. Because target is nulled on
    // the next line, a second unbind always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is reset, so later calls hit the check above even while this call
    // is still running.
    this.target = null;

    // Nulling these fields releases the activity's references into the view tree. Activity code
    // that runs after unbind must expect every field listed here to be null.
    target.mBannerScenic = null;
    target.mTvScenicName = null;
    target.mLyScenicinfoHotel = null;
    target.mLyScenicinfoEat = null;
    target.mLyScenicinfoGuidance = null;
    target.mLyScenicinfoGoods = null;
    target.mLyScenicinfoStrategry = null;
    target.mTvScenicinfoAddress = null;
    target.mTvScenicinfoAddressLength = null;
    target.mLyScenicinfoPhone = null;
    target.mTvScenicinfoStartTime = null;
    target.mTvScenicinfoEndTime = null;
    target.mLyScenicinfoCall = null;
    target.mLvBill = null;
    target.mSdvPlay = null;
    target.mLyPlayContent = null;
    target.mIvPlaystate = null;
    target.mTvPlayTitle = null;
    target.mTvPlayAddress = null;
    target.mTvPlayTime = null;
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
    target.mTvFour = null;
    target.mLyFourLine = null;
    target.mAppBarLayout = null;
    target.mWvGoodsPictxt = null;
    target.mLyFoodinfoPictxt = null;
    target.mTvFoodinfoServe = null;
    target.mLyFoodinfoServer = null;
    target.mTvEvaluateUnm = null;
    target.mLvEvaluateAll = null;
    target.mSdvEvaluateHeadImg = null;
    target.mTvEvaluateName = null;
    target.mTvEvaluateTime = null;
    target.mRatingEvaluateBar = null;
    target.mTvEvaluateContent = null;
    target.mLyGoodinfoEvaluate = null;
    target.mGvNear = null;
    target.mLyFoodinfoRecommend = null;
    target.mRlPlay = null;
    target.mTvPlayAll = null;
    target.mLyEvaluateContent = null;
    target.mTvSceneryTitle = null;
    target.mIvScenicinfoMenu = null;
    target.mIvMoveMenu = null;
    target.mIvScenicinfoGuide = null;
    target.mIvScenicinfoStrategry = null;
    target.mRlScenicinfoStrategry = null;
    target.mLyScenicinfoGo = null;
    target.mTvScenicinfoStrategry = null;
    target.ly_scenicinfo_active = null;
    target.tv_comment_all = null;
    target.rvEvaluate = null;
    target.lyInfoLine = null;
    target.tvPictxtInfo = null;
    target.ctlContent = null;
    target.middlePanel = null;
    target.clContent = null;
    target.lyScenicinfoTickAll = null;
    target.lyScenicActivityAll = null;
    target.convenientBanner = null;
    target.tvImgNum = null;
    target.tvImgAll = null;

    // Each kept view loses its listener, so it no longer holds the anonymous listener that
    // captures the activity. The view is then dropped from this object.
    view2131821184.setOnClickListener(null);
    view2131821184 = null;
    view2131821185.setOnClickListener(null);
    view2131821185 = null;
    view2131821188.setOnClickListener(null);
    view2131821188 = null;
    view2131821193.setOnClickListener(null);
    view2131821193 = null;
    view2131821196.setOnClickListener(null);
    view2131821196 = null;
    view2131820895.setOnClickListener(null);
    view2131820895 = null;
    view2131820897.setOnClickListener(null);
    view2131820897 = null;
    view2131820898.setOnClickListener(null);
    view2131820898 = null;
    view2131821074.setOnClickListener(null);
    view2131821074 = null;
    view2131821076.setOnClickListener(null);
    view2131821076 = null;
    view2131821080.setOnClickListener(null);
    view2131821080 = null;
    view2131821078.setOnClickListener(null);
    view2131821078 = null;
    view2131821138.setOnClickListener(null);
    view2131821138 = null;
    view2131821205.setOnClickListener(null);
    view2131821205 = null;
    view2131821204.setOnClickListener(null);
    view2131821204 = null;
    view2131821213.setOnClickListener(null);
    view2131821213 = null;
    view2131821190.setOnClickListener(null);
    view2131821190 = null;
    view2131821191.setOnClickListener(null);
    view2131821191 = null;
    view2131821197.setOnClickListener(null);
    view2131821197 = null;
    // Last of the kept views. Any clickable view added to the constructor needs its own pair of
    // lines here; without them its listener would keep a reference to the activity after unbind.
    view2131821192.setOnClickListener(null);
    view2131821192 = null;
  }
}
