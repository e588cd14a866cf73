package com.obrabex.aihuaan.Module.Index.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.obrabex.aihuaan.Module.Index.Fragment.Index_Home_Back_Fragment;
import com.obrabex.aihuaan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start with the setting "server.host" on a closed port of this machine (its own surefire run,
 * see pom.xml): no server answers, and the app still starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartOfflineTest {

    @Test
    public void launcherAndGuideLeadToTheHomeTabWithNoServer() {
        Phone phone = Phone.start().tap("txt_toIndexInner");

        assertEquals("Index_Activity", phone.screen());
        Fragment shown = ((FragmentActivity) phone.current()).getSupportFragmentManager().findFragmentById(R.id.ly_Fragment);
        assertTrue(shown instanceof Index_Home_Back_Fragment);
        assertTrue(shown.isVisible());
    }
}
