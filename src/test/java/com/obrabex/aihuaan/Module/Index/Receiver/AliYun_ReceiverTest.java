/*
 * Sends two push messages once the home screen is up and opens each notification by its title. The
 * lunchTime extras must open Index_Near_Two_Activity with its second tab selected. The webview
 * extras must open Index_Web_Activity, which then loads the url carried in those extras.
 */
package com.obrabex.aihuaan.Module.Index.Receiver;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message delivered by the push step, its notification tapped, opens the screen that
 * AliYun_Judge picks for its extras.
 */
@RunWith(RobolectricTestRunner.class)
public class AliYun_ReceiverTest {

    @Test
    public void lunchTimeOpensNearbyFoodAndWebviewOpensItsPage() {
        // The url uses the test server's own port, so the expected address is known exactly.
        String page = "http://127.0.0.1:" + TestApplication.server().getPort() + "/app-api/h5/lunch";
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");

        phone.push("午餐时间", "看看附近的美食", "{\"type\":\"lunchTime\"}").openNotification("午餐时间");
        assertEquals("Index_Near_Two_Activity", phone.screen());
        // Tab positions count from 0, so 1 is the second tab.
        assertEquals(1, ((TabLayout) phone.find("tab_layout")).getSelectedTabPosition());

        phone.push("运河文化周", "本周六开幕", "{\"pushType\":\"webview\",\"url\":\"" + page + "\"}").openNotification("运河文化周");
        assertEquals("Index_Web_Activity", phone.screen());
        // The WebView is the first child of the wv_ad container, and its Robolectric shadow
        // reports the last url it was asked to load.
        WebView web = (WebView) ((ViewGroup) phone.find("wv_ad")).getChildAt(0);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }
}
