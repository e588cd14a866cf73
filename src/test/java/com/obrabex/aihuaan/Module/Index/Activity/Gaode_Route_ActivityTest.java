/*
 * Checks driving directions from the area with the top hot value. The phone's location is set to a
 * fixed point and the area's guide screen is opened. Its navigation button leads to
 * Gaode_Route_Activity. The shown length must match the straight-line distance to the area, and
 * the shown time must match that length at AMapRoutes.DRIVING_KMH. The test then removes the
 * location and expects the no-location message on the same screen.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.content.Intent;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.JsonObject;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Together_Activity;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.AMapRoutes;
import standin.Phone;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Map routing: the navigation of an area's smart-guide screen (opened with the intent that the
 * ranking builds) shows the driving route from the phone to the area, with its length and time; with
 * no location fix, the map screen gets the app's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class Gaode_Route_ActivityTest {

    @Test
    public void routeFromThePhoneToTheAreaAndNoFix() {
        JsonObject area = StandInServer.sorted(TestApplication.server().store().all("scenicAreas"), "hot", true).get(0);
        LatLng here = new LatLng(33.5100, 119.1300);
        LatLng there = new LatLng(area.get("lat").getAsDouble(), area.get("lng").getAsDouble());
        // Straight-line distance in km; the shown length may differ from it by up to 0.06 km.
        double km = AMapUtils.calculateLineDistance(here, there) / 1000;

        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel")
                .location(here.latitude + "," + here.longitude);
        phone.current().startActivity(new Intent(phone.current(), Scenic_Together_Activity.class).putExtra("id", area.get("id").getAsString()));
        phone.settle();
        phone.tap("ly_Navigation");

        assertEquals("Gaode_Route_Activity", phone.screen());
        List<String> texts = phone.texts();
        // Runs on the joined text list, so the pattern must fall inside one shown text; group 1 is
        // the km and group 2 the whole minutes.
        Matcher route = Pattern.compile("全程([0-9.]+)公里，约([0-9]+)分钟").matcher(texts.toString());
        assertTrue(texts.toString(), route.find());
        assertEquals(texts.toString(), km, Double.parseDouble(route.group(1)), 0.06);
        // Minutes are km / DRIVING_KMH * 60 within 1, e.g. 12 km at 40 km/h gives 18.
        assertEquals(texts.toString(), km / AMapRoutes.DRIVING_KMH * 60, Integer.parseInt(route.group(2)), 1);

        // Two backs leave the route and guide screens before the location is removed, so the guide
        // is opened afresh with no fix.
        phone.back().back().location("none");
        phone.current().startActivity(new Intent(phone.current(), Scenic_Together_Activity.class).putExtra("id", area.get("id").getAsString()));
        phone.settle();
        phone.tap("ly_Navigation");
        assertEquals("Gaode_Route_Activity", phone.screen());
        assertTrue(phone.texts().toString(), phone.texts().contains("无法获取当前位置，请打开手机定位开关。"));
    }
}
