/*
 * Binds IndexNearFragment's PullToRefreshListView and TextView from the inflated layout and nulls
 * both on unbind; the fragment binds in onCreateView and unbinds in onDestroyView.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.R;

public class IndexNearFragment_ViewBinding implements Unbinder {
  private IndexNearFragment target;

  @UiThread
  public IndexNearFragment_ViewBinding(IndexNearFragment target, View source) {
    this.target = target;

    // ButterKnife fails with an error naming the field if the id is absent or the view has another
    // type.
    target.lv_Secnic = Utils.findRequiredViewAsType(source, R.id.lv_Secnic, "field 'lv_Secnic'", PullToRefreshListView.class);
    target.nearcontentname = Utils.findRequiredViewAsType(source, R.id.nearcontentname, "field 'nearcontentname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexNearFragment target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling lv_Secnic lets the fragment's null checks in its network callbacks skip view work
    // after the view is gone.
    target.lv_Secnic = null;
    target.nearcontentname = null;
  }
}
