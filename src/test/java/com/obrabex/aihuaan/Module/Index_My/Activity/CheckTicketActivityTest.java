/*
 * Creates a paid order for two tickets directly in the store, asks the server over HTTP for its QR
 * code, and has an inspector enter the code on the check screen. Checking marks both tickets used.
 * The same code again keeps the home screen and shows the server's toast, and a prefixed code gets
 * the other toast. A second test enters texts that are not app codes and expects the home screen
 * to stay.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import standin.OrderRoutes;
import standin.Phone;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An inspector scans the QR code of a visitor's paid tickets, sees them and checks them
 * once; the same code again, or an unknown one, gets the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckTicketActivityTest {

    @Test
    public void inspectorChecksTicketsOnceAndUnknownCodesAreRefused() throws IOException {
        Store store = TestApplication.server().store();
        String inspector = null;
        // Keeps the phone of the last user whose isInspector is "0"; if there is none, inspector
        // stays null.
        for (JsonObject user : store.all("users")) {
            if (user.get("isInspector").getAsString().equals("0")) {
                inspector = user.get("phone").getAsString();
            }
        }
        JsonObject ticket = store.all("tickets").get(0);
        // One order line from the first ticket: its id as specId, its name, spec and price, and a
        // quantity of 2.
        JsonObject line = new JsonObject();
        line.add("specId", ticket.get("id"));
        line.add("goodsName", ticket.get("ticketName"));
        line.add("specName", ticket.get("specName"));
        line.add("subPrice", ticket.get("price"));
        line.addProperty("goodsNum", 2);
        List<JsonObject> lines = Collections.singletonList(line);
        // The order is created in the store directly, not through the app; qrcodeOf later uses its
        // userId and orderSn.
        JsonObject order = OrderRoutes.create(store, "1", "1", ticket.get("goodsId").getAsString(), "", lines, "0", null, null);
        OrderRoutes.markPaid(order, 1); // the billing stand-in never pays: the test does
        // A code for 2 tickets, matching goodsNum, so the screen shows x2 and checking uses both.
        String qrcode = qrcodeOf(order, 2);

        Phone phone = Phone.start().tap("txt_toIndexInner");
        LoginSteps.logIn(phone, inspector);
        // The scan is simulated by typing the code into the dialog's edit box and confirming.
        phone.tap("ly_my_item_check").type("android:edit", qrcode).tapText("OK");
        assertEquals("CheckTicketActivity", phone.screen());
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains(ticket.get("ticketName").getAsString()));
        assertTrue(texts.toString(), texts.contains("￥" + ticket.get("price").getAsString()));
        assertTrue(texts.toString(), texts.contains("x2"));

        phone.tap("tvCheck");
        assertEquals("CheckTicketResultActivity", phone.screen());
        assertTrue(phone.texts().contains("验证成功"));
        JsonObject used = order.getAsJsonArray("orderTicketList").get(0).getAsJsonObject();
        // Read from the order object the test holds: its first ticket entry must show useNum 2.
        assertEquals(2, used.get("useNum").getAsInt());

        // Entering the same code again leaves the app on Index_Activity with the server's
        // already-checked toast.
        phone.tap("ly_Back").tap("ly_my_item_check").type("android:edit", qrcode).tapText("OK");
        assertEquals("Index_Activity", phone.screen());
        assertTrue(ShadowToast.showedToast("该门票已验证"));
        // A code the server doesn't know, made by adding a prefix, gets the other toast.
        phone.tap("ly_my_item_check").type("android:edit", "QR" + qrcode).tapText("OK");
        assertTrue(ShadowToast.showedToast("二维码无效或已过期"));
    }

    /**
     * Texts with % and braces, which are not app codes, must leave the home screen unchanged.
     */
    @Test
    public void aScannedTextThatIsNoAppCodeLeavesTheHomeScreenAsItWas() {
        Phone phone = Phone.start().tap("txt_toIndexInner").tap("versionchecklib_version_dialog_cancel");
        phone.tap("imgv_Sccn").type("android:edit", "100%纯天然").tapText("OK");
        assertEquals("Index_Activity", phone.screen());
        phone.tap("imgv_Sccn").type("android:edit", "价格{待定}").tapText("OK");
        assertEquals("Index_Activity", phone.screen());
    }

    // The visitor's QR code of num tickets of the order, as the order's QR code dialog asks for it.
    private static String qrcodeOf(JsonObject order, int num) throws IOException {
        // POSTs userId, the orderSn as qrcode, and num to the entrance/qrcode route under
        // StandInServer.HF, then returns the data string of the JSON reply.
        HttpURLConnection request = (HttpURLConnection) new URL("http://127.0.0.1:" + TestApplication.server().getPort()
                + StandInServer.HF + "entrance/qrcode").openConnection();
        // setDoOutput(true) makes HttpURLConnection send the written body as a POST.
        request.setDoOutput(true);
        try (OutputStream out = request.getOutputStream()) {
            out.write(("userId=" + order.get("userId").getAsString() + "&qrcode=" + order.get("orderSn").getAsString()
                    + "&num=" + num).getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an error status, so a refused request fails the
        // test.
        try (InputStreamReader in = new InputStreamReader(request.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().get("data").getAsString();
        }
    }
}
