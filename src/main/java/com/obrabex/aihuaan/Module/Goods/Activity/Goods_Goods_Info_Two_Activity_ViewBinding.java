/*
 * Binds the views of Goods_Goods_Info_Two_Activity's layout into the activity's fields, each by
 * resource id and checked class, and unbind later sets all of them to null. Every lookup is
 * required: a missing id, or a view of a different class, throws at once with a message naming the
 * field. No listeners are attached, so binding and unbinding touch only the activity's fields. The
 * content view must be set before binding, and unbind may be called only once.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.FlexibleRatingBar;

public class Goods_Goods_Info_Two_Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which also marks the binding as used up.
   */
  private Goods_Goods_Info_Two_Activity target;

  @UiThread
  public Goods_Goods_Info_Two_Activity_ViewBinding(Goods_Goods_Info_Two_Activity target) {
    // Searches the whole window's view tree, which includes the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Goods_Goods_Info_Two_Activity_ViewBinding(Goods_Goods_Info_Two_Activity target, View source) {
    // Stored first so that unbind can later reach the activity.
    this.target = target;

    // findRequiredViewAsType finds the view and then casts it to the given class. If either step
    // fails it throws IllegalStateException; the quoted string only labels that message and has no
    // effect on which view is found.
    target.mImgvGoodsinfoTop = Utils.findRequiredViewAsType(source, R.id.imgv_goodsinfo_top, "field 'mImgvGoodsinfoTop'", SimpleDraweeView.class);
    target.mTvGoodsinfoName = Utils.findRequiredViewAsType(source, R.id.tv_goodsinfo_name, "field 'mTvGoodsinfoName'", TextView.class);
    // The two price texts must be TextViews and their container must be a RelativeLayout; changing
    // the container's layout class in the XML makes this cast throw.
    target.mTvMoneyGoodsinfo = Utils.findRequiredViewAsType(source, R.id.tv_money_goodsinfo, "field 'mTvMoneyGoodsinfo'", TextView.class);
    target.mTvCurrPriceGoodsinfo = Utils.findRequiredViewAsType(source, R.id.tv_curr_price_goodsinfo, "field 'mTvCurrPriceGoodsinfo'", TextView.class);
    target.mRlGoodsinfoPrice = Utils.findRequiredViewAsType(source, R.id.rl_goodsinfo_price, "field 'mRlGoodsinfoPrice'", RelativeLayout.class);
    // The shop and choose rows and the phone row are bound as LinearLayout, so each must be that
    // class or a subclass of it.
    target.mLyShopInfo = Utils.findRequiredViewAsType(source, R.id.ly_Shop_Info, "field 'mLyShopInfo'", LinearLayout.class);
    target.mLyChoose = Utils.findRequiredViewAsType(source, R.id.ly_Choose, "field 'mLyChoose'", LinearLayout.class);
    target.mIvShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shoplogo, "field 'mIvShopLogo'", ImageView.class);
    target.mTvShopNanme = Utils.findRequiredViewAsType(source, R.id.tv_shop_nanme, "field 'mTvShopNanme'", TextView.class);
    target.mLyPhone = Utils.findRequiredViewAsType(source, R.id.ly_phone, "field 'mLyPhone'", LinearLayout.class);
    // The three toolbar icons are bound as ImageView, so any ImageView subclass in the layout also
    // passes the cast.
    target.mImgBlack = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'mImgBlack'", ImageView.class);
    target.mImgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'mImgShare'", ImageView.class);
    target.mImgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'mImgCollect'", ImageView.class);
    // The cast is to the support-library Toolbar imported above, so the layout must use that class
    // rather than the platform one.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The four text-and-line pairs are bound in order from one to four; each text must be a
    // TextView and each line a LinearLayout.
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_One, "field 'mTvOne'", TextView.class);
    target.mLyOneLine = Utils.findRequiredViewAsType(source, R.id.ly_One_line, "field 'mLyOneLine'", LinearLayout.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_Two, "field 'mTvTwo'", TextView.class);
    target.mLyTwoLine = Utils.findRequiredViewAsType(source, R.id.ly_Two_line, "field 'mLyTwoLine'", LinearLayout.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_Three, "field 'mTvThree'", TextView.class);
    target.mLyThreeLine = Utils.findRequiredViewAsType(source, R.id.ly_Three_line, "field 'mLyThreeLine'", LinearLayout.class);
    target.mTvFour = Utils.findRequiredViewAsType(source, R.id.tv_Four, "field 'mTvFour'", TextView.class);
    target.mLyFourLine = Utils.findRequiredViewAsType(source, R.id.ly_Four_line, "field 'mLyFourLine'", LinearLayout.class);
    // AppBarLayout comes from the support design package, and the view must match that exact class
    // or a subclass.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    // The WebView is only stored here. unbind later nulls the field but does not stop or destroy
    // the view.
    target.mWvGoodsPictxt = Utils.findRequiredViewAsType(source, R.id.wv_goods_pictxt, "field 'mWvGoodsPictxt'", WebView.class);
    target.mLyFoodinfoPictxt = Utils.findRequiredViewAsType(source, R.id.ly_foodinfo_pictxt, "field 'mLyFoodinfoPictxt'", LinearLayout.class);
    target.mTvFoodinfoServe = Utils.findRequiredViewAsType(source, R.id.tv_foodinfo_serve, "field 'mTvFoodinfoServe'", TextView.class);
    target.mLyFoodinfoServer = Utils.findRequiredViewAsType(source, R.id.ly_foodinfo_server, "field 'mLyFoodinfoServer'", LinearLayout.class);
    target.mLyFoodinfoRecommend = Utils.findRequiredViewAsType(source, R.id.ly_foodinfo_recommend, "field 'mLyFoodinfoRecommend'", LinearLayout.class);
    // The evaluation preview views (count, avatar, name, time, rating, content) are all required,
    // so the layout must contain each of them whatever the data later shows.
    target.mTvEvaluateUnm = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_unm, "field 'mTvEvaluateUnm'", TextView.class);
    target.mSdvEvaluateHeadImg = Utils.findRequiredViewAsType(source, R.id.sdv_evaluate_headImg, "field 'mSdvEvaluateHeadImg'", SimpleDraweeView.class);
    target.mTvEvaluateName = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_name, "field 'mTvEvaluateName'", TextView.class);
    target.mTvEvaluateTime = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_time, "field 'mTvEvaluateTime'", TextView.class);
    // FlexibleRatingBar is the app's own widget class; the view with this id must be that class or
    // extend it.
    target.mRatingEvaluateBar = Utils.findRequiredViewAsType(source, R.id.rating_evaluate_bar, "field 'mRatingEvaluateBar'", FlexibleRatingBar.class);
    target.mTvEvaluateContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_content, "field 'mTvEvaluateContent'", TextView.class);
    target.mLyGoodinfoEvaluate = Utils.findRequiredViewAsType(source, R.id.ly_goodinfo_evaluate, "field 'mLyGoodinfoEvaluate'", LinearLayout.class);
    // The view behind lv_evaluate_all must be a LinearLayout for this cast to pass.
    target.mLyEvaluateAll = Utils.findRequiredViewAsType(source, R.id.lv_evaluate_all, "field 'mLyEvaluateAll'", LinearLayout.class);
    target.mLyGoodsShop = Utils.findRequiredViewAsType(source, R.id.ly_goods_shop, "field 'mLyGoodsShop'", LinearLayout.class);
    target.mLyServer = Utils.findRequiredViewAsType(source, R.id.ly_server, "field 'mLyServer'", LinearLayout.class);
    // The cart row and the two action texts are looked up separately, so the texts are bound
    // whether or not they sit inside the row.
    target.mLyGoodsShopcar = Utils.findRequiredViewAsType(source, R.id.ly_goods_shopcar, "field 'mLyGoodsShopcar'", LinearLayout.class);
    target.mTvAddShopcar = Utils.findRequiredViewAsType(source, R.id.tv_add_shopcar, "field 'mTvAddShopcar'", TextView.class);
    target.mTvGoodsBuy = Utils.findRequiredViewAsType(source, R.id.tv_goods_buy, "field 'mTvGoodsBuy'", TextView.class);
    target.mLyEvaluateContent = Utils.findRequiredViewAsType(source, R.id.ly_evaluate_content, "field 'mLyEvaluateContent'", LinearLayout.class);
    target.mTvGoodsLabTime = Utils.findRequiredViewAsType(source, R.id.tv_goods_lab_time, "field 'mTvGoodsLabTime'", TextView.class);
    // The icon must be an ImageView; the two texts beside it must be TextViews.
    target.mIvGoodsLab = Utils.findRequiredViewAsType(source, R.id.iv_goods_lab, "field 'mIvGoodsLab'", ImageView.class);
    target.mTvGoodsLab = Utils.findRequiredViewAsType(source, R.id.tv_goods_lab, "field 'mTvGoodsLab'", TextView.class);
    target.mLyGoodsLab = Utils.findRequiredViewAsType(source, R.id.ly_goods_lab, "field 'mLyGoodsLab'", LinearLayout.class);
    // The collect state is bound as an icon and a text, which are separate fields and are checked
    // separately.
    target.mImgvIsCollect = Utils.findRequiredViewAsType(source, R.id.imgv_isCollect, "field 'mImgvIsCollect'", ImageView.class);
    target.mTvIsCollect = Utils.findRequiredViewAsType(source, R.id.tv_isCollect, "field 'mTvIsCollect'", TextView.class);
    target.mLyGoodsTime = Utils.findRequiredViewAsType(source, R.id.ly_goods_time, "field 'mLyGoodsTime'", LinearLayout.class);
    target.mTvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'mTvInfoTitle'", TextView.class);
    target.mLyDown = Utils.findRequiredViewAsType(source, R.id.ly_down, "field 'mLyDown'", LinearLayout.class);
    // A second SimpleDraweeView, bound the same way as the top image.
    target.mImgvGoodsinfoSource = Utils.findRequiredViewAsType(source, R.id.imgv_goodsinfo_source, "field 'mImgvGoodsinfoSource'", SimpleDraweeView.class);
    target.mLyGoodinfoSource = Utils.findRequiredViewAsType(source, R.id.ly_goodinfo_source, "field 'mLyGoodinfoSource'", LinearLayout.class);
    target.tv_comment_all = Utils.findRequiredViewAsType(source, R.id.tv_comment_all, "field 'tv_comment_all'", TextView.class);
    // rvEvaluate must be the support v7 RecyclerView imported above.
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    target.lyInfoLine = Utils.findRequiredViewAsType(source, R.id.ly_info_line, "field 'lyInfoLine'", LinearLayout.class);
    target.tvGoodsinfoMore = Utils.findRequiredViewAsType(source, R.id.tv_goodsinfo_more, "field 'tvGoodsinfoMore'", TextView.class);
    target.tvPictxtInfo = Utils.findRequiredViewAsType(source, R.id.tv_pictxt_info, "field 'tvPictxtInfo'", TextView.class);
    // The scroll container must be the support v4 NestedScrollView.
    target.mNsvGoods = Utils.findRequiredViewAsType(source, R.id.nsv_goods, "field 'mNsvGoods'", NestedScrollView.class);
    target.ivTaobao = Utils.findRequiredViewAsType(source, R.id.iv_taobao, "field 'ivTaobao'", ImageView.class);
    target.ivJd = Utils.findRequiredViewAsType(source, R.id.iv_jd, "field 'ivJd'", ImageView.class);
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'lyBottom'", LinearLayout.class);
    target.lyShopNanme = Utils.findRequiredViewAsType(source, R.id.ly_shop_nanme, "field 'lyShopNanme'", LinearLayout.class);
    // middlePanel is looked up without a cast, so any View class satisfies it; only a missing id
    // throws.
    target.middlePanel = Utils.findRequiredView(source, R.id.middlePanel, "field 'middlePanel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Goods_Goods_Info_Two_Activity target = this.target;
    // The check runs before anything is cleared, so a repeated call throws without touching the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity keeps no views
    // after unbinding; any field added to the constructor needs a matching line here.
    target.mImgvGoodsinfoTop = null;
    target.mTvGoodsinfoName = null;
    target.mTvMoneyGoodsinfo = null;
    target.mTvCurrPriceGoodsinfo = null;
    target.mRlGoodsinfoPrice = null;
    target.mLyShopInfo = null;
    target.mLyChoose = null;
    target.mIvShopLogo = null;
    target.mTvShopNanme = null;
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
    target.mTvFour = null;
    target.mLyFourLine = null;
    target.mAppBarLayout = null;
    target.mWvGoodsPictxt = null;
    target.mLyFoodinfoPictxt = null;
    target.mTvFoodinfoServe = null;
    target.mLyFoodinfoServer = null;
    target.mLyFoodinfoRecommend = null;
    target.mTvEvaluateUnm = null;
    target.mSdvEvaluateHeadImg = null;
    target.mTvEvaluateName = null;
    target.mTvEvaluateTime = null;
    target.mRatingEvaluateBar = null;
    target.mTvEvaluateContent = null;
    target.mLyGoodinfoEvaluate = null;
    target.mLyEvaluateAll = null;
    target.mLyGoodsShop = null;
    target.mLyServer = null;
    target.mLyGoodsShopcar = null;
    target.mTvAddShopcar = null;
    target.mTvGoodsBuy = null;
    target.mLyEvaluateContent = null;
    target.mTvGoodsLabTime = null;
    target.mIvGoodsLab = null;
    target.mTvGoodsLab = null;
    target.mLyGoodsLab = null;
    target.mImgvIsCollect = null;
    target.mTvIsCollect = null;
    target.mLyGoodsTime = null;
    target.mTvInfoTitle = null;
    target.mLyDown = null;
    target.mImgvGoodsinfoSource = null;
    target.mLyGoodinfoSource = null;
    target.tv_comment_all = null;
    target.rvEvaluate = null;
    target.lyInfoLine = null;
    target.tvGoodsinfoMore = null;
    target.tvPictxtInfo = null;
    target.mNsvGoods = null;
    target.ivTaobao = null;
    target.ivJd = null;
    target.lyBottom = null;
    target.lyShopNanme = null;
    // After this line the binding holds no references, because target was already cleared above.
    target.middlePanel = null;
  }
}
