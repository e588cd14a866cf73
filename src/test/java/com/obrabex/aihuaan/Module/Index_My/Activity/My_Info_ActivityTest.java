package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.app.DatePickerDialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.Phone;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * My info edited, with an avatar from the album and a birthday whose day this year is yet
 * to come (the age counts the years completed), comes back on reopening.
 */
@RunWith(RobolectricTestRunner.class)
public class My_Info_ActivityTest {

    /**
     * This reads the current text of the `EditText` with the given id name.
     */
    private static String field(Phone phone, String id) {
        return ((EditText) phone.find(id)).getText().toString();
    }

    @Test
    public void editsAndTheAvatarAreSavedAndShownOnReopening() {
        Store store = TestApplication.server().store();
        Phone phone = Phone.start().tap("txt_toIndexInner");
        LoginSteps.logIn(phone, "13900032101");
        JsonObject user = store.find("users", MainApplication.getUserId_2());

        phone.tap("ly_logined");
        assertEquals("My_Info_Activity", phone.screen());
        // The name field is filled from the user's stored nickname.
        assertEquals(user.get("nickname").getAsString(), field(phone, "edt_name"));

        phone.type("edt_name", "游客小王").type("et_realname", "王小明").tap("ly_Action");
        assertTrue(ShadowToast.showedToast("身份证号码不能为空"));
        // The refused save leaves the stored real name as the empty string, even though one was
        // typed.
        assertEquals("", user.get("realname").getAsString());

        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -20);
        born.add(Calendar.DAY_OF_MONTH, 1); // 20 tomorrow
        phone.tap("tv_birthday");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(born.get(Calendar.YEAR),
                born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
        phone.tap("android:button1");
        // The avatar is picked from the album with a file from the project's resources, then
        // everything is saved with `ly_Action`.
        phone.type("et_idcard", "11010519491231002X").tap("sdv_headImg").tap("tv_Album")
                .photo("src/main/res/mipmap/addr_blank.png").tap("ly_Action");
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertEquals(19, user.get("age").getAsInt());
        assertEquals("游客小王", user.get("nickname").getAsString());
        assertEquals("王小明", user.get("realname").getAsString());
        assertEquals("11010519491231002X", user.get("idCard").getAsString());
        // The portrait field must name a file the store actually holds.
        assertNotNull(store.file(user.get("portrait").getAsString()));

        // A successful save returns to the main screen, and `ly_logined` reopens My Info from
        // there.
        assertEquals("Index_Activity", phone.screen());
        phone.tap("ly_logined");
        assertEquals("游客小王", field(phone, "edt_name"));
        assertEquals("王小明", field(phone, "et_realname"));
        assertEquals("11010519491231002X", field(phone, "et_idcard"));
    }
}
