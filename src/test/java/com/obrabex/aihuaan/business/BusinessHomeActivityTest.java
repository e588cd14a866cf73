package com.obrabex.aihuaan.business;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.Phone;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The mall's home shows today's picks at their goods' prices; its cart tab asks a new user
 * to log in; a specialty opened from the mall's list, collected and added to the cart, shows in
 * the mall's cart and favorites tabs; a selection in the cart is not counted once the cart reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessHomeActivityTest {

    @Test
    public void aSpecialtyFromTheMallShowsInItsCartAndFavorites() {
        Store store = TestApplication.server().store();
        JsonObject pick = StandInServer.sorted(store.all("recommends"), "sort", false).get(0);
        JsonObject picked = store.find("goods", pick.get("recommendGoodsId").getAsString());
        List<JsonObject> specialties = new ArrayList<>();
        for (JsonObject goods : StandInServer.sorted(store.all("goods"), "clickCount", true)) {
            if (goods.get("type").getAsString().equals("specialty") && goods.get("isShelve").getAsString().equals("1")) {
                specialties.add(goods);
            }
        }
        JsonObject goods = specialties.get(0);
        String name = goods.get("goodsName").getAsString();

        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        phone.tapText("Local products");
        List<String> texts = phone.texts();
        assertEquals(phone.describe(), "BusinessHomeActivity", phone.screen());
        assertEquals(texts.toString(), "￥" + picked.get("shopPrice").getAsString(),
                texts.get(texts.indexOf(picked.get("goodsName").getAsString()) + 1));

        phone.tap("ly_Scenery");
        assertEquals("Login_Activity", phone.screen());
        LoginSteps.logIn(phone, "13900018311");
        // far from every scenic area: the list is the city's, and no guide is offered
        phone.location("31.2304,121.4737").tap("alSpecialtyLayout").item("lv_Record", 1);
        assertEquals(phone.describe(), "Goods_Goods_Info_Two_Activity", phone.screen());
        assertTrue(phone.texts().contains(name));
        phone.tap("img_collect").tap("tv_add_shopcar").tap("ly_Sure").back().back();

        phone.tap("ly_Scenery");
        assertTrue(phone.describe(), phone.texts().contains(name));
        // leaving the goods list reloads the cart: the line selected before is no longer counted
        phone.tap("imgv_Selected");
        assertEquals("结算(1)", ((TextView) phone.find("tv_Pay")).getText().toString());
        phone.tap("ly_My").tap("ly_my_item_order").tap("tvGo").back().back().tap("ly_Scenery");
        assertEquals("￥0.00", ((TextView) phone.find("tv_Money")).getText().toString());
        phone.tap("ly_Service");
        assertTrue(phone.describe(), phone.texts().contains(name));
    }
}
