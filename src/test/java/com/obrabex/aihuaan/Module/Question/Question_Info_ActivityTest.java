/*
 * Answers the home tab's questionnaire through the app and checks the answer record the server
 * keeps. The test picks each question's last option and records the question-id to option-id map
 * it expects. A question is added to the store just before submitting, so the first submission is
 * refused. The question is then removed and the same answers submitted again. After that the home
 * tab hides the questionnaire icon, and one new "questionAnswers" record holds the map and the
 * device's ANDROID_ID.
 */
package com.obrabex.aihuaan.Module.Question;

import android.provider.Settings;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Phone;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The questionnaire from the home tab, answered and kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class Question_Info_ActivityTest {

    @Test
    public void answersAreKeptForThisDeviceAndTheHomeTabDropsTheQuestionnaire() {
        Store store = TestApplication.server().store();
        List<JsonObject> questions = store.all("questions");
        // The count of answer records before the run tells which record is new, and where it sits.
        int kept = store.all("questionAnswers").size();

        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        assertEquals(View.VISIBLE, phone.find("iv_question").getVisibility());
        // Submitting with no options chosen shows a toast and does not leave the screen.
        phone.tap("iv_question").tap("tv_submit");
        assertTrue(ShadowToast.showedToast("您还有选项未选择"));

        JsonObject chosen = new JsonObject();
        for (JsonObject question : questions) {
            // Each question's last option is tapped by its title, and its id is stored under the
            // question's id for the comparison with the saved answers.
            JsonObject last = question.getAsJsonArray("sumQ").get(question.getAsJsonArray("sumQ").size() - 1).getAsJsonObject();
            phone.tapText(last.get("attrTitle").getAsString());
            chosen.addProperty(question.get("id").getAsString(), last.get("id").getAsString());
        }
        // A question added meanwhile makes the server refuse the first submission; once it is
        // gone, the same answers are submitted again.
        JsonObject added = store.add("questions", new Gson().fromJson("{attrTitle: '加问', sumQ: [{id: '9', attrTitle: '是'}]}", JsonObject.class));
        phone.tap("tv_submit");
        // The refused submission keeps the questionnaire open.
        assertEquals("Question_Info_Activity", phone.screen());
        store.remove("questions", added.get("id").getAsString());
        phone.tap("tv_submit");

        assertEquals("Index_Activity", phone.screen());
        assertEquals(View.GONE, phone.find("iv_question").getVisibility());
        // Exactly one record is added, and it is appended at index kept, after the earlier ones.
        assertEquals(kept + 1, store.all("questionAnswers").size());
        JsonObject answer = store.all("questionAnswers").get(kept);
        assertEquals(chosen, answer.get("answers"));
        // The device id saved with the answers must be the ANDROID_ID from Settings.Secure.
        assertEquals(Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID),
                answer.get("deviceId").getAsString());
    }
}
