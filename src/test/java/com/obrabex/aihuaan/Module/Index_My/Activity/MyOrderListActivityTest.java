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
import java.util.List;

import standin.OrderRoutes;
import standin.Phone;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 27: an order of two tickets in my orders, to pay (price x count); paying again through
 * WeChat, which answers unpaid, leaves it to pay; cancelled it is closed, deleted it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {

    @Test
    public void anUnpaidOrderStaysToPayThenIsCancelledAndDeleted() {
        Store store = TestApplication.server().store();
        JsonObject ticket = SeedRecords.cheapestTicketOfTheSecondArea(store);
        BigDecimal amount = new BigDecimal(ticket.get("price").getAsString()).multiply(new BigDecimal(2));

        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900018302");
        phone.tap("ly_Scenery").tap("ly_scenery_you").item("lv_Record", 2).tap("Btn_Buy").tap("btn_Add").tap("tv_Buy");
        phone.back().back().back();
        phone.tap("ly_My").tap("ly_my_item_order");
        JsonObject order = null;
        for (JsonObject candidate : store.all("orders")) {
            order = candidate.get("userId").getAsString().equals(MainApplication.getUserId_2()) ? candidate : order;
        }
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains(phone.current().getString(R.string.my_order_status0)));
        assertTrue(texts.toString(), texts.contains("共2件商品 合计:" + amount.setScale(2)));

        phone.tap("tvRightStatus").tap("tv_Pay");
        assertEquals(OrderRoutes.UNPAID, order.get("orderStatus").getAsInt());
        assertTrue(phone.texts().contains(phone.current().getString(R.string.my_order_status0)));

        phone.tap("tvLeftStatus").tap("tv_sure");
        assertEquals(OrderRoutes.CLOSED, order.get("orderStatus").getAsInt());
        assertTrue(phone.texts().toString(), phone.texts().contains(phone.current().getString(R.string.my_order_status4)));

        phone.tap("tvLeftStatus").tap("tv_sure");
        assertTrue(order.has("deleted"));
        assertFalse(phone.texts().toString(), phone.texts().contains("共2件商品 合计:" + amount.setScale(2)));
    }
}
