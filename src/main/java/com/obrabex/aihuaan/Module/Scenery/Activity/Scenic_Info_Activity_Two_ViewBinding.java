/*
 * Binds the views of Scenic_Info_Activity_Two by layout id into that activity's fields, and clears
 * them again on unbind. The constructor looks up each id under a root view, checks its type and
 * assigns it straight to the target field. Every field must therefore be reachable from this
 * package, and every id must exist in the layout. unbind drops the reference to the activity and
 * nulls each field the constructor set. It may run only once per binding.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.MyGridView;
import com.obrabex.aihuaan.Widget.ObservableScrollView;
import com.youth.banner.Banner;

public class Scenic_Info_Activity_Two_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null once unbind has run, which is how a second unbind
   * is detected.
   */
  private Scenic_Info_Activity_Two target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the first lookup fails. It delegates to the two-argument constructor, so both share
   * one lookup path.
   */
  @UiThread
  public Scenic_Info_Activity_Two_ViewBinding(Scenic_Info_Activity_Two target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that contains all the ids below can serve as source; the lookups run in order and
   * stop at the first missing or mistyped view.
   */
  @UiThread
  public Scenic_Info_Activity_Two_ViewBinding(Scenic_Info_Activity_Two target, View source) {
    // Stored before the lookups so the binding refers to its activity from the start.
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name is only used in that error message.
    target.mBannerScenic = Utils.findRequiredViewAsType(source, R.id.banner_scenic, "field 'mBannerScenic'", Banner.class);
    target.mImgSecnicBlack = Utils.findRequiredViewAsType(source, R.id.img_secnic_black, "field 'mImgSecnicBlack'", ImageView.class);
    target.mImgSecnicShare = Utils.findRequiredViewAsType(source, R.id.img_secnic_share, "field 'mImgSecnicShare'", ImageView.class);
    target.mImgSecnicCollect = Utils.findRequiredViewAsType(source, R.id.img_secnic_collect, "field 'mImgSecnicCollect'", ImageView.class);
    target.mTvScenicName = Utils.findRequiredViewAsType(source, R.id.tv_scenic_name, "field 'mTvScenicName'", TextView.class);
    target.mTvSceninfoNum = Utils.findRequiredViewAsType(source, R.id.tv_sceninfo_num, "field 'mTvSceninfoNum'", TextView.class);
    target.mTvSceninfoCount = Utils.findRequiredViewAsType(source, R.id.tv_sceninfo_count, "field 'mTvSceninfoCount'", TextView.class);
    // The class passed, not the id, decides the type check: this id is bound as a LinearLayout.
    target.mLvScenicinfoHotel = Utils.findRequiredViewAsType(source, R.id.lv_scenicinfo_hotel, "field 'mLvScenicinfoHotel'", LinearLayout.class);
    target.mLyScenicinfoEat = Utils.findRequiredViewAsType(source, R.id.ly_scenicinfo_eat, "field 'mLyScenicinfoEat'", LinearLayout.class);
    target.mLyScenicinfoGuidance = Utils.findRequiredViewAsType(source, R.id.ly_scenicinfo_guidance, "field 'mLyScenicinfoGuidance'", LinearLayout.class);
    target.mLyScenicinfoGoods = Utils.findRequiredViewAsType(source, R.id.ly_scenicinfo_goods, "field 'mLyScenicinfoGoods'", LinearLayout.class);
    target.mLyScenicinfoStrategry = Utils.findRequiredViewAsType(source, R.id.ly_scenicinfo_strategry, "field 'mLyScenicinfoStrategry'", LinearLayout.class);
    target.mTvScenicinfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_scenicinfo_address, "field 'mTvScenicinfoAddress'", TextView.class);
    target.mTvScenicinfoAddressLength = Utils.findRequiredViewAsType(source, R.id.tv_scenicinfo_address_length, "field 'mTvScenicinfoAddressLength'", TextView.class);
    target.mLyScenicinfoPhone = Utils.findRequiredViewAsType(source, R.id.ly_scenicinfo_phone, "field 'mLyScenicinfoPhone'", LinearLayout.class);
    target.mTvScenicinfoStartTime = Utils.findRequiredViewAsType(source, R.id.tv_scenicinfo_startTime, "field 'mTvScenicinfoStartTime'", TextView.class);
    target.mTvScenicinfoEndTime = Utils.findRequiredViewAsType(source, R.id.tv_scenicinfo_endTime, "field 'mTvScenicinfoEndTime'", TextView.class);
    target.mLyScenicinfoCall = Utils.findRequiredViewAsType(source, R.id.ly_scenicinfo_Call, "field 'mLyScenicinfoCall'", LinearLayout.class);
    target.mLvBill = Utils.findRequiredViewAsType(source, R.id.lv_Bill, "field 'mLvBill'", ListView.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_One, "field 'mTvOne'", TextView.class);
    target.mLyOneLine = Utils.findRequiredViewAsType(source, R.id.ly_One_line, "field 'mLyOneLine'", LinearLayout.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_Two, "field 'mTvTwo'", TextView.class);
    target.mLyTwoLine = Utils.findRequiredViewAsType(source, R.id.ly_Two_line, "field 'mLyTwoLine'", LinearLayout.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_Three, "field 'mTvThree'", TextView.class);
    target.mLyThreeLine = Utils.findRequiredViewAsType(source, R.id.ly_Three_line, "field 'mLyThreeLine'", LinearLayout.class);
    target.mTvFour = Utils.findRequiredViewAsType(source, R.id.tv_Four, "field 'mTvFour'", TextView.class);
    target.mLyFourLine = Utils.findRequiredViewAsType(source, R.id.ly_Four_line, "field 'mLyFourLine'", LinearLayout.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    target.mLvFoodInfo = Utils.findRequiredViewAsType(source, R.id.lv_Food_Info, "field 'mLvFoodInfo'", ListView.class);
    target.mTvFoodInfo = Utils.findRequiredViewAsType(source, R.id.tv_Food_Info, "field 'mTvFoodInfo'", TextView.class);
    target.mImgvFoodInfo = Utils.findRequiredViewAsType(source, R.id.imgv_Food_Info, "field 'mImgvFoodInfo'", ImageView.class);
    target.mLyFoodInfo = Utils.findRequiredViewAsType(source, R.id.ly_Food_Info, "field 'mLyFoodInfo'", LinearLayout.class);
    // Each lookup is independent; their order only decides which missing id is reported first.
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
    target.mLvHotelIntroduce = Utils.findRequiredViewAsType(source, R.id.lv_Hotel_introduce, "field 'mLvHotelIntroduce'", ListView.class);
    target.mTvMoreIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_More_Introduce, "field 'mTvMoreIntroduce'", TextView.class);
    target.mImgvMoreIntroduce = Utils.findRequiredViewAsType(source, R.id.imgv_More_Introduce, "field 'mImgvMoreIntroduce'", ImageView.class);
    target.mLyMoreIntroduce = Utils.findRequiredViewAsType(source, R.id.ly_More_Introduce, "field 'mLyMoreIntroduce'", LinearLayout.class);
    target.mLyHotelIntroduceParent = Utils.findRequiredViewAsType(source, R.id.ly_Hotel_introduce_parent, "field 'mLyHotelIntroduceParent'", LinearLayout.class);
    target.mLvHotelComment = Utils.findRequiredViewAsType(source, R.id.lv_Hotel_comment, "field 'mLvHotelComment'", ListView.class);
    target.mTvMoreComment = Utils.findRequiredViewAsType(source, R.id.tv_More_comment, "field 'mTvMoreComment'", TextView.class);
    target.mImgvMoreComment = Utils.findRequiredViewAsType(source, R.id.imgv_More_comment, "field 'mImgvMoreComment'", ImageView.class);
    target.mLyMoreComment = Utils.findRequiredViewAsType(source, R.id.ly_More_comment, "field 'mLyMoreComment'", LinearLayout.class);
    target.mLyHotelCommentParent = Utils.findRequiredViewAsType(source, R.id.ly_Hotel_comment_parent, "field 'mLyHotelCommentParent'", LinearLayout.class);
    // Custom widget types are checked the same way, so the layout must declare this class or a
    // subclass of it.
    target.mGvNear = Utils.findRequiredViewAsType(source, R.id.gv_Near, "field 'mGvNear'", MyGridView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ObservableScrollView.class);
    // Last lookup; once it returns, every field above is non-null, since a missing view would
    // already have thrown.
    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after the member has been reset.
    Scenic_Info_Activity_Two target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before clearing so the binding itself no longer holds the activity.
    this.target = null;

    // Nulling each field releases the views held by the activity. This list mirrors the
    // constructor one to one, so a field added there must also be added here.
    target.mBannerScenic = null;
    target.mImgSecnicBlack = null;
    target.mImgSecnicShare = null;
    target.mImgSecnicCollect = null;
    target.mTvScenicName = null;
    target.mTvSceninfoNum = null;
    target.mTvSceninfoCount = null;
    target.mLvScenicinfoHotel = null;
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
    target.mTvOne = null;
    target.mLyOneLine = null;
    target.mTvTwo = null;
    target.mLyTwoLine = null;
    target.mTvThree = null;
    target.mLyThreeLine = null;
    target.mTvFour = null;
    target.mLyFourLine = null;
    target.mTvTitle1 = null;
    target.mLvFoodInfo = null;
    target.mTvFoodInfo = null;
    target.mImgvFoodInfo = null;
    target.mLyFoodInfo = null;
    target.mTvTitle2 = null;
    target.mLvHotelIntroduce = null;
    target.mTvMoreIntroduce = null;
    target.mImgvMoreIntroduce = null;
    target.mLyMoreIntroduce = null;
    target.mLyHotelIntroduceParent = null;
    target.mLvHotelComment = null;
    target.mTvMoreComment = null;
    target.mImgvMoreComment = null;
    target.mLyMoreComment = null;
    target.mLyHotelCommentParent = null;
    target.mGvNear = null;
    target.mScrollView = null;
    // Last field cleared; after this the activity keeps no view reference set by this binding.
    target.mActivityMain = null;
  }
}
