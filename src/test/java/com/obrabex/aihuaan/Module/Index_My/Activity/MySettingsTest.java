package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.app.Application;
import android.content.res.Configuration;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 42: About's intro from the server, and the language chosen in settings kept when the app starts again. */
@RunWith(RobolectricTestRunner.class)
public class MySettingsTest {

    @Test
    public void aboutShowsTheAbstractOfTheServersAboutArticle() {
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

    @Test
    public void chosenLanguageStaysWhenTheAppStartsAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Configuration chinese = new Configuration(app.getResources().getConfiguration());
        chinese.setLocale(Locale.CHINA);
        String toHome = app.createConfigurationContext(chinese).getString(R.string.activity_guide_inner_index);

        Phone phone = Phone.start().tap("txt_toIndexInner").tap("ly_My").tap("imgv_Set")
                .tap("ll_change_language").tap("ll_change_language_china");
        assertEquals("Index_Guide_Inner_Activity", phone.screen());
        assertTrue(phone.texts().toString(), phone.texts().contains(toHome));

        // started again: the system's language, then the application's start
        RuntimeEnvironment.setQualifiers("en-rUS");
        app.onCreate();
        phone = Phone.start();
        assertTrue(phone.texts().toString(), phone.texts().contains(toHome));
    }
}
