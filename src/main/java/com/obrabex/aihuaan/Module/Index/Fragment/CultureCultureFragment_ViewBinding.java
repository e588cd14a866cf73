/*
 * Looks up CultureCultureFragment's recyclerView and smartRefreshLayout by id in the inflated view
 * and stores them in its fields, and unbind clears them. A missing or wrongly typed view throws at
 * binding time with the field name in the message.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CultureCultureFragment_ViewBinding implements Unbinder {
  private CultureCultureFragment target;

  @UiThread
  public CultureCultureFragment_ViewBinding(CultureCultureFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CultureCultureFragment target = this.target;
    // A second unbind fails, since the target is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
