// Stand-in for WeChat, another program on the phone: the WeChat SDK finds it, it takes what the app sends (share, pay) and answers as WeChat would; WeChat Pay (billing) answers unpaid.
package standin;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat on the phone: its package (com.tencent.mm) with the signing certificate that the SDK
 * checks (read from the SDK's own WXApiImplComm class), its entry screens and the pay screen
 * that its metadata names. When the app opens one of them (the SDK's sendReq), WeChat prints
 * what it took and answers the app's .wxapi entry screen as WeChat does (the SDK's checksum and
 * token): a share is sent (ERR_OK; the answer goes to .wxapi.WXEntryActivity, which this app
 * doesn't have, so WeChat just goes back); a payment is not made (ERR_USER_CANCEL to
 * .wxapi.WXPayEntryActivity) unless a test has set {@link #paid}.
 */
public class PhoneWeChat {
    static final String PACKAGE = "com.tencent.mm";
    private static final String ENTRY = PACKAGE + ".plugin.base.stub.WXEntryActivity";
    private static final String PAY_ENTRY = PACKAGE + ".plugin.base.stub.WXPayEntryActivity";

    /** WeChat Pay pays: set by a test alone (the start command never pays); each Phone.start() clears it. */
    public static boolean paid;

    /** Puts WeChat on the phone. */
    static void install(Application app) {
        paid = false;
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = PACKAGE;
        wechat.signatures = new Signature[]{new Signature(sdkCertificate())};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = PACKAGE;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PAY_ENTRY);
        wechat.activities = new ActivityInfo[]{activity(wechat, ENTRY), activity(wechat, PAY_ENTRY)};
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** WeChat's screen that the app opened: takes the request, prints it and answers the app. */
    static void receive(Application app, Intent intent) {
        Bundle request = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String appPackage = request.getString("_mmessage_appPackage", app.getPackageName());
        int type = request.getInt("_wxapi_command_type");
        if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            SendMessageToWX.Req share = new SendMessageToWX.Req(request);
            String url = share.message.mediaObject instanceof WXWebpageObject
                    ? ((WXWebpageObject) share.message.mediaObject).webpageUrl : "";
            System.out.println("WeChat: shared to " + (share.scene == SendMessageToWX.Req.WXSceneTimeline ? "Moments" : "a chat")
                    + ": " + share.message.title + " | " + share.message.description + " | " + url);
            SendMessageToWX.Resp sent = new SendMessageToWX.Resp();
            sent.errCode = BaseResp.ErrCode.ERR_OK;
            sent.transaction = share.transaction;
            answer(app, appPackage, appPackage + ".wxapi.WXEntryActivity", sent, request);
        } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayReq pay = new PayReq();
            pay.fromBundle(request);
            System.out.println("WeChat Pay: order " + pay.prepayId + " of merchant " + pay.partnerId
                    + (paid ? ": paid" : ": not paid"));
            PayResp result = new PayResp();
            result.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            result.prepayId = pay.prepayId;
            result.extData = pay.extData;
            answer(app, appPackage, appPackage + ".wxapi.WXPayEntryActivity", result, request);
        } else {
            System.out.println("WeChat: opened (request type " + type + ")");
        }
    }

    // WeChat opens the app's entry screen, if it has one, with the answer the SDK's handleIntent checks.
    private static void answer(Application app, String appPackage, String entry, BaseResp resp, Bundle request) {
        Intent back = new Intent().setClassName(appPackage, entry);
        if (app.getPackageManager().resolveActivity(back, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            return;
        }
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = request.getString("_mmessage_content", "").replace("sendreq", "sendresp");
        back.putExtras(bundle)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", PACKAGE)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", b.a(content, Build.SDK_INT, PACKAGE))
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        app.startActivity(back);
    }

    private static ActivityInfo activity(PackageInfo wechat, String name) {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = PACKAGE;
        activity.name = name;
        activity.exported = true;
        activity.applicationInfo = wechat.applicationInfo;
        return activity;
    }

    // The certificate that the SDK's WXApiImplComm.validateAppSignature compares WeChat's signature with.
    private static String sdkCertificate() {
        try (InputStream in = PhoneWeChat.class.getClassLoader().getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            Matcher certificate = Pattern.compile("3082[0-9a-f]{200,}").matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
            if (!certificate.find()) {
                throw new IllegalStateException("no certificate in the WeChat SDK");
            }
            return certificate.group();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
