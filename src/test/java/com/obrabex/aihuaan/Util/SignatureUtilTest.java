/*
 * Checks the request signature. The parameters are sorted by key, joined as key=value pairs with
 * "&", the key is appended, and the string is hashed with MD5 into 32 upper-case hex digits. The
 * common parameters add a ten-digit timestamp and the saved access token before everything is
 * signed. The tests run under a plain Application, so the app's own startup and the test server do
 * not run.
 */
package com.obrabex.aihuaan.Util;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignatureUtilTest {

    @Before
    public void setUp() {
        // SpUtils must be initialised before the second test can save and read the access token.
        SpUtils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * HashMap iteration does not follow key order, so a matching sign shows that the method sorts
     * the keys itself.
     */
    private static Map<String, String> params(String a) {
        Map<String, String> params = new HashMap<>();
        params.put("b", "华安");
        params.put("timestamp", "1500000000");
        params.put("a", a);
        return params;
    }

    @Test
    public void knownParametersGiveTheExpectedSignAndAChangedValueAnother() {
        // MD5 of "a=1&b=华安&timestamp=1500000000&key=YOUR_CLIENT_SECRET", upper-case hex
        assertEquals("A3E656585A385FFB19F9A59F7ED0AC4A", SignatureUtil.sign(params("1")));
        // Changing only a's value changes the sign, so every value takes part in the hashed
        // string.
        assertEquals("2F2D8FD9DCE58746FB84F42890BA054E", SignatureUtil.sign(params("2")));
    }

    @Test
    public void commonParametersSignEverythingTheRequestSends() throws Exception {
        SpUtils.setAccessToken("token-1");
        Map<String, String> request = new HashMap<>();
        request.put("id", "7");

        Map<String, String> common = SignatureUtil.getCommomPararem(request);

        String timestamp = common.get("timestamp");
        // Ten digits means a Unix time in seconds, not milliseconds.
        assertTrue(timestamp, timestamp.matches("\\d{10}"));
        assertEquals("token-1", common.get("access_token"));
        // The expected string lists access_token, id and timestamp in ascending key order, and the
        // sign itself is not among the signed pairs.
        String signed = "access_token=token-1&id=7&timestamp=" + timestamp + "&key=YOUR_CLIENT_SECRET";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        // %032X pads with leading zeros, so a digest whose top bits are zero still gives 32
        // digits.
        assertEquals(String.format("%032X", new BigInteger(1, md5)), common.get("sign"));
    }
}
