/*
 * Checks My Points against the store. The screen must show the user's total and, for each points
 * change of that user, its type and description label and its signed amount.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Phone;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My points and their changes. */
@RunWith(RobolectricTestRunner.class)
public class My_Score_ActivityTest {

    @Test
    public void myPointsShowTheTotalAndEachChange() {
        Store store = TestApplication.server().store();
        Phone phone = Phone.start().tap("txt_toIndexInner");
        LoginSteps.logIn(phone, "13900035101");
        JsonObject user = store.find("users", MainApplication.getUserId_2());

        phone.tap("ly_my_item_integral");

        assertEquals("My_Score_Activity", phone.screen());
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains(user.get("bonusPoints").getAsString()));
        int changes = 0;
        for (JsonObject change : store.all("points")) {
            if (change.get("userId").getAsString().equals(user.get("id").getAsString())) {
                int points = change.get("usePoints").getAsInt();
                // Each change is shown as its type name followed by its description in
                // parentheses.
                assertTrue(texts.toString(), texts.contains(change.get("useTypeName").getAsString() + " (" + change.get("useDesc").getAsString() + ")"));
                // Positive amounts get a "+"; a negative amount already carries its "-", and zero
                // shows as "0". For example, 20 shows "+20" and -5 shows "-5".
                assertTrue(texts.toString(), texts.contains((points > 0 ? "+" : "") + points));
                changes++;
            }
        }
        // Requiring at least one change stops the loop from passing with nothing checked.
        assertTrue(changes > 0);
    }
}
