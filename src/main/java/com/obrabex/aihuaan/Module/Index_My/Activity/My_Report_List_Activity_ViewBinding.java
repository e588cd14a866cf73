/*
 * Looks up each view the activity binds by id, starting from a root view, and stores it in the
 * matching activity field. Utils.findRequiredViewAsType throws when a view is missing or has the
 * wrong type. unbind clears all those fields once; a second call throws.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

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

import com.obrabex.aihuaan.R;

public class My_Report_List_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private My_Report_List_Activity target;

  @UiThread
  public My_Report_List_Activity_ViewBinding(My_Report_List_Activity target) {
    // Starts the search at the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_Report_List_Activity_ViewBinding(My_Report_List_Activity target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the view is missing or of
    // the wrong type.
    target.ivBreak = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    target.lyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'lyBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.imgv_ChangeShow = Utils.findRequiredViewAsType(source, R.id.imgv_ChangeShow, "field 'imgv_ChangeShow'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.lyAction = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'lyAction'", LinearLayout.class);
    target.lvCommonTitle = Utils.findRequiredViewAsType(source, R.id.lvCommonTitle, "field 'lvCommonTitle'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPagerNear = Utils.findRequiredViewAsType(source, R.id.view_pager_near, "field 'viewPagerNear'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_Report_List_Activity target = this.target;
    // A second unbind throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset, so the activity holds no view references
    // after unbind.
    target.ivBreak = null;
    target.lyBack = null;
    target.tvTitle = null;
    target.imgv_ChangeShow = null;
    target.tvSubmit = null;
    target.tvText = null;
    target.lyAction = null;
    target.lvCommonTitle = null;
    target.tabLayout = null;
    target.viewPagerNear = null;
  }
}
