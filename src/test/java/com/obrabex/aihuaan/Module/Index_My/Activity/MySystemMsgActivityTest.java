package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.MyRoutes;
import standin.Phone;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** System messages, shown unread and then read; a notice's list, its next page, and detail. */
@RunWith(RobolectricTestRunner.class)
public class MySystemMsgActivityTest {

    /**
     * This is a depth-first search of the view tree. It returns the first `TextView` whose whole
     * text equals `text`, or null. Callers dereference the result at once, so a title not on
     * screen fails with a null pointer.
     */
    private static TextView shown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * This returns the message of `type` for `userId` with the largest `addTime`, or null. Because
     * of `>=`, a tie goes to the later message in store order.
     */
    private static JsonObject newest(Store store, String userId, int type) {
        JsonObject newest = null;
        for (JsonObject message : store.all("messages")) {
            if (message.get("userId").getAsString().equals(userId) && message.get("type").getAsInt() == type
                    && (newest == null || message.get("addTime").getAsLong() >= newest.get("addTime").getAsLong())) {
                newest = message;
            }
        }
        return newest;
    }

    @Test
    public void messagesShowUnreadThenReadAndANoticeOpensItsDetail() {
        Store store = TestApplication.server().store();
        Phone phone = Phone.start().tap("txt_toIndexInner");
        LoginSteps.logIn(phone, "13900036101");
        String userId = MainApplication.getUserId_2();
        JsonObject system = newest(store, userId, 2);
        JsonObject notice = newest(store, userId, 1);
        // This is a precondition: the newest system message must be unread before its screen is
        // opened.
        assertFalse(system.get("read").getAsBoolean());
        // Both colours are read from resources so the comparison does not depend on their values.
        int unread = phone.current().getResources().getColor(R.color.A333333);
        int read = phone.current().getResources().getColor(R.color.A999999);

        phone.tap("imgv_Message");
        assertEquals("MySystemMsgActivity", phone.screen());
        // The first opening still paints the title in the unread colour, while the store already
        // marks it read. Only the next opening shows the read colour.
        assertEquals(unread, shown(phone.current().getWindow().getDecorView(), system.get("title").getAsString()).getCurrentTextColor());
        assertTrue(system.get("read").getAsBoolean());
        phone.back().tap("imgv_Message");
        assertEquals(read, shown(phone.current().getWindow().getDecorView(), system.get("title").getAsString()).getCurrentTextColor());

        // Notices are reached from the Home tab's "Local products" page, not from the message
        // icon.
        phone.back().tap("ly_Home").tapText("Local products").tap("imgv_news");
        assertEquals("My_Message_Activity", phone.screen());
        phone.item("recyclerView", 0);
        assertTrue(phone.texts().toString(), phone.texts().contains(notice.get("title").getAsString()));
        assertFalse(notice.get("read").getAsBoolean());
        phone.item("recyclerView", 0);
        assertEquals("My_Message_Detail_Activity", phone.screen());
        assertTrue(phone.texts().toString(), phone.texts().contains("来源:" + notice.get("author").getAsString()));
        assertTrue(notice.get("read").getAsBoolean());
    }

    @Test
    public void loadingMoreNoticesAppendsTheNextPage() {
        Store store = TestApplication.server().store();
        Phone phone = Phone.start().tap("txt_toIndexInner");
        LoginSteps.logIn(phone, "13900036102");
        // Eleven notices are added after login, on top of the one the user already has, twelve in
        // all.
        for (int i = 1; i <= 11; i++) {
            MyRoutes.addMessage(store, MainApplication.getUserId_2(), 1, "公告" + i, "第" + i + "条公告", "景区", "");
        }
        phone.tap("ly_Home").tapText("Local products").tap("imgv_news").item("recyclerView", 0);
        assertEquals("My_Message_List_Activity", phone.screen());
        RecyclerView list = phone.find("recyclerView");
        // The first page holds ten items.
        assertEquals(10, list.getAdapter().getItemCount());

        // scrolled to its end, the list loads more
        list.scrollBy(0, 100000);
        phone.settle();
        // the sign-up notice and the 11 added, each once
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
