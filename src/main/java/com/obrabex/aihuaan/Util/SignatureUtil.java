package com.obrabex.aihuaan.Util;

import android.text.TextUtils;

import com.hf.retrofitlib.utils.VersionUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The common parameters every request carries: "timestamp" (seconds), "access_token" (the token
 * that Index_Activity fetched, once there is one) and "sign". The sign is the upper-case MD5 hex
 * of the request's parameters and the common ones, sorted by key and joined as k1=v1&k2=v2, then
 * "&key=" and the client secret (the one the token request sends). The server recomputes it from
 * what it received, so a changed or added parameter no longer matches.
 */
public class SignatureUtil {

    private static final String SECRET = "YOUR_CLIENT_SECRET";

    /** The entries to merge into params: its fields must all be in it before this call. */
    public static Map<String, String> getCommomPararem(Map<String, String> params) {
        Map<String, String> common = new HashMap<>();
        common.put("timestamp", VersionUtil.Get_Timestamp());
        String token = SpUtils.getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            common.put("access_token", token);
        }
        Map<String, String> signed = new HashMap<>(params);
        signed.putAll(common);
        common.put("sign", sign(signed));
        return common;
    }

    /** The sign of the given parameters (a "sign" among them is left out; null counts as ""). */
    public static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getKey().equals("sign")) {
                continue;
            }
            text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue()).append('&');
        }
        text.append("key=").append(SECRET);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
