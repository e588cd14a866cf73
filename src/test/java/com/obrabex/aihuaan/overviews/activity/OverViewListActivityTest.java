/*
 * Drives the app through publishing a post: a title, then an image, a text and a paragraph added
 * in turn. The post is checked in the test server's "strategies" records, in the list, and as HTML
 * in its detail. The record is then marked refused directly in the store, and the post reopens in
 * its edit screen with the reason and its items. The edited post is sent again and becomes a new
 * record. postsOf picks this user's records by author at each step.
 */
package com.obrabex.aihuaan.overviews.activity;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import standin.Phone;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post published with a paragraph, text and a photo, listed and opened; refused, edited and sent again. */
@RunWith(RobolectricTestRunner.class)
public class OverViewListActivityTest {

    @Test
    public void postIsPublishedListedOpenedAndEditedAfterTheReview() throws Exception {
        // A blank 64 by 48 JPEG on disk, handed to the photo picker below.
        File photo = File.createTempFile("canal", ".jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900004601");
        // The logged-in user's id, which the posts' author field carries.
        String user = MainApplication.getUserId_2();

        phone.tap("llOverView").tap("ivRight").type("etTitle", "运河边的一天").tap("tv_text");
        // Sending with only a title is refused with a toast, and the publish screen stays open.
        phone.tap("tv_text");
        assertEquals("OverViewPublishActivity", phone.screen());
        assertTrue(ShadowToast.showedToast("内容不能为空"));
        // photo queues the file for the picker; the first grid cell is then chosen and confirmed.
        phone.photo(photo.getPath()).tap("btn").tap("tvImg").item("recyclerView", 0).tap("tvNext");
        phone.tap("tvText").type("etContent", "码头边的茶馆已经开门。").tap("tv_text");
        phone.tap("tvParagraph").type("etTitle", "清晨").tap("tv_text");
        // This tap sends the post and returns to the list.
        phone.tap("tv_text");

        assertEquals("OverViewListActivity", phone.screen());
        List<JsonObject> mine = postsOf(user);
        assertEquals(1, mine.size());
        JsonObject post = mine.get(0);
        assertEquals("运河边的一天", post.get("articleTitle").getAsString());
        assertEquals("0", post.get("checkStatus").getAsString());
        // The abstract is the text item's content.
        assertEquals("码头边的茶馆已经开门。", post.get("conAbstract").getAsString());
        List<JsonObject> items = new ArrayList<>();
        new JsonParser().parse(post.get("initText").getAsString()).getAsJsonArray().forEach(item -> items.add(item.getAsJsonObject()));
        // The items come back in the reverse of the order they were added (paragraph, text,
        // image), so each new item goes before the earlier ones.
        assertEquals("清晨", items.get(0).get("title").getAsString());
        assertEquals("码头边的茶馆已经开门。", items.get(1).get("content").getAsString());
        String image = items.get(2).get("image").getAsString();
        // The image item holds the uploaded file's URL, not the local path.
        assertTrue(image, image.matches("http://.*/ViewUpFile/upload\\d+\\.jpg"));
        // The cover image names a file that the upload stored.
        assertTrue(TestApplication.server().store().file(post.get("frontImg").getAsString()) != null);
        assertTrue(phone.texts().contains("运河边的一天"));

        phone.item("recyclerView", 0);
        assertEquals("OverViewDetailActivity", phone.screen());
        assertTrue(phone.texts().contains("运河边的一天"));
        String html = shadowOf((WebView) phone.find("wv_content")).getLastLoadDataWithBaseURL().data;
        // The detail renders the items in the same order: the paragraph title as h3, the text as a
        // paragraph, and the image in its own paragraph.
        assertTrue(html, html.contains("<h3>清晨</h3><p>码头边的茶馆已经开门。</p><p><img src=\"" + image + "\"/></p>"));

        // the review refuses it: the post opens for editing with the reason, its items as they were written
        // (the list that publishing opened, then the one below it, then the Me tab)
        post.addProperty("checkStatus", "1");
        post.addProperty("checkOpinion", "请补充更多内容");
        phone.back().back().back().tap("llOverView").item("recyclerView", 0);
        assertEquals("OverViewChangePublishActivity", phone.screen());
        assertTrue(phone.texts().contains("请补充更多内容"));
        RecyclerView rows = phone.find("recyclerView");
        // Row 0 is the paragraph item, and its edit button opens the paragraph editor.
        rows.getChildAt(0).findViewById(R.id.tvEditContent).performClick();
        phone.settle();
        assertTrue(phone.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.over_view_title_add_paragraph_text)));
        // The screen must show the edit hint formatted with the argument "46".
        assertTrue(phone.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.over_view_edit_hint, "46")));
        // The first tap keeps the edited paragraph; the second sends the post.
        phone.type("etTitle", "清晨的码头").tap("tv_text").tap("tv_text");

        mine = postsOf(user);
        // Sending again adds a second record and leaves the refused one in the store.
        assertEquals(2, mine.size());
        // The newest by addTime is the one just sent, back in review with status "0".
        JsonObject sent = StandInServer.sorted(mine, "addTime", true).get(0);
        assertEquals("0", sent.get("checkStatus").getAsString());
        assertTrue(sent.get("initText").getAsString(), sent.get("initText").getAsString().startsWith("[{\"type\":\"1\",\"title\":\"清晨的码头\"},{\"type\":\"2\""));
    }

    /**
     * Records with no author field are skipped, and the result keeps the store's order.
     */
    private static List<JsonObject> postsOf(String user) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : TestApplication.server().store().all("strategies")) {
            if (post.has("author") && post.get("author").getAsString().equals(user)) {
                posts.add(post);
            }
        }
        return posts;
    }
}
