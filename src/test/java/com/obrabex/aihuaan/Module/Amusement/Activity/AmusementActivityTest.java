/*
 * Checks the amusement list and detail screens against the goods data in the test server's store.
 * The expected names come from shelved goods of type recreation, ordered by clickCount. The test
 * opens the list from the home menu and expects exactly those names, in that order, among the
 * screen's texts. It then opens one row and expects the top entry's name, description and every
 * ticket spec name on the detail screen.
 */
package com.obrabex.aihuaan.Module.Amusement.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.Phone;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The amusement list from the home menu, most viewed first, and a place's detail with its tickets. */
@RunWith(RobolectricTestRunner.class)
public class AmusementActivityTest {

    @Test
    public void amusementListOpensTheDetail() {
        Store store = TestApplication.server().store();
        List<String> names = new ArrayList<>();
        JsonObject first = null;
        for (JsonObject goods : StandInServer.sorted(store.all("goods"), "clickCount", true)) {
            if (goods.get("type").getAsString().equals("recreation") && goods.get("isShelve").getAsString().equals("1")) {
                names.add(goods.get("goodsName").getAsString());
                // Keeps only the first match, the goods expected at the top of the list.
                first = first == null ? goods : first;
            }
        }

        Phone phone = Phone.start().tap("txt_toIndexInner");
        // Cancels the version-check dialog before the home menu is used.
        phone.tap("versionchecklib_version_dialog_cancel");
        phone.tap("ly_Strategy");
        assertEquals("Amusement_Activity", phone.screen());
        List<String> shown = new ArrayList<>();
        for (String text : phone.texts()) {
            // Filters the screen's texts down to goods names while keeping their on-screen order,
            // so the comparison checks order as well as content; a name shown twice would fail it.
            if (names.contains(text)) {
                shown.add(text);
            }
        }
        assertEquals(names, shown);

        // Position 1 is expected to hold first, the top goods, so position 0 is not a goods row.
        phone.item("lv_Record", 1);
        assertEquals("Amusement_info_Activity", phone.screen());
        List<String> detail = phone.texts();
        assertTrue(detail.toString(), detail.contains(first.get("goodsName").getAsString()));
        assertTrue(detail.toString(), detail.contains(first.get("goodsDesc").getAsString()));
        for (JsonElement ticket : first.getAsJsonArray("spec")) {
            assertTrue(detail.toString(), detail.contains(ticket.getAsJsonObject().get("specName").getAsString()));
        }
    }
}
