/*
 * Drives a user through applying to become a seller, then through the store info screen. The form
 * is filled, photos are picked and the address comes from the map screen. The app then keeps a
 * shop record, a single seller check record and isSeller "1". The review results are simulated by
 * setting isSeller in the store to "3" (refused) and "2" (passed), and each shows differently in
 * the Me tab. checkOf finds the check record at each step.
 */
package com.obrabex.aihuaan.seller;

import android.widget.TextView;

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
import java.util.List;

import javax.imageio.ImageIO;

import standin.Phone;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The application to become a seller, with its ID photos and the address picked on the map, kept with its check state; the store's info once it passed. */
@RunWith(RobolectricTestRunner.class)
public class TobeSellerActivityTest {

    @Test
    public void applicationIsKeptWithItsPhotosAndMapAddressAndItsCheckShows() throws Exception {
        Store store = TestApplication.server().store();
        File photo = File.createTempFile("card", ".jpg");
        // A blank 64 by 40 JPEG, used for each ID photo and later for the logo.
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900004701");
        JsonObject user = store.find("users", MainApplication.getUserId_2());

        phone.tap("tv_tobe_seller").type("edt_seller_shop", "盱眙龙虾小馆").type("edt_seller_name", "王小明")
                .type("edt_seller_id", "320803198805124735").tap("iv_toseller_btn");
        // This number differs from the accepted one only in its last character, so the check
        // covers that character.
        assertTrue(ShadowToast.showedToast("请输入正确的身份证号码"));
        phone.type("edt_seller_id", "320803198805124734");
        // Each of the three photo slots opens the picker and takes the same file.
        for (String image : new String[]{"iv_img_1", "iv_img_2", "iv_img_3"}) {
            phone.tap(image).tap("tv_Album").photo(photo.getPath());
        }
        // the map finds the phone's place (near a scenic area: its guide is declined) and gives its address back
        phone.location("33.6010,119.0210").tap("tv_get_location");
        // Declines the nearby area's guide, dismisses the notice and leaves the map, which fills
        // in the region and the street address.
        phone.tapText("Cancel").tapText("Got it").tap("ly_Back");
        assertEquals("江苏省淮安市清江浦区", ((TextView) phone.find("tv_seller_address_choose")).getText().toString());
        assertEquals("运河广场码头", ((TextView) phone.find("edt_seller_address_input")).getText().toString());
        phone.tap("iv_toseller_btn");

        assertTrue(ShadowToast.showedToast("申请已提交，等待审核"));
        assertTrue(phone.texts().contains("待认证"));
        // isSeller "1" is the in-review state that the Me tab labels 待认证.
        assertEquals("1", user.get("isSeller").getAsString());
        JsonObject shop = store.find("stores", user.get("shopId").getAsString());
        assertEquals("盱眙龙虾小馆", shop.get("shopName").getAsString());
        assertEquals("运河广场码头", shop.get("address").getAsString());
        // The stored point is not the raw phone location: it lies about 0.0014 south and 0.0055
        // east of it, checked to within 0.001.
        assertEquals(33.5996, shop.get("lat").getAsDouble(), 0.001);
        assertEquals(119.0265, shop.get("lng").getAsDouble(), 0.001);
        // checkOf fails unless this user has exactly one check record.
        JsonObject check = checkOf(store, user.get("id").getAsString());
        assertEquals("320803198805124734", check.get("cardId").getAsString());
        for (String picture : new String[]{"handPic", "positivePic", "negativePic"}) {
            assertNotNull(picture, store.file(check.get(picture).getAsString()));
        }
        // While the application is in review, the business entry only shows a toast.
        phone.tap("ly_my_item_business");
        assertTrue(ShadowToast.showedToast("店铺认证中"));

        // the review refuses it: the Me tab says so, the form opens as it was sent, and sent again it is in review
        user.addProperty("isSeller", "3");
        phone.tap("ly_Home").tap("ly_My");
        assertTrue(phone.texts().contains("认证失败"));
        phone.tap("tv_tobe_seller").type("edt_seller_shop", "盱眙龙虾馆");
        // The form reopens holding what was sent, so only the shop name changes.
        assertEquals("320803198805124734", ((TextView) phone.find("edt_seller_id")).getText().toString());
        assertEquals("运河广场码头", ((TextView) phone.find("edt_seller_address_input")).getText().toString());
        phone.tap("iv_toseller_btn");
        // Sending again puts the application back in review and renames the same shop, found
        // through the user's shopId.
        assertEquals("1", user.get("isSeller").getAsString());
        assertEquals("盱眙龙虾馆", store.find("stores", user.get("shopId").getAsString()).get("shopName").getAsString());
        // There is still one check record, and it keeps the first photo: resending reuses the
        // uploaded pictures and adds no record.
        assertEquals(check.get("handPic").getAsString(), checkOf(store, user.get("id").getAsString()).get("handPic").getAsString());

        // passed: the seller's store info, shown from the application and completed
        user.addProperty("isSeller", "2");
        phone.tap("ly_Home").tap("ly_My").tap("ly_my_item_business").tap("cv_store_info_part");
        // The store info screen is filled from the application's shop name and contact.
        assertEquals("盱眙龙虾馆", ((TextView) phone.find("et_store_name")).getText().toString());
        assertEquals("王小明", ((TextView) phone.find("et_store_contact")).getText().toString());
        phone.tap("store_btn_save");
        // Saving without a logo is refused first.
        assertTrue(ShadowToast.showedToast("请上传店铺logo"));
        // Both time pickers are accepted at their defaults.
        phone.tap("iv_store_logo_img").tap("tv_Album").photo(photo.getPath())
                .type("et_store_introduce", "现捞现做的盱眙龙虾。").type("et_store_phone", "0517-83004701")
                .type("et_store_email", "longxia@example.com")
                .tap("tv_store_time_start").tapText("OK").tap("tv_store_time_end").tapText("OK").tap("store_btn_save");
        assertTrue(ShadowToast.showedToast("保存成功"));
        shop = store.find("stores", user.get("shopId").getAsString());
        assertEquals("0517-83004701", shop.get("tel").getAsString());
        assertEquals("现捞现做的盱眙龙虾。", shop.get("shopDesc").getAsString());
        // Opening hours are stored as start and end times joined by two dashes, such as
        // 09:00--18:00.
        assertTrue(shop.get("officeHours").getAsString(), shop.get("officeHours").getAsString().matches("\\d\\d:\\d\\d--\\d\\d:\\d\\d"));
        assertNotNull(store.file(shop.get("shopLogo").getAsString()));
    }

    /**
     * Returns the user's only check record; no record, or more than one, fails the test.
     */
    private static JsonObject checkOf(Store store, String userId) {
        List<JsonObject> checks = new ArrayList<>();
        for (JsonObject check : store.all("sellerChecks")) {
            if (check.get("userId").getAsString().equals(userId)) {
                checks.add(check);
            }
        }
        assertEquals(1, checks.size());
        return checks.get(0);
    }
}
