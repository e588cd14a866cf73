/*
 * Every public method funnels into upload with a fixed purpose tag, "user", "shop", "goods" or
 * "evaluate", and an optional dialog. upload adapts the library's NetInterface callbacks to
 * UploadImgInterface, builds the form parameters, appends the signature fields computed over them
 * and hands paths and parameters to UploadImgPresent.
 */
package com.obrabex.aihuaan.Util;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.upload.UploadImgBean;
import com.hf.retrofitlib.upload.UploadImgPresent;
import com.obrabex.aihuaan.MainApplication;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

/**
 * Uploads pictures through the network library (commonApi/upload), signed like the app's other
 * requests. "imgSizeType" tells the server what the picture is for. The stored file names come
 * back in the UploadImgBean; a dialog passed in shows while the upload runs.
 */
public class UploadImgUtils {

    /** A user's picture: avatar, identity card, chat image. */
    public static void uploadImg(Context context, ArrayList<String> paths, UploadImgInterface listener) {
        // A null dialog selects the presenter constructor without a dialog.
        upload(null, context, paths, "user", listener);
    }

    public static void uploadImg(ProgressDialog dialog, Context context, ArrayList<String> paths, UploadImgInterface listener) {
        upload(dialog, context, paths, "user", listener);
    }

    public static void uploadShopImg(ProgressDialog dialog, Context context, ArrayList<String> paths, UploadImgInterface listener) {
        upload(dialog, context, paths, "shop", listener);
    }

    public static void uploadReleaseGoodsImg(ProgressDialog dialog, Context context, ArrayList<String> paths, UploadImgInterface listener) {
        upload(dialog, context, paths, "goods", listener);
    }

    public static void uploadEvaluateImg(ProgressDialog dialog, Context context, ArrayList<String> paths, UploadImgInterface listener) {
        upload(dialog, context, paths, "evaluate", listener);
    }

    private static void upload(ProgressDialog dialog, Context context, ArrayList<String> paths, String sizeType,
                               final UploadImgInterface listener) {
        NetInterface netInterface = new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // The response body must be an UploadImgBean; the cast fails otherwise.
                listener.successResult((UploadImgBean) response.body());
            }

            @Override
            public void onFailResult(String msg) {
                listener.failtureResult(msg);
            }

            @Override
            public void onNetWorkError() {
                // Network errors reach the listener only as the fixed text "网络错误", so callers
                // cannot tell them apart from server failures by type.
                listener.failtureResult("网络错误");
            }
        };
        UploadImgPresent present = dialog == null ? new UploadImgPresent(netInterface, context)
                : new UploadImgPresent(dialog, netInterface, context);
        HashMap<String, String> param = new HashMap<>();
        // loginId is sent, and therefore signed, only when a user is logged in.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            param.put("loginId", MainApplication.getLoginId());
        }
        // The tag goes in before signing because the sign covers every entry already in param.
        param.put("imgSizeType", sizeType);
        // Merges timestamp, access_token when present, and sign; any parameter added after this
        // line would not be covered by the sign, and the server's check would fail.
        param.putAll(SignatureUtil.getCommomPararem(param));
        present.uploadImg(paths, param);
    }
}
