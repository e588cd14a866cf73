/*
 * Logs in with an SMS code through LoginSteps and then logs out, or shows the errors for bad
 * input. Login is checked through MainApplication's user id and login id, the store's users record
 * and a sessions record with that login id. Logout must clear the user id and remove that session.
 * The second test checks the messages for an empty phone number and for a wrong code.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Phone;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log in with an SMS code, log out. */
@RunWith(RobolectricTestRunner.class)
public class Login_ActivityTest {

    /**
     * Scans all sessions and returns true on the first whose loginId matches.
     */
    private static boolean hasSession(Store store, String loginId) {
        for (JsonObject session : store.all("sessions")) {
            if (session.get("loginId").getAsString().equals(loginId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loginShowsTheUserOnTheMeTabAndLogoutEndsTheSession() {
        Store store = TestApplication.server().store();
        Phone phone = Phone.start().tap("txt_toIndexInner");

        LoginSteps.logIn(phone, "13900031001");

        JsonObject user = store.find("users", MainApplication.getUserId_2());
        assertEquals("13900031001", user.get("phone").getAsString());
        assertEquals("Index_Activity", phone.screen());
        assertTrue(phone.texts().toString(), phone.texts().contains(user.get("nickname").getAsString()));
        // The login id is read before logout, since afterwards it is needed to prove its session
        // was removed.
        String loginId = MainApplication.getLoginId();
        assertTrue(hasSession(store, loginId));

        // Settings, exit, then the confirmation; logout happens only after tv_sure.
        phone.tap("imgv_Set").tap("tv_exit").tap("tv_sure");

        assertEquals("", MainApplication.getUserId_2());
        assertFalse(hasSession(store, loginId));
        assertEquals("Index_Activity", phone.screen());
        assertTrue(phone.texts().toString(), phone.texts().contains("Log in / Sign up"));
    }

    @Test
    public void anEmptyPhoneNumberAndAWrongCodeGetTheirMessages() {
        Phone phone = Phone.start().tap("txt_toIndexInner");
        phone.tap("ly_My").tap("ly_Unlogin");

        // Asking for a code with the phone field empty must show the phone-number message.
        phone.tap("tv_Get_Securitycode");
        assertTrue(ShadowToast.showedToast("请输入手机号码"));

        phone.type("edt_phonenumber", "13900031002").tap("tv_Get_Securitycode");
        // The real code plus one, wrapped at 10000, always differs from it, e.g. "9999" gives "0"
        // and "0123" gives "124".
        String wrong = String.valueOf((Integer.parseInt(Phone.smsCode()) + 1) % 10000);
        // The protocol box is ticked so that the wrong code is the only fault in the request.
        phone.type("edt_securitycode", wrong).tap("cb_check_protocol").tap("btn_Login");

        assertTrue(ShadowToast.showedToast("验证码错误"));
        assertEquals("Login_Activity", phone.screen());
        // A failed login keeps the login screen and sets no user id.
        assertEquals("", MainApplication.getUserId_2());
    }
}
