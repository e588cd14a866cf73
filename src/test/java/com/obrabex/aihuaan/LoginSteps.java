package com.obrabex.aihuaan;

import standin.Phone;

/** The one way the tests log a user in: through the app's own login screen, as a user would. */
public final class LoginSteps {

    private LoginSteps() {
    }

    /**
     * Logs this phone number in (a new user at its first login). From the login screen, or else
     * from the home screen (where it opens the Me tab's login row), it types the number, asks for
     * a code, types the code of the SMS that the phone received, ticks the agreement, logs in and
     * answers the "logged in" dialog with "Just browse"; the phone is then back on the screen that
     * opened the login.
     */
    public static void logIn(Phone phone, String number) {
        if (!phone.screen().equals("Login_Activity")) {
            phone.tap("ly_My").tap("ly_Unlogin");
        }
        phone.type("edt_phonenumber", number).tap("tv_Get_Securitycode")
                .type("edt_securitycode", Phone.smsCode()).tap("cb_check_protocol").tap("btn_Login");
        if (MainApplication.getUserId_2().isEmpty()) {
            throw new IllegalStateException("login of " + number + " failed on " + phone.describe());
        }
        if (phone.screen().equals("Login_Activity")) {
            phone.tap("tv_cancel");
        }
    }
}
