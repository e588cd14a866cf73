/*
 * Binds the six views of MySystemMsgActivity into its fields by id and clears them again on
 * unbind.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySystemMsgActivity_ViewBinding implements Unbinder {
  private MySystemMsgActivity target;

  @UiThread
  public MySystemMsgActivity_ViewBinding(MySystemMsgActivity target) {
    // With no source view given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySystemMsgActivity_ViewBinding(MySystemMsgActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of the wrong class fails here with
    // the field name in the error.
    target.ly_Back = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'ly_Back'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivMymessage = Utils.findRequiredViewAsType(source, R.id.iv_mymessage, "field 'ivMymessage'", ImageView.class);
    target.tvMymessage = Utils.findRequiredViewAsType(source, R.id.tv_mymessage, "field 'tvMymessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySystemMsgActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_Back = null;
    target.tv_Title = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.ivMymessage = null;
    target.tvMymessage = null;
  }
}
