package com.obrabex.aihuaan.Module.Index_My.Activity;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An order of two tickets in my orders, to pay (price x count); paying again through
 * WeChat, which answers unpaid, leaves it to pay; cancelled it is closed, deleted it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {

    @Test
    public void anUnpaidOrderStaysToPayThenIsCancelledAndDeleted() {
        Store store = TestApplication.server().store();
        JsonObject ticket = SeedRecords.cheapestTicketOfTheSecondArea(store);
        BigDecimal amount = new BigDecimal(ticket.get("price").getAsString()).multiply(new BigDecimal(2));

        // After the opening screen, the version-check dialog is dismissed before anything else can
        // be tapped.
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900018302");
        // This opens the third row of the scenery list and buys it. `btn_Add` raises the count to
        // the two the amount assumes.
        phone.tap("ly_Scenery").tap("ly_scenery_you").item("lv_Record", 2).tap("Btn_Buy").tap("btn_Add").tap("tv_Buy");
        // Three backs return from the purchase flow to the main screen, where the Me tab is.
        phone.back().back().back();
        phone.tap("ly_My").tap("ly_my_item_order");
        JsonObject order = null;
        // The last order of this user in store order is kept. The ternary leaves `order` unchanged
        // for other users' orders.
        for (JsonObject candidate : store.all("orders")) {
            order = candidate.get("userId").getAsString().equals(MainApplication.getUserId_2()) ? candidate : order;
        }
        List<String> texts = phone.texts();
        // The status label is resolved from the current activity, so it matches the language the
        // screen is using.
        assertTrue(texts.toString(), texts.contains(phone.current().getString(R.string.my_order_status0)));
        assertTrue(texts.toString(), texts.contains("共2件商品 合计:" + amount.setScale(2)));

        // The payment answers unpaid, so the status and the to-pay label stay as before.
        phone.tap("tvRightStatus").tap("tv_Pay");
        assertEquals(OrderRoutes.UNPAID, order.get("orderStatus").getAsInt());
        assertTrue(phone.texts().contains(phone.current().getString(R.string.my_order_status0)));

        // The left button with its confirmation cancels the order, and the order is expected to
        // become `CLOSED`.
        phone.tap("tvLeftStatus").tap("tv_sure");
        assertEquals(OrderRoutes.CLOSED, order.get("orderStatus").getAsInt());
        assertTrue(phone.texts().toString(), phone.texts().contains(phone.current().getString(R.string.my_order_status4)));

        // On a closed order the same left button and confirmation delete it. The record stays in
        // the store with a `deleted` property, but the list no longer shows its total.
        phone.tap("tvLeftStatus").tap("tv_sure");
        assertTrue(order.has("deleted"));
        assertFalse(phone.texts().toString(), phone.texts().contains("共2件商品 合计:" + amount.setScale(2)));
    }

    @Test
    public void aShippedOrderReceivedInItsDetailIsToCommentBackInTheList() {
        Store store = TestApplication.server().store();
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900031002");
        JsonObject goods = store.find("goods", "131");
        JsonObject spec = goods.getAsJsonArray("spec").get(0).getAsJsonObject();
        // One order line is built from the first spec of goods "131", carrying its name, image and
        // current price, with a count of one.
        JsonObject line = new JsonObject();
        line.addProperty("specId", spec.get("id").getAsString());
        line.addProperty("goodsName", goods.get("goodsName").getAsString());
        line.addProperty("specName", spec.get("specName").getAsString());
        line.addProperty("specImage", spec.get("specImage").getAsString());
        line.addProperty("subPrice", spec.get("nowPrice").getAsString());
        line.addProperty("goodsNum", 1);
        List<JsonObject> lines = new ArrayList<>();
        lines.add(line);
        JsonObject order = OrderRoutes.create(store, MainApplication.getUserId_2(), "0", "1", "", lines, "0", null, null);
        // paid and shipped by the store, outside the app, with a week left to confirm receipt
        OrderRoutes.markPaid(order, 1);
        order.addProperty("orderStatus", OrderRoutes.SHIPPED);
        // The time limit is seven days in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000.
        order.addProperty("timeLimit", 7 * 24 * 3600 * 1000L);

        // The order is the first row of the list. Its right button with the confirmation is
        // expected to move it from `SHIPPED` to `DONE`.
        phone.tap("ly_My").tap("ly_my_item_order").item("recyclerView", 0).tap("tvRightStatus").tap("tv_sure");
        assertEquals(OrderRoutes.DONE, order.get("orderStatus").getAsInt());
        phone.back();
        assertEquals("MyOrderListActivity", phone.screen());
        // Back in the list, the done order is expected to show the to-comment label.
        assertTrue(phone.texts().toString(), phone.texts().contains("待评价"));
    }
}
