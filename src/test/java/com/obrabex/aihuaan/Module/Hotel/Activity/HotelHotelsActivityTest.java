package com.obrabex.aihuaan.Module.Hotel.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormat;
import java.util.List;

import standin.Phone;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 20: the homestays list from the home menu and a homestay's detail with its rooms and their prices. */
@RunWith(RobolectricTestRunner.class)
public class HotelHotelsActivityTest {

    @Test
    public void hotelListOpensTheDetailWithItsRooms() {
        Store store = TestApplication.server().store();
        JsonObject first = null;
        for (JsonObject goods : StandInServer.sorted(store.all("goods"), "clickCount", true)) {
            if (first == null && goods.get("type").getAsString().equals("homestay") && goods.get("isShelve").getAsString().equals("1")) {
                first = goods;
            }
        }

        Phone phone = Phone.start().tap("txt_toIndexInner");
        phone.tap("versionchecklib_version_dialog_cancel");
        phone.tap("ly_Hotel");
        assertEquals("Hotel_Hotels_Activity", phone.screen());
        assertEquals(first.get("goodsName").getAsString(), phone.texts().get(2));

        phone.item("lv_Record", 1);
        assertEquals("Hotel_Hotel_Info_Two_Activity", phone.screen());
        List<String> detail = phone.texts();
        assertTrue(detail.toString(), detail.contains(first.get("goodsName").getAsString()));
        for (JsonElement room : first.getAsJsonArray("spec")) {
            int at = detail.indexOf(room.getAsJsonObject().get("specName").getAsString());
            assertTrue(detail.toString(), at > 0);
            assertEquals(new DecimalFormat("0.00").format(room.getAsJsonObject().get("nowPrice").getAsDouble()), detail.get(at + 2));
        }
    }
}
