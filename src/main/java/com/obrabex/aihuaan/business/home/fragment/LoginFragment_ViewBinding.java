/*
 * Binds LoginFragment's nine view fields for ButterKnife. The constructor looks up each field's
 * view by id in the source view, as the expected type, and assigns it to the target. unbind nulls
 * those fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.obrabex.aihuaan.business.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

/**
 * Returned by ButterKnife.bind(this, view) in LoginFragment.onCreateView, which keeps it and calls
 * unbind in onDestroyView.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. That null is how a repeated unbind is detected.
   */
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so
    // the whole bind fails and no field is left half set.
    target.cb_check_protocol = Utils.findRequiredViewAsType(source, R.id.cb_check_protocol, "field 'cb_check_protocol'", CheckBox.class);
    target.tv_check_protocol = Utils.findRequiredViewAsType(source, R.id.tv_check_protocol, "field 'tv_check_protocol'", TextView.class);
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
    LoginFragment target = this.target;
    // Guards against a second unbind, because the fields were already nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled.
    this.target = null;

    target.cb_check_protocol = null;
    target.tv_check_protocol = null;
    target.edt_phonenumber = null;
    target.edt_securitycode = null;
    target.imgv_Clean_phonenumber = null;
    target.imgv_Clean_securitycode = null;
    target.tv_Get_Securitycode = null;
    target.imgv_Back = null;
    target.btn_Login = null;
  }
}
