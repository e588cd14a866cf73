/*
 * Http_Get, Http_Get_Map and Http_Post only build an OkHttp Request; the map forms add the
 * non-null entries as query or form fields. Every form then hands the request to send, and the
 * other named forms forward to these. send checks the network, raises the loading bar, enqueues
 * the call on the shared client and turns the answer into a JSONObject or an IOException. The bar
 * is shared by all requests through httpBar and the pendingBars count. ShowHttpbar raises the
 * count before the call is enqueued, and each answer lowers it through SetShowTime before the
 * listener runs.
 */
package com.obrabex.aihuaan.FrameWork.Http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hf.retrofitlib.utils.NetUtils;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.RequestDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain OkHttp requests to the HA_Config addresses. Every form takes two flags: checkNet (when the
 * device is offline the request is not sent and onFailure gets an IOException, as the network
 * library's presenters do) and showBar (the loading bar is shown until the answer comes). The
 * answer is parsed as a JSON object and handed to onResponse on OkHttp's thread; a failed
 * connection, an HTTP error status or a body that is no JSON object goes to onFailure.
 */
public class Http_Util {

    /**
     * One client shared by every request, so connections and threads are reused. A connect waits
     * up to 15 s and a read up to 20 s before the call fails into onFailure.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * Both bar methods post onto the main looper. httpBar and pendingBars are therefore only
     * touched on the UI thread, and posts run in order, so they need no lock.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The single dialog that can be on screen. It is cleared once the count reaches zero.
     */
    private static RequestDialog httpBar;
    /**
     * Requests shown with the bar that have not answered yet. Two showBar requests raise it to 2;
     * the first answer drops it to 1 and the bar stays; the second drops it to 0 and the bar is
     * dismissed.
     */
    private static int pendingBars;

    public static void Http_Get(String url, Context context, boolean checkNet, boolean showBar,
                                HttpResult_InterFace listener) {
        send(new Request.Builder().url(url).get().build(), context, checkNet, showBar, listener);
    }

    public static void Http_Get_Map(String url, Map<String, String> map, Context context, boolean checkNet,
                                    boolean showBar, HttpResult_InterFace listener) {
        // HttpUrl.parse returns null for a URL it can't read, and newBuilder then throws a
        // NullPointerException on the caller's thread.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A key whose value is null is left out of the query. An empty string is still sent,
            // as key=. The builder encodes keys and values itself.
            if (entry.getValue() != null) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).get().build(), context, checkNet, showBar, listener);
    }

    public static void Http_Get_Map_Two(String url, Map<String, String> map, Context context, boolean checkNet,
                                        boolean showBar, HttpResult_InterFace listener) {
        // Identical to Http_Get_Map with the same arguments.
        Http_Get_Map(url, map, context, checkNet, showBar, listener);
    }

    public static void Http_Get_Map_Weather(String url, Map<String, String> map, Context context, boolean checkNet,
                                            boolean showBar, HttpResult_InterFace listener) {
        // Identical to Http_Get_Map with the same arguments.
        Http_Get_Map(url, map, context, checkNet, showBar, listener);
    }

    /** POSTs the map form-encoded. */
    public static void Http_Post(String url, Map<String, String> map, Context context, boolean checkNet,
                                 boolean showBar, HttpResult_InterFace listener) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Null values are left out of the form, as in Http_Get_Map. The map itself must not be
            // null.
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(url).post(body.build()).build(), context, checkNet, showBar, listener);
    }

    public static void Http_Post_Two(String url, Map<String, String> map, Context context, boolean checkNet,
                                     boolean showBar, HttpResult_InterFace listener) {
        Http_Post(url, map, context, checkNet, showBar, listener);
    }

    /** Shows the loading bar over the given activity (show false leaves it as it is). */
    public static void ShowHttpbar(final Context context, boolean show) {
        // With show false the count is not raised. This matches send, which calls SetShowTime only
        // when showBar is true, so the count stays balanced.
        if (!show) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The count rises before the context check. A request with a non-activity context
                // is still counted, and its SetShowTime brings the count back down.
                pendingBars++;
                if (!(context instanceof Activity)) {
                    return;
                }
                Activity activity = (Activity) context;
                // A finishing activity gets no dialog. While a dialog is already showing, later
                // requests only add to the count, so no second dialog is stacked.
                if (activity.isFinishing() || (httpBar != null && httpBar.isShowing())) {
                    return;
                }
                httpBar = new RequestDialog(activity, R.style.ProgressDialog);
                // The owner activity is kept so that SetShowTime can check whether it was
                // destroyed before dismissing.
                httpBar.setOwnerActivity(activity);
                httpBar.show();
            }
        });
    }

    /** Hides the loading bar once every request it was shown for has its answer. */
    public static void SetShowTime() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // This guard stops an extra call from taking the count below zero.
                if (pendingBars > 0) {
                    pendingBars--;
                }
                if (pendingBars > 0) {
                    return;
                }
                // The dismiss is skipped when the owner activity is already destroyed. The
                // reference is cleared either way, so the next request builds a fresh dialog.
                if (httpBar != null && httpBar.isShowing() && !httpBar.getOwnerActivity().isDestroyed()) {
                    httpBar.dismiss();
                }
                httpBar = null;
            }
        });
    }

    private static void send(final Request request, Context context, boolean checkNet, final boolean showBar,
                             final HttpResult_InterFace listener) {
        // The call is built first so that the offline path can also hand a Call to onFailure.
        Call call = client.newCall(request);
        if (checkNet && !NetUtils.isNetworkAvailable(context)) {
            // This onFailure runs on the caller's thread, not on OkHttp's. It runs before any bar
            // is raised, so there is nothing to lower.
            listener.onFailure(call, new IOException("network unavailable"));
            return;
        }
        // Both this post and the later SetShowTime post go to the same main handler. The raise
        // therefore always runs before the matching lowering.
        ShowHttpbar(context, showBar);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Each answer lowers the count exactly once when showBar was set, and it does so
                // before the listener runs.
                if (showBar) {
                    SetShowTime();
                }
                listener.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (showBar) {
                    SetShowTime();
                }
                JSONObject json;
                try {
                    // A status outside 200 to 299 becomes an IOException with the code and the
                    // URL. A 404, for example, gives "HTTP 404 " followed by the URL.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + request.url());
                    }
                    // string() reads the whole body into memory and can only be called once. An
                    // empty body or a JSON array throws JSONException here.
                    json = new JSONObject(response.body().string());
                } catch (IOException e) {
                    listener.onFailure(call, e);
                    return;
                } catch (JSONException e) {
                    // The parse error is wrapped in an IOException, so the listener sees only one
                    // failure type. The JSONException is kept as its cause.
                    listener.onFailure(call, new IOException("not a JSON object: " + request.url(), e));
                    return;
                } finally {
                    // Runs on every path, after the body has been read, so the response is always
                    // closed.
                    response.close();
                }
                // Reached only when the status and the parse both succeeded. The bar count has
                // already been lowered by this point.
                listener.onResponse(call, json);
            }
        });
    }
}
