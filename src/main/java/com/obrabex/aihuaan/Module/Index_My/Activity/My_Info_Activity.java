/*
 * Shows and edits the signed-in user's profile: nickname, ID number, real name, sex, birthday,
 * age, living address and a portrait image. On creation it fetches the user's record with a signed
 * request and fills the views. The fields sex, age, birthday, liveProvince, liveCity and mImgPath
 * hold the values that changeInfo later sends. Birthday comes from a date dialog that also
 * recomputes age, and address from a three-level picker built from a bundled JSON asset. The
 * portrait comes from camera or gallery through TakePhoto, is cropped and uploaded, and its server
 * path is kept in mImgPath; saving checks ID number and real name before posting the update.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Activity.Rn_Test_Two_Activity;
import com.obrabex.aihuaan.Module.Index_My.Dialog.My_Choose_Picture_Daialog;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Oss.BatchUploadSamples;
import com.obrabex.aihuaan.Util.Oss.UIDisplayer;
import com.obrabex.aihuaan.Util.PickView.JsonFileReader;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.StringUtils;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.obrabex.aihuaan.Util.UploadImgInterface;
import com.obrabex.aihuaan.Util.UploadImgUtils;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.UserInfoPresent;
import com.hf.retrofitlib.mine.bean.UserInfoBean;
import com.hf.retrofitlib.upload.UploadImgBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.hpw.mvpframe.utils.LogUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 我的  ->  个人中心
 */

public class My_Info_Activity extends BaseActivity implements View.OnClickListener {

    private TextView tv_Title;
    private LinearLayout ly_Back;
    private LinearLayout ly_Action;
    private TextView tv_text;

    private SimpleDraweeView sdv_headImg;
    private EditText edt_name;      //昵称
    private EditText et_idcard;      //身份证号
    private EditText et_realname;   //真实姓名
    private String sex = "";            //性别
    private CheckBox cb_men;
    private CheckBox cb_women;
    private TextView tv_birthday;
    private TextView tv_Address;

    private String age = "";
    private String headImg = "";
    private String birthday = "";

    private String liveProvince = "";     //居住地址
    private String liveCity = "";        //居住地址

    private SharedPreferences sharedPreferences;

