/*
 * Builds the expected scenery tab from the store and compares it with the screen's texts section
 * by section, using the heading texts as bounds.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Phone;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;

/** The scenery tab shows the must-see areas, the two most visited, and the theme routes. */
@RunWith(RobolectricTestRunner.class)
public class SceneryTabTest {

    @Test
    public void sceneryTabShowsMustSeeRankingAndThemeRoutes() {
        Store store = TestApplication.server().store();
        List<JsonObject> byVisits = StandInServer.sorted(store.all("scenicAreas"), "hot", true);
        // Theme routes in ascending sort order; the screen check below needs at least three of
        // them.
        List<JsonObject> routes = StandInServer.sorted(store.all("themeRoutes"), "sort", false);

        Phone phone = Phone.start().tap("txt_toIndexInner").tap("ly_Scenery");

        List<String> texts = phone.texts();
        List<String> mustSee = new ArrayList<>();
        // Areas in ascending must order, keeping those with must above zero and at most three. For
        // example, must values 0,2,1,3,4 sort to 0,1,2,3,4 and keep the areas with 1, 2 and 3.
        for (JsonObject area : StandInServer.sorted(store.all("scenicAreas"), "must", false)) {
            if (area.get("must").getAsInt() > 0 && mustSee.size() < 3) {
                mustSee.add(area.get("name").getAsString());
            }
        }
        // Every text between the two headings must be exactly these names, so any extra text
        // between them fails the test.
        assertEquals(mustSee, texts.subList(texts.indexOf("Must-see sights") + 1, texts.indexOf("Cultural events")));
        // the ranking: the two most visited areas, each with its intro
        int ranking = texts.indexOf("Travel rankings");
        // The four texts right after the heading are the name, intro, name and intro of the top
        // two areas by descending hot.
        assertEquals(Arrays.asList(byVisits.get(0).get("name").getAsString(), byVisits.get(0).get("intro").getAsString(),
                byVisits.get(1).get("name").getAsString(), byVisits.get(1).get("intro").getAsString()),
                texts.subList(ranking + 1, ranking + 5));
        int themes = texts.indexOf("Theme routes");
        assertEquals(Arrays.asList(routes.get(0).get("routeName").getAsString(), routes.get(1).get("routeName").getAsString(),
                routes.get(2).get("routeName").getAsString()), texts.subList(themes + 1, themes + 4));
    }
}
