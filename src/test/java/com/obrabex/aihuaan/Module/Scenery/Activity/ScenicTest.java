/*
 * Covers the scenic area list and detail, collecting an area, and the guides, all checked against
 * the store. Areas are sorted by "hot" with the most visited first. The first area has no tickets
 * and the second one has tickets, which ticketsOf finds by matching goodsId to the area id. List
 * positions 1 and 2 open the first and second area, the order the collect test relies on. One test
 * removes an area's phone and puts it back in a finally block.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Phone;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Scenic areas, most visited first, their detail with tickets, collecting them, and the guides. */
@RunWith(RobolectricTestRunner.class)
public class ScenicTest {

    @Test
    public void scenicListDetailAndGuides() {
        Store store = TestApplication.server().store();
        // The most visited area must have no tickets, checked at the assert below, so the list can
        // show it as free.
        List<JsonObject> byVisits = StandInServer.sorted(store.all("scenicAreas"), "hot", true);
        JsonObject free = byVisits.get(0);
        JsonObject priced = byVisits.get(1);
        // The second area's tickets are sorted by price ascending, so the first one is the
        // cheapest.
        List<JsonObject> tickets = StandInServer.sorted(ticketsOf(store, priced), "price", false);
        assertTrue(ticketsOf(store, free).isEmpty());
        // The highest-scored guide is expected first in the guide list.
        JsonObject guide = StandInServer.sorted(store.all("guides"), "score", true).get(0);

        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel").tap("ly_Scenery").tap("ly_scenery_you");

        // an area without tickets is free; one with tickets shows its cheapest
        List<String> list = phone.texts();
        int at = list.indexOf(free.get("name").getAsString());
        int next = list.indexOf(priced.get("name").getAsString());
        assertTrue(list.toString(), at >= 0 && next > at);
        assertTrue(list.toString(), list.subList(at, next).contains("Free"));
        // The cheapest price is the text right after the first "￥" at or after the priced area's
        // name. For example, if that name is at 10 and "￥" is 3 texts further on, the price is
        // read at 14.
        assertEquals(list.toString(), tickets.get(0).get("price").getAsString(), list.get(next + list.subList(next, list.size()).indexOf("￥") + 1));

        // Position 2 opens the second, priced area.
        phone.item("lv_Record", 2);
        assertEquals("Scenic_Info_Back_Activity", phone.screen());
        List<String> detail = phone.texts();
        assertTrue(detail.toString(), detail.contains(priced.get("name").getAsString()));
        assertTrue(detail.toString(), detail.contains(priced.get("address").getAsString()));
        assertTrue(detail.toString(), detail.contains(priced.get("scenicTime").getAsString()));
        int last = -1;
        // Ticket rows must follow the ascending price order, each written as "[spec]name" with its
        // price, marked "¥", as the next text.
        for (JsonObject ticket : tickets) {
            int row = detail.indexOf("[" + ticket.get("specName").getAsString() + "]" + ticket.get("ticketName").getAsString());
            assertTrue(detail.toString(), row > last);
            assertEquals("¥" + ticket.get("price").getAsString(), detail.get(row + 1));
            last = row;
        }

        // collecting needs a user: logged out, the tap opens the login
        phone.tap("img_collect");
        assertEquals("Login_Activity", phone.screen());
        phone.back();

        // Position 1 of the guide list is the top-scored guide.
        phone.tap("ly_scenicinfo_go").item("lv_guider", 1);
        assertEquals("Scenic_GuiderInfo_Activity", phone.screen());
        List<String> info = phone.texts();
        assertTrue(info.toString(), info.contains(guide.get("name").getAsString()));
        assertTrue(info.toString(), info.contains(guide.get("workAge").getAsString() + "年"));
        assertTrue(info.toString(), info.contains(guide.get("personalDesc").getAsString()));
        String[] levels = {"初级导游", "中级导游", "高级导游"};
        // guiderLevel 0, 1 or 2 selects the matching label, e.g. 2 gives the third one.
        assertTrue(info.toString(), info.contains(levels[guide.get("guiderLevel").getAsInt()]));
    }

    /**
     * A logged-in user collects the second area and then the first one, and both show in the
     * favorites with the first area first. Un-collecting the second area removes it and leaves the
     * first.
     */
    @Test
    public void collectAndUncollectAScenicArea() {
        Store store = TestApplication.server().store();
        List<JsonObject> byVisits = StandInServer.sorted(store.all("scenicAreas"), "hot", true);
        String first = byVisits.get(0).get("name").getAsString();
        String second = byVisits.get(1).get("name").getAsString();
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900001602");

        // a collect by the user on the area's detail, which shows back in the user's favorites
        phone.tap("ly_Scenery").tap("ly_scenery_you").item("lv_Record", 2).tap("img_collect");
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.txt_collect)));
        // From the second area's detail it goes back, opens the first area, collects it, and goes
        // back twice to the tab bar.
        phone.back().item("lv_Record", 1).tap("img_collect").back().back().tap("ly_My").tap("ly_my_item_collection");
        List<String> favorites = phone.texts();
        assertTrue(favorites.toString(), favorites.indexOf(first) >= 0 && favorites.indexOf(second) > favorites.indexOf(first));

        // un-collected on a detail opened again, it is gone from the favorites
        phone.back().tap("ly_Scenery").tap("ly_scenery_you").item("lv_Record", 2).tap("img_collect");
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.txt_uncollect)));
        phone.back().back().tap("ly_My").tap("ly_my_item_collection");
        assertTrue(phone.texts().contains(first));
        assertFalse(phone.texts().contains(second));
    }

    @Test
    public void theCallRowOfAnAreaWithoutAPhoneSaysSo() {
        JsonObject area = StandInServer.sorted(TestApplication.server().store().all("scenicAreas"), "hot", true).get(1);
        // The phone is taken off the shared store record, and the finally block puts it back even
        // if an assertion fails.
        JsonElement number = area.remove("phone");
        try {
            Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel").tap("ly_Scenery").tap("ly_scenery_you");
            phone.item("lv_Record", 2).tap("ly_scenicinfo_phone");
            // With no number, the call row stays on the detail screen and only shows a toast.
            assertEquals("Scenic_Info_Back_Activity", phone.screen());
            assertTrue(ShadowToast.showedToast("该商家暂时没有联系方式，请稍后再拨打"));
        } finally {
            area.add("phone", number);
        }
    }

    /**
     * Compares goodsId with the area id as strings; an area with no tickets gives an empty list.
     */
    private static List<JsonObject> ticketsOf(Store store, JsonObject area) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject ticket : store.all("tickets")) {
            if (ticket.get("goodsId").getAsString().equals(area.get("id").getAsString())) {
                found.add(ticket);
            }
        }
        return found;
    }
}
