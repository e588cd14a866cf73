package com.obrabex.aihuaan.Module.Index.Receiver;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 52: an opened push notification opens the screen that AliYun_Judge picks for its extras. */
@RunWith(RobolectricTestRunner.class)
public class AliYun_ReceiverTest {

    private static void open(Phone phone, String extraMap) {
        Intent opened = new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("title", "午餐时间").putExtra("summary", "附近美食").putExtra("extraMap", extraMap);
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        phone.settle();
    }

    @Test
    public void lunchTimeOpensNearbyFoodAndWebviewOpensItsPage() {
        String page = "http://127.0.0.1:" + TestApplication.server().getPort() + "/app-api/h5/lunch";
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");

        open(phone, "{\"type\":\"lunchTime\"}");
        assertEquals("Index_Near_Two_Activity", phone.screen());
        assertEquals(1, ((TabLayout) phone.find("tab_layout")).getSelectedTabPosition());

        open(phone, "{\"pushType\":\"webview\",\"url\":\"" + page + "\"}");
        assertEquals("Index_Web_Activity", phone.screen());
        WebView web = (WebView) ((ViewGroup) phone.find("wv_ad")).getChildAt(0);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }
}
