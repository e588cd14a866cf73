/*
 * Checks goods 131 in the specialties list and on its detail screen, then buys it. The first test
 * counts the goods' comments and good ratings in the store and expects both on its list row. It
 * opens the detail and picks spec 1, then taps add past the stock to check that the count caps
 * there. The second test logs in, adds spec 0 to the cart, and buys spec 1's whole stock. A
 * further buy must be refused. Both tests read and change the live store records, so the server's
 * stock changes show up in small.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.SeedRecords;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

import standin.Phone;
import standin.StandInServer;
import standin.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The specialties list with its reviews, a goods' detail and the choice of spec and count,
 * capped by the stock; added to the cart; bought now: an order of the spec's price x count that takes
 * the stock, and a count past what is left gets the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsGoodsActivityTest {

    @Test
    public void specialtyDetailShowsSpecsAndTheCountStopsAtTheStock() {
        Store store = TestApplication.server().store();
        JsonObject goods = store.find("goods", "131");
        int comments = 0;
        int good = 0;
        for (JsonObject comment : store.all("comments")) {
            if (comment.get("goodsId").getAsString().equals("131")) {
                comments++;
                // A rating counts as good at evaluateNum 4 or more; the share shown is good /
                // comments.
                good += StandInServer.number(comment, "evaluateNum") >= 4 ? 1 : 0;
            }
        }
        int position = SeedRecords.specialtyRow(store, goods);
        // Spec index 1 is the one picked by item("ry_subItems", 1) below, so its price and stock
        // are the ones the chooser shows.
        JsonObject small = goods.getAsJsonArray("spec").get(1).getAsJsonObject();
        int stock = small.get("specInventory").getAsInt();

        // Ends the offer an hour from now on the stored goods, so the detail shows the countdown
        // under ly_goods_time.
        goods.addProperty("groupEndTime", String.valueOf(System.currentTimeMillis() + 3600000));

        Phone phone = Phone.start().tap("txt_toIndexInner");
        phone.tap("versionchecklib_version_dialog_cancel");
        phone.tap("ly_Goods");
        List<String> list = phone.texts();
        int row = list.indexOf(goods.get("goodsName").getAsString());
        assertTrue(list.toString(), row >= 0);
        assertTrue(list.toString(), list.subList(row, row + 6).contains(String.valueOf(comments)));
        // Both values must sit within the six texts from the name, e.g. 3 good of 4 comments
        // expects "4" and "75%"; subList throws if fewer than six texts follow the name.
        assertTrue(list.toString(), list.subList(row, row + 6).contains(Math.round(100.0 * good / comments) + "%"));

        phone.item("lv_Record", position); // row 0 is the pull header
        assertEquals("Goods_Goods_Info_Two_Activity", phone.screen());
        List<String> detail = phone.texts();
        assertTrue(detail.toString(), detail.contains(goods.get("goodsName").getAsString()));
        assertTrue(detail.toString(), detail.contains(store.find("stores", goods.get("businessId").getAsString()).get("shopName").getAsString()));
        assertTrue(detail.toString(), detail.contains("评价(" + comments + ")"));

        phone.tap("ly_Choose");
        phone.item("ry_subItems", 1);
        assertEquals("￥" + small.get("nowPrice").getAsString(), ((TextView) phone.find("tv_sellPrice")).getText().toString());
        assertEquals("库存" + stock + "件", ((TextView) phone.find("tv_stock")).getText().toString());
        // Taps stock + 1 times, one more than the stock, e.g. stock 5 taps 6 times and must still
        // show 5; with stock 0 the count stays at 1.
        for (int i = 0; i <= stock; i++) {
            phone.tap("tv_Add");
        }
        assertEquals(String.valueOf(Math.max(1, stock)), ((TextView) phone.find("tv_Count")).getText().toString());

        // the offer's countdown stops with its screen
        LinearLayout time = phone.find("ly_goods_time");
        // The countdown is the last child of ly_goods_time; the reference is kept so its text can
        // be read after the screen is gone.
        TextView countdown = (TextView) time.getChildAt(time.getChildCount() - 1);
        phone.back().back();
        goods.remove("groupEndTime");
        String shown = countdown.getText().toString();
        // With the end an hour ahead, the frozen text must read zero days and zero hours; the 5
        // seconds of looper time below must leave it unchanged.
        assertTrue(shown, shown.startsWith("00天00时"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(shown, countdown.getText().toString());
    }

    @Test
    public void addedToCartThenBoughtUpToTheStockAndOnePastItIsRefused() {
        Store store = TestApplication.server().store();
        JsonObject goods = store.find("goods", "131");
        // Spec 0 goes to the cart and spec 1 is bought, so the cart check and the stock check do
        // not touch the same spec.
        JsonObject big = goods.getAsJsonArray("spec").get(0).getAsJsonObject();
        JsonObject small = goods.getAsJsonArray("spec").get(1).getAsJsonObject();
        int stock = small.get("specInventory").getAsInt();
        int position = SeedRecords.specialtyRow(store, goods);

        Phone phone = Phone.start().tap("txt_toIndexInner");
        phone.tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900017122");
        String user = MainApplication.getUserId_2();
        phone.tap("ly_Home").tap("ly_Goods").item("lv_Record", position);

        // One tv_Add tap, so the cart should hold 2 of spec 0; the sum covers every cart line of
        // this user for that spec.
        phone.tap("tv_add_shopcar").tap("tv_Add").tap("ly_Sure");
        int inCart = 0;
        for (JsonObject line : store.all("cart")) {
            if (line.get("userId").getAsString().equals(user) && line.get("specId").getAsString().equals(big.get("id").getAsString())) {
                inCart += line.get("goodsNumber").getAsInt();
            }
        }
        assertEquals(2, inCart);

        // The new order is expected at this index, the old size, since the check reads it by
        // position.
        int orders = store.all("orders").size();
        phone.tap("tv_goods_buy").item("ry_subItems", 1);
        // Starts from 1 and taps stock - 1 times, e.g. stock 3 taps twice, so the order asks for
        // exactly the stock.
        for (int i = 1; i < stock; i++) {
            phone.tap("tv_Add");
        }
        phone.tap("ly_Sure").tap("ly_Choose_Address").tap("tv_Add_Address").type("edt_name", "王小二")
                .type("edt_phone", "13900017122").type("edt_detail", "估衣街1号").tap("ly_Address").tapText("OK")
                .tap("tv_Commit").item("lv_record", 1);
        assertEquals("Goods_Order_Activity", phone.screen());
        phone.tap("tv_Commit");
        assertEquals(orders + 1, store.all("orders").size());
        JsonObject order = store.all("orders").get(orders);
        // compareTo ignores scale, so a price of 10.0 times 3 matches an amount of "30.00", which
        // BigDecimal.equals would not.
        assertEquals(0, small.get("nowPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(stock)).compareTo(order.get("orderAmount").getAsBigDecimal()));
        // small is the store's own record, so the stock the server took is read here directly and
        // must be 0.
        assertEquals(0, small.get("specInventory").getAsInt());

        // A second buy of one item with no stock left must add no order and must show the message
        // with the remaining count, 0.
        phone.tap("tv_goods_buy").item("ry_subItems", 1).tap("ly_Sure").tap("tv_Commit");
        assertEquals(orders + 1, store.all("orders").size());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("库存不足，仅剩" + small.get("specInventory").getAsInt() + "件"));
    }
}
