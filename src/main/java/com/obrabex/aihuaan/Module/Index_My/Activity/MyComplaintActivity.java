/*
 * Collects a complaint and sends it with a signature through ComplaintAddPresent. Tapping the
 * category row opens the category dialog, which calls SetCate back. Tapping the grid's add cell
 * shoots or picks a square-cropped photo through TakePhoto and uploads it at once through
 * UploadImgUtils; on success it joins imgUris and imgPaths, which stay aligned by index. Tapping a
 * picture asks before removing it from both lists, and submission checks category, text and phone
 * before sending the uploaded paths as one comma-joined field.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Dialog.Complaints_Category_Dialog;
import com.obrabex.aihuaan.Module.Index_My.Dialog.My_Choose_Picture_Daialog;
import com.obrabex.aihuaan.Module.Index_My.Dialog.My_Picture_Adapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.UploadImgInterface;
import com.obrabex.aihuaan.Util.UploadImgUtils;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.ComplaintAddPresent;
import com.hf.retrofitlib.upload.UploadImgBean;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

/**
 * 投诉
 * Complaint form: a category from Complaints_Category_Dialog, the text, a contact phone and up to
 * four photos, sent to complain/report. The user's complaints are listed in
 * MyComplaintListActivity.
 */
public class MyComplaintActivity extends BaseActivity implements View.OnClickListener, UploadImgInterface {

    /**
     * Compared with imgPaths, which never holds the add cell, so four uploaded pictures block a
     * fifth.
     */
    private static final int MAX_PICTURE = 4;

    private LinearLayout ly_Back, ly_Category;
    private TextView tv_Title, tv_Category, tv_Submit;
    private EditText edt_Content, edt_Phone;
    private GridView gv_Picture;

    /**
     * Empty until SetCate runs; sendComplaint refuses to send while it is.
     */
    private String typeId = "";

    /**
     * The pictures shown, with one null entry last: My_Picture_Adapter draws it as the add cell.
     * imgPaths holds the uploaded file of each picture, in the same order.
     */
    private ArrayList<Uri> imgUris = new ArrayList<>();
    private ArrayList<String> imgPaths = new ArrayList<>();
    private My_Picture_Adapter my_picture_adapter;
    /**
     * Output target for the crop, then the file taken; successResult reads it, so it must still
     * name the last picture when the upload returns.
     */
    private Uri imageUri;

