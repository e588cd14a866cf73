/*
 * Binds the four @BindView fields of Index_Bubble_Activity by looking up each view by id and
 * checking its type, then nulls those fields on unbind. The one-argument constructor uses the
 * window's decor view as the lookup root.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;
import com.igalata.bubblepicker.rendering.BubblePicker;

public class Index_Bubble_Activity_ViewBinding implements Unbinder {
  private Index_Bubble_Activity target;

  @UiThread
  public Index_Bubble_Activity_ViewBinding(Index_Bubble_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Index_Bubble_Activity_ViewBinding(Index_Bubble_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of the wrong type, and the error
    // message names the field.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'mSubtitleTextView'", TextView.class);
    target.mHintTextView = Utils.findRequiredViewAsType(source, R.id.hintTextView, "field 'mHintTextView'", TextView.class);
    target.mPicker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'mPicker'", BubblePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Index_Bubble_Activity target = this.target;
    // target is nulled below, so a second unbind call throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mSubtitleTextView = null;
    target.mHintTextView = null;
    target.mPicker = null;
  }
}
