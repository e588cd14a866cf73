/*
 * Hosts the same "IHuaAn" React Native component as Rn_Test_Activity. Login_Activity opens this
 * screen when lgoinType is "RN", both on back and after a successful login.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.obrabex.aihuaan.MainApplication;

public class Rn_Test_Two_Activity extends ReactActivity{
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // The delegate is swapped in so that launch options carry the current user fields.
        return new MyReactDelegate(this, getMainComponentName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getMainComponentName() {
        return "IHuaAn";
    }

    class MyReactDelegate extends ReactActivityDelegate {

        public MyReactDelegate(Activity activity, @Nullable String mainComponentName) {
            super(activity, mainComponentName);
        }

        @Nullable
        @Override
        protected Bundle getLaunchOptions() {
            // Unlike Rn_Test_Activity, index is always "0", whatever the intent holds. The user
            // props are re-read from MainApplication each time, so a screen opened after login
            // sees the newly stored values.
            Bundle bundle = new Bundle();
            bundle.putString("index", "0");
            bundle.putString("userId", MainApplication.getUserId_2());
            bundle.putString("realname",MainApplication.getRealName());
            bundle.putString("idCard", MainApplication.getIdCard());
            bundle.putString("phone", MainApplication.getphoneNum());
            return bundle;
        }
    }

}
