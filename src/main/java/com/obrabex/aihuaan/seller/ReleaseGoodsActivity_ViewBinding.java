/*
 * Wires ReleaseGoodsActivity's form to its layout, storing the title, two text inputs, a photo
 * list and two selectable text views in the activity's fields. Four views get debouncing listeners
 * that all call onClicks: the type and spot text views, the back row and the next button. The type
 * and spot views are both a field and a click target, so each is looked up once and cast. unbind
 * nulls every field, detaches all four listeners and throws if run twice.
 */
package com.obrabex.aihuaan.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class ReleaseGoodsActivity_ViewBinding implements Unbinder {
  private ReleaseGoodsActivity target;

  private View view2131821636;

  private View view2131821639;

  private View view2131821325;

  private View view2131821641;

  @UiThread
  public ReleaseGoodsActivity_ViewBinding(ReleaseGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseGoodsActivity_ViewBinding(final ReleaseGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.edt_release_title = Utils.findRequiredViewAsType(source, R.id.edt_release_title, "field 'edt_release_title'", EditText.class);
    target.edt_release_content = Utils.findRequiredViewAsType(source, R.id.edt_release_content, "field 'edt_release_content'", EditText.class);
    // The view is found once and then cast, so the same object becomes both tv_release_type and
    // the click target; the message names both uses for an error.
    view = Utils.findRequiredView(source, R.id.tv_release_type, "field 'tv_release_type' and method 'onClicks'");
    // castView throws if the view found is not a TextView.
    target.tv_release_type = Utils.castView(view, R.id.tv_release_type, "field 'tv_release_type'", TextView.class);
    view2131821636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release_spot, "field 'tv_release_spot' and method 'onClicks'");
    target.tv_release_spot = Utils.castView(view, R.id.tv_release_spot, "field 'tv_release_spot'", TextView.class);
    view2131821639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // rvPhoto comes from id ll_release_photos and must be a RecyclerView, or binding throws.
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.ll_release_photos, "field 'rvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ly_Back, "method 'onClicks'");
    view2131821325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The next button has no field in the activity; only its listener ties it to onClicks.
    view = Utils.findRequiredView(source, R.id.iv_release_btn_next, "method 'onClicks'");
    view2131821641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.edt_release_title = null;
    target.edt_release_content = null;
    target.tv_release_type = null;
    target.tv_release_spot = null;
    target.rvPhoto = null;

    // Each stored view drops its listener so it no longer calls into the released activity.
    view2131821636.setOnClickListener(null);
    view2131821636 = null;
    view2131821639.setOnClickListener(null);
    view2131821639 = null;
    view2131821325.setOnClickListener(null);
    view2131821325 = null;
    view2131821641.setOnClickListener(null);
    view2131821641 = null;
  }
}
