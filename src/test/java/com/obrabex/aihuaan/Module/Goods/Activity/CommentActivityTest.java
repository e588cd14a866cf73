/*
 * Drives the app to goods 131's full comment list and checks the comments and the first comment's
 * photos. Expected values come first from the StandInServer store: the comments in the store's
 * createTime order, and the goods' row in the specialties list. The Phone then taps view ids from
 * the launcher to the comment screen. There, each comment must come after the previous one, with
 * its (possibly masked) name two texts before its content.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import com.google.gson.JsonObject;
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

/** All comments of a goods, newest first, names hidden where asked, and a comment's photos. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Test
    public void commentsShowNewestFirstAndOpenTheirPhotos() {
        Store store = TestApplication.server().store();
        List<JsonObject> comments = new ArrayList<>();
        // The flag true asks for the createTime order the screen is expected to follow, so
        // comments.get(0) is the first comment shown.
        for (JsonObject comment : StandInServer.sorted(store.all("comments"), "createTime", true)) {
            if (comment.get("goodsId").getAsString().equals("131")) {
                comments.add(comment);
            }
        }
        // Counts on-shelf specialties in clickCount order up to and including goods 131, so the
        // count is 1-based and matches lv_Record, whose row 0 is not a goods.
        int position = 0;
        for (JsonObject goods : StandInServer.sorted(store.all("goods"), "clickCount", true)) {
            if (goods.get("type").getAsString().equals("specialty") && goods.get("isShelve").getAsString().equals("1")) {
                position++;
                if (goods.get("id").getAsString().equals("131")) {
                    break;
                }
            }
        }

        Phone phone = Phone.start().tap("txt_toIndexInner");
        phone.tap("versionchecklib_version_dialog_cancel");
        phone.tap("ly_Goods");
        phone.item("lv_Record", position);
        phone.tap("lv_evaluate_all");
        assertEquals("Comment_Activity", phone.screen());
        List<String> texts = phone.texts();
        int previous = -1;
        for (JsonObject comment : comments) {
            String name = comment.get("nickname").getAsString();
            if (comment.get("isAnonymous").getAsString().equals("0")) {
                // Masks all but the first and last character when isAnonymous is "0", e.g. "Alice"
                // becomes "A**e"; a one-character name repeats itself ("A**A").
                name = name.charAt(0) + "**" + name.charAt(name.length() - 1);
            }
            // A content that is not shown gives -1, which fails the next check even for the first
            // comment, since previous starts at -1.
            int at = texts.indexOf(comment.get("evaluateContent").getAsString());
            assertTrue(texts.toString(), at > previous);
            assertEquals(texts.toString(), name, texts.get(at - 2));
            previous = at;
        }

        phone.tap("sdv_imgUrls");
        assertEquals("ImgUrls_Back_Activity", phone.screen());
        // The photo screen's second text is "/" plus the count of comma-separated images of the
        // first comment, e.g. "a.jpg,b.jpg" expects "/2".
        assertEquals("/" + comments.get(0).get("evaluateImages").getAsString().split(",").length, phone.texts().get(1));
    }
}
