/*
 * Logs a user in, collects one food item and one scenic area from their detail screens, then opens
 * favorites. The all tab lists the area before the food, and the food tab shows only the food.
 * Selecting everything and removing it empties the list and leaves no collection record for the
 * user in the store.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My favorites: what the user collected, one kind's tab, and all of it removed. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Test
    public void favoritesListWhatWasCollectedByKindAndRemoveIt() {
        Phone phone = Phone.start().tap("txt_toIndexInner");
        LoginSteps.logIn(phone, "13900004001");
        String user = MainApplication.getUserId_2();
        phone.tap("ly_Home").tap("ly_Food").item("lv_Record", 1);
        // The name is read from the detail screen, so the expected text follows whatever row 1
        // opened.
        String food = phone.<TextView>find("tv_name").getText().toString();
        phone.tap("img_collect").back().back().tap("ly_Scenery").tap("ly_scenery_you").item("lv_Record", 1);
        String area = phone.<TextView>find("tv_scenic_name").getText().toString();
        phone.tap("img_collect").back().back().tap("ly_My").tap("ly_my_item_collection");

        List<String> texts = phone.texts();
        // indexOf gives -1 when a text is missing, so both checks together require both texts
        // shown, with the area first.
        assertTrue(texts.toString(), texts.indexOf(area) >= 0 && texts.indexOf(food) > texts.indexOf(area));
        phone.tapText("美食");
        assertTrue(phone.texts().contains(food));
        assertFalse(phone.texts().contains(area));

        phone.tapText("全部").tap("tv_text").tap("ivAllSelected").tap("tvCancel");
        assertFalse(phone.texts().contains(food));
        assertFalse(phone.texts().contains(area));
        for (JsonObject record : TestApplication.server().store().all("collections")) {
            assertFalse(record.get("userId").getAsString().equals(user));
        }
        assertEquals("MyCollectActivity", phone.screen());
    }
}