    private TakePhoto takePhoto;
    private Uri imageUri;
    private Uri photoUri;
    public static final int TAKE_PHOTO_CODE = 1;           //拍照返回码
    public static final int SELECT_PIC_CODE = 2;           //选择图片返回码
    private static final int MY_PERMISSIONS_CAMERA = 1;          //拍照权限
    private static final int PHOTO_CROP_CODE = 3;           //裁剪返回码
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private Uri imageUri2;
    private UserInfoBean userInfoBean;
    private UIDisplayer mUIDisplayer;
    private String editType;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_info);
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // editType decides whether going back, or a save that gets a response, also opens
        // Rn_Test_Two_Activity; only the exact value "RN" does that.
        editType = getIntent().getStringExtra("editType");
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);

        ly_Action = (LinearLayout) findViewById(R.id.ly_Action);
        ly_Action.setOnClickListener(this);
        ly_Action.setVisibility(View.VISIBLE);

        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("个人中心");

        tv_text = (TextView) findViewById(R.id.tv_text);
        tv_text.setText(R.string.address_save);

        sdv_headImg = (SimpleDraweeView) findViewById(R.id.sdv_headImg);
        sdv_headImg.setOnClickListener(this);
        edt_name = (EditText) findViewById(R.id.edt_name);     //昵称
        et_idcard = (EditText) findViewById(R.id.et_idcard);     //身份证号
        et_realname = (EditText) findViewById(R.id.et_realname);  //真实姓名
        cb_men = (CheckBox) findViewById(R.id.cb_men);
        // The two check boxes act as one choice: checking one sets sex and unchecks the other.
        // Unchecking a box on its own does nothing, so sex keeps its last value.
        cb_men.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    sex = "男";
                    cb_women.setChecked(false);
                }
            }
        });
        cb_women = (CheckBox) findViewById(R.id.cb_women);
        cb_women.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    // The female value comes from a string resource, so it follows the current
                    // locale, while the male value is a fixed literal; getUserInfo accepts both
                    // "男" and "Male" as male.
                    sex = getResources().getString(R.string.mFemale);
                    cb_men.setChecked(false);
                }
            }
        });
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_birthday.setOnClickListener(this);
        tv_Address = (TextView) findViewById(R.id.tv_Address);
        tv_Address.setOnClickListener(this);

        // The request is sent here but its response arrives later, so it writes into views that
        // have already been looked up above.
        getUserInfo();
        InitPickView();

        takePhoto = getTakePhoto();
        // Crops to a 1:1 aspect using the library's own crop screen, and compression is switched
        // on with the given size and pixel limits before any photo is taken.
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();   //裁剪配置
        compressConfig = new CompressConfig.Builder().setMaxSize(921600).setMaxPixel(800).create();   //压缩配置
        takePhoto.onEnableCompress(compressConfig, true);

        mUIDisplayer = new UIDisplayer(this);
    }

    /**
     * Sends id, plus loginId when one exists, with the common signature parameters added. Views
     * and fields are filled only when the body and its data are non-null and ret is 0; a failure
     * result is ignored and only a network error shows a toast.
     */
    private void getUserInfo() {
        RequestPresent present = new RequestPresent<>(dialog, activity, new NetInterface<BaseData>() {
            @Override
            public void onSuccessResult(Response<BaseData> response) {
                BaseData baseData = response.body();
                if (baseData == null || baseData.getData() == null) return;
                if (baseData.getRet() == 0) {
                    userInfoBean = (UserInfoBean) baseData.getData();
                    // Seeds mImgPath with the stored portrait, so saving without picking a new
                    // image sends the current path again.
                    mImgPath=userInfoBean.getPortrait();

                    // The portrait URL is the file-view base from ServerHost.of with the stored
                    // relative path appended.
                    Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/")+userInfoBean.getPortrait());
                    sdv_headImg.setImageURI(uri);
                    edt_name.setText(userInfoBean.getNickname());

                    if(userInfoBean!=null && userInfoBean.getIdCard()!=null){   //身份证
                        et_idcard.setText(userInfoBean.getIdCard());
                    }
                    if(userInfoBean!=null && userInfoBean.getRealname()!=null){ //真实姓名
                        et_realname.setText(userInfoBean.getRealname());
                    }

                    // A null sex becomes "". Any value other than "男" or "Male", including "",
                    // checks the women box. That fires its listener and sets sex to the female
                    // resource string. Likewise a stored "Male" is turned into "男" by the men
                    // box's listener.
                    sex = userInfoBean.getSex() == null ? "" : userInfoBean.getSex();
                    if (sex.equals("男") || sex.equals("Male")) {
                        cb_men.setChecked(true);
                        cb_women.setChecked(false);
                    } else {
                        cb_men.setChecked(false);
                        cb_women.setChecked(true);
                    }
                    // age is stored as the text form of whatever getAge returns and is sent back
                    // unchanged unless a new birthday is picked.
                    age = "" + userInfoBean.getAge();
                    birthday = userInfoBean.getBirthday();
                    tv_birthday.setText(birthday);
                    // Null province or city becomes "", and the address view shows the two joined
                    // with no separator.
                    liveProvince = userInfoBean.getProvince() == null ? "" : userInfoBean.getProvince();
                    liveCity = userInfoBean.getCity() == null ? "" : userInfoBean.getCity();
                    tv_Address.setText(liveProvince + liveCity);
                }
            }

            @Override
            public void onFailResult(String msg) {
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("id", MainApplication.getUserId_2());
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            hashMap.put("loginId", MainApplication.getLoginId());
        }
        // getCommomPararem receives the map with every request field already in it, so any field
        // added after this line would not be passed to it.
        hashMap.putAll(SignatureUtil.getCommomPararem(hashMap));
        present.getResult(present.apiService.getUserInfo(hashMap));
    }

    //地址 #############################################################
    ArrayList<String> provinceBeanList = new ArrayList<>();
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();

    /**
     * The asset must be parsed before setPicker, since the picker is handed the three filled
     * lists.
     */
    private void InitPickView() {
        //解析省市区多级联动数据
        String pvjson = JsonFileReader.getJson(this, "province_data.json");
        parseJson(pvjson);
        //选项选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Example: choosing province P, city C and district D shows "P C D" with spaces.
                // liveProvince becomes P and liveCity becomes C and D joined with no space, which
                // is what changeInfo sends.
                String tx = provinceBeanList.get(options1) + " "
                        + cityList.get(options1).get(option2) + " "
                        + districtList.get(options1).get(option2).get(options3);
                liveProvince = provinceBeanList.get(options1);
                liveCity = cityList.get(options1).get(option2) + districtList.get(options1).get(option2).get(options3);
                tv_Address.setText(tx);
            }
        })
                .build();
        pvOptions.setPicker(provinceBeanList, cityList, districtList);//三级选择器
    }

    /**
     * Expects an array of objects, each with "name" and a "city" array, and each city with "name"
     * and an "area" array of strings. A JSONException is printed and stops parsing, keeping
     * whatever was added before it.
     */
    public void parseJson(String json) {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_data = jsonArray.optJSONObject(i);
                String name = json_data.getString("name");
                provinceBeanList.add(name);
                JSONArray jsonArray1 = json_data.optJSONArray("city");
                // New lists are made per province, and district per city, so each list added to
                // cityList or districtList is a separate object.
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                for (int j = 0; j < jsonArray1.length(); j++) {
                    JSONObject json_data1 = jsonArray1.optJSONObject(j);
                    String cName = json_data1.optString("name");
                    cities.add(cName);
                    district = new ArrayList<>();
                    JSONArray jsonArray2 = json_data1.optJSONArray("area");

                    for (int k = 0; k < jsonArray2.length(); k++) {
                        String dName = jsonArray2.getString(k);
                        district.add(dName);
                    }
                    //区域对应市的三级联动数据
                    districts.add(district);
                }
                //市对应省的二级联动数据
                districtList.add(districts);
                cityList.add(cities);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scratch fields that parseJson overwrites on every province and city.
     */
    ArrayList<String> cities;
    ArrayList<String> district;
    ArrayList<List<String>> districts;
    OptionsPickerView pvOptions;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // On Android 6.0 and later all three permissions must already be granted; otherwise
            // they are requested under MY_PERMISSIONS_CAMERA and the dialog opens from
            // onRequestPermissionsResult. Earlier versions grant permissions at install and go
            // straight to the dialog.
            case R.id.sdv_headImg:
                //判断具有权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            ) {
                        ChoosePicture();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]
                                        {Manifest.permission.CAMERA
                                                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                , Manifest.permission.READ_EXTERNAL_STORAGE
                                        }
                                , MY_PERMISSIONS_CAMERA);
                    }
                } else {
                    ChoosePicture();
                }
                break;
            case R.id.ly_Back:
                if(editType!=null && editType.equals("RN")){
                    startActivity(new Intent(activity,Rn_Test_Two_Activity.class));
                    finish();
                }else {
                    finish();
                }
                break;
            case R.id.tv_Address: //地址选择
                pvOptions.show();
                break;
            case R.id.tv_birthday:
                // c starts at the current date and time, supplies the dialog's initial date, and
                // is reused in the callback.
                final Calendar c = Calendar.getInstance();
                DatePickerDialog dp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        c.set(year, month, dayOfMonth);
                        Date time = c.getTime();
                        // c.set changes only the date and keeps the time taken when c was created,
                        // which is earlier than now. So picking today gives a negative difference
                        // and is accepted, while any later day gives a positive one and is
                        // rejected.
                        long s = c.getTimeInMillis() - new Date().getTime();
                        if (s > 0) {
                            Util_Toast.ToastShowText(activity, "不允许设置比当前日期晚");
                            return;
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        birthday = sdf.format(time);
                        tv_birthday.setText(birthday);
                        Date date = new Date();              //获取系统日期
                        int now_year = Calendar.getInstance().get(Calendar.YEAR );
                        Calendar now_cal = Calendar.getInstance();
                        // Calendar and DatePicker both count months from 0, so they compare
                        // directly. Example: born in month 6 on day 15, with today in month 6 on
                        // day 10, beforeBirthday is true and age is the year difference minus 1.
                        boolean beforeBirthday = now_cal.get(Calendar.MONTH) < month
                                || (now_cal.get(Calendar.MONTH) == month && now_cal.get(Calendar.DAY_OF_MONTH) < dayOfMonth);
                        //当前年份 - 出生年份，今年生日未到则减一
                        age = (now_year - year - (beforeBirthday ? 1 : 0)) + "";
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dp.show();

                break;
            case R.id.ly_Action:
                changeInfo();
                break;
        }
    }

    /**
     * Optional fields are sent only when non-empty, while nickName is always sent. The ID number
     * must be non-empty and pass StringUtils.isIDNumber, and the real name must be non-empty.
     * Otherwise a toast is shown and the method returns before any request is sent.
     */
    private void changeInfo() {

        UserInfoPresent userInfoPresent = new UserInfoPresent(dialog, activity, new NetInterface<BaseData>() {
            @Override
            public void onSuccessResult(Response<BaseData> response) {
                BaseData baseData = response.body();
                if (baseData == null) return;
                // The server message is shown whatever ret is; the activity finishes only on ret
                // 0, but in "RN" mode Rn_Test_Two_Activity is started for any response with a
                // body.
                Util_Toast.ToastShowText(activity, baseData.getMsg());
                if (baseData.getRet() == 0) {
                    finish();
                }
                if(editType!=null && editType.equals("RN")){
                    Intent intent = new Intent(activity,Rn_Test_Two_Activity.class);
                    startActivity(intent);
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
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("id", MainApplication.getUserId_2());
        hashMap.put("nickName", edt_name.getText().toString());
        if (!TextUtils.isEmpty(liveProvince)) {
            hashMap.put("province", liveProvince);
        }
        if (!TextUtils.isEmpty(liveCity)) {
            hashMap.put("city", liveCity);
        }
        if (!TextUtils.isEmpty(age)) {
            hashMap.put("age", age);
        }
        if (!TextUtils.isEmpty(sex)) {
            hashMap.put("sex", sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            hashMap.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(mImgPath)) {   //头像
            hashMap.put("portrait", mImgPath);
        }
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {    //loginID
            hashMap.put("loginId", MainApplication.getLoginId());
        }

        if (!TextUtils.isEmpty(et_idcard.getText().toString())) {        //判断身份证
            if (StringUtils.isIDNumber(et_idcard.getText().toString())) {
                hashMap.put("idCard", et_idcard.getText().toString());      //身份证号
                // The ID number and real name are stored in MainApplication here, before the
                // server has answered.
                MainApplication.setIdCard(et_idcard.getText().toString());  //保存身份证号
            }else {
                ToastUtils.showToast(this,"请输入正确的身份证");
                return;
            }
        } else {
            ToastUtils.showToast(this,"身份证号码不能为空");
            return;
        }

        if (!TextUtils.isEmpty(et_realname.getText().toString())) {    //真实姓名
            hashMap.put("realName", et_realname.getText().toString());      //姓名
            MainApplication.setRealName(et_realname.getText().toString());  //保存姓名
        } else {
            ToastUtils.showToast(this,"姓名不能为空");
            return;
        }

        // Signature parameters are merged only after validation has passed and every field is in
        // the map.
        hashMap.putAll(SignatureUtil.getCommomPararem(hashMap));
        userInfoPresent.updateUserInfo(hashMap);
    }



    /**
     * 选择图片方式：拍照或相册
     */
    private void ChoosePicture() {
        // The dialog's confirm callback takes a photo and its cancel callback picks from the
        // gallery.
        new My_Choose_Picture_Daialog(this, getResources().getString(R.string.mSelectPhotos), new NormalDialog_InterFace() {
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the first result, for CAMERA, is checked before opening the dialog.
        if (requestCode == MY_PERMISSIONS_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChoosePicture();
            } else {
                //权限未通过处理
                Util_Toast.ToastShowText(this, "获取权限失败");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 裁剪后图片的保存路径
     */
    File file;
    /**
     * Each call makes a new file path under the external storage "temp" directory named by the
     * current millisecond count, creating the directory if it is absent; file always holds the
     * latest one.
     */
    private Uri getImageCropUri() {
        file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        return imageUri;
    }

    /**
     * 选择图片
     */
    private void pickPhotoBack() {
        imageUri2 = getImageCropUri();
        takePhoto.onPickFromGalleryWithCrop(imageUri2, cropOptions);    //裁剪图片
    }

    /**
     * 拍照
     */
    private void picTyTakePhotoBack() {
        imageUri2 = getImageCropUri();
        takePhoto.onPickFromCaptureWithCrop(imageUri2, cropOptions);    //裁剪图片
    }

    /**
     * Uploads the result's original path. On success mImgPath becomes the first returned file path
     * and the preview is reloaded from the server. On failure only a log line is written and
     * mImgPath keeps its previous value.
     */
    @Override
    public void takeSuccess(TResult result) {
        ArrayList<String> mList = new ArrayList<>();
        mList.add(result.getImage().getOriginalPath());
        UploadImgUtils.uploadImg(activity, mList, new UploadImgInterface() {
            @Override
            public void successResult(UploadImgBean uploadImgBean) {
                mImgPath =uploadImgBean.getData().get(0).getFilePath();
                LogUtil.e("图片地址：" + mImgPath);
                Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/")+mImgPath);
                sdv_headImg.setImageURI(uri);
            }

            @Override
            public void failtureResult(String errMsg) {
                LogUtil.e("图片地址错误");
            }
        });

    }


    /**
     * A failed or cancelled pick leaves the portrait and mImgPath as they were.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {
    }


    //上传头像 ##########################################################
    private BatchUploadSamples batchUploadSamples;
    private ArrayList<String> imgPathList = new ArrayList<>();
    private ArrayList<String> imgPathList_objectKey = new ArrayList<>();
    private String OssPaths="";
    /**
     * Portrait path sent as "portrait" by changeInfo; set first by getUserInfo and then by each
     * successful upload.
     */
    private String mImgPath="";

    private void initData() {

    }
}
