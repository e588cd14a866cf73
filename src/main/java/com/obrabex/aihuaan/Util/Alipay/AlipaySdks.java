package com.obrabex.aihuaan.Util.Alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;

/**
 * Alipay app payment from the parameters the order server hands out: builds the order string
 * (key="value" pairs joined by &), signs it with the given private key (PKCS#8, Base64;
 * SHA256withRSA for sign_type RSA2, SHA1withRSA for RSA), and hands the signed order to PayTask
 * on a background thread. The result goes to the caller's Handler: what is the resultStatus as a
 * number (9000 paid, 6001 not paid), obj the result map.
 */
public class AlipaySdks {

    private static final String TAG = "AlipaySdks";

    private final Activity activity;

    private AlipaySdks(Activity activity) {
        this.activity = activity;
    }

    public static AlipaySdks getAlipaySdks(Activity activity) {
        return new AlipaySdks(activity);
    }

    /**
     * @param orderId   the app's order, sent back by Alipay's notice as extra_common_param
     * @param returnUrl the page after payment; "" for none
     */
    public void pay(String partner, String sellerId, String inputCharset, String signType, String subject,
                    String notifyUrl, String privateKey, String outTradeNo, String paymentType, double totalFee,
                    String body, String itBPay, String service, String orderId, String returnUrl,
                    final Handler handler) {
        StringBuilder order = new StringBuilder();
        append(order, "partner", partner);
        append(order, "seller_id", sellerId);
        append(order, "out_trade_no", outTradeNo);
        append(order, "subject", subject);
        append(order, "body", body);
        append(order, "total_fee", BigDecimal.valueOf(totalFee).setScale(2, RoundingMode.HALF_UP).toPlainString());
        append(order, "notify_url", notifyUrl);
        append(order, "service", service);
        append(order, "payment_type", paymentType);
        append(order, "_input_charset", inputCharset);
        append(order, "it_b_pay", itBPay);
        append(order, "extra_common_param", orderId);
        append(order, "return_url", returnUrl);
        String charset = TextUtils.isEmpty(inputCharset) ? "utf-8" : inputCharset;
        String sign = sign(order.toString(), privateKey, signType, charset);
        try {
            sign = URLEncoder.encode(sign, charset);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "charset " + charset, e);
        }
        final String payInfo = order + "&sign=\"" + sign + "\"&sign_type=\"" + signType + "\"";

        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
                Message msg = handler.obtainMessage();
                try {
                    msg.what = Integer.parseInt(result.get("resultStatus"));
                } catch (NumberFormatException e) {
                    msg.what = 0;
                }
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private static void append(StringBuilder order, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (order.length() > 0) {
            order.append('&');
        }
        order.append(key).append("=\"").append(value).append('"');
    }

    // An empty sign when the key can't be read: the payment service then refuses the order.
    private static String sign(String content, String privateKey, String signType, String charset) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("RSA2".equals(signType) ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes(charset));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | UnsupportedEncodingException | IllegalArgumentException e) {
            Log.e(TAG, "order not signed", e);
            return "";
        }
    }
}
