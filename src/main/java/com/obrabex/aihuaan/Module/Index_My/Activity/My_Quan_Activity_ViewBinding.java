/*
 * Connects My_Quan_Activity's five annotated view fields to the views with matching ids in a
 * source view. unbind clears those fields and the stored target.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class My_Quan_Activity_ViewBinding implements Unbinder {
	private My_Quan_Activity target;

	@UiThread
	public My_Quan_Activity_ViewBinding(My_Quan_Activity target) {
		// Without an explicit source view, lookups run against the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public My_Quan_Activity_ViewBinding(My_Quan_Activity target, View source) {
		this.target = target;

		// Each lookup is required, so a missing id or a view of the wrong type fails here instead
		// of leaving the field null.
		target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
		target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		My_Quan_Activity target = this.target;
		// A second call to unbind throws, because the first call nulls target before it clears the
		// fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llBack = null;
		target.tvTitle = null;
		target.indicator = null;
		target.smartRefreshLayout = null;
		target.recyclerView = null;
	}
}
