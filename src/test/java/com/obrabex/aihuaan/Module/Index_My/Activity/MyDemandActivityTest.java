package com.obrabex.aihuaan.Module.Index_My.Activity;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Phone;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A demand from the Me tab, first with no kind chosen (the app's message), then kept and answered. */
@RunWith(RobolectricTestRunner.class)
public class MyDemandActivityTest {

    @Test
    public void demandIsKeptAndAnsweredWithWhatItAsksFor() {
        Store store = TestApplication.server().store();
        List<JsonObject> stays = new ArrayList<>();
        // The expected order of the answer list is whatever `StandInServer.sorted` returns for
        // `clickCount` with flag true, filtered to homestay goods.
        for (JsonObject goods : StandInServer.sorted(store.all("goods"), "clickCount", true)) {
            if (goods.get("type").getAsString().equals("homestay")) {
                stays.add(goods);
            }
        }
        // `txt_toIndexInner` leaves the opening screen before the login steps run.
        Phone phone = Phone.start().tap("txt_toIndexInner");
        LoginSteps.logIn(phone, "13900003901");

        phone.tap("ly_my_item_demand").tap("tvCommit");
        // The toast is the only check of the empty case; the screen is not asserted here.
        assertTrue(ShadowToast.showedToast("请至少选择一个标签"));

        // The tag is chosen by its visible text, so this depends on the label's wording in the
        // current language.
        phone.tapText("民宿").type("etContent", "临水安静").tap("tvCommit");
        assertEquals("DemandListActivity", phone.screen());
        List<String> texts = phone.texts();
        // `before` starts at -1 because `indexOf` returns -1 for a missing name. A first stay
        // absent from the screen gives `at == -1`, and `-1 > -1` fails, so every name must be
        // present and each must come after the one before.
        int before = -1;
        for (JsonObject stay : stays) {
            int at = texts.indexOf(stay.get("goodsName").getAsString());
            assertTrue(texts.toString(), at > before);
            before = at;
        }
        JsonObject kept = null;
        // The last demand of this user in store order wins. If there is none, `kept` stays null
        // and the next line throws, which fails the test.
        for (JsonObject demand : store.all("demands")) {
            if (demand.get("userId").getAsString().equals(MainApplication.getUserId_2())) {
                kept = demand;
            }
        }
        assertEquals("homestay", kept.get("category").getAsString());
        assertEquals("临水安静", kept.get("desc").getAsString());

        // Opening the first answer is expected to lead to the hotel info screen.
        phone.item("recyclerView", 0);
        assertEquals("Hotel_Hotel_Info_Two_Activity", phone.screen());
    }
}
