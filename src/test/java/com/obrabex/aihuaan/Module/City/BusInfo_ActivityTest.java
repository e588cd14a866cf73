/*
 * Checks the parking detail screen against the newest PARKING_LOT article in the test server's
 * store. The screen is reached through row 7 of the home list, the parking entry and row 0 of its
 * list. The test expects the article's conAbstract as the telephone text and both pictures set. It
 * also expects the map camera centred on the article's lat and lng, with exactly one marker at
 * that point.
 */
package com.obrabex.aihuaan.Module.City;

import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.google.gson.JsonObject;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.Phone;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A parking place's detail, from the home menu's city services. */
@RunWith(RobolectricTestRunner.class)
public class BusInfo_ActivityTest {

    @Test
    public void parkingDetailShowsTheTelephonePicturesAndThePlaceOnTheMap() {
        List<JsonObject> parking = new ArrayList<>();
        for (JsonObject article : TestApplication.server().store().all("articles")) {
            if (article.get("columnCode").getAsString().equals("PARKING_LOT")) {
                parking.add(article);
            }
        }
        // The first article after sorting by issueDate is the one expected at row 0 of the parking
        // list.
        JsonObject first = StandInServer.sorted(parking, "issueDate", true).get(0);

        // Row 7 of the home list holds the city-service entries, including parking.
        Phone phone = Phone.start().tap("txt_toIndexInner").item("recycler_homepage", 7)
                .tap("ly_city_parking").item("recyclerView", 0);

        assertEquals("BusInfo_Activity", phone.screen());
        assertEquals(first.get("conAbstract").getAsString(), ((TextView) phone.find("tv_busInfo_tel")).getText().toString());
        // A non-null drawable only shows that each picture was set, not which picture it is.
        assertNotNull(((ImageView) phone.find("iv_busInfo_one")).getDrawable());
        assertNotNull(((ImageView) phone.find("iv_busInfo_two")).getDrawable());
        AMap map = ((MapView) phone.find("mv_travelinfo")).getMap();
        LatLng point = new LatLng(first.get("lat").getAsDouble(), first.get("lng").getAsDouble());
        // The camera target is allowed 1e-4 degrees of error, about 11 m of latitude, while the
        // marker below must match within 1e-6.
        assertEquals(point.latitude, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(point.longitude, map.getCameraPosition().target.longitude, 1e-4);
        List<LatLng> marked = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            marked.add(marker.getPosition());
        }
        // Exactly one marker may be on screen, so any extra marker fails the test.
        assertEquals(1, marked.size());
        assertEquals(point.latitude, marked.get(0).latitude, 1e-6);
        assertEquals(point.longitude, marked.get(0).longitude, 1e-6);
    }
}
