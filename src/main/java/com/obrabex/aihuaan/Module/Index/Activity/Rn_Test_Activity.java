/*
 * Hosts the React Native component "IHuaAn". The screen uses a delegate whose launch options pass
 * an index taken from the intent together with the user fields stored in MainApplication.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.obrabex.aihuaan.MainApplication;

public class Rn_Test_Activity extends ReactActivity{

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // The custom delegate exists so that getLaunchOptions can hand initial props to the
        // component.
        return new MyReactDelegate(this, getMainComponentName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getMainComponentName() {
        // Must match the component name registered on the JavaScript side.
        return "IHuaAn";
    }

    class MyReactDelegate extends ReactActivityDelegate {

        public MyReactDelegate(Activity activity, @Nullable String mainComponentName) {
            super(activity, mainComponentName);
        }

        @Nullable
        @Override
        protected Bundle getLaunchOptions() {
            // Every prop is sent as a string. The int extra "index" becomes, for example, "3" for
            // 3, or "0" when the extra is missing.
            Bundle bundle = new Bundle();
            bundle.putString("index", ""+getIntent().getIntExtra("index",0));
            bundle.putString("userId", MainApplication.getUserId_2());
            bundle.putString("realname",MainApplication.getRealName());
            bundle.putString("idCard", MainApplication.getIdCard());
            bundle.putString("phone", MainApplication.getphoneNum());
            return bundle;
        }
    }

}
