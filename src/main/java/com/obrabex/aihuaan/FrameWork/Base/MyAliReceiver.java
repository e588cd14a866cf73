/*
 * Broadcast receiver whose onReceive is empty, so any broadcast delivered to it is ignored.
 */
package com.obrabex.aihuaan.FrameWork.Base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyAliReceiver extends BroadcastReceiver {
    public MyAliReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
