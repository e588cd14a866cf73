/*
 * Drives the chat with a goods' store, opened from a goods detail. Messages are sent and checked
 * in the test server's leaveMessages, and a photo is sent while text waits in the box. A message
 * from another user is then added directly to the store before the chat reopens. The shop's id is
 * found by matching the chat title against the store names.
 */
package com.obrabex.aihuaan.stores;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Messages left for a goods' store from its detail, read back when the chat opens again; another user's stay theirs. */
@RunWith(RobolectricTestRunner.class)
public class StoreChatListActivityTest {

    @Test
    public void messagesAreLeftForTheStoreAndReadBack() throws Exception {
        Store store = TestApplication.server().store();
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900004901");
        String user = MainApplication.getUserId_2();
        // Row 1 of the goods list; the service button on its detail opens the store chat.
        phone.tap("ly_Home").tap("ly_Goods").item("lv_Record", 1).tap("ly_server");
        assertEquals("StoreChatListActivity", phone.screen());
        String shopName = ((TextView) phone.find("tvTitle")).getText().toString();
        // Stays empty if no store name matches the title, and the filter below then finds nothing;
        // with several matches, the last one wins.
        String shopId = "";
        for (JsonObject shop : store.all("stores")) {
            if (shop.get("shopName").getAsString().equals(shopName)) {
                shopId = shop.get("id").getAsString();
            }
        }

        // Sending from an empty box is refused with a toast.
        phone.tap("tvSend");
        assertTrue(ShadowToast.showedToast("不能发送空消息"));
        phone.type("etQuestion", "请问今天能发货吗？").tap("tvSend").type("etQuestion", "要冷链配送。").tap("tvSend");
        List<String> left = new ArrayList<>();
        for (JsonObject message : store.all("leaveMessages")) {
            if (message.get("userId").getAsString().equals(user) && message.get("customerId").getAsString().equals(shopId)) {
                left.add(message.get("content").getAsString());
            }
        }
        // Both messages are kept, in the order they were sent.
        assertEquals(2, left.size());
        assertEquals("请问今天能发货吗？", left.get(0));

        // a photo picked while text waits in the box goes out as the image, and the text stays
        File photo = File.createTempFile("parcel", ".jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        phone.type("etQuestion", "照片里是包装。").tap("ivAdd").tap("tvPhoto").photo(photo.getPath());
        List<JsonObject> all = store.all("leaveMessages");
        // The newest record is the image message, with contentType 1; the other user's text
        // message below uses 0.
        JsonObject image = all.get(all.size() - 1);
        assertEquals(image.toString(), 1, image.get("contentType").getAsInt());
        // The typed text stays in the box after the photo goes out.
        assertEquals("照片里是包装。", ((TextView) phone.find("etQuestion")).getText().toString());

        // A message for the same store from another user id, written straight into the store.
        JsonObject other = new JsonObject();
        other.addProperty("userId", "999");
        other.addProperty("customerId", shopId);
        other.addProperty("send", "999");
        other.addProperty("contentType", 0);
        other.addProperty("content", "别人的留言");
        other.addProperty("createTime", System.currentTimeMillis());
        store.add("leaveMessages", other);
        phone.back().tap("ly_server");
        List<String> texts = phone.texts();
        // Reopening loads this user's messages in the order sent, and none of another user's.
        assertTrue(texts.toString(), texts.indexOf("请问今天能发货吗？") >= 0 && texts.indexOf("请问今天能发货吗？") < texts.indexOf("要冷链配送。"));
        assertFalse(texts.contains("别人的留言"));
    }
}
