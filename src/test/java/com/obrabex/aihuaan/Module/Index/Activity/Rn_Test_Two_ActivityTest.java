/*
 * Goes from the splash link past the version dialog to the service tab, and checks that it lands
 * on Rn_Test_Two_Activity with a first text starting "IHuaAn " and carrying index 0.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The service tab starts the React Native module with its launch options. */
@RunWith(RobolectricTestRunner.class)
public class Rn_Test_Two_ActivityTest {

    @Test
    public void serviceTabStartsTheModuleAtItsFirstPage() {
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel").tap("ly_Service");

        assertEquals("Rn_Test_Two_Activity", phone.screen());
        // The first text describes the launch, and the assertion message shows it whole when the
        // check fails.
        String root = phone.texts().get(0);
        assertTrue(root, root.startsWith("IHuaAn ") && root.contains(" index: 0 "));
    }
}
