package com.obrabex.aihuaan.Module.Action.Activity;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import standin.Phone;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Two tickets of an event bought on the event's page (opened with the intent the older
 * screens build, as no tap reaches it): an unpaid order of price x 2, shown unpaid in its detail;
 * the total follows the count exactly for a price in cents.
 */
@RunWith(RobolectricTestRunner.class)
public class Action_Order_ActivityTest {

    @Test
    public void twoTicketsOfAnEventMakeAnUnpaidOrder() {
        Store store = TestApplication.server().store();
        JsonObject ticket = store.all("eventTickets").get(0);
        ticket.addProperty("sellPrice", "19.9");
        int orders = store.all("orders").size();

        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900001661");
        phone.current().startActivity(new Intent(phone.current(), Action_Actions_Info_Activity.class).putExtra("id", ticket.get("activityId").getAsString()));
        phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains(ticket.get("itemName").getAsString()));
        phone.tap("Btn_Buy").tap("tv_add").tap("tv_add");
        assertEquals("59.7", ((TextView) phone.find("tv_AllMoney")).getText().toString()); // three tickets, in cents
        phone.tap("tv_sub").tap("tv_Buy");

        assertEquals(orders + 1, store.all("orders").size());
        JsonObject order = store.all("orders").get(orders);
        assertEquals(0, new BigDecimal(ticket.get("sellPrice").getAsString()).multiply(BigDecimal.valueOf(2)).compareTo(new BigDecimal(order.get("orderAmount").getAsString())));
        phone.current().startActivity(new Intent(phone.current(), Action_Order_Info_Activity.class).putExtra("BusinessOrderId", order.get("orderSn").getAsString()));
        phone.settle();
        assertEquals("Action_Order_Info_Activity", phone.screen());
        assertTrue(phone.texts().toString(), phone.texts().contains("等待买家付款"));
    }
}
