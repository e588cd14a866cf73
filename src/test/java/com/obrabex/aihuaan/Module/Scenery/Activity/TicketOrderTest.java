/*
 * Orders two tickets of the second area with a coupon through the app, then checks the screen
 * totals and the order record in the store. The user first buys a coupon on the coupon screen, and
 * the test checks that the ticket amount reaches that coupon's minimum. On the order screen, one
 * tap raises the count to two, and choosing the coupon lowers the total. Buying creates exactly
 * one unpaid order for the user, with the discounted total, the undiscounted goods amount, and a
 * line for the ticket with a count of 2.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.SeedRecords;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import standin.OrderRoutes;
import standin.Phone;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Two tickets of a scenic area, with a coupon that their amount reaches, ordered: the
 * order's total is the ticket's price times the count less the coupon, and it stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketOrderTest {

    @Test
    public void twoTicketsWithACouponMakeAnUnpaidOrderOfTheirTotal() {
        Store store = TestApplication.server().store();
        JsonObject ticket = SeedRecords.cheapestTicketOfTheSecondArea(store);
        // The amount is the ticket price times two, e.g. 35.00 × 2 = 70.00.
        BigDecimal amount = new BigDecimal(ticket.get("price").getAsString()).multiply(new BigDecimal(2));
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900001611");
        // The user id is read after logging in so that it belongs to this user.
        String userId = MainApplication.getUserId_2();

        // a coupon bought with the sign-up points: the cheapest, usable from its amount on
        phone.tap("ly_my_item_coupon");
        RecyclerView offers = phone.find("recyclerView");
        // Clicks tvChange on the first offer in the coupon list, then lets the purchase finish.
        offers.getChildAt(0).findViewById(R.id.tvChange).performClick();
        phone.settle();
        // The user's first coupon is taken as the one just bought, so this user is expected to
        // hold no coupon before.
        JsonObject coupon = mine(store, userId).get(0);
        assertTrue(amount.compareTo(new BigDecimal(coupon.get("useRequirement").getAsString())) >= 0);
        phone.back();

        phone.tap("ly_Scenery").tap("ly_scenery_you").item("lv_Record", 2).tap("Btn_Buy");
        assertEquals("Scenery_Order_Back_Activity", phone.screen());
        // One tap on add takes the count from its start to 2, as checked below.
        phone.tap("btn_Add");
        List<String> texts = phone.texts();
        assertEquals(texts.toString(), "2", texts.get(texts.indexOf("Quantity") + 2));
        // The total is compared as a double's text, e.g. 70.00 shows as "70.0".
        assertEquals(amount.doubleValue() + "", texts.get(texts.indexOf("Total:") + 1));
        // The coupon bought above must be the only one counted as usable.
        assertTrue(texts.toString(), texts.contains("1张可用"));

        phone.tap("ly_Quan");
        RecyclerView usable = phone.find("rvCanUse");
        // Picks the first usable coupon and applies it with tvUse.
        usable.getChildAt(0).performClick();
        phone.tap("tvUse");
        // The expected total is the amount less the coupon's value, e.g. 70.00 − 10 = 60.00, shown
        // as "60.0".
        BigDecimal total = amount.subtract(new BigDecimal(coupon.get("couponPrice").getAsString()));
        texts = phone.texts();
        assertEquals(texts.toString(), total.doubleValue() + "", texts.get(texts.indexOf("Total:") + 1));

        phone.tap("tv_Buy");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : store.all("orders")) {
            if (order.get("userId").getAsString().equals(userId)) {
                orders.add(order);
            }
        }
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        // compareTo ignores scale, so a stored "60" still matches 60.00.
        assertEquals(0, total.compareTo(new BigDecimal(order.get("orderAmount").getAsString())));
        assertEquals(0, amount.compareTo(new BigDecimal(order.get("goodsAmount").getAsString())));
        assertEquals(OrderRoutes.UNPAID, order.get("orderStatus").getAsInt());
        JsonObject line = order.getAsJsonArray("orderSub").get(0).getAsJsonObject();
        // The order line's specId is the ticket's own id.
        assertEquals(ticket.get("id").getAsString(), line.get("specId").getAsString());
        assertEquals(2, line.get("goodsNum").getAsInt());
    }

    /**
     * Collects every coupon whose userId matches; the list is empty when the user has none.
     */
    private static List<JsonObject> mine(Store store, String userId) {
        List<JsonObject> held = new ArrayList<>();
        for (JsonObject coupon : store.all("coupons")) {
            if (coupon.get("userId").getAsString().equals(userId)) {
                held.add(coupon);
            }
        }
        return held;
    }
}
