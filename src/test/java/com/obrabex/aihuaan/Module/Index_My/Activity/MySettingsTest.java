/*
 * Checks the About screen, reached without logging in through Me and then settings. The intro text
 * it shows must equal the `conAbstract` of the store's article aliased "about".
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Phone;

import static org.junit.Assert.assertEquals;

/** About's intro from the server. */
@RunWith(RobolectricTestRunner.class)
public class MySettingsTest {

    @Test
    public void aboutShowsTheAbstractOfTheServersAboutArticle() {
        // The last matching article wins. If none matches, `intro` stays null and the text
        // comparison fails.
        String intro = null;
        for (JsonObject article : TestApplication.server().store().all("articles")) {
            if (article.get("aliasName").getAsString().equals("about")) {
                intro = article.get("conAbstract").getAsString();
            }
        }

        Phone phone = Phone.start().tap("txt_toIndexInner").tap("ly_My").tap("imgv_Set").tap("ly_About");

        assertEquals("My_About_Aihuaan_Activity", phone.screen());
        assertEquals(intro, ((TextView) phone.find("txt_ConAbstract")).getText().toString());
    }
}
