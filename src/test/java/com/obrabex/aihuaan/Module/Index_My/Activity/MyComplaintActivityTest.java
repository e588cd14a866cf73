/*
 * The first test submits a complaint without a category, which is refused. It then submits with
 * the second category and two photos, and checks the stored record and the list screen it lands
 * on. The second test puts two complaints straight into the store, one with two photos and one
 * with one. It checks that each list row's photo grid shows its own count.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Phone;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A complaint of a chosen category, with two photos, shown in my list; each complaint there shows its own photos. */
@RunWith(RobolectricTestRunner.class)
public class MyComplaintActivityTest {

    /**
     * Counts by exact phone match; returns 0 when the phone has none.
     */
    private static int complaintsBy(Store store, String phone) {
        int count = 0;
        for (JsonObject complaint : store.all("complaints")) {
            count += complaint.get("phone").getAsString().equals(phone) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aComplaintWithPhotosIsSavedAndListed() {
        Store store = TestApplication.server().store();
        Phone phone = Phone.start().tap("txt_toIndexInner");
        LoginSteps.logIn(phone, "13900037101");
        // The content is typed but no category is chosen, so the submit is refused with a toast
        // and nothing reaches the store.
        phone.tap("ly_my_item_complaint").tap("tv_submit").type("edt_Content", "停车场收费与公示不符").tap("tv_submit");
        assertTrue(ShadowToast.showedToast("请选择投诉类型"));
        assertEquals(0, complaintsBy(store, "13900037101"));

        phone.tap("ly_Category");
        // Types in ascending id order are taken as the list's order, so list position 1 below is
        // types.get(1).
        List<JsonObject> types = StandInServer.sorted(store.all("complaintTypes"), "id", false);
        for (JsonObject type : types) {
            assertTrue(phone.texts().toString(), phone.texts().contains(type.get("name").getAsString()));
        }
        phone.item("lv_Category", 1);
        // One photo comes from the album and one from the camera, each a file from the app's
        // resources.
        phone.item("gv_Picture", 0).tap("tv_Album").photo("src/main/res/mipmap/addr_blank.png");
        phone.item("gv_Picture", 1).tap("tv_Photo").photo("src/main/res/mipmap/addr_choose.png");
        phone.tap("tv_submit");

        assertTrue(ShadowToast.showedToast("提交成功"));
        // The complaint with the highest time is the one just saved.
        JsonObject complaint = StandInServer.sorted(store.all("complaints"), "time", true).get(0);
        assertEquals("13900037101", complaint.get("phone").getAsString());
        assertEquals(types.get(1).get("id").getAsString(), complaint.get("typeId").getAsString());
        // imgs holds comma-separated file names, one per photo, and each must have a stored file.
        String[] photos = complaint.get("imgs").getAsString().split(",");
        assertEquals(2, photos.length);
        for (String photo : photos) {
            assertNotNull(photo, store.file(photo));
        }
        assertEquals("MyComplaintListActivity", phone.screen());
        phone.tap("iv_empty");
        assertTrue(phone.texts().toString(), phone.texts().contains("停车场收费与公示不符"));
        // A new complaint shows the R.string.wait status text.
        assertTrue(phone.texts().toString(), phone.texts().contains(phone.current().getString(R.string.wait)));
    }

    @Test
    public void eachComplaintInMyListShowsItsOwnPhotos() {
        Store store = TestApplication.server().store();
        String[] imgs = {"mall1.png,mall2.png", "banner1.png"};
        // Two complaints for one phone: index 0 has two photo names and index 1 has one.
        for (int i = 0; i < imgs.length; i++) {
            JsonObject complaint = new JsonObject();
            complaint.addProperty("typeId", "1");
            complaint.addProperty("content", "投诉" + i);
            complaint.addProperty("phone", "13900037102");
            complaint.addProperty("imgs", imgs[i]);
            complaint.addProperty("dealStatus", "0");
            complaint.addProperty("answer", "");
            complaint.addProperty("createTime", "2024-06-0" + (i + 1) + " 10:00");
            // time rises by one per complaint, so the one-photo complaint is the newest.
            complaint.addProperty("time", 1717200000000L + i);
            store.add("complaints", complaint);
        }
        Phone phone = Phone.start().tap("txt_toIndexInner");
        LoginSteps.logIn(phone, "13900037102");
        phone.tap("ly_my_item_complaint");

        RecyclerView list = phone.find("recyclerView");
        // The child count is the number of rows laid out, two here.
        assertEquals(2, list.getChildCount());
        // newest first: the one-photo complaint, then the two-photo one
        for (int row = 0; row < 2; row++) {
            RecyclerView photos = list.getChildAt(row).findViewById(R.id.rv_img);
            // Row 0 matches imgs[1] and row 1 matches imgs[0], so row 0 expects 1 photo and row 1
            // expects 2.
            assertEquals("row " + row, imgs[1 - row].split(",").length, photos.getAdapter().getItemCount());
        }
    }
}
