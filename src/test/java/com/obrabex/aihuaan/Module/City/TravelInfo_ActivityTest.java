/*
 * Checks two city-service screens reached from row 7 of the home list. The second bus line's
 * screen must show its fixed route and departure-time texts. After going back, the travel entry
 * must show the newest LONG_TRIP article's title, tag and content.
 */
package com.obrabex.aihuaan.Module.City;

import android.text.Html;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Phone;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** City services' bus lines (the route the row names) and the long-distance travel article, the newest of its column. */
@RunWith(RobolectricTestRunner.class)
public class TravelInfo_ActivityTest {

    @Test
    public void busLineAndTravelInformation() {
        List<JsonObject> trips = new ArrayList<>();
        for (JsonObject article : TestApplication.server().store().all("articles")) {
            if (article.get("columnCode").getAsString().equals("LONG_TRIP")) {
                trips.add(article);
            }
        }
        // The newest article by issueDate is the one the travel screen is expected to show.
        JsonObject trip = StandInServer.sorted(trips, "issueDate", true).get(0);

        Phone phone = Phone.start().tap("txt_toIndexInner").item("recycler_homepage", 7).tap("ly_city_bus").tap("ly_bus_two");
        assertEquals("BusInfo_Two_Activity", phone.screen());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("华安公交2路车路线", "县医院发车时间")));

        // Goes back out of the bus screens to the screen that holds the travel entry.
        phone.back().back().back().tap("ly_city_travel");
        assertEquals("TravelInfo_Activity", phone.screen());
        // The content is stored as HTML, so it is converted to plain text and trimmed before being
        // compared with the texts on screen.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList(trip.get("articleTitle").getAsString(),
                trip.get("tag").getAsString(), Html.fromHtml(trip.get("content").getAsString()).toString().trim())));
    }
}
