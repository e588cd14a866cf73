package com.obrabex.aihuaan.Util;

import android.content.Context;
import android.content.Intent;

import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;

public class Activity_Util {

    /** True when a user is logged in; otherwise opens the login screen and gives false. */
    public static boolean Islogin(Context context) {
        if (!MainApplication.getUserId_2().equals("")) {
            return true;
        }
        Intent intent = new Intent(context, Login_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return false;
    }
}
