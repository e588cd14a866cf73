package com.obrabex.aihuaan.FrameWork.Http;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;

/**
 * The answer of an Http_Util request. Both methods are called on OkHttp's thread, so a caller that
 * touches views moves to the UI thread itself.
 */
public interface HttpResult_InterFace {

    void onResponse(Call call, JSONObject json);

    void onFailure(Call call, IOException e);
}
