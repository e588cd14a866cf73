/*
 * Walks the settings screen from the Me tab without logging in. It clears the cache, turns the
 * push switch off and checks that pushes then leave no notification, and that the switch stays off
 * on reopening. It then chooses Chinese and restarts the application under an English system
 * language, expecting the chosen language to win. It switches back to English at the end. The
 * order matters: the language steps come last, and the test ends in English.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Settings from the Me tab: clear the cache, the push switch kept (and heeded), the language
 * switch, the chosen language kept when the app starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class My_Set_ActivityTest {

    @Test
    public void settingsClearTheCacheKeepThePushSwitchAndSwitchTheLanguageKeptAtTheNextStart() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // A 3 KiB file in the cache directory makes the shown cache size something other than "0K"
        // before clearing.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "kept.bin"))) {
            out.write(new byte[3 * 1024]);
        }
        Phone phone = Phone.start().tap("txt_toIndexInner");
        phone.tap("ly_My").tap("imgv_Set");
        assertEquals("My_Set_Activity", phone.screen());
        assertNotEquals("0K", ((TextView) phone.find("tv_chace")).getText().toString());

        phone.tap("ly_clean_chace");
        assertEquals("0K", ((TextView) phone.find("tv_chace")).getText().toString());
        // Clearing must empty the cache directory itself, not only reset the label.
        assertEquals(0, app.getCacheDir().list().length);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.mCacheCleared)));

        phone.tap("ly_pushSet");
        // The push switch starts on.
        assertTrue(((CompoundButton) phone.find("switch_button")).isChecked());
        phone.tap("switch_button");
        assertFalse(MainApplication.getFoodPush());
        // with the switch off, AliYun_Receiver takes down the notification of a push, with a type or without
        NotificationManager bar = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Pushes are counted against the notifications already active, so other notifications do
        // not matter.
        int shown = bar.getActiveNotifications().length;
        phone.push("今日推荐", "古镇夜游", "{\"type\":\"news\"}");
        assertEquals(shown, bar.getActiveNotifications().length);
        phone.push("景区公告", "今晚灯光秀照常", "");
        assertEquals(shown, bar.getActiveNotifications().length);
        // Leaving and reopening the push screen shows the switch still off.
        phone.tap("ly_Back").tap("ly_pushSet");
        assertFalse(((CompoundButton) phone.find("switch_button")).isChecked());

        // Opening the language screen and backing out without choosing leaves the settings screen
        // in place.
        phone.tap("ly_Back").tap("ll_change_language").tap("ly_Back");
        assertEquals("My_Set_Activity", phone.screen());

        // `english` is read before the change. After Chinese is chosen, the same resource reads
        // differently; the flow passes the opening screen back to the main screen.
        String english = app.getString(R.string.activity_index_my);
        phone.tap("ll_change_language").tap("ll_change_language_china").tap("txt_toIndexInner");
        String chinese = app.getString(R.string.activity_index_my);
        assertNotEquals(english, chinese);
        assertEquals("Index_Activity", phone.screen());
        assertTrue(phone.texts().toString(), phone.texts().contains(chinese));

        // started again: the system's language, then the application's start
        RuntimeEnvironment.setQualifiers("en-rUS");
        // This is a restart: the system language is set to US English before `onCreate`, and a new
        // `Phone` is started. The main screen must still be in the kept Chinese.
        app.onCreate();
        phone = Phone.start().tap("txt_toIndexInner");
        assertTrue(phone.texts().toString(), phone.texts().contains(chinese));

        // Switching back to English restores the earlier string for the rest of the run.
        phone.tap("ly_My").tap("imgv_Set").tap("ll_change_language").tap("ll_change_language_english").tap("txt_toIndexInner");
        assertEquals(english, app.getString(R.string.activity_index_my));
        assertTrue(phone.texts().toString(), phone.texts().contains(english));
    }
}
