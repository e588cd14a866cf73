/*
 * Binds twenty views from a BusinessCollectFragment layout into that fragment's fields and later
 * clears them. The constructor looks up each id once under source, checks its class and assigns it
 * straight onto the fragment, so those fields must be reachable from this package. unbind reverses
 * the work. Construct once after inflation and unbind once on teardown, because a second unbind
 * throws.
 */
package com.obrabex.aihuaan.business.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BusinessCollectFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where setting it to null also marks the binding as spent.
   */
  private BusinessCollectFragment target;

  /**
   * Must run on the UI thread, with source being the root of the fragment's inflated layout, since
   * every lookup searches below it.
   */
  @UiThread
  public BusinessCollectFragment_ViewBinding(BusinessCollectFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent
    // under source or the view has another class. A layout change that drops or retypes any of
    // these views therefore fails here, not later as a null field.
    target.ly_Action = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'ly_Action'", LinearLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
    target.ly_Back = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'ly_Back'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.ivAllSelected = Utils.findRequiredViewAsType(source, R.id.ivAllSelected, "field 'ivAllSelected'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvGoCollect = Utils.findRequiredViewAsType(source, R.id.tvGoCollect, "field 'tvGoCollect'", TextView.class);
    // The two EditText inputs and their clear icons are bound like the rest; no listeners are
    // attached here, so input handling lives in the fragment.
    target.edt_phonenumber = Utils.findRequiredViewAsType(source, R.id.edt_phonenumber, "field 'edt_phonenumber'", EditText.class);
    target.edt_securitycode = Utils.findRequiredViewAsType(source, R.id.edt_securitycode, "field 'edt_securitycode'", EditText.class);
    target.imgv_Clean_phonenumber = Utils.findRequiredViewAsType(source, R.id.imgv_Clean_phonenumber, "field 'imgv_Clean_phonenumber'", ImageView.class);
    target.imgv_Clean_securitycode = Utils.findRequiredViewAsType(source, R.id.imgv_Clean_securitycode, "field 'imgv_Clean_securitycode'", ImageView.class);
    target.tv_Get_Securitycode = Utils.findRequiredViewAsType(source, R.id.tv_Get_Securitycode, "field 'tv_Get_Securitycode'", TextView.class);
    target.imgv_Back = Utils.findRequiredViewAsType(source, R.id.imgv_Back, "field 'imgv_Back'", ImageView.class);
    target.btn_Login = Utils.findRequiredViewAsType(source, R.id.btn_Login, "field 'btn_Login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCollectFragment target = this.target;
    // Stops a second unbind, since the first call left the field null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the destroyed view tree be collected while the fragment
    // object lives on; fragment code reading these fields afterwards sees null.
    target.ly_Action = null;
    target.llLogin = null;
    target.llCollect = null;
    target.ly_Back = null;
    target.tv_Title = null;
    target.tv_text = null;
    target.indicator = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.llBottom = null;
    target.ivAllSelected = null;
    target.tvCancel = null;
    target.tvGoCollect = null;
    target.edt_phonenumber = null;
    target.edt_securitycode = null;
    target.imgv_Clean_phonenumber = null;
    target.imgv_Clean_securitycode = null;
    target.tv_Get_Securitycode = null;
    target.imgv_Back = null;
    target.btn_Login = null;
  }
}
