/*
 * Turns a scanned QR string into navigation. The text is URL-decoded, cut to the JSON object that
 * starts at its first '{', and parsed with Gson into QcodeInfo; its type picks which detail screen
 * opens, with shopId passed as the "id" extra. Any failure in decoding, cutting or parsing ends
 * the call without opening anything. A separate ticket path posts the code to the /business/scan
 * endpoint and, on the reply, opens the ticket validation screen on the UI thread with the
 * returned order fields.
 */
package com.obrabex.aihuaan.Util.Qcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.TestCollaspActivity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Index.Data.QcodeInfo;
import com.obrabex.aihuaan.Module.Index_Home.Activity.Home_Valid_Tucket_Activity;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Info_Back_Activity;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.utils.VersionUtil;
import com.hpw.mvpframe.utils.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 解析二维码字符串工具类
 */

public class AnalysisQcodeUtil {
    /**
     * scanResult  扫码结果
     */
    public static void AnalysisQcode(Context context,String scanResult){
        // 返回的是二维码的数据：{"type":"1","shopId":"1"}
        Log.d("请求扫码",scanResult);

        // Stays null if decoding throws, which the empty check below treats as nothing to open.
        String fetchResult=null;
        try {
            // URLDecoder throws IllegalArgumentException for malformed % escapes, which is caught
            // below along with the charset exception.
            scanResult=URLDecoder.decode(scanResult,"utf-8");
            //获取json字符串
            fetchResult=splitQcodeString(scanResult);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // isEmpty covers both null and the "" returned when the text has no '{'.
        if(TextUtils.isEmpty(fetchResult)){
            return;
        }

        QcodeInfo qcodeInfo;
        try {
            // Example: x={%22type%22:%222%22,%22shopId%22:%227%22} decodes to
            // x={"type":"2","shopId":"7"}, is cut to {"type":"2","shopId":"7"}, and opens the
            // hotel screen with id 7.
            qcodeInfo = new Gson().fromJson(fetchResult, QcodeInfo.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return;
        }

        // Only types 1, 2, 3, 5 and 6 are mapped; any other type, including 4, falls through
        // without opening a screen.
        switch (qcodeInfo.type){
            case "1"://商品
                goActivity(context,qcodeInfo, Goods_Goods_Info_Two_Activity.class);
                break;
            case "2"://酒店
                goActivity(context,qcodeInfo, Hotel_Hotel_Info_Two_Activity.class);
                break;
            case "3"://美食
                goActivity(context,qcodeInfo, TestCollaspActivity.class);
                break;
            case "5"://游乐
                goActivity(context,qcodeInfo, Amusement_info_Activity.class);
                break;
            case "6"://景点
                goActivity(context,qcodeInfo, Scenic_Info_Back_Activity.class);
                break;
        }
    }


    /**
     * T is the activity class to launch; the target reads the record id from the "id" extra.
     */
    private static void goActivity(Context context,QcodeInfo qcodeInfo,Class<?> T) {
        Intent i = new Intent(context, T);
        i.putExtra("id", qcodeInfo.shopId);
        context.startActivity(i);

    }





    /**
     * 如果是业务验证票的话，走此接口
     * @param qr_code
     */
    private static void businessscan(final Context context, String qr_code){
        // The request body for the scan call holds the raw code plus the user id, a timestamp and
        // the signature from MainApplication.
        Map<String, String> map = new HashMap<String, String>();
        map.put("qrCode", qr_code);
        map.put("userId", MainApplication.getUserId_2());
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());
        Http_Util.Http_Post(HA_Config.GetUrl("/business/scan"), map, context, true, false, new HttpResult_InterFace() {

            // The reply arrives through this callback, and the UI work is moved with
            // runOnUiThread, so the context passed in must be an Activity for the cast to succeed.
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each field defaults to "" and is overwritten only when the key is
                        // present and not JSON null, so the target screen always receives every
                        // extra as a string.
                        try {
                            String Str_Id = "";
                            String Str_Status = "";
                            String Str_Name = "";
                            String Str_Goday = "";
                            String Str_MobilePhone="";
                            String Str_orderNo="";
                            String Str_imgUrl="";
                            if (!jsonObject.isNull("id")) {
                                Str_Id = jsonObject.getString("id");
                            }
                            if (!jsonObject.isNull("status")) {
                                // The "status" value is kept in Str_Status and sent under the
                                // "status" extra.
                                Str_Status = jsonObject.getString("status");
                            }
                            if (!jsonObject.isNull("goodsName")) {
                                Str_Name = jsonObject.getString("goodsName");
                            }

                            if (!jsonObject.isNull("goDate")) {
                                Str_Goday = jsonObject.getString("goDate");
                            }
                            if (!jsonObject.isNull("phone")) {
                                Str_MobilePhone = jsonObject.getString("phone");
                            }
                            if (!jsonObject.isNull("orderNo")) {
                                Str_orderNo = jsonObject.getString("orderNo");
                            }
                            if (!jsonObject.isNull("imgUrl")) {
                                Str_imgUrl = jsonObject.getString("imgUrl");
                            }

                            Intent intent = new Intent();
                            intent.setClass(context, Home_Valid_Tucket_Activity.class);

                            intent.putExtra("id", Str_Id);
                            intent.putExtra("status", Str_Status);
                            intent.putExtra("goodsName", Str_Name);
                            // goodsNum is always sent empty, because no matching field is read
                            // from the reply.
                            intent.putExtra("goodsNum", "");
                            intent.putExtra("goDate", Str_Goday);
                            intent.putExtra("phone", Str_MobilePhone);
                            intent.putExtra("orderNo", Str_orderNo);
                            intent.putExtra("imgUrl", Str_imgUrl);
                            // If parsing or starting the activity throws, the catch below drops
                            // the exception and no screen opens.
                            context.startActivity(intent);

                        } catch (Exception ex) {

                        }
                    }
                });
            }
            @Override
            public void onFailure(Call call, IOException e) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request only shows a network-error toast.
                        Util_Toast.ToastShowText(context, "网络错误");
                    }
                });
            }
        });
    }


    /*
   截取二维码内容中的json字符串
    */
    private static String splitQcodeString(String rev_str) {
        // Returns "" when there is no '{'; otherwise it returns everything from the first '{' to
        // the end. For example, abc{"type":"1"} gives {"type":"1"}, and any text after the closing
        // brace is kept.
        if (rev_str.indexOf("{") < 0) {
            return "";
        }
        String str = rev_str.substring(rev_str.indexOf("{"));

        LogUtil.e(str);
        return str;
    }
}
