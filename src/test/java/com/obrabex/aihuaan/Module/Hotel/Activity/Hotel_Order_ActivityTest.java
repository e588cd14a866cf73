package com.obrabex.aihuaan.Module.Hotel.Activity;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.Module.Goods.Activity.Home_Store_Activity;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.OrderRoutes;
import standin.Phone;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 30 through Alipay: a room booked and paid through Alipay's PayTask, which answers unpaid,
 * is an order left to pay and no "paid" message; paid (the pay services set so by the test
 * alone), the app says so and the order is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class Hotel_Order_ActivityTest {

    @Test
    public void aRoomPaidThroughAlipayStaysUnpaidUnlessTheTestPays() {
        Store store = TestApplication.server().store();
        JsonObject shop = store.find("stores", "3");
        JsonObject hotel = null;
        int position = -1; // of the store's first homestay, in its goods on sale
        for (JsonObject goods : store.all("goods")) {
            if (shop.get("id").getAsString().equals(goods.get("businessId").getAsString()) && goods.get("isShelve").getAsString().equals("1")) {
                position += hotel == null ? 1 : 0;
                hotel = hotel == null && goods.get("type").getAsString().equals("homestay") ? goods : hotel;
            }
        }
        int orders = store.all("orders").size();

        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900018312");
        phone.current().startActivity(new Intent(phone.current(), Home_Store_Activity.class).putExtra("businessid", shop.get("id").getAsString()));
        phone.settle();
        phone.item("gv_Shop", position).tap("ly_Time").tap("ly_Action").tap("tv_Buy");
        phone.type("edt_Phone", "13900018312").tap("tv_Buy");
        assertEquals(orders + 1, store.all("orders").size());
        JsonObject unpaid = store.all("orders").get(orders);
        assertEquals("Hotel_Order_Activity", phone.screen());
        assertFalse(ShadowToast.showedToast("支付成功"));

        try {
            PayTask.paid = true;
            OrderRoutes.paid = true;
            phone.tap("tv_Buy");
        } finally {
            OrderRoutes.paid = false;
            PayTask.paid = false;
        }
        assertTrue(ShadowToast.showedToast("支付成功"));
        JsonObject paid = store.all("orders").get(orders + 1);
        phone.back().back().back().tap("ly_My").tap("ly_my_item_order");
        assertEquals(OrderRoutes.DONE, paid.get("orderStatus").getAsInt());
        assertEquals(OrderRoutes.UNPAID, unpaid.get("orderStatus").getAsInt());
    }
}
