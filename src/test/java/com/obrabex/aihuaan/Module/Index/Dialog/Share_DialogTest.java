/*
 * Shares the most visited scenic area to a WeChat chat and checks what was printed to standard
 * output during the share tap. The area is the first record by descending hot. The expected line
 * is built from its name, its id and HA_Config.shareUrlArea.
 */
package com.obrabex.aihuaan.Module.Index.Dialog;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import standin.Phone;
import standin.StandInServer;

import static org.junit.Assert.assertTrue;

/** A scenic area shared to a WeChat chat: the app's message reaches WeChat on the phone. */
@RunWith(RobolectricTestRunner.class)
public class Share_DialogTest {

    @Test
    public void scenicAreaSharedToAChatReachesWeChat() throws UnsupportedEncodingException {
        JsonObject area = StandInServer.sorted(TestApplication.server().store().all("scenicAreas"), "hot", true).get(0);
        String name = area.get("name").getAsString();
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("ly_Scenery").tap("ly_scenery_you").item("lv_Record", 1);
        phone.tap("img_share");

        // Standard output is swapped for a buffer only around the share tap. The finally block
        // puts it back even when the tap throws, so later tests print normally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // UTF-8 on both the stream and toString keeps the Chinese text of the message comparable
        // byte for byte.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            phone.tap("ly_share_weixin");
        } finally {
            System.setOut(out);
        }
        String shared = "WeChat: shared to a chat: 华安" + name + " | 清新福建 清爽华安 - 我在华安" + name + "，你还不来吗？ | "
                + HA_Config.shareUrlArea + area.get("id").getAsString();
        // contains rather than equals, so any other lines printed during the tap don't matter.
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains(shared));
    }
}
