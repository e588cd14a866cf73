/*
 * Opens the theme-routes page from the scenery tab, then one route from a tile, and checks the web
 * address each page loads. The route tile sv_travel_three_two is expected to open the second route
 * in "sort" order. That route's address adds its id and routeType as query parameters.
 */
package com.obrabex.aihuaan.Module.Route;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Phone;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The theme routes' page from the tab's Routes, and one route's page from its tile. */
@RunWith(RobolectricTestRunner.class)
public class Route_One_ActivityTest {

    @Test
    public void routesPageAndOneRouteFromItsTile() {
        List<JsonObject> routes = StandInServer.sorted(TestApplication.server().store().all("themeRoutes"), "sort", false);
        // The second route is the one expected behind the tile.
        JsonObject second = routes.get(1);

        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel")
                .tap("ly_Scenery").tap("ly_scenery_xing");
        assertEquals("Route_One_Activity", phone.screen());
        assertTrue(phone.texts().toString(), phone.texts().contains("web: " + HA_Config.shareUrlRoute));

        phone.back().tap("sv_travel_three_two");
        assertEquals("Route_One_Activity", phone.screen());
        // For a route with id 7 and routeType 2, the expected address would be shareUrlRoute +
        // "?id=7&routeType=2".
        assertTrue(phone.texts().toString(), phone.texts().contains("web: " + HA_Config.shareUrlRoute + "?id="
                + second.get("id").getAsString() + "&routeType=" + second.get("routeType").getAsString()));
    }
}
