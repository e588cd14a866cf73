/*
 * Decides where a push notification leads from its extra data, given either as a JSON string or as
 * a map. Both Judge overloads apply the same two independent checks. A "type" of "lunchTime" opens
 * the nearby screen with state "food". A "pushType" of "webview" opens the web screen at the "url"
 * value. A payload carrying both starts both screens. Each start adds the new-task flag, because
 * the context may be a broadcast receiver's rather than an Activity.
 */
package com.obrabex.aihuaan.Module.Index.Receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obrabex.aihuaan.Module.Index.Activity.Index_Near_Two_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Index_Web_Activity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AliYun_Judge {

    public static void Judge(Context context,String s){

        try {

            // Malformed text, or a "webview" push without "url", raises JSONException. It is
            // caught below, so the method only prints the trace, and any screen started before the
            // failure stays started.
            JSONObject object=new JSONObject(s);

            if(!object.isNull("type")){



                String type=object.getString("type");

                // Any other type value falls through with no action.
                switch (type){

                    case "lunchTime":

                        Intent intent=new Intent(context, Index_Near_Two_Activity.class);

                        intent.putExtra("state","food");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(intent);

                        break;

                }

            }

            if(!object.isNull("pushType")){

                if(object.getString("pushType").equals("webview")){

                    Log.e("请求 ","webview");

                    ToWeb(context,object.getString("url"));

                }

            }





        } catch (JSONException e) {

            e.printStackTrace();

        }

    }

    public static void Judge(Context context, Map map){

        try {

            // The map is wrapped as JSON so the same lookups apply. isNull is also true for absent
            // keys, so missing fields are simply skipped.
            JSONObject object=new JSONObject(map);

            if(!object.isNull("type")){



                String type=object.getString("type");

                switch (type){

                    case "lunchTime":

                        Intent intent=new Intent(context, Index_Near_Two_Activity.class);

                        intent.putExtra("state","food");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(intent);

                        break;



                }

            }

            if(!object.isNull("pushType")){

                if(object.getString("pushType").equals("webview")){

                    ToWeb(context,object.getString("url"));

                }

            }





        } catch (JSONException e) {

            e.printStackTrace();

        }

    }

    /**
     * Starts any activity class from a context that may not be an Activity, with the same new-task
     * flag.
     */
    protected static void ToActivity(Context context, Class<?> clss) {

        Intent intent = new Intent();

        intent.setClass(context, clss);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);

    }

    protected static void ToWeb(Context context, String url){

        Log.e("请求 ","跳转web");

        Intent intent = new Intent();

        intent.setClass(context, Index_Web_Activity.class);

        intent.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("href", url);

        context.startActivity(intent);

    }

}
