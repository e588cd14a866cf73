/*
 * Places the phone at the first spot of the first scenic area and opens the all-view page, which
 * must show HA_Config.allViewUrl. Confirming the dialog opens WebViewActivity on the area's map
 * url, with that spot's id as scenicSpotId. Going back and following a link to the bare map url
 * keeps the all-view screen with that url loaded.
 */
package com.obrabex.aihuaan.Module.Index_Home.Activity;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The all-view page of the home tab, a link in it, and the smart guide's map of the scenic area the phone is in. */
@RunWith(RobolectricTestRunner.class)
public class AllViewActivityTest {

    @Test
    public void allViewLeadsToTheScenicMapsAndTheSmartGuideOpensTheMapOfTheSpotThePhoneIsAt() {
        JsonObject area = TestApplication.server().store().all("scenicAreas").get(0);
        JsonObject spot = area.getAsJsonArray("spots").get(0).getAsJsonObject();
        // The area's map url is its id appended to HA_Config.sceneryMap; the guide adds a
        // scenicSpotId to it, and the plain link has none.
        String map = HA_Config.sceneryMap + area.get("id").getAsString();

        // The phone's location is the spot's own coordinates, which is how the test knows which
        // scenicSpotId to expect.
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel")
                .location(spot.get("lat").getAsString() + "," + spot.get("lng").getAsString())
                .tap("ly_Scenic");
        assertEquals("AllViewActivity", phone.screen());
        assertTrue(phone.describe(), phone.texts().contains("web: " + HA_Config.allViewUrl));

        phone.tap("btn_dialog_yes");
        assertEquals("WebViewActivity", phone.screen());
        assertTrue(phone.describe(), phone.texts().contains("web: " + map + "?scenicSpotId=" + spot.get("id").getAsString()));

        phone.back().link(map);
        assertEquals("AllViewActivity", phone.screen());
        assertTrue(phone.describe(), phone.texts().contains("web: " + map));
    }
}