    private TakePhoto takePhoto;
    private CropOptions cropOptions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_complaint);
        initView();
    }

    private void initView() {
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.mMyCRC);
        ly_Category = (LinearLayout) findViewById(R.id.ly_Category);
        ly_Category.setOnClickListener(this);
        tv_Category = (TextView) findViewById(R.id.tv_Category);
        edt_Content = (EditText) findViewById(R.id.edt_Content);
        edt_Phone = (EditText) findViewById(R.id.edt_Phone);
        // Prefilled with the stored phone number; the user may change it.
        edt_Phone.setText(MainApplication.getphoneNum());
        tv_Submit = (TextView) findViewById(R.id.tv_submit);
        tv_Submit.setOnClickListener(this);

        // The add cell goes in before the adapter is attached, so an empty form shows just that
        // cell.
        imgUris.add(null);
        gv_Picture = (GridView) findViewById(R.id.gv_Picture);
        my_picture_adapter = new My_Picture_Adapter(this, imgUris);
        gv_Picture.setAdapter(my_picture_adapter);
        gv_Picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // With the add cell last, a picture's position is also its index in imgPaths: for
                // [a, b, null] and [pa, pb], tapping position 1 removes b and pb.
                if (imgUris.get(position) == null) {
                    choosePhoto();
                } else {
                    new Normal_Dialog(activity, "是否删除该图片", "", "取消", "删除", false, new NormalDialog_InterFace() {
                        @Override
                        public void onSure() {
                            imgUris.remove(position);
                            imgPaths.remove(position);
                            my_picture_adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
                }
            }
        });

        takePhoto = getTakePhoto();
        // Square crop using TakePhoto's own crop screen, for both camera and gallery.
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        // Compression with size and pixel limits is turned on for every picture taken.
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(921600).setMaxPixel(800).create(), true);
    }

    /**
     * Called by Complaints_Category_Dialog with the picked category.
     */
    public void SetCate(String typeId, String typeName) {
        this.typeId = typeId;
        tv_Category.setText(typeName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.ly_Category:
                // Given this activity, which the dialog calls back through SetCate.
                new Complaints_Category_Dialog(this, this).show();
                break;
            case R.id.tv_submit:
                sendComplaint();
                break;
        }
    }

    private void choosePhoto() {
        // The add cell stays visible at the cap, so tapping it only shows this note; with one
        // picture the dialog offers three more.
        if (imgPaths.size() >= MAX_PICTURE) {
            Util_Toast.ToastShowText(activity, "最多选择" + MAX_PICTURE + "张");
            return;
        }
        new My_Choose_Picture_Daialog(this, "您还可选择" + (MAX_PICTURE - imgPaths.size()) + "张", new NormalDialog_InterFace() {
            @Override
            public void onSure() {
                //拍照
                imageUri = getImageCropUri();
                // The crop result is written to the fresh file just assigned to imageUri, so
                // earlier crops are not overwritten.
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
        // Named by the current time in milliseconds under aihuaan on external storage; the folder
        // is created on first use.
        File file = new File(Environment.getExternalStorageDirectory(), "/aihuaan/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<String> paths = new ArrayList<>();
        // The single picture goes to the uploader as a one-item list.
        paths.add(result.getImage().getOriginalPath());
        // imageUri now points at the file actually produced, which is what the grid will show.
        imageUri = Uri.fromFile(new File(result.getImage().getOriginalPath()));
        // The result comes back through successResult or failtureResult; the picture joins the
        // lists only on success.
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
        // An answer with no files counts as a failure and leaves both lists unchanged.
        if (bean.getData() == null || bean.getData().size() == 0) {
            Util_Toast.ToastShowText(activity, "图片上传失败");
            return;
        }
        // The picture goes before the add cell, which stays last.
        imgUris.add(imgUris.size() - 1, imageUri);
        // Only the first returned file path is kept, one per upload.
        imgPaths.add(bean.getData().get(0).getFilePath());
        my_picture_adapter.notifyDataSetChanged();
    }

    @Override
    public void failtureResult(String msg) {
        Util_Toast.ToastShowText(activity, msg);
    }

    private void sendComplaint() {
        // Checks run in the order category, content, phone; the first missing one shows its toast
        // and nothing is sent.
        if (TextUtils.isEmpty(typeId)) {
            Util_Toast.ToastShowText(activity, "请选择投诉类型");
            return;
        }
        if (TextUtils.isEmpty(edt_Content.getText().toString().trim())) {
            Util_Toast.ToastShowText(activity, "请填写投诉内容");
            return;
        }
        if (TextUtils.isEmpty(edt_Phone.getText().toString().trim())) {
            Util_Toast.ToastShowText(activity, "请填写联系电话");
            return;
        }
        ComplaintAddPresent present = new ComplaintAddPresent(dialog, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // Success closes the form; failures leave it filled so it can be sent again.
                Util_Toast.ToastShowText(activity, "提交成功");
                finish();
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        }, activity);
        HashMap<String, String> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("content", edt_Content.getText().toString().trim());
        // The list screen asks for the complaints by this phone number.
        params.put("phone", edt_Phone.getText().toString().trim());
        // Uploaded paths joined by commas in the order shown; with no pictures this is the empty
        // string.
        params.put("imgs", TextUtils.join(",", imgPaths));
        // userId is sent only when the stored id is non-empty.
        if (!MainApplication.getUserId_2().equals("")) {
            params.put("userId", MainApplication.getUserId_2());
        }
        // getCommomPararem receives the map built so far and its result is merged in, so it sees
        // only the entries put above.
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.sendComplaint(params);
    }
}
