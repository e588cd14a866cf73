/*
 * Checks the events list and the detail of the newest event against the "activities" records. The
 * records are sorted by start time with the newest first. The state label is worked out the way
 * the screen is expected to work it out. The list shows at least the first two events in that
 * order, each with its date range. The detail shows the name, state, address and the timed
 * programme that is stored as a JSON string.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import standin.Phone;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The events, newest first (the first two), and one event's detail with its state and programme. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Test
    public void eventListAndDetail() {
        List<JsonObject> events = StandInServer.sorted(TestApplication.server().store().all("activities"), "startTime", true);
        JsonObject first = events.get(0);
        long now = System.currentTimeMillis();
        // Before startTime the state is not started; from startTime up to and including endTime it
        // is ongoing; after that it has ended. For example, now equal to endTime still counts as
        // ongoing because of the <= test.
        String state = now < first.get("startTime").getAsLong() ? "活动未开始" : now <= first.get("endTime").getAsLong() ? "活动进行中" : "活动已结束";

        // Dates are written as year.month.day, and the range joins start and end with an em dash.
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("ly_Scenery").tap("fy_title_activity");

        assertEquals("Scenic_PlayList_Activity", phone.screen());
        List<String> list = phone.texts();
        int previous = -1;
        // Each of the first two names must come after the one before it, and its date range sits
        // two texts after the name.
        for (JsonObject event : events.subList(0, 2)) {
            int at = list.indexOf(event.get("activityName").getAsString());
            assertTrue(list.toString(), at > previous);
            assertEquals(day.format(new Date(event.get("startTime").getAsLong())) + "—"
                    + day.format(new Date(event.get("endTime").getAsLong())), list.get(at + 2));
            previous = at;
        }

        // Position 1 of the list is expected to open the newest event.
        phone.item("lv_evaluate_record", 1);
        assertEquals("Action_Actions_Info_Back_Activity", phone.screen());
        List<String> detail = phone.texts();
        assertEquals(detail.toString(), first.get("activityName").getAsString(), detail.get(0));
        assertTrue(detail.toString(), detail.contains(state));
        assertTrue(detail.toString(), detail.contains(first.get("address").getAsString()));
        // activityStroke holds a JSON object that maps each time to its item, and the screen shows
        // each time followed directly by its item.
        JsonObject programme = new JsonParser().parse(first.get("activityStroke").getAsString()).getAsJsonObject();
        for (String time : programme.keySet()) {
            int at = detail.indexOf(time);
            assertTrue(detail.toString(), at >= 0);
            assertEquals(programme.get(time).getAsString(), detail.get(at + 1));
        }
    }
}
