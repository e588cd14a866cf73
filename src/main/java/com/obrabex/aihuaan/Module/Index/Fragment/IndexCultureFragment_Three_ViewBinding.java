/*
 * Binds the ten view fields of IndexCultureFragment_Three from an inflated view and clears them
 * again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType, which fails
 * if a view is missing or has the wrong type, and names the field in its message. unbind drops the
 * target reference before nulling the fields, so only the first call succeeds.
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

import com.obrabex.aihuaan.R;

public class IndexCultureFragment_Three_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null value marks the bindings as
   * cleared.
   */
  private IndexCultureFragment_Three target;

  @UiThread
  public IndexCultureFragment_Three_ViewBinding(IndexCultureFragment_Three target, View source) {
    this.target = target;

    target.ivBreak = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    target.lyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'lyBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.imgvChangeShow = Utils.findRequiredViewAsType(source, R.id.imgv_ChangeShow, "field 'imgvChangeShow'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.lyAction = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'lyAction'", LinearLayout.class);
    target.lvCommonTitle = Utils.findRequiredViewAsType(source, R.id.lvCommonTitle, "field 'lvCommonTitle'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexCultureFragment_Three target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state counts as unbound even while the fields below are
    // being nulled.
    this.target = null;

    target.ivBreak = null;
    target.lyBack = null;
    target.tvTitle = null;
    target.imgvChangeShow = null;
    target.tvSubmit = null;
    target.tvText = null;
    target.lyAction = null;
    target.lvCommonTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
