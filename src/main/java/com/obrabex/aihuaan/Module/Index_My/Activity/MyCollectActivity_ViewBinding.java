/*
 * Connects MyCollectActivity's view fields to the views with matching ids under a root view, and
 * sets them all back to null on unbind. Each lookup requires the id to be present with the
 * declared type. After unbind the binder refuses to run a second time.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the activity between binding and unbind; the constructor assigns every field at once.
 */
public class MyCollectActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private MyCollectActivity target;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is the wrong class; the quoted
    // field name appears in that error message.
    target.ly_Back = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'ly_Back'", LinearLayout.class);
    target.ly_Action = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'ly_Action'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.ivAllSelected = Utils.findRequiredViewAsType(source, R.id.ivAllSelected, "field 'ivAllSelected'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvGoCollect = Utils.findRequiredViewAsType(source, R.id.tvGoCollect, "field 'tvGoCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets, so the binder itself no longer holds the
    // activity.
    this.target = null;

    // Nulling each field drops the activity's references to the views; the fields must not be used
    // after this.
    target.ly_Back = null;
    target.ly_Action = null;
    target.tv_Title = null;
    target.tv_text = null;
    target.indicator = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.llBottom = null;
    target.ivAllSelected = null;
    target.tvCancel = null;
    target.tvGoCollect = null;
  }
}
