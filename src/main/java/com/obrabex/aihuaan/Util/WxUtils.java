package com.obrabex.aihuaan.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Wx.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Shares a web page to WeChat through the application's IWXAPI.
 */
public class WxUtils {

    private static final int THUMB_SIZE = 120;

    private final Context context;

    public WxUtils(Context context) {
        this.context = context;
    }

    /**
     * @param thumbnail the picture of the card; null takes the app icon
     * @param scene     0 a chat, 1 the moments timeline
     */
    public void share(String url, String title, String description, Bitmap thumbnail, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap source = thumbnail != null ? thumbnail
                : BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        if (source != null) {
            Bitmap thumb = Bitmap.createScaledBitmap(source, THUMB_SIZE, THUMB_SIZE, true);
            // only the scaled copy is recycled: the caller's bitmap stays usable
            msg.thumbData = Util.bmpToByteArray(thumb, thumb != source);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        ((MainApplication) context.getApplicationContext()).iwxapi.sendReq(req);
    }
}
