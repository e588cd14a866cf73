/*
 * Receives Aliyun push callbacks and turns them into app behaviour. A tapped notification is
 * routed through AliYun_Judge by its extra JSON. Every pass-through message, and any arriving
 * notification with a "type" extra, is re-sent as a local broadcast with action "test". An
 * arriving notification may also be cancelled at once, depending on the application's food-push
 * setting. The remaining callbacks only log or call the base class.
 */
package com.obrabex.aihuaan.Module.Index.Receiver;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.obrabex.aihuaan.MainApplication;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义广播接收器根据需求继承MessageReceiver并重写其中的方法
 */
public class AliYun_Receiver extends MessageReceiver {

    /**
     * 推送通知打开的回调方法
     *
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e("请求阿里云", "onNotificationOpened" +
                "接收 title" + title + "" +
                "     summary" + summary +
                "" + "  extraMap" + extraMap);

        // extraMap arrives as a JSON string, so the string overload of Judge is used.
        AliYun_Judge.Judge(context,extraMap);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void simpleNotify(Context context, String title, String summary, Map extraMap){
        // Only writes the fields to the log; nothing is shown.
        Log.e("请求阿里云", "simpleNotify"+title +
                "     summary" + summary + "" +
                "  extraMap" + extraMap);
    }

    /**
     * 推送通知消息送达回调方法
     *
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {
        Log.e("请求阿里云", "onNotificationReceivedInApp" +
                "s"+s + "     s1" + s1 +
                "  i"+i + "  s2"+s2 + "  s3" + s3);
        super.onNotificationReceivedInApp(context, s, s1, map, i, s2, s3);
    }

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> map){
        Log.e("请求阿里云", "onNotification" +
                "title"+title + //title:标题
                "     summary" + summary + ""+
                "  extraMap" + map);//内容备注

        NotificationManager manager=(NotificationManager)context

                .getSystemService(context.NOTIFICATION_SERVICE);

        String type="";

        String notificationId="";

        // optString yields an empty string when _ALIYUN_NOTIFICATION_ID_ is absent, and the cancel
        // check below relies on that to skip cancelling.
        JSONObject object=new JSONObject(map);

        notificationId=object.optString("_ALIYUN_NOTIFICATION_ID_");

        if(!object.isNull("type")){

            try {

                type=object.getString("type");

                notificationId=object.getString("_ALIYUN_NOTIFICATION_ID_");

                // This broadcast carries summary and type under action "test", the same action
                // onMessage uses. A listener can tell the two apart only by which extras are
                // present.
                Intent intent=new Intent();

                intent.putExtra("summary",summary);

                intent.putExtra("type",type);

                intent.setAction("test");

                context.sendBroadcast(intent);

            } catch (JSONException e) {

                e.printStackTrace();

            }

        }

        // 没有通知id时无法取消
        if(MainApplication.getFoodPush()==false && !TextUtils.isEmpty(notificationId)){

            // When food push is switched off, the notification just posted is removed by its ID
            // parsed as an int; for example, ID "12" cancels notification 12. A non-numeric ID
            // throws NumberFormatException here, which is not caught.
            manager.cancel(Integer.parseInt(notificationId));

        }
    }

    /**
     * 推送通知删除回调方法
     *
     * @param context
     * @param messageId
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        super.onNotificationRemoved(context, messageId);
    }

    /**
     * 消息回调方法 透传消息
     *
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {

        // Pass-through messages show no notification, so their id, title and content are forwarded
        // only as an in-app broadcast with action "test".
        String messageId= cPushMessage.getMessageId();

        String title=cPushMessage.getTitle();

        String content=cPushMessage.getContent();

        Intent intent=new Intent();

        intent.putExtra("id",messageId);

        intent.putExtra("title",title);

        intent.putExtra("content",content);

        intent.setAction("test");

        context.sendBroadcast(intent);

        // 透传消息不显示通知，消息id也不是通知id，无需取消

        Log.e("请求阿里云onMessage", "title:"+cPushMessage.getTitle()+"content:"+cPushMessage.getContent()+"messageId:"+cPushMessage.getMessageId()+"appId:"+cPushMessage.getAppId()+"traceInfo:"+cPushMessage.getTraceInfo());
    }

    /**
     * 通知点击回调方法
     *
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        super.onNotificationClickedWithNoAction(context, title, summary, extraMap);

    }

}
