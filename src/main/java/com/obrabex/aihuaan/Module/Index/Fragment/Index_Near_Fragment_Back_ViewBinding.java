/*
 * Binds the views of an inflated layout into the fields of Index_Near_Fragment_Back, and releases
 * them later. The constructor looks up each view by resource id and stores it in the matching
 * field of the fragment. unbind then nulls those same fields. Binding fails at construction if any
 * view is missing or has the wrong type. Unbinding can happen only once.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.obrabex.aihuaan.R;

public class Index_Near_Fragment_Back_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private Index_Near_Fragment_Back target;

  @UiThread
  public Index_Near_Fragment_Back_ViewBinding(Index_Near_Fragment_Back target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.ivBreak = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    target.lyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'lyBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.imgv_ChangeShow = Utils.findRequiredViewAsType(source, R.id.imgv_ChangeShow, "field 'imgv_ChangeShow'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.lyAction = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'lyAction'", LinearLayout.class);
    target.lvCommonTitle = Utils.findRequiredViewAsType(source, R.id.lvCommonTitle, "field 'lvCommonTitle'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mv_Map = Utils.findRequiredViewAsType(source, R.id.mv_Map, "field 'mv_Map'", MapView.class);
    target.viewPagerNear = Utils.findRequiredViewAsType(source, R.id.view_pager_near, "field 'viewPagerNear'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Index_Near_Fragment_Back target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views, so the fragment does not
    // keep a destroyed view tree alive.
    target.ivBreak = null;
    target.lyBack = null;
    target.tvTitle = null;
    target.imgv_ChangeShow = null;
    target.tvSubmit = null;
    target.tvText = null;
    target.lyAction = null;
    target.lvCommonTitle = null;
    target.tabLayout = null;
    target.mv_Map = null;
    target.viewPagerNear = null;
  }
}
