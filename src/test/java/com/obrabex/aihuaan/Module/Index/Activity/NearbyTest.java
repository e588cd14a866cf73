/*
 * Checks the nearby-areas screen against distances the test computes itself. Each scenic area in
 * the server's store is copied with its straight-line distance in kilometres from one fixed point,
 * and the copies are sorted nearest first. The phone is then placed at that point and walks to the
 * nearby list. The two nearest areas must appear in that order, each followed later by a text
 * ending in "km" that matches its distance.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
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
import static org.junit.Assert.assertTrue;

/** The scenic areas near the phone, nearest first, each with its distance. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    @Test
    public void nearbyAreasNearestFirstWithTheirDistance() {
        final LatLng here = new LatLng(33.5365, 119.1550);
        List<JsonObject> areas = new ArrayList<>();
        for (JsonObject area : TestApplication.server().store().all("scenicAreas")) {
            // The km field is added to a deep copy, so the store's own records never gain it.
            JsonObject copy = area.deepCopy();
            // calculateLineDistance gives metres, so dividing by 1000 gives kilometres; for
            // example, 2345 m becomes 2.345.
            copy.addProperty("km", AMapUtils.calculateLineDistance(here, new LatLng(area.get("lat").getAsDouble(), area.get("lng").getAsDouble())) / 1000);
            areas.add(copy);
        }
        areas = StandInServer.sorted(areas, "km", false);

        Phone phone = Phone.start().tap("txt_toIndexInner").location(here.latitude + "," + here.longitude)
                .tap("ly_Scenery").tap("ly_scenery_fujin");

        assertEquals("Index_Near_Two_Activity", phone.screen());
        List<String> texts = phone.texts();
        int previous = -1;
        // Only the two nearest are compared, so the store needs at least two areas or subList
        // throws.
        for (JsonObject area : areas.subList(0, 2)) {
            int at = texts.indexOf(area.get("name").getAsString());
            assertTrue(texts.toString(), at > previous);
            int distance = at + 1;
            // Scans forward past any other texts to the first one ending in km; if none follows,
            // get throws IndexOutOfBoundsException.
            while (!texts.get(distance).endsWith("km")) {
                distance++;
            }
            double km = Double.parseDouble(texts.get(distance).replace("km", ""));
            // A tolerance of 0.011 accepts a value rounded to two decimals; for example, 2.345
            // shown as 2.35 is off by 0.005.
            assertEquals(texts.get(distance), area.get("km").getAsDouble(), km, 0.011);
            previous = at;
        }
    }
}
