/*
 * Wires thirty-three views from the BusinessFragment layout into that fragment's fields and
 * releases them again. The constructor resolves every id once under source, checks its type and
 * assigns the field directly. unbind nulls the same thirty-three fields and marks the binding as
 * spent. Construct after inflation and unbind once when the view is torn down; a repeated unbind
 * throws.
 */
package com.obrabex.aihuaan.business.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class BusinessFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the guard in unbind tests.
   */
  private BusinessFragment target;

  @UiThread
  public BusinessFragment_ViewBinding(BusinessFragment target, View source) {
    this.target = target;

    // Resource ids here use underscores while the fields use camel case, e.g. R.id.imgv_news lands
    // in imgvNews, so renaming either side means editing this line. The quoted text only feeds the
    // error thrown when the view is missing or has another class.
    target.imgvNews = Utils.findRequiredViewAsType(source, R.id.imgv_news, "field 'imgvNews'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ryNum = Utils.findRequiredViewAsType(source, R.id.ry_num, "field 'ryNum'", RelativeLayout.class);
    target.ryHomeMessage = Utils.findRequiredViewAsType(source, R.id.ry_home_message, "field 'ryHomeMessage'", RelativeLayout.class);
    // A NestedScrollView and a ListenerScrollView are both required from the same layout; if
    // either is absent, construction fails.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.ivReturn, "field 'ivReturn'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The type check requires the layout to declare ListenerScrollView itself, not a plain scroll
    // view.
    target.lsvScrollView = Utils.findRequiredViewAsType(source, R.id.lsvScrollView, "field 'lsvScrollView'", ListenerScrollView.class);
    target.ivScrollTop = Utils.findRequiredViewAsType(source, R.id.ivScrollTop, "field 'ivScrollTop'", ImageView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.llBanner, "field 'llBanner'", LinearLayout.class);
    target.rvTodayRecommend = Utils.findRequiredViewAsType(source, R.id.rvTodayRecommend, "field 'rvTodayRecommend'", RecyclerView.class);
    // Several sections below bind an AutoLinearLayout pair and a RecyclerView, for example
    // alSpecialty, alSpecialtyLayout and rvSpecialty. Adding or removing a section needs matching
    // lines both here and in unbind.
    target.alTodayRecommend = Utils.findRequiredViewAsType(source, R.id.alTodayRecommend, "field 'alTodayRecommend'", AutoLinearLayout.class);
    target.alSpecialty = Utils.findRequiredViewAsType(source, R.id.alSpecialty, "field 'alSpecialty'", AutoLinearLayout.class);
    target.alSpecialtyLayout = Utils.findRequiredViewAsType(source, R.id.alSpecialtyLayout, "field 'alSpecialtyLayout'", AutoLinearLayout.class);
    target.rvSpecialty = Utils.findRequiredViewAsType(source, R.id.rvSpecialty, "field 'rvSpecialty'", RecyclerView.class);
    target.alFood = Utils.findRequiredViewAsType(source, R.id.alFood, "field 'alFood'", AutoLinearLayout.class);
    target.alFoodLayout = Utils.findRequiredViewAsType(source, R.id.alFoodLayout, "field 'alFoodLayout'", AutoLinearLayout.class);
    target.rvFood = Utils.findRequiredViewAsType(source, R.id.rvFood, "field 'rvFood'", RecyclerView.class);
    target.alHotel = Utils.findRequiredViewAsType(source, R.id.alHotel, "field 'alHotel'", AutoLinearLayout.class);
    target.alHotelLayout = Utils.findRequiredViewAsType(source, R.id.alHotelLayout, "field 'alHotelLayout'", AutoLinearLayout.class);
    // The hotel section also binds a ConstraintLayout with an image and three text views, in
    // addition to its list in rvHotel.
    target.clHotel = Utils.findRequiredViewAsType(source, R.id.clHotel, "field 'clHotel'", ConstraintLayout.class);
    target.ivHotel = Utils.findRequiredViewAsType(source, R.id.ivHotel, "field 'ivHotel'", ImageView.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tvHotelName, "field 'tvHotelName'", TextView.class);
    target.tvHotelDesc = Utils.findRequiredViewAsType(source, R.id.tvHotelDesc, "field 'tvHotelDesc'", TextView.class);
    target.tvHotelCount = Utils.findRequiredViewAsType(source, R.id.tvHotelCount, "field 'tvHotelCount'", TextView.class);
    target.rvHotel = Utils.findRequiredViewAsType(source, R.id.rvHotel, "field 'rvHotel'", RecyclerView.class);
    target.alRecreation = Utils.findRequiredViewAsType(source, R.id.alRecreation, "field 'alRecreation'", AutoLinearLayout.class);
    target.alRecreationLayout = Utils.findRequiredViewAsType(source, R.id.alRecreationLayout, "field 'alRecreationLayout'", AutoLinearLayout.class);
    target.rvRecreation = Utils.findRequiredViewAsType(source, R.id.rvRecreation, "field 'rvRecreation'", RecyclerView.class);
    target.alYouLike = Utils.findRequiredViewAsType(source, R.id.alYouLike, "field 'alYouLike'", AutoLinearLayout.class);
    target.rvLike = Utils.findRequiredViewAsType(source, R.id.rvLike, "field 'rvLike'", RecyclerView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessFragment target = this.target;
    // Fails fast on a second unbind, so a double teardown surfaces instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call trips the guard above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment no longer holds the
    // destroyed view tree; reads after this point return null.
    target.imgvNews = null;
    target.tvNum = null;
    target.ryNum = null;
    target.ryHomeMessage = null;
    target.nestedScrollView = null;
    target.llSearch = null;
    target.ivReturn = null;
    target.smartRefreshLayout = null;
    target.lsvScrollView = null;
    target.ivScrollTop = null;
    target.llBanner = null;
    target.rvTodayRecommend = null;
    target.alTodayRecommend = null;
    target.alSpecialty = null;
    target.alSpecialtyLayout = null;
    target.rvSpecialty = null;
    target.alFood = null;
    target.alFoodLayout = null;
    target.rvFood = null;
    target.alHotel = null;
    target.alHotelLayout = null;
    target.clHotel = null;
    target.ivHotel = null;
    target.tvHotelName = null;
    target.tvHotelDesc = null;
    target.tvHotelCount = null;
    target.rvHotel = null;
    target.alRecreation = null;
    target.alRecreationLayout = null;
    target.rvRecreation = null;
    target.alYouLike = null;
    target.rvLike = null;
    target.tvLike = null;
  }
}
