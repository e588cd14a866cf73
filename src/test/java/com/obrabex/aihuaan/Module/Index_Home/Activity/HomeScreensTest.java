/*
 * Each test starts from the home screen, opens one screen and checks it against records in the
 * server's store. The screens are headlines, weather, search and policies. Expected values come
 * from the store and StandInServer.sorted, and shown values from the phone's texts. The search
 * test also reads the hot-word count the server changes.
 */
package com.obrabex.aihuaan.Module.Index_Home.Activity;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.TestApplication;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.Phone;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Headlines, weather, search and policies, opened from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * One store is shared by all four tests; the search test reads the count it changes.
     */
    private final Store store = TestApplication.server().store();

    /**
     * Past the splash link and the version dialog, this is the home screen every test starts from.
     */
    private static Phone home() {
        return Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
    }

    /**
     * Gson's get returns null for a missing field, so reading one here throws
     * NullPointerException.
     */
    private static String text(JsonObject record, String field) {
        return record.get(field).getAsString();
    }

    @Test
    public void headlinesListNewestFirstAndTheDetailShowsTheText() {
        List<JsonObject> news = StandInServer.sorted(store.all("news"), "addTime", true);

        Phone phone = home().tap("iv_headernews");

        // Collects, in screen order, each shown text that equals a headline title; a title shown
        // twice is counted twice.
        List<String> titles = new ArrayList<>();
        for (String shown : phone.texts()) {
            for (JsonObject item : news) {
                if (shown.equals(text(item, "articleTitle"))) {
                    titles.add(shown);
                }
            }
        }
        assertEquals(titles.toString(), text(news.get(0), "articleTitle"), titles.get(0));
        // With distinct titles, equal counts mean each headline is listed exactly once.
        assertEquals(news.size(), titles.size());
        phone.item("recyclerView", 0);
        assertEquals("HuaAnDetailActivity", phone.screen());
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("来源:" + text(news.get(0), "articleAuthor")));
        // conDesc is HTML, so Html.fromHtml drops the tags and trim removes surrounding whitespace
        // before comparing.
        assertTrue(texts.toString(), texts.contains(Html.fromHtml(text(news.get(0), "conDesc")).toString().trim()));

        int linked = 0;
        // Finds the newest headline with a non-empty url; if none has one, get throws at the end
        // of the list.
        while (text(news.get(linked), "url").isEmpty()) {
            linked++;
        }
        // Back on the list, that row opens the web screen instead of the detail screen.
        texts = phone.back().item("recyclerView", linked).texts();
        assertEquals("Index_Message_Web_Activity", phone.screen());
        assertTrue(texts.toString(), texts.contains("web: " + text(news.get(linked), "url")));
    }

    @Test
    public void weatherShowsTodayAndEachDaysRange() {
        List<JsonObject> days = store.all("weather");

        List<String> texts = home().tap("ly_home_weather").texts();

        // Today is the first weather record, identified on screen by its current temperature.
        assertTrue(texts.toString(), texts.contains(text(days.get(0), "curT")));
        for (JsonObject day : days) {
            // Each day's range is built from its low and high; for example, lowT 18 and highT 26
            // give 18℃-26℃.
            assertTrue(texts.toString(), texts.contains(text(day, "lowT") + "℃-" + text(day, "highT") + "℃"));
        }
    }

    @Test
    public void searchShowsHotWordsAndResultsAndKeepsTheHistoryUntilCleared() {
        // Hot words by descending searchNum; the top one must be showing before anything is typed.
        List<JsonObject> hot = StandInServer.sorted(store.all("searchWords"), "searchNum", true);
        // The search word is the first area's full name, so at least that area is expected.
        String word = text(store.all("scenicAreas").get(0), "name");
        // Expected results are areas, then goods, whose names contain the word, in store order.
        List<String> expected = new ArrayList<>();
        for (JsonObject area : store.all("scenicAreas")) {
            if (text(area, "name").contains(word)) {
                expected.add(text(area, "name"));
            }
        }
        for (JsonObject goods : store.all("goods")) {
            if (text(goods, "goodsName").contains(word)) {
                expected.add(text(goods, "goodsName"));
            }
        }
        // The word's count before searching, summed over every hot-word record with exactly that
        // keyword.
        int counted = 0;
        for (JsonObject hotWord : hot) {
            counted += text(hotWord, "keyWord").equals(word) ? hotWord.get("searchNum").getAsInt() : 0;
        }

        Phone phone = home().tap("edt_search");
        assertTrue(phone.texts().toString(), phone.texts().contains(text(hot.get(0), "keyWord")));
        // typed a letter at a time: only the submitted word goes into the history
        phone.type("edt_search", word.substring(0, 1)).type("edt_search", word).submit("edt_search");

        RecyclerView results = phone.find("searchClickRecyclerView");
        // Results are capped at five; for example, with 7 matches there are 5 rows, holding the
        // first 5 expected names.
        assertEquals(Math.min(5, expected.size()), results.getAdapter().getItemCount());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(expected.subList(0, Math.min(5, expected.size()))));
        int now = 0;
        for (JsonObject hotWord : store.all("searchWords")) {
            now += text(hotWord, "keyWord").equals(word) ? hotWord.get("searchNum").getAsInt() : 0;
        }
        // One submit raises the count by exactly one, so the typing before it added nothing.
        assertEquals(counted + 1, now);

        // After clearing and tapping the box again, the history holds one entry: the submitted
        // word, not the single letter typed before it.
        phone.tap("tv_Clear").tap("tv_Clear").tap("edt_search");
        RecyclerView history = phone.find("historyRecyclerView");
        assertEquals(1, history.getAdapter().getItemCount());
        // Clearing the history, then reopening the box, leaves the history list empty.
        phone.tap("tv_Clear_History").tap("tv_Clear").tap("edt_search");
        history = phone.find("historyRecyclerView");
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void policiesListNewestFirstWithTheirSources() {
        List<JsonObject> policies = StandInServer.sorted(store.all("policies"), "publishTime", true);

        List<String> texts = home().tap("tvPolicyMore").texts();

        // Each policy's title must come after the previous one's, and its source text must sit
        // right after it.
        int at = -1;
        for (JsonObject policy : policies) {
            int next = texts.indexOf(text(policy, "title"));
            assertTrue(texts.toString(), next > at);
            assertEquals("来源:" + text(policy, "sources"), texts.get(next + 1));
            at = next;
        }

        // A new session from the start opens the newest policy's page.
        Phone phone = home().tap("tvPolicyMore").item("recyclerView", 0);
        WebView page = (WebView) phone.<ViewGroup>find("wv_ad").getChildAt(0);
        String handed = shadowOf(page).getLastLoadedUrl();
        // The page gets the policy through a javascript: url, which must carry the title and the
        // contents' plain text; Jsoup's text() drops the HTML tags.
        assertTrue(handed, handed.startsWith("javascript:javaScriptMessage("));
        assertTrue(handed, handed.contains(text(policies.get(0), "title")));
        assertTrue(handed, handed.contains(Jsoup.parse(text(policies.get(0), "contents")).text()));
    }
}
