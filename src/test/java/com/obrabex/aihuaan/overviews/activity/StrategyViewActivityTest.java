/*
 * Checks the strategy list and detail against the posts that PostsRoutes.passed returns from the
 * test server's store, newest first by addTime. The second post is opened, and its detail shows
 * the title, the kind, the date and a view count one higher. Back in the list, the row shows that
 * higher count too.
 */
package com.obrabex.aihuaan.overviews.activity;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import standin.Phone;
import standin.PostsRoutes;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The travel strategies, newest first; one opened shows its detail and counts the view. */
@RunWith(RobolectricTestRunner.class)
public class StrategyViewActivityTest {

    @Test
    public void strategyListAndDetailCountingTheView() {
        List<JsonObject> strategies = StandInServer.sorted(PostsRoutes.passed(TestApplication.server().store()), "addTime", true);
        // The second post is used so that the order check has one post before it.
        JsonObject second = strategies.get(1);
        String title = second.get("articleTitle").getAsString();
        int views = second.get("viewCount").getAsInt();

        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel")
                .tap("ly_Scenery").tap("ly_scenery_gonglv");

        List<String> list = phone.texts();
        assertTrue(list.toString(), list.indexOf(strategies.get(0).get("articleTitle").getAsString()) < list.indexOf(title));
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(second.get("addTime").getAsLong()));
        // The second text after the title joins the date, formatted in the device zone, with the
        // view count.
        assertEquals(list.toString(), date + " | " + views + " views", list.get(list.indexOf(title) + 2));

        phone.item("recyclerView", 1);
        assertEquals("OverViewDetailActivity", phone.screen());
        List<String> detail = phone.texts();
        assertEquals(detail.toString(), title, detail.get(0));
        // Type "1" is labelled 攻略, and any other type 游记.
        assertTrue(detail.toString(), detail.contains(second.get("type").getAsString().equals("1") ? "攻略" : "游记"));
        // Opening the detail counts a view, so it shows one more than the store held before.
        assertTrue(detail.toString(), detail.contains((views + 1) + " views"));
        assertTrue(detail.toString(), detail.contains(date));

        phone.back();
        list = phone.texts();
        // The list loads again on return, so it also shows the raised count.
        assertEquals(list.toString(), date + " | " + (views + 1) + " views", list.get(list.indexOf(title) + 2));
    }
}
