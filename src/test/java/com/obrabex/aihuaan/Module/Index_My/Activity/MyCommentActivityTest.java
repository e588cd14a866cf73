/*
 * Creates a paid one-ticket order in the store for the logged-in user, then comments on it from
 * the order list. Submitting without text shows a toast. With text, five stars and a photo, the
 * result screen opens and the order reaches OrderRoutes.COMMENTED. The store then holds a comment
 * with the ticket's goodsId, the text and an uploaded photo, and my comments lists the text and
 * the ticket name.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.TestApplication;
import com.obrabex.aihuaan.Widget.FlexibleRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.OrderRoutes;
import standin.Phone;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A comment with a photo on the tickets of a used order, kept on the scenic area's
 * comments and shown back in my comments; a comment without words gets the app's message.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {

    @Test
    public void aCommentWithAPhotoOnAnOrderShowsInMyComments() {
        Store store = TestApplication.server().store();
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900018306");
        // The ticket with id "1"; the saved comment must carry its goodsId.
        JsonObject ticket = store.find("tickets", "1");
        JsonObject line = new JsonObject();
        line.addProperty("specId", ticket.get("id").getAsString());
        line.addProperty("goodsName", ticket.get("ticketName").getAsString());
        line.addProperty("specName", ticket.get("specName").getAsString());
        line.addProperty("specImage", ticket.get("specImage").getAsString());
        line.addProperty("subPrice", ticket.get("price").getAsString());
        line.addProperty("goodsNum", 1);
        List<JsonObject> lines = new ArrayList<>();
        lines.add(line);
        // The order belongs to the logged-in user, so it shows in that user's order list.
        JsonObject order = OrderRoutes.create(store, MainApplication.getUserId_2(), "1", ticket.get("goodsId").getAsString(),
                ticket.get("ticketName").getAsString(), lines, "0", null, null);
        OrderRoutes.markPaid(order, 1); // paid by the test: the pay service's stand-in pays no order

        phone.tap("ly_My").tap("ly_my_item_order").tap("tvRightStatus").tap("tvSubmit");
        assertTrue(ShadowToast.showedToast("请填写评价后再提交"));
        phone.type("etContent", "古镇很美，票价实惠。");
        ((FlexibleRatingBar) phone.find("fb_score")).setRating(5);
        // An image file from the app's resources is returned as the taken photo.
        phone.tap("imageView").tap("tv_Photo").photo("src/main/res/mipmap/icon_shares.png");
        phone.tap("tvSubmit");
        assertEquals("CommentResultActivity", phone.screen());
        assertEquals(OrderRoutes.COMMENTED, order.get("orderStatus").getAsInt());
        JsonObject comment = null;
        // Keeps the last comment by this user in store order; if none was saved it stays null and
        // the next line throws.
        for (JsonObject candidate : store.all("comments")) {
            comment = candidate.get("userId").getAsString().equals(MainApplication.getUserId_2()) ? candidate : comment;
        }
        assertEquals(ticket.get("goodsId").getAsString(), comment.get("goodsId").getAsString());
        assertEquals("古镇很美，票价实惠。", comment.get("evaluateContent").getAsString());
        String photo = comment.get("evaluateImages").getAsString();
        // A non-empty image name with a file in the store shows the photo was uploaded.
        assertTrue(photo, !photo.isEmpty() && store.file(photo) != null);

        phone.back().back().tap("ly_my_item_evaluate");
        assertEquals("MyCommentListActivity", phone.screen());
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("古镇很美，票价实惠。"));
        assertTrue(texts.toString(), texts.contains(ticket.get("ticketName").getAsString()));
    }
}
