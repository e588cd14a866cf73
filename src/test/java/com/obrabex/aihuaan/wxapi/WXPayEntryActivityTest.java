/*
 * Runs the app on a Robolectric device from launch through login, buys tickets for the third
 * record of a scenery list, and raises the WeChat and order-route payment flags only around the
 * buy tap. It then checks the result screen, the stored order, the order list texts, and the QR
 * code dialog with its stored code. The store comes from the test server and is read twice: before
 * the taps to get the expected amount, and afterwards to find the order and QR records the app
 * caused.
 */
package com.obrabex.aihuaan.wxapi;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Dialog.QrCodeDialog;
import com.obrabex.aihuaan.SeedRecords;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;

import standin.OrderRoutes;
import standin.Phone;
import standin.PhoneWeChat;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Tickets paid through WeChat, whose pay service (the app's and the server's stand-ins) only a
 * test sets to pay: the result screen, the paid order in my orders, and the QR code of its tickets.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void ticketsPaidThroughWeChatShowTheResultThenTheirQrCode() {
        Store store = TestApplication.server().store();
        JsonObject ticket = SeedRecords.cheapestTicketOfTheSecondArea(store);
        // The expected total for two tickets: a price of "35.5" gives 35.5 × 2 = 71.0, which keeps
        // the scale of the price.
        BigDecimal amount = new BigDecimal(ticket.get("price").getAsString()).multiply(new BigDecimal(2));

        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900018301");
        phone.tap("ly_Scenery").tap("ly_scenery_you").item("lv_Record", 2).tap("Btn_Buy").tap("btn_Add");
        try {
            PhoneWeChat.paid = true;
            OrderRoutes.paid = true;
            phone.tap("tv_Buy");
        } finally {
            OrderRoutes.paid = false;
            PhoneWeChat.paid = false;
        }

        assertEquals(phone.describe(), "My_Order_Commit_Result_Activity", phone.screen());
        JsonObject order = null;
        for (JsonObject candidate : store.all("orders")) {
            // Keeps the last order of the logged-in user. When no order matches, order stays null
            // and the next assertion throws NullPointerException.
            order = candidate.get("userId").getAsString().equals(MainApplication.getUserId_2()) ? candidate : order;
        }
        assertEquals(OrderRoutes.DONE, order.get("orderStatus").getAsInt());
        // compareTo ignores scale, unlike equals, so 71.0 and 71.00 still match.
        assertEquals(0, amount.compareTo(order.get("orderAmount").getAsBigDecimal()));

        phone.tap("tv_See");
        List<String> texts = phone.texts();
        assertEquals("MyOrderListActivity", phone.screen());
        assertTrue(texts.toString(), texts.contains("交易成功"));
        // setScale(2) turns 71.0 into "71.00". A price with more than two decimals makes it throw
        // ArithmeticException, because no rounding mode is given.
        assertTrue(texts.toString(), texts.contains("共2件商品 合计:" + amount.setScale(2)));

        phone.item("recyclerView", 0).tap("tvCode");
        assertTrue(phone.describe(), ShadowDialog.getLatestDialog() instanceof QrCodeDialog);
        List<JsonObject> codes = store.all("ticketQrcodes");
        // Takes the last record in the list the store returns for this table.
        JsonObject code = codes.get(codes.size() - 1);
        assertEquals(order.get("orderSn").getAsString(), code.get("ticketCode").getAsString());
        assertEquals(2, code.get("num").getAsInt());
    }
}
