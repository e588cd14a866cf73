/*
 * Drives the app from the Me tab into the cooperation screen and checks what it shows against the
 * "cooperations" records in the test server's store. The records are read and sorted first, then
 * the Phone helper taps through the screens and reads their texts. The kinds' names must all be
 * listed, and a kind's description and phone number appear only after that kind is opened.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Phone;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cooperation from the Me tab: the kinds, one opened, its number offered to call. */
@RunWith(RobolectricTestRunner.class)
public class My_Together_ActivityTest {

    @Test
    public void cooperationListsTheKindsAndOffersToCallOne() {
        // The records are sorted on their "sort" field, which gives the order the screen is
        // expected to list them in; at least two records are needed for the order check below.
        List<JsonObject> kinds = StandInServer.sorted(TestApplication.server().store().all("cooperations"), "sort", false);
        JsonObject first = kinds.get(0);
        Phone phone = Phone.start().tap("txt_toIndexInner");
        // Logging in must come before opening the cooperation item.
        LoginSteps.logIn(phone, "13900004101");

        phone.tap("ly_my_item_cooperation");
        assertEquals("My_Together_Activity", phone.screen());
        List<String> texts = phone.texts();
        for (JsonObject kind : kinds) {
            assertTrue(texts.toString(), texts.contains(kind.get("typeName").getAsString()));
        }
        // The first sorted kind must come before the second, so the screen keeps the sort order.
        assertTrue(texts.indexOf(first.get("typeName").getAsString()) < texts.indexOf(kinds.get(1).get("typeName").getAsString()));
        // Descriptions stay hidden until a kind is tapped.
        assertTrue(!texts.contains(first.get("coopDesc").getAsString()));

        phone.tapText(first.get("typeName").getAsString());
        assertTrue(phone.texts().contains(first.get("coopDesc").getAsString()));
        // Tapping the phone row must bring up the kind's number among the visible texts.
        phone.tap("tvPhone");
        assertTrue(phone.texts().toString(), phone.texts().contains(first.get("phone").getAsString()));
    }
}
