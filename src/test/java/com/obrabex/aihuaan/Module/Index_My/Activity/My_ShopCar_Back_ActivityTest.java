package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.widget.ListView;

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
import static org.junit.Assert.assertTrue;

/**
 * A specialty's spec added to the cart twice is one line of both counts; one more in the
 * cart, and the cart checked out to an address is an unpaid order of price x count, taken out of
 * the cart and of the stock.
 */
@RunWith(RobolectricTestRunner.class)
public class My_ShopCar_Back_ActivityTest {

    @Test
    public void aSpecAddedTwiceIsOneLineThatChecksOutToAnOrderOfItsTotal() {
        Store store = TestApplication.server().store();
        JsonObject goods = store.find("goods", "131");
        int position = SeedRecords.specialtyRow(store, goods);
        JsonObject spec = goods.getAsJsonArray("spec").get(0).getAsJsonObject();
        BigDecimal price = spec.get("nowPrice").getAsBigDecimal();
        int stock = spec.get("specInventory").getAsInt();

        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900018303");
        phone.tap("ly_Home").tap("ly_Goods").item("lv_Record", position);
        phone.tap("tv_add_shopcar").tap("tv_Add").tap("ly_Sure");
        phone.tap("tv_add_shopcar").tap("ly_Sure");
        phone.back().back().tap("ly_My").tap("ly_my_item_bugcar");
        List<String> texts = phone.texts();
        // The count is read three texts after the goods name, so this depends on the row's layout
        // order.
        assertEquals(texts.toString(), "3", texts.get(texts.indexOf(goods.get("goodsName").getAsString()) + 3));

        // `tv_add` raises the line to 4, and `imgv_Selected` ticks it for checkout.
        phone.tap("tv_add").tap("imgv_Selected");
        texts = phone.texts();
        assertEquals(texts.toString(), "4", texts.get(texts.indexOf(goods.get("goodsName").getAsString()) + 3));
        // The expected total is price times four at two decimals. For example, 12.5 gives "50.00",
        // shown after the currency sign.
        BigDecimal total = price.multiply(new BigDecimal(4)).setScale(2);
        assertTrue(texts.toString(), texts.contains("￥" + total));

        // A new address is added and then chosen as the second row of the address list; only the
        // consignee name is checked on the order.
        phone.tap("tv_Pay").tap("alAddress").tap("tv_Add_Address")
                .type("edt_name", "王小二").type("edt_phone", "13900018303").type("edt_detail", "河下古镇8号")
                .tap("ly_Address").tapText("OK").tap("tv_Commit").item("lv_record", 1);
        phone.tap("tvSubmit");

        JsonObject order = null;
        for (JsonObject candidate : store.all("orders")) {
            order = candidate.get("userId").getAsString().equals(MainApplication.getUserId_2()) ? candidate : order;
        }
        assertEquals(OrderRoutes.UNPAID, order.get("orderStatus").getAsInt());
        // `compareTo` ignores scale, so 50.00 and 50 count as equal where `equals` would not.
        assertEquals(0, total.compareTo(order.get("orderAmount").getAsBigDecimal()));
        assertEquals("王小二", order.get("consignee").getAsString());
        // No cart line of this user may remain after checkout.
        for (JsonObject line : store.all("cart")) {
            assertTrue(!line.get("userId").getAsString().equals(MainApplication.getUserId_2()));
        }
        // The stock is read from the same spec object as before, so it must drop by the four
        // ordered.
        assertEquals(stock - 4, spec.get("specInventory").getAsInt());
    }

    @Test
    public void oneOfTwoLinesOfAStoreChecksOutAlone() {
        Store store = TestApplication.server().store();
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900031001");
        // Goods "131" and "132" are each added once from their own rows; the test relies on both
        // being sold by one store, as its name says.
        phone.tap("ly_Home").tap("ly_Goods").item("lv_Record", SeedRecords.specialtyRow(store, store.find("goods", "131")));
        phone.tap("tv_add_shopcar").tap("ly_Sure").back();
        phone.item("lv_Record", SeedRecords.specialtyRow(store, store.find("goods", "132")));
        phone.tap("tv_add_shopcar").tap("ly_Sure");
        phone.back().back().tap("ly_My").tap("ly_my_item_bugcar");

        // the store's box ticks both lines; its second line is then unticked
        phone.tap("imgv_Selected");
        ((ListView) phone.find("lv_list")).getChildAt(1).findViewById(R.id.imgv_Selected).performClick();
        phone.settle();
        phone.tap("tv_Pay");
        // The last checkout of this user must list one spec id, the line left ticked.
        JsonObject checkout = null;
        for (JsonObject candidate : store.all("checkouts")) {
            checkout = candidate.get("userId").getAsString().equals(MainApplication.getUserId_2()) ? candidate : checkout;
        }
        assertEquals(checkout.toString(), 1, checkout.getAsJsonArray("specIds").size());
    }
}
