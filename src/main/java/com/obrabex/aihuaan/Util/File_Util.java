package com.obrabex.aihuaan.Util;

import android.content.pm.PackageManager;

import com.obrabex.aihuaan.MainApplication;

public class File_Util {

    /** Whether the app of that package (a shop or travel app to hand a link to) is installed. */
    public static boolean checkPackage(String packageName) {
        try {
            MainApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
