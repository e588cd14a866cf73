/*
 * Starts the travel-together screen directly with an area id, as the home tab would, and checks
 * the area's details, its tickets and the guide tab. The area is the second most visited one. For
 * every ticket of that area with isFrozen "0", the name is followed by its price, its previous
 * price and a sold count at fixed offsets. The guide tab lists the two top-scored guides in score
 * order.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Phone;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Travel together: the area's smart guide screen, opened with the intent that the home
 * tab's (hidden) ranking builds, and its guides.
 */
@RunWith(RobolectricTestRunner.class)
public class TogetherTest {

    @Test
    public void travelTogetherShowsTheAreaItsTicketsAndTheGuides() {
        List<JsonObject> areas = StandInServer.sorted(TestApplication.server().store().all("scenicAreas"), "hot", true);
        JsonObject area = areas.get(1);
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");

        // The intent carries only the area id under "id", launched from the current activity.
        phone.current().startActivity(new Intent(phone.current(), Scenic_Together_Activity.class).putExtra("id", area.get("id").getAsString()));
        // Lets the new screen load its data before its texts are read.
        phone.settle();

        assertEquals("Scenic_Together_Activity", phone.screen());
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains(area.get("name").getAsString() + "智能导游"));
        assertTrue(texts.toString(), texts.contains(area.get("intro").getAsString()));
        // The picture count is the number of comma-separated image names, e.g. "a.jpg,b.jpg,c.jpg"
        // gives "3张".
        assertTrue(texts.toString(), texts.contains(area.get("images").getAsString().split(",").length + "张"));
        for (JsonObject ticket : TestApplication.server().store().all("tickets")) {
            // Only the area's tickets with isFrozen "0" are checked.
            if (ticket.get("goodsId").equals(area.get("id")) && ticket.get("isFrozen").getAsString().equals("0")) {
                // After a ticket's name, the texts at +2, +3 and +4 are the price, the previous
                // price with "￥", and the sold count.
                int at = texts.indexOf(ticket.get("ticketName").getAsString());
                assertTrue(texts.toString(), at >= 0);
                assertEquals(ticket.get("price").getAsString(), texts.get(at + 2));
                assertEquals("￥" + ticket.get("beforePrice").getAsString(), texts.get(at + 3));
                assertTrue(texts.get(at + 4).startsWith("已售"));
            }
        }

        phone.tap("img_guider");
        List<String> guides = phone.texts();
        List<JsonObject> byScore = StandInServer.sorted(TestApplication.server().store().all("guides"), "score", true);
        assertTrue(guides.toString(), guides.indexOf(byScore.get(0).get("name").getAsString()) >= 0);
        // The second-scored guide must appear after the top-scored one.
        assertTrue(guides.toString(), guides.indexOf(byScore.get(1).get("name").getAsString()) > guides.indexOf(byScore.get(0).get("name").getAsString()));
    }
}
