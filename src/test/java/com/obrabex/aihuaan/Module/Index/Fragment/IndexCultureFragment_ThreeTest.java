/*
 * Opens the culture tab and checks, against the store's articles, which titles are on screen. The
 * default category shows every CITY_CULTURE title. After tapping Festivals, every CITY_FESTIVAL
 * title shows and no CITY_CULTURE title does. assertShown does the matching for one code and one
 * expected state.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Phone;
import standin.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The culture tab lists the articles of each category's code. */
@RunWith(RobolectricTestRunner.class)
public class IndexCultureFragment_ThreeTest {

    @Test
    public void eachCategoryShowsTheArticlesOfItsCode() {
        Store store = TestApplication.server().store();

        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel").tap("ly_Near");
        assertShown(phone.texts(), store.all("articles"), "CITY_CULTURE", true);

        phone.tapText("Festivals");
        List<String> texts = phone.texts();
        assertShown(texts, store.all("articles"), "CITY_FESTIVAL", true);
        assertShown(texts, store.all("articles"), "CITY_CULTURE", false);
    }

    /**
     * Checks only the articles of the given code, so with none of that code it asserts nothing.
     * With shown false, none of their titles may be on screen.
     */
    private static void assertShown(List<String> texts, List<JsonObject> articles, String code, boolean shown) {
        for (JsonObject article : articles) {
            if (article.get("columnCode").getAsString().equals(code)) {
                assertTrue(texts.toString(), shown == texts.contains(article.get("articleTitle").getAsString()));
            }
        }
    }
}
