/*
 * Sends local image files together with text form fields as one multipart upload and reports the
 * outcome to the NetInterface it was built with. Each upload call first runs the inherited base
 * setup, then builds the parts and shows the optional ProgressDialog. It then enqueues the request
 * on the inherited apiService, and the callback hides the dialog and routes the result. The second
 * overload differs only in choosing between two ApiService upload methods.
 */
package com.hf.retrofitlib.upload;

import android.app.ProgressDialog;
import android.content.Context;

import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadImgPresent extends BaseInterface {
    private NetInterface netInterface;
    private Context context;
    private ProgressDialog progressDialog;

    public UploadImgPresent(NetInterface netInterface, Context context) {
        this.netInterface = netInterface;
        this.context = context;
    }
    /**
     * The dialog is optional: the other constructor leaves it null, and every show and dismiss
     * below is then skipped.
     */
    public UploadImgPresent(ProgressDialog progressDialog, NetInterface netInterface, Context context) {
        this.netInterface = netInterface;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    public void uploadImg(ArrayList<String> imgPathList, Map<String, String> param) {
        // base gets the dialog only when one was supplied; it runs before apiService is used
        // further down.
        if (progressDialog != null) {
            base(context, netInterface, progressDialog);
        } else {
            base(context, netInterface);
        }
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Text fields go in first, in the map's iteration order, each sent as a plain form part
        // under its key.
        Set<String> keys = param.keySet();
        for (String key : keys) {
            requestBody.addFormDataPart(key, param.get(key));
        }
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        // Files follow as parts named by index, each carrying the file's own name as filename: two
        // paths become file0 and file1. An empty list sends the text fields only.
        for (int i = 0; i < imgPathList.size(); i++) {
            File file = new File(imgPathList.get(i));
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            requestBody.addFormDataPart("file" + i, file.getName(), body);
        }
        // The built body itself is dropped; only its list of parts is handed to the ApiService
        // method.
        List<MultipartBody.Part> parts = requestBody.build().parts();
        Call<UploadImgBean> stringCall = apiService.upLoadImage(parts);
        stringCall.enqueue(new Callback<UploadImgBean>() {
            @Override
            public void onResponse(Call<UploadImgBean> call, Response<UploadImgBean> response) {
                // The dialog is dismissed before the listener runs, whatever the outcome.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // Success needs HTTP 200 and a non-null body. Any other status, an empty body or a
                // transport failure all end in the same fixed failure message.
                if (response.code() == 200) {
                    if (response != null && response.body() != null) {
                        netInterface.onSuccessResult(response);
                    } else {
                        netInterface.onFailResult("数据返回有误");
                    }
                } else {
                    netInterface.onFailResult("数据返回有误");
                }

            }

            @Override
            public void onFailure(Call<UploadImgBean> call, Throwable t) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                netInterface.onFailResult("数据返回有误");


            }
        });


    }
    /**
     * Same steps as the two-argument overload; only the ApiService method chosen differs.
     */
    public void uploadImg(ArrayList<String> imgPathList, Map<String, String> param, boolean isCms) {
        if (progressDialog != null) {
            base(context, netInterface, progressDialog);
        } else {
            base(context, netInterface);
        }
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Set<String> keys = param.keySet();
        for (String key : keys) {
            requestBody.addFormDataPart(key, param.get(key));
        }
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        for (int i = 0; i < imgPathList.size(); i++) {
            File file = new File(imgPathList.get(i));
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            requestBody.addFormDataPart("file" + i, file.getName(), body);
        }
        List<MultipartBody.Part> parts = requestBody.build().parts();
        Call<UploadImgBean> stringCall ;
        // isCms picks upLoadImageWithBody with the fixed first argument cms_content; otherwise the
        // same call as the first overload is made.
        if (isCms){
            stringCall = apiService.upLoadImageWithBody("cms_content",parts);
        } else {
            stringCall = apiService.upLoadImage(parts);
        }
        stringCall.enqueue(new Callback<UploadImgBean>() {
            @Override
            public void onResponse(Call<UploadImgBean> call, Response<UploadImgBean> response) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                if (response.code() == 200) {
                    if (response != null && response.body() != null) {
                        netInterface.onSuccessResult(response);
                    } else {
                        netInterface.onFailResult("数据返回有误");
                    }
                } else {
                    netInterface.onFailResult("数据返回有误");
                }

            }

            @Override
            public void onFailure(Call<UploadImgBean> call, Throwable t) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                netInterface.onFailResult("数据返回有误");


            }
        });


    }
}
