/*
 * Checks the food screens against the test server's store, with a user logged in so that
 * collecting works. The test collects shelved food goods ordered by clickCount and checks that
 * each one appears on the list. It opens the second one and expects its name, address and dish
 * specs on the detail screen. It then works out the nearest other shelved goods by hand and
 * expects its name after the Nearby label. Finally it toggles collect twice, checking the store
 * each time, and opens the first nearby item.
 */
package com.obrabex.aihuaan.Module.Foods.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.Phone;
import standin.SceneryRoutes;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The food list from the home menu, a restaurant's detail with its dishes and the places nearest to it, collected and un-collected; a nearby place opens its own detail. */
@RunWith(RobolectricTestRunner.class)
public class FoodActivityTest {

    @Test
    public void foodListOpensTheDetailWithDishesAndNearestPlaceFirst() {
        Store store = TestApplication.server().store();
        List<JsonObject> food = new ArrayList<>();
        for (JsonObject goods : StandInServer.sorted(store.all("goods"), "clickCount", true)) {
            if (goods.get("type").getAsString().equals("food") && goods.get("isShelve").getAsString().equals("1")) {
                food.add(goods);
            }
        }
        // The second food goods, expected at list position 2 because of the header row.
        JsonObject second = food.get(1);

        Phone phone = Phone.start().tap("txt_toIndexInner");
        phone.tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900017019");
        phone.tap("ly_Home").tap("ly_Food");
        assertEquals("Food_Activity", phone.screen());
        List<String> list = phone.texts();
        for (JsonObject goods : food) {
            assertTrue(list.toString(), list.contains(goods.get("goodsName").getAsString()));
        }

        phone.item("lv_Record", 2); // row 0 is the pull header
        assertEquals("TestCollaspActivity", phone.screen());
        List<String> detail = phone.texts();
        assertTrue(detail.toString(), detail.contains(second.get("goodsName").getAsString()));
        assertTrue(detail.toString(), detail.contains(second.get("address").getAsString()));
        for (JsonElement dish : second.getAsJsonArray("spec")) {
            assertTrue(detail.toString(), detail.contains(dish.getAsJsonObject().get("specName").getAsString()));
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject goods : store.all("goods")) {
            // A flat-earth distance in degrees, with the longitude difference scaled by the cosine
            // of the latitude; e.g. at 30° one degree of longitude counts as about 0.87. The value
            // is only compared, never shown.
            double metres = Math.hypot(StandInServer.number(goods, "lat") - StandInServer.number(second, "lat"),
                    (StandInServer.number(goods, "lng") - StandInServer.number(second, "lng")) * Math.cos(Math.toRadians(StandInServer.number(second, "lat"))));
            // Leaves out second and any unshelved goods; on a tie, the strict < keeps the goods
            // found first.
            if (goods != second && goods.get("isShelve").getAsString().equals("1") && metres < best) {
                best = metres;
                nearest = goods;
            }
        }
        // lastIndexOf takes the last "Nearby" text, in case that word also appears earlier on the
        // screen.
        assertEquals(detail.toString(), nearest.get("goodsName").getAsString(), detail.get(detail.lastIndexOf("Nearby") + 2)); // after its distance

        // Read after login, so the collect checks use the logged-in user's id.
        String user = MainApplication.getUserId_2();
        String id = second.get("id").getAsString();
        phone.tap("img_collect");
        assertTrue(SceneryRoutes.isCollected(store, user, "goods", id));
        // The second tap undoes the first and leaves the store as it was before.
        phone.tap("img_collect");
        assertFalse(SceneryRoutes.isCollected(store, user, "goods", id));

        // a nearby place opens the detail screen of its own kind
        phone.item("gv_Near", 0);
        // The test relies on the nearest place being specialty goods, which open the
        // Goods_Goods_Info_Two_Activity screen.
        assertEquals("specialty", nearest.get("type").getAsString());
        assertEquals("Goods_Goods_Info_Two_Activity", phone.screen());
    }
}
