/*
 * Fills CommentResultActivity's back row, title and share views from views found by id, and nulls
 * them again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class CommentResultActivity_ViewBinding implements Unbinder {
  private CommentResultActivity target;

  @UiThread
  public CommentResultActivity_ViewBinding(CommentResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentResultActivity_ViewBinding(CommentResultActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup fail with an error naming the
    // quoted field.
    target.ly_Back = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'ly_Back'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentResultActivity target = this.target;
    // unbind may be called once; the next call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_Back = null;
    target.tv_Title = null;
    target.tvShare = null;
  }
}
