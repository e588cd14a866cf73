package com.obrabex.aihuaan.Module.Goods.Activity;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Phone;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 22: the specialties list with its reviews, a goods' detail and the choice of spec and count, capped by the stock. */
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
                good += StandInServer.number(comment, "evaluateNum") >= 4 ? 1 : 0;
            }
        }
        int position = 0;
        for (JsonObject other : StandInServer.sorted(store.all("goods"), "clickCount", true)) {
            if (other.get("type").getAsString().equals("specialty") && other.get("isShelve").getAsString().equals("1")) {
                position++;
                if (other == goods) {
                    break;
                }
            }
        }
        JsonObject small = goods.getAsJsonArray("spec").get(1).getAsJsonObject();
        int stock = small.get("specInventory").getAsInt();

        Phone phone = Phone.start().tap("txt_toIndexInner");
        phone.tap("versionchecklib_version_dialog_cancel");
        phone.tap("ly_Goods");
        List<String> list = phone.texts();
        int row = list.indexOf(goods.get("goodsName").getAsString());
        assertTrue(list.toString(), row >= 0);
        assertTrue(list.toString(), list.subList(row, row + 6).contains(String.valueOf(comments)));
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
        for (int i = 0; i <= stock; i++) {
            phone.tap("tv_Add");
        }
        assertEquals(String.valueOf(stock), ((TextView) phone.find("tv_Count")).getText().toString());
    }
}
