/*
 * Follows the tourist-flow and investment tiles on the scenery tab, and a link to one project,
 * checking each time which screen opens and which web address it loads. The assertions expect a
 * loaded web view to show in the Phone texts as "web: " followed by its URL. The project URL is
 * built from the second seeded investment record and HA_Config.shareUrlInvestment.
 */
package com.obrabex.aihuaan.Module.Investment;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The tourist flow's page, the investment page and a project opened in its own screen. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentActivityTest {

    @Test
    public void flowPageAndInvestmentProjects() {
        JsonObject project = TestApplication.server().store().all("investments").get(1);
        // A project's address is the investment share URL, a slash and the project id, e.g.
        // shareUrlInvestment + "/12".
        String projectUrl = HA_Config.shareUrlInvestment + "/" + project.get("id").getAsString();

        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel")
                .tap("ly_Scenery").tap("ly_scenery_keliu");
        assertEquals("Flow_Activity", phone.screen());
        assertTrue(phone.texts().toString(), phone.texts().contains("web: " + HA_Config.hotMap));

        phone.back().tap("ly_scenery_quanjing");
        assertEquals("InvestmentActivity", phone.screen());
        assertTrue(phone.texts().toString(), phone.texts().contains("web: " + HA_Config.shareUrlInvestment));

        // Following that link from the investment page must open a project's own screen, not load
        // it in place.
        phone.link(projectUrl);
        assertEquals("InvestmentInfoActivity", phone.screen());
        assertTrue(phone.texts().toString(), phone.texts().contains("web: " + projectUrl));
        phone.back();
        // Going back must return to the investment page with its own address still loaded.
        assertTrue(phone.texts().toString(), phone.texts().contains("web: " + HA_Config.shareUrlInvestment));
    }
}
