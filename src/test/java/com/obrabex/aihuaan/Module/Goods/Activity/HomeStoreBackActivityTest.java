/*
 * Opens the store page of the first specialty in the goods list and checks its price sort both
 * ways. The expected store is the on-shelf specialty with the top clickCount, which is row 1 of
 * lv_Record. The expected names are that store's on-shelf goods in shopPrice order with the flag
 * false. Tapping tv_Four once must show that order, and tapping again must show it reversed.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.Phone;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A goods' store page with the store's goods, sorted by price up and down. */
@RunWith(RobolectricTestRunner.class)
public class HomeStoreBackActivityTest {

    @Test
    public void storePageListsItsGoodsByPrice() {
        Store store = TestApplication.server().store();
        JsonObject mostViewed = null;
        // Keeps only the first match, so mostViewed is the specialty that row 1 of the list opens.
        for (JsonObject goods : StandInServer.sorted(store.all("goods"), "clickCount", true)) {
            if (mostViewed == null && goods.get("type").getAsString().equals("specialty") && goods.get("isShelve").getAsString().equals("1")) {
                mostViewed = goods;
            }
        }
        JsonObject shop = store.find("stores", mostViewed.get("businessId").getAsString());
        List<String> cheapFirst = new ArrayList<>();
        // Filters by store and shelf only, not type, so every on-shelf goods of the store is
        // expected on its page.
        for (JsonObject goods : StandInServer.sorted(store.all("goods"), "shopPrice", false)) {
            if (shop.get("id").getAsString().equals(goods.get("businessId").getAsString()) && goods.get("isShelve").getAsString().equals("1")) {
                cheapFirst.add(goods.get("goodsName").getAsString());
            }
        }

        Phone phone = Phone.start().tap("txt_toIndexInner");
        phone.tap("versionchecklib_version_dialog_cancel");
        phone.tap("ly_Goods");
        phone.item("lv_Record", 1);
        phone.tap("ly_goods_shop");
        assertEquals("Home_Store_Back_Activity", phone.screen());
        assertTrue(phone.texts().toString(), phone.texts().contains(shop.get("shopName").getAsString()));

        phone.tap("tv_Four");
        assertEquals(cheapFirst, shown(phone.texts(), cheapFirst));
        phone.tap("tv_Four");
        List<String> dearFirst = new ArrayList<>(cheapFirst);
        Collections.reverse(dearFirst);
        assertEquals(dearFirst, shown(phone.texts(), cheapFirst));
    }

    /**
     * Keeps the screen texts that are expected names, in screen order, dropping other texts; a
     * name shown twice appears twice and fails the equality check.
     */
    private static List<String> shown(List<String> texts, List<String> names) {
        List<String> shown = new ArrayList<>();
        for (String text : texts) {
            if (names.contains(text)) {
                shown.add(text);
            }
        }
        return shown;
    }
}
