/*
 * Drives a seller through releasing a goods and managing it. The shop and the user's seller state
 * are written straight into the test server's store. The review result is set the same way,
 * through checkStatus. The app's screens then shelve and unshelve the goods, change its price and
 * stock, show its detail and delete it. Each step is checked in the store's goods record and its
 * first spec.
 */
package com.obrabex.aihuaan.seller;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import standin.Phone;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A seller releases a goods; once passed it goes on and off the shelf, its price and stock change, its detail shows. */
@RunWith(RobolectricTestRunner.class)
public class CommodityManagementActivityTest {

    @Test
    public void goodsIsReleasedShelvedStockedAndShown() throws Exception {
        Store store = TestApplication.server().store();
        File photo = File.createTempFile("crab", ".jpg");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900004801");
        // the user's application to become a seller has passed the review: a store of their own
        JsonObject user = store.find("users", MainApplication.getUserId_2());
        JsonObject shop = new JsonObject();
        shop.addProperty("userId", user.get("id").getAsString());
        shop.addProperty("shopName", "湖鲜小铺");
        shop.addProperty("address", "湖滨路20号");
        shop.addProperty("tel", "0517-83000048");
        shop.addProperty("lat", 33.513);
        shop.addProperty("lng", 119.11);
        // add gives the record its id, which the user's shopId reads just below.
        store.add("stores", shop);
        user.addProperty("isSeller", "2");
        user.addProperty("shopId", shop.get("id").getAsString());
        // Going Home and back to Me makes the Me tab show the seller state just set.
        phone.tap("ly_Home").tap("ly_My").tap("ly_my_item_business").tap("cv_store_product_part");

        // Next with an empty title is refused before anything is sent.
        phone.tap("iv_release_btn_next");
        assertTrue(ShadowToast.showedToast("请输入商品标题"));
        // The type picker's OK takes its default, which the catId check below ties to the first
        // child of the first goods type; row 1 of the spot list is the store's second scenic area.
        phone.type("edt_release_title", "洪泽湖大闸蟹").type("edt_release_content", "湖里散养，个大肉满。")
                .tap("imageView").tap("tv_Album").photo(photo.getPath())
                .tap("tv_release_type").tapText("OK")
                .tap("tv_release_spot").item("lv_popup_one", 1).tap("tv_popup_finish")
                .tap("iv_release_btn_next")
                .type("edt_release_now_price", "128").type("edt_release_price", "158").type("edt_release_count", "30")
                .tap("release_btn_up");

        // Releasing returns to the store screen, with the goods waiting for review.
        assertEquals("MyStoreActivity", phone.screen());
        assertTrue(ShadowToast.showedToast("提交成功，等待审核"));
        List<JsonObject> released = new ArrayList<>();
        for (JsonObject goods : store.all("goods")) {
            if (shop.get("id").getAsString().equals(goods.get("businessId").getAsString())) {
                released.add(goods);
            }
        }
        // Exactly one goods carries the new shop's id as its businessId.
        assertEquals(1, released.size());
        JsonObject goods = released.get(0);
        JsonObject spec = goods.getAsJsonArray("spec").get(0).getAsJsonObject();
        JsonObject area = store.all("scenicAreas").get(1);
        assertEquals("洪泽湖大闸蟹", goods.get("goodsName").getAsString());
        assertEquals("0", goods.get("checkStatus").getAsString());
        // A new goods starts unchecked and off the shelf.
        assertEquals("0", goods.get("isShelve").getAsString());
        assertEquals(area.get("id").getAsString(), goods.get("spotId").getAsString());
        assertEquals(store.all("goodsTypes").get(0).getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString(),
                goods.get("catId").getAsString());
        assertEquals("128", spec.get("nowPrice").getAsString());
        assertEquals(30, spec.get("specInventory").getAsInt());
        assertNotNull(store.file(goods.get("originalImg").getAsString()));

        // the review passes it: off the shelf until the seller puts it on
        goods.addProperty("checkStatus", "2");
        phone.tap("cv_store_cmomodity_part");
        assertTrue(phone.texts().contains("洪泽湖大闸蟹"));
        // The shelve button and its confirm set isShelve to "1"; once the goods is shelved, the
        // row's unshelve button is tv_ecommerce_two_one.
        phone.tap("tv_ecommerce_four_two").tap("btn_dialog_yes");
        assertTrue(ShadowToast.showedToast("上架成功"));
        assertEquals("1", goods.get("isShelve").getAsString());
        phone.tap("tv_ecommerce_two_one").tap("btn_dialog_yes");
        assertTrue(ShadowToast.showedToast("下架成功"));
        assertEquals("0", goods.get("isShelve").getAsString());

        phone.tap("tv_ecommerce_four_one").type("edit_commodit_pirce_now", "120").type("edit_commodit_pirce_befour", "158")
                .type("edit_commodit_specInventory", "10").tap("btn_dialog_submit");
        // Stock may not go below the current 30, so 10 is refused and the spec keeps 30.
        assertTrue(ShadowToast.showedToast("库存数量要大于或等于原库存"));
        assertEquals(30, spec.get("specInventory").getAsInt());
        // 45 is accepted, and with it the 120 typed earlier becomes shopPrice.
        phone.type("edit_commodit_specInventory", "45").tap("btn_dialog_submit");
        assertEquals(45, spec.get("specInventory").getAsInt());
        assertEquals("120", goods.get("shopPrice").getAsString());

        phone.item("rv_commodity", 0);
        assertEquals("CommodityInfoActivity", phone.screen());
        List<String> texts = phone.texts();
        // The detail shows the price as a decimal, 120.0, along with the off-shelf label.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("洪泽湖大闸蟹", "已下架", "湖里散养，个大肉满。",
                area.get("name").getAsString(), "120.0", "45")));

        // deleted from its detail: the screen says so and still shows its one photo
        phone.tap("iv_down_delete").tap("btn_dialog_yes");
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals(1, ((RecyclerView) phone.find("rv_commodity_info")).getAdapter().getItemCount());
    }
}
