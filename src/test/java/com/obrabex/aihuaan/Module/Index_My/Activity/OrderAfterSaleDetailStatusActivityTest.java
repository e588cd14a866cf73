/*
 * Checks two after-sale screens on orders that the test builds straight in the store. paidOrder
 * creates and marks paid a two-piece order for the user read from MainApplication, so each test
 * logs in before calling it. The refund test applies for a refund through the app and reads the
 * status screen. The logistics test sets the order to shipped with a seeded shipment's company
 * code and number, then reads the traffic screen. The order object in the store is shared with the
 * app, so changes made by either side show up in the other.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.app.AlertDialog;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import standin.OrderRoutes;
import standin.Phone;
import standin.ShopsRoutes;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A refund of a line of a paid order, with the reason chosen, shown with its status; the
 * logistics of a shipped order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderAfterSaleDetailStatusActivityTest {

    /**
     * The refund first fails without a reason, then goes through once a reason is picked. After
     * that, tapping refund again leads to the status screen with the reason, the amount and the
     * countdown.
     */
    @Test
    public void aRefundAppliedForWithItsReasonShowsItsStatus() {
        Store store = TestApplication.server().store();
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900018304");
        JsonObject order = paidOrder(store);
        JsonObject line = order.getAsJsonArray("orderSub").get(0).getAsJsonObject();
        // The expected refund is the line's unit price times its count, e.g. 12.50 × 2 = 25.00;
        // BigDecimal keeps the scale, and that scale shows in the amount text checked below.
        BigDecimal amount = line.get("subPrice").getAsBigDecimal().multiply(new BigDecimal(line.get("goodsNum").getAsInt()));

        // Opens the first order in the user's order list, which here is the order just created.
        phone.tap("ly_My").tap("ly_my_item_order").item("recyclerView", 0);
        phone.tap("tvRefund").tap("ly_NotPay").tap("tv_submit");
        // Submitting before any reason is chosen only shows a toast.
        assertTrue(ShadowToast.showedToast("请选择退款原因"));
        String reason = null;
        // Only the first reason of type "0" is kept: once reason is set, the null check stops
        // later records from replacing it.
        for (JsonObject candidate : store.all("refundReasons")) {
            reason = reason == null && candidate.get("type").getAsString().equals("0") ? candidate.get("reason").getAsString() : reason;
        }
        phone.tap("ly_Reason");
        // The reason dialog's first list row is clicked, so the test expects that row to be the
        // reason found above.
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        reasons.performItemClick(null, 0, 0);
        // Lets the work triggered by the dialog click finish before submitting.
        phone.settle();
        phone.tap("tv_submit");
        assertTrue(ShadowToast.showedToast("申请已提交"));
        // The store's line object itself is read, so a status of 1 shows that the submission
        // changed that record.
        assertEquals(1, line.get("subStatus").getAsInt());

        phone.tap("tvRefund");
        assertEquals("OrderAfterSaleDetailStatusActivity", phone.screen());
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("请等待商家处理"));
        assertTrue(texts.toString(), texts.contains("退款原因:" + reason));
        assertTrue(texts.toString(), texts.contains("退款金额:￥" + amount));
        // the merchant's 48 hours (timeLimit in milliseconds) counting down
        String left = texts.get(texts.indexOf("请等待商家处理") + 1);
        // Either of two prefixes is accepted, since the 48 hours have just started and the
        // remainder can read as just under 48 hours or as a full 2 days, depending on elapsed
        // time.
        assertTrue(texts.toString(), left.startsWith("还剩1天23小时") || left.startsWith("还剩2天0小时"));
    }

    /**
     * Marks an order as shipped from outside the app and expects the logistics screen to show the
     * company name and the traces with the newest first.
     */
    @Test
    public void aShippedOrderShowsItsParcelsTraces() {
        Store store = TestApplication.server().store();
        JsonObject shipment = store.all("shipments").get(0);
        String company = null;
        for (JsonObject candidate : store.all("logisticCompanies")) {
            // Each company whose code equals the shipment's "com" overwrites the name, so the last
            // match wins, and no match leaves it null.
            company = candidate.get("code").equals(shipment.get("com")) ? candidate.get("name").getAsString() : company;
        }
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900018305");
        JsonObject order = paidOrder(store);
        // shipped by the store, outside the app
        order.addProperty("orderStatus", OrderRoutes.SHIPPED);
        // The shipment's company code and number are copied onto the order, and these are what the
        // traffic screen's lookup can use.
        order.add("logisticsCompany", shipment.get("com"));
        order.add("logisticsId", shipment.get("nu"));

        // tvLeftStatus on the first order in the list opens the logistics screen.
        phone.tap("ly_My").tap("ly_my_item_order").tap("tvLeftStatus");
        assertEquals("Order_Traffic_Activity", phone.screen());
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains(company));
        int newest = texts.indexOf(shipment.getAsJsonArray("traces").get(2).getAsJsonObject().get("context").getAsString());
        int oldest = texts.indexOf(shipment.getAsJsonArray("traces").get(0).getAsJsonObject().get("context").getAsString());
        // The third trace must be listed above the first one, which means newest first.
        assertTrue(texts.toString(), newest >= 0 && oldest > newest);
    }

    // An order of two of a specialty's spec, paid (by the test: the pay service's stand-in pays no order).
    private static JsonObject paidOrder(Store store) {
        // Goods "131" with its first spec supplies the single line of two pieces.
        JsonObject goods = store.find("goods", "131");
        JsonObject spec = goods.getAsJsonArray("spec").get(0).getAsJsonObject();
        JsonObject line = new JsonObject();
        line.addProperty("specId", spec.get("id").getAsString());
        line.addProperty("goodsNum", 2);
        List<JsonObject> lines = new ArrayList<>();
        lines.add(line);
        ShopsRoutes.takeStock(store, lines);
        JsonObject address = new JsonObject();
        address.addProperty("consignee", "王小三");
        address.addProperty("mobile", "13900018304");
        address.addProperty("province", "江苏省");
        address.addProperty("city", "淮安市");
        address.addProperty("district", "淮安区");
        address.addProperty("address", "河下古镇9号");
        // The order belongs to whichever user MainApplication reports, so a login has to happen
        // first. The shop name is read from the store record that has the goods' businessId.
        JsonObject order = OrderRoutes.create(store, MainApplication.getUserId_2(), "0", goods.get("businessId").getAsString(),
                store.find("stores", goods.get("businessId").getAsString()).get("shopName").getAsString(), lines, "0", null, address);
        OrderRoutes.markPaid(order, 1);
        return order;
    }
}
