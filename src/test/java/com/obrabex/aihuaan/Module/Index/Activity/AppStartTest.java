/*
 * Starts the app and goes past the guide, checking the version dialog, the home tab, the update
 * download and the guide's don't-show-again choice. Expected texts come from the StandInServer
 * store: the version with the top androidVersionNum, the count of banners with showType 1, and the
 * newest news title by addTime. The download test reads the VIEW intent that the update button
 * starts. The guide test calls Phone.start twice, so the ticked choice must outlive the first
 * start.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.Phone;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start against the server stand-in, past the guide to the home tab. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsTheVersionCheckAndTheHomeTabsBannersAndHeadline() {
        Store store = TestApplication.server().store();
        // The sorted list's first entry is the version the dialog must offer; an empty versions
        // list would throw here.
        JsonObject newest = StandInServer.sorted(store.all("versions"), "androidVersionNum", true).get(0);
        int banners = 0;
        for (JsonObject banner : store.all("banners")) {
            // Only showType 1 banners count; tv_img_all must show that count, not the size of the
            // whole banners list.
            if (banner.get("showType").getAsInt() == 1) {
                banners++;
            }
        }
        String headline = StandInServer.sorted(store.all("news"), "addTime", true).get(0).get("articleTitle").getAsString();

        Phone phone = Phone.start().tap("txt_toIndexInner");

        assertEquals("Index_Activity", phone.screen());
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("版本更新:" + newest.get("androidVersionName").getAsString()));
        assertTrue(texts.toString(), texts.contains(newest.get("androidUpdateContent").getAsString()));
        phone.tap("versionchecklib_version_dialog_cancel");
        // Cancelling must close the dialog, so its update text is gone from the screen.
        assertFalse(phone.texts().contains(newest.get("androidUpdateContent").getAsString()));
        assertEquals(String.valueOf(banners), ((TextView) phone.find("tv_img_all")).getText().toString());
        boolean headlineShown = false;
        for (String text : phone.texts()) {
            // Accepts any text that ends with the title, so a label shown before the headline does
            // not fail the check.
            headlineShown |= text.endsWith(headline);
        }
        assertTrue(phone.texts().toString(), headlineShown);
    }

    @Test
    public void updateNowHandsTheNewestVersionsFileToThePhone() {
        StandInServer server = TestApplication.server();
        JsonObject newest = StandInServer.sorted(server.store().all("versions"), "androidVersionNum", true).get(0);

        Phone phone = Phone.start().tap("txt_toIndexInner");
        phone.find("versionchecklib_version_dialog_commit").performClick();

        // Clicks the commit button without a Phone tap and takes the next activity intent recorded
        // by the application.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The file is fetched from the loopback host on the server's port, with androidFile
        // appended to the ViewUpFile path.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/hfBeam-tims-api/ViewUpFile/" + newest.get("androidFile").getAsString(),
                download.getDataString());
    }

    @Test
    public void guideShowsAtStartUntilTheUserTicksDontShowAgain() {
        Phone phone = Phone.start();
        assertEquals("Index_Guide_Inner_Activity", phone.screen());

        // Ticks ly_checkShow before leaving the guide; the later Phone.start must then open
        // Index_Activity directly.
        phone.tap("ly_checkShow").tap("txt_toIndexInner");
        assertEquals("Index_Activity", phone.screen());

        assertEquals("Index_Activity", Phone.start().screen());
    }
}
