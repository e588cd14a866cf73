/*
 * Checks the Me tab's report form: submitting with no content is refused with the app's toast. A
 * sent report is stored under the logged-in user and opens the report list, which shows its text
 * and the `report_two` label.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A report from the Me tab, first empty (the app's message), then sent and shown in my list. */
@RunWith(RobolectricTestRunner.class)
public class My_Report_ActivityTest {

    @Test
    public void reportIsSentAndShownInMyReports() {
        Phone phone = Phone.start().tap("txt_toIndexInner");
        LoginSteps.logIn(phone, "13900003801");
        String user = MainApplication.getUserId_2();

        phone.tap("ly_Report").tap("tv_submit");
        assertEquals("My_Report_Activity", phone.screen());
        assertTrue(ShadowToast.showedToast("请填写举报内容"));

        phone.type("edt_Content", "码头栏杆松动").tap("tv_submit");
        assertEquals("My_Report_List_Activity", phone.screen());
        List<JsonObject> mine = new ArrayList<>();
        // The user gets exactly one report, so only the second submit reached the store.
        for (JsonObject report : TestApplication.server().store().all("reports")) {
            if (report.get("reportUserId").getAsString().equals(user)) {
                mine.add(report);
            }
        }
        assertEquals(1, mine.size());
        assertEquals("码头栏杆松动", mine.get(0).get("description").getAsString());
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("码头栏杆松动"));
        // The label is resolved from the application's resources, so it matches the current
        // language.
        assertTrue(texts.contains(RuntimeEnvironment.getApplication().getString(R.string.report_two)));
    }
}
