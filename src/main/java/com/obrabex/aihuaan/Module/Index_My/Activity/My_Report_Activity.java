/*
 * Collects a report of something the user saw and sends it in one signed request: a text
 * description, the device's position, the address found for that position, and an optional photo.
 * Location starts in onCreate. The map callback converts the position, stores it in mLat and mLng,
 * then asks for an address that fills tv_Address. A photo pick goes through TakePhoto and the
 * upload utility, whose answer sets imgPath and the preview. Submit reads these fields as they
 * stand at that moment, so a report sent before location or upload has answered carries empty
 * values for them.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Dialog.My_Choose_Picture_Daialog;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Activity_Util;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Address_InterFace;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.UploadImgInterface;
import com.obrabex.aihuaan.Util.UploadImgUtils;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.upload.UploadImgBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

/**
 * 我要举报
 * Report form: what happened, where (the current position and its address), and one photo, sent
 * to dat/datReport. After a report the user's reports are shown (My_Report_List_Activity).
 */
public class My_Report_Activity extends BaseActivity implements View.OnClickListener, UploadImgInterface {

    private LinearLayout ly_Back;
    private TextView tv_Title, tv_Address, tv_Submit;
    private EditText edt_Content;
    private ImageView Imgv_Add_Picture;

    /**
     * WGS-84 position, as the help request sends it; empty until located.
     */
    private String mLat = "", mLng = "";
    /**
     * The uploaded photo's file, "" while there is none.
     */
    private String imgPath = "";
    /**
     * The file the next pick writes to, and afterwards the picked file itself, shown in the
     * preview once its upload succeeds.
     */
    private Uri imageUri;

    private TakePhoto takePhoto;
    private CropOptions cropOptions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);
        InitView();
        // Location is asked for once, when the screen opens; nothing here asks again.
        getPoint();
    }

    private void InitView() {
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.report);
        edt_Content = (EditText) findViewById(R.id.edt_Content);
        tv_Address = (TextView) findViewById(R.id.tv_Address);
        Imgv_Add_Picture = (ImageView) findViewById(R.id.Imgv_Add_Picture);
        Imgv_Add_Picture.setOnClickListener(this);
        tv_Submit = (TextView) findViewById(R.id.tv_submit);
        tv_Submit.setOnClickListener(this);

        takePhoto = getTakePhoto();
        // A square 1:1 crop, done by the library's own crop screen.
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        // Picked photos are compressed to at most 921600 bytes (900 × 1024) and 800 pixels on the
        // longest side before the upload sees them.
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(921600).setMaxPixel(800).create(), true);
    }

    private void getPoint() {
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {
                // The location answer may arrive off the UI thread, so the fields and the address
                // request are moved onto it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Converted with PositionUtil from the map's coordinates; both the stored
                        // text and the address lookup use the converted point.
                        Gps gps = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(), amapLocation.getLongitude());
                        mLat = gps.getWgLat() + "";
                        mLng = gps.getWgLon() + "";
                        GaodeMapUtil.Get_Address(getApplicationContext(), new LatLonPoint(gps.getWgLat(), gps.getWgLon()), new GaodeMap_Get_Address_InterFace() {
                            @Override
                            public void onResponse(String re) {
                                tv_Address.setText(re);
                            }

                            // A failed lookup shows nothing and leaves tv_Address as it was, and
                            // that text is what gets sent.
                            @Override
                            public void onFailure() {
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure() {
                // Without a position the location dialog is shown, and mLat and mLng stay empty.
                showDialogLocation();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.Imgv_Add_Picture:
                choosePhoto();
                break;
            case R.id.tv_submit:
                // Only a logged-in user reaches addReport.
                if (Activity_Util.Islogin(activity)) {
                    addReport();
                }
                break;
        }
    }

    private void choosePhoto() {
        // The dialog's confirm button starts the camera and its cancel button the gallery; both
        // crop into a fresh file.
        new My_Choose_Picture_Daialog(this, "您还可选择1张", new NormalDialog_InterFace() {
            @Override
            public void onSure() {
                //拍照
                imageUri = getImageCropUri();
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
            }

            @Override
            public void onCancel() {
                //相册
                imageUri = getImageCropUri();
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
            }
        }).show();
    }

    private Uri getImageCropUri() {
        // The time stamp gives each pick its own file name under the aihuaan folder of external
        // storage; the folder is created on first use.
        File file = new File(Environment.getExternalStorageDirectory(), "/aihuaan/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<String> paths = new ArrayList<>();
        // Only the one returned image is uploaded.
        paths.add(result.getImage().getOriginalPath());
        // imageUri now points at the returned file, so the preview shows what was uploaded rather
        // than the empty target.
        imageUri = Uri.fromFile(new File(result.getImage().getOriginalPath()));
        UploadImgUtils.uploadImg(dialog, activity, paths, this);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Util_Toast.ToastShowText(activity, msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void successResult(UploadImgBean bean) {
        // An answer without files keeps the earlier photo and imgPath.
        if (bean.getData() == null || bean.getData().size() == 0) {
            Util_Toast.ToastShowText(activity, "图片上传失败");
            return;
        }
        // A new photo replaces the earlier one.
        imgPath = bean.getData().get(0).getFilePath();
        // The preview changes only after the server has stored the file.
        Imgv_Add_Picture.setImageURI(imageUri);
    }

    @Override
    public void failtureResult(String msg) {
        Util_Toast.ToastShowText(activity, msg);
    }

    private void addReport() {
        // The description is the only required field; it is trimmed both here and when sent, so
        // spaces alone count as empty.
        if (TextUtils.isEmpty(edt_Content.getText().toString().trim())) {
            Util_Toast.ToastShowText(activity, "请填写举报内容");
            return;
        }
        RequestPresent present = new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseData = (BaseData) response.body();
                // The server's message is shown whatever ret is; only ret 0 leaves the form.
                Util_Toast.ToastShowText(activity, baseData.getMsg());
                if (baseData.getRet() == 0) {
                    // After a successful report, the list of the user's reports replaces this
                    // screen.
                    startActivity(new Intent(activity, My_Report_List_Activity.class));
                    finish();
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        HashMap<String, String> params = new HashMap<>();
        // The same user key the report list asks with.
        params.put("reportUserId", MainApplication.getUserId_2());
        params.put("description", edt_Content.getText().toString().trim());
        // Whatever tv_Address shows is sent, even when no address has arrived yet.
        params.put("address", tv_Address.getText().toString());
        // These are empty strings when location failed or has not answered.
        params.put("lat", mLat);
        params.put("lng", mLng);
        // Empty when no photo was uploaded.
        params.put("img", imgPath);
        // The common fields are merged in last, after getCommomPararem has been given every field
        // above.
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getResult(present.apiService.addReport(params));
    }
}
