/*
 * Drives a seller's store-profile screen that loads the store record, lets the user edit it, and
 * saves it back. onCreate binds views, configures TakePhoto cropping and compression, then calls
 * getShopInfoByUserid, which keeps the fetched record in mStoreInfo and fills the form through
 * showInfo. Tapping the logo or advert image sets photos_type and runs the permission check, the
 * chooser dialog, then camera or gallery with crop; takeSuccess uploads the picked file and stores
 * the returned path in mImgPath or mAdImgPath according to photos_type. Saving validates the form,
 * copies its values back into mStoreInfo in getStoreJson, and posts that JSON through
 * saveShopInfo.
 */
package com.obrabex.aihuaan.seller;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Dialog.My_Choose_Picture_Daialog;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.AndroidBug5497Workaround;
import com.obrabex.aihuaan.Util.EditTextUtil;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.StringUtils;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.obrabex.aihuaan.Util.UploadImgInterface;
import com.obrabex.aihuaan.Util.UploadImgUtils;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.seller.StoreInfo;
import com.hf.retrofitlib.upload.UploadImgBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.hpw.mvpframe.utils.LogUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class StoreInfoActivity extends BaseActivity {
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.iv_store_logo_img)
    ImageView iv_store_logo_img;
    @BindView(R.id.et_store_number)
    TextView et_store_number;
    @BindView(R.id.et_store_name)
    TextView et_store_name;
    @BindView(R.id.et_store_introduce)
    EditText et_store_introduce;
    @BindView(R.id.et_store_contact)
    TextView et_store_contact;
    @BindView(R.id.et_store_phone)
    EditText et_store_phone;
    @BindView(R.id.et_store_email)
    EditText et_store_email;
    @BindView(R.id.tv_store_time_start)
    TextView tv_store_time_start;
    @BindView(R.id.tv_store_time_end)
    TextView tv_store_time_end;
    @BindView(R.id.iv_store_advertising_img)
    ImageView ivStoreAdvertisingImg;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private TakePhoto takePhoto;
    private static final int MY_PERMISSIONS_CAMERA = 1;
    /**
     * Temp file most recently created by getImageCropUri; it is replaced on each photo pick.
     */
    File file;
    private Uri imageUri2;
    private Unbinder mUnbinder;
    /**
     * 1 means the logo is being picked and 2 the advert image; onClicks sets it before the photo
     * flow starts and the upload callback in takeSuccess reads it, so it must be set first.
     */
    private int photos_type = 1;
    /**
     * Stays null until the fetch succeeds; save refuses to run while it is null, and getStoreJson
     * edits this same object before serialising it.
     */
    private StoreInfo mStoreInfo;
    /**
     * Seeded from the server logo in showInfo, so an existing logo passes the save check without a
     * new upload.
     */
    private String mImgPath = "";
    /**
     * Never seeded from the server; while it is empty, getStoreJson leaves adImg as it was loaded.
     */
    private String mAdImgPath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_info);
        AndroidBug5497Workaround.assistActivity(this);
        // Binding must come before initView, which writes to mTvTitle; without it the bound fields
        // are still null.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        getShopInfoByUserid();
    }

    private void initEvent() {
        // Lets the multi-line intro field scroll its own text while it sits inside a scrolling
        // parent.
        et_store_introduce.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_store_introduce) {
                    // While the field still has text to scroll, the parent is told not to steal
                    // the gesture.
                    if (EditTextUtil.canVerticalScroll(et_store_introduce)) {
                        //禁止Scrollview拦截触摸事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // ACTION_MASK strips the pointer-index bits, so a finger lifting ends the hold
                    // on the parent.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent
                            .ACTION_UP) {
                        //恢复Scrollview滚动拦截事件
                        v.getParent().requestDisallowInterceptTouchEvent(false);

                    }
                }
                // Returning false leaves the EditText's own handling (focus, cursor, scrolling) in
                // place.
                return false;
            }
        });
    }

    private void showInfo(StoreInfo storeInfo) {
        // Each field is overwritten only when the server value is non-empty; otherwise the
        // layout's text stays.
        if (!TextUtils.isEmpty(storeInfo.shopLogo)) {
            mImgPath = storeInfo.shopLogo;
            // The image URL is the ServerHost base followed by the stored relative path.
            Glide.with(this).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + storeInfo.shopLogo).into(iv_store_logo_img);
        }
        if (!TextUtils.isEmpty(storeInfo.adImg)) {
            Glide.with(this).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + storeInfo.adImg).into(ivStoreAdvertisingImg);
        }
        if (!TextUtils.isEmpty(storeInfo.shopNum)) {
            et_store_number.setText(storeInfo.shopNum);
        }
        if (!TextUtils.isEmpty(storeInfo.shopName)) {
            et_store_name.setText(storeInfo.shopName);
        }
        if (!TextUtils.isEmpty(storeInfo.shopDesc)) {
            et_store_introduce.setText(storeInfo.shopDesc);
        }
        if (!TextUtils.isEmpty(storeInfo.contactsName)) {
            et_store_contact.setText(storeInfo.contactsName);
        }
        if (!TextUtils.isEmpty(storeInfo.tel)) {
            et_store_phone.setText(storeInfo.tel);
        }
        if (!TextUtils.isEmpty(storeInfo.email)) {
            et_store_email.setText(storeInfo.email);
        }
        if (!TextUtils.isEmpty(storeInfo.officeHours)) {
            String officeHours = storeInfo.officeHours;
            // For "09:00--18:00", indexOf("-") is 5 so the start is "09:00"; indexOf("--") is also
            // 5, so the end is substring(7), "18:00".
            String mStartTime = officeHours.substring(0, officeHours.indexOf("-"));
            String mEndTime = officeHours.substring(officeHours.indexOf("--") + 2);
            // A literal "(null)" part from the server is shown as an empty field.
            mStartTime = mStartTime != null ? (mStartTime.equals("(null)") ? "" : mStartTime) : "";
            mEndTime = mEndTime != null ? (mEndTime.equals("(null)") ? "" : mEndTime) : "";
            tv_store_time_start.setText(mStartTime);
            tv_store_time_end.setText(mEndTime);
        }

    }

    private void initView() {
        mTvTitle.setText("店铺资料");
        //初始化TakePhoto
        takePhoto = getTakePhoto();
        //设置裁剪参数
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        //设置压缩参数
        compressConfig = new CompressConfig.Builder().setMaxSize(900 * 1024).setMaxPixel(800).create();
        //启用压缩
        takePhoto.onEnableCompress(compressConfig, true);
    }


    @Override
    public void takeSuccess(TResult result) {
        // Only one path is uploaded, and the callback takes the first returned entry as its file
        // path.
        ArrayList<String> mHeadPortrait = new ArrayList<>();
        mHeadPortrait.add(result.getImage().getOriginalPath());
        UploadImgUtils.uploadShopImg(dialog, activity, mHeadPortrait, new UploadImgInterface() {
            @Override
            public void successResult(UploadImgBean mImgBean) {
                // photos_type decides whether the new path becomes the logo or the advert image;
                // both are shown right away from the same base URL.
                if (photos_type == 1) {
                    mImgPath = mImgBean.getData().get(0).getFilePath();
                    LogUtil.e("图片地址：" + mImgPath);
                    Glide.with(StoreInfoActivity.this).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + mImgPath).into(iv_store_logo_img);
                } else if (photos_type == 2) {
                    mAdImgPath = mImgBean.getData().get(0).getFilePath();
                    Glide.with(StoreInfoActivity.this).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + mAdImgPath).into(ivStoreAdvertisingImg);
                }

            }

            @Override
            public void failtureResult(String error) {
                LogUtil.e("图片地址错误");
                ToastUtils.showToast(StoreInfoActivity.this, "图片上传失败，请重试");
            }
        });
    }

    /**
     * Failure and cancel change no state, so any earlier uploaded path is kept.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @OnClick({R.id.ly_Back, R.id.iv_store_logo_img, R.id.store_btn_save, R.id.tv_store_time_start, R.id.tv_store_time_end, R.id.iv_store_advertising_img})
    public void onClicks(View view) {
        // Every bound click lands here and is routed by view id.
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.iv_store_logo_img://店铺logo
                photos_type = 1;
                initChoosePhotos();
                break;
            case R.id.tv_store_time_start://营业开始时间
                showTimePickerDialog(StoreInfoActivity.this, AlertDialog.THEME_HOLO_LIGHT, tv_store_time_start, Calendar.getInstance());
                break;
            case R.id.tv_store_time_end://营业结束时间
                showTimePickerDialog(StoreInfoActivity.this, AlertDialog.THEME_HOLO_LIGHT, tv_store_time_end, Calendar.getInstance());
                break;
            case R.id.iv_store_advertising_img://广告
                photos_type = 2;
                initChoosePhotos();
                break;
            case R.id.store_btn_save://保存
                // A null record means the initial fetch failed; the save is blocked because
                // getStoreJson edits that record.
                if (mStoreInfo == null) {
                    Util_Toast.ToastShowText(this, "网络错误");
                    return;
                }
                // Checks run in order and the first failure shows a toast and returns, so only one
                // message appears per tap.
                if (TextUtils.isEmpty(mImgPath)) {
                    Util_Toast.ToastShowText(this, "请上传店铺logo");
                    return;
                }
                if (TextUtils.isEmpty(et_store_introduce.getText())) {
                    Util_Toast.ToastShowText(this, "请输入店铺介绍");
                    return;
                }
                if (TextUtils.isEmpty(et_store_contact.getText())) {
                    Util_Toast.ToastShowText(this, "请输入联系人电话");
                    return;
                }
                if (TextUtils.isEmpty(et_store_phone.getText())) {
                    Util_Toast.ToastShowText(this, "请输入客服电话");
                    return;
                }
                if (TextUtils.isEmpty(tv_store_time_start.getText())) {
                    Util_Toast.ToastShowText(this, "请输入营业时间");
                    return;
                }
                if (TextUtils.isEmpty(tv_store_time_end.getText())) {
                    Util_Toast.ToastShowText(this, "请输入营业时间");
                    return;
                }
                // The trimmed email must be both non-empty and pass StringUtils.isEmail.
                if (TextUtils.isEmpty(et_store_email.getText().toString().trim()) || !StringUtils.isEmail(et_store_email.getText().toString().trim())) {
                    Util_Toast.ToastShowText(this, "请输入正确的邮箱");
                    return;
                }
                saveShopInfo();
                break;
            default:
                break;
        }
    }


    /****
     * 初始化照片选择
     * 注意是否有权限
     */
    private void initChoosePhotos() {
        // Runtime permission checks run only on API 23 and above; older versions open the chooser
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                ChoosePicture();
            } else {
                // All three permissions are requested together under MY_PERMISSIONS_CAMERA when
                // any one is missing.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_CAMERA);
            }
        } else {
            ChoosePicture();
        }
    }

    /***
     * 弹出对话框，用户选择获取照片的方式
     */
    private void ChoosePicture() {
        // The dialog's confirm action opens the camera and its cancel action opens the gallery.
        new My_Choose_Picture_Daialog(this, this.getResources().getString(R.string.mSelectPhotos), new NormalDialog_InterFace() {
            @Override
            public void onSure() {
                picTyTakePhotoBack();
            }

            @Override
            public void onCancel() {
                pickPhotoBack();
            }
        }).show();
    }

    //从相册获取
    private void pickPhotoBack() {
        // A fresh target URI is made on each pick, so crops never overwrite one another.
        imageUri2 = getImageCropUri();
        takePhoto.onPickFromGalleryWithCrop(imageUri2, cropOptions);//裁切
    }

    //拍照
    private void picTyTakePhotoBack() {
        imageUri2 = getImageCropUri();
        takePhoto.onPickFromCaptureWithCrop(imageUri2, cropOptions);//裁切

    }

    private Uri getImageCropUri() {
        // 定义图片存放的路径
        file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            //文件夹不存在，创建文件夹
            file.getParentFile().mkdirs();
        }
        //拍照的方式和选择照片一样，都是需要回调的
        return Uri.fromFile(file);
    }

    /**
     * Writes the chosen time into tv as zero-padded 24-hour text, for example 9 and 5 become
     * "09:05"; the picker opens at the calendar's hour and minute.
     */
    public static void showTimePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {
        new TimePickerDialog(activity, themeResId, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String mH = hourOfDay < 10 ? "0" + hourOfDay : hourOfDay + "";
                String mM = minute < 10 ? "0" + minute : minute + "";
                tv.setText(mH + ":" + mM);


            }
        }
                // 设置初始时间
                // true表示采用24小时制
                , calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    /***
     * 店铺信息
     */
    private void getShopInfoByUserid() {
        final RequestPresent<BaseData<StoreInfo>> requestPresent = new RequestPresent<>(dialog, activity, new NetInterface<BaseData<StoreInfo>>() {
            @Override
            public void onSuccessResult(Response<BaseData<StoreInfo>> response) {
                BaseData<StoreInfo> baseData = response.body();
                // A null body is ignored silently; a body without data shows the server's message
                // instead.
                if (baseData == null) return;
                if (baseData.getData() == null) {
                    Util_Toast.ToastShowText(StoreInfoActivity.this, baseData.getMsg());
                    return;
                }
                // The record is kept before it is shown so that save and getStoreJson work on the
                // same object.
                mStoreInfo = baseData.getData();
                showInfo(baseData.getData());
                LogUtil.e(baseData.getMsg());

            }

            @Override
            public void onFailResult(String msg) {
                Log.e("Question_Info_Activity", msg);
                Util_Toast.ToastShowText(StoreInfoActivity.this, "网络错误");
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(StoreInfoActivity.this, "网络错误");
            }
        });

        // loginId is sent only when it is non-empty.
        Map<String, String> mParaMap = new HashMap<>();
        mParaMap.put("userId", MainApplication.getUserId_2());
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            mParaMap.put("loginId", MainApplication.getLoginId());
        }
        // The common parameters are computed from the business fields first and then merged into
        // the same map.
        Map<String, String> commomPararem = SignatureUtil.getCommomPararem(mParaMap);
        // putAll replaces any business key that the common map also contains.
        mParaMap.putAll(commomPararem);
        requestPresent.getResult(requestPresent.apiService.getShopInfoByUserid(mParaMap));

    }

    /***
     * 保存店铺信息
     */
    private void saveShopInfo() {
        final RequestPresent<BaseData> requestPresent = new RequestPresent<>(dialog, activity, new NetInterface<BaseData>() {
            @Override
            public void onSuccessResult(Response<BaseData> response) {
                BaseData baseData = response.body();
                if (baseData == null) return;
                Util_Toast.ToastShowText(StoreInfoActivity.this, baseData.getMsg());
                // Only ret 0 closes the screen; any other code leaves the form open after showing
                // the message.
                if (baseData.getRet() == 0)
                    finish();

            }

            @Override
            public void onFailResult(String msg) {
                Log.e("Question_Info_Activity", msg);
                Util_Toast.ToastShowText(StoreInfoActivity.this, "网络错误");
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(StoreInfoActivity.this, "网络错误");
            }
        });

        Map<String, String> mParaMap = new HashMap<>();
        // The whole edited record travels as one JSON string under basicJson.
        mParaMap.put("basicJson",getStoreJson());
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            mParaMap.put("loginId", MainApplication.getLoginId());
        }
        Map<String, String> commomPararem = SignatureUtil.getCommomPararem(mParaMap);
        mParaMap.putAll(commomPararem);
        requestPresent.getResult(requestPresent.apiService.saveShopInfo(mParaMap));

    }

    /**
     * Needs mStoreInfo non-null, which onClicks checks. Store number, name and contact are not
     * rewritten and keep the server values; office hours are joined as start + "--" + end, the
     * form showInfo parses.
     */
    private String getStoreJson() {
        if (!TextUtils.isEmpty(mImgPath))
            mStoreInfo.shopLogo = mImgPath;
        if (!TextUtils.isEmpty(mAdImgPath))
            mStoreInfo.adImg = mAdImgPath;
        mStoreInfo.shopDesc = et_store_introduce.getText().toString();
        mStoreInfo.tel = et_store_phone.getText().toString();
        mStoreInfo.officeHours = tv_store_time_start.getText().toString() + "--" + tv_store_time_end.getText().toString();
        mStoreInfo.email = et_store_email.getText().toString();
        return new Gson().toJson(mStoreInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields and removes their click listeners.
        mUnbinder.unbind();

    }

    /**
     * Has no body; the binding calls it right after onClicks when the advert image is tapped.
     */
    @OnClick(R.id.iv_store_advertising_img)
    public void onViewClicked() {
    }
}
