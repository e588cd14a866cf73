/*
 * Runs a seller-application form where the user enters a shop name, contact name and ID number,
 * picks a province, city and district from a three-level picker built from a bundled JSON asset,
 * can pick a map location, and supplies three ID photos. Each photo is captured or picked,
 * cropped, compressed and uploaded, and the server file path that comes back is stored. The submit
 * click checks every field in a fixed order, then becomeSeller turns the shared fields into two
 * JSON payloads, store data and authentication data, and posts them with the signing parameters.
 * When the intent extra "reToSeller" is "3", getCheckInfo first loads the earlier application, and
 * showView copies it, including the seller and query ids, into the same fields so that a
 * resubmission carries them. photos_type is set before each photo flow and read later in
 * takeSuccess to choose which slot the uploaded path fills.
 */
package com.obrabex.aihuaan.seller;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.content.Intent;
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Dialog.My_Choose_Picture_Daialog;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Oss.UIDisplayer;
import com.obrabex.aihuaan.Util.PickView.JsonFileReader;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.StringUtils;
import com.obrabex.aihuaan.Util.UploadImgInterface;
import com.obrabex.aihuaan.Util.UploadImgUtils;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.business.home.bean.LoginEvent;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.seller.AuthenticationInfo;
import com.hf.retrofitlib.seller.CheckInfo;
import com.hf.retrofitlib.seller.StoreInfo;
import com.hf.retrofitlib.upload.UploadImgBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.hpw.mvpframe.utils.LogUtil;
import com.hpw.mvpframe.utils.ToastUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/***
 *
 * 成为卖家
 */
public class TobeSellerActivity extends BaseActivity {
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.tv_seller_address)
    TextView tvSellerAddress;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.ll_take_photos)
    LinearLayout llTakePhotos;
    @BindView(R.id.tv_photo_tip)
    TextView tvPhotoTip;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.iv_img_1)
    ImageView iv_img_1;
    @BindView(R.id.iv_img_2)
    ImageView iv_img_2;
    @BindView(R.id.iv_img_3)
    ImageView iv_img_3;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.imgv_ChangeShow)
    ImageView imgvChangeShow;
    @BindView(R.id.edt_seller_name)
    EditText edtSellerName;
    @BindView(R.id.edt_seller_id)
    EditText edtSellerId;
    @BindView(R.id.edt_seller_shop)
    EditText edtSellerShop;
    @BindView(R.id.tv_seller_titile)
    TextView tvSellerTitile;
    @BindView(R.id.tv_seller_address_choose)
    TextView tv_seller_address_choose;
    @BindView(R.id.edt_seller_address_input)
    TextView edt_seller_address_input;
    @BindView(R.id.iv_toseller_btn)
    ImageView ivTosellerBtn;

    @BindView(R.id.tv_get_location)
    TextView tvGetLocation;
    /**
     * Set in onCreate by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * Request code passed to requestPermissions in initChoosePhotos.
     */
    private static final int MY_PERMISSIONS_CAMERA=1;
    private TakePhoto takePhoto;
    private UIDisplayer mUIDisplayer;

    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    /**
     * Crop output target for the latest photo flow; replaced by a new temp-file URI on every
     * capture or gallery pick.
     */
    private Uri imageUri2;
    /**
     * Scratch list refilled by parseJson; a new instance is assigned for each province, so lists
     * already stored in cityList are never changed afterward.
     */
    ArrayList<String> cities;
    File file;
    ArrayList<String> district;
    OptionsPickerView pvOptions;
    /**
     * The three lists run in parallel: index i in provinceBeanList matches cityList.get(i) and
     * districtList.get(i), which is the index layout the picker hands back to onOptionsSelect.
     */
    ArrayList<String> provinceBeanList = new ArrayList<>();
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    ArrayList<List<String>> districts;
    private String liveProvince = "";
    private String liveCity = "";
    /**
     * Parsed region tree; onOptionsSelect reads ids from it with the picker indices, which only
     * line up because the name lists are built from this same tree in the same order.
     */
    private List<CityData> cityData;
    private int photos_type = 1;//导入图片类型 1手持证件,2证件正面，3证件反面
    private String province = "";
    private String addressInfo = "";
    //选择的省市对应的id数据
    private int provincePosition = 12;
    private int cityPosition = 5;
    private int districtPosition = 9;
    /**
     * Region ids and names sent by createBasicJson when the user never opens the picker; replaced
     * by a picker selection or by showView.
     */
    private String provinceId = "350";
    private String cityId = "350600000000";
    private String districtId = "350629000000";

    private String provinceName = "福建省";
    private String cityName = "漳州市";
    private String districtName = "华安县";
    //纬度 ，经度
    private double latitude, longitude;

    private CheckInfo mCheckInfo;
    private AuthenticationInfo authenticationInfo;
    private StoreInfo mStoreInfo;


    /**
     * Holds server file paths returned by the upload, not local paths; an empty value means no
     * photo yet and blocks submission.
     */
    private String id_card_img = "";
    private String id_card_front = "";    //证件正面
    private String id_card_reverse = ""; //证件反面

    /**
     * Read from the intent extra and may be null; only "3" changes behavior.
     */
    private String reToSeller = "";// 3重新申请
    /**
     * Both stay empty for a new application, so createBasicJson and createCheckJson send empty
     * ids.
     */
    private String reToSellerId = ""; //ResToSeller == 3 时候重新申请入驻需传卖家id
    private String reQueryId = ""; //ResToSeller == 3 时候重新申请入驻需上传查询id


    /**
     * Views are bound before initView because initView sets the title and may start a fetch whose
     * callback writes into the views. InitPickView must run before the region chooser can be
     * clicked, since it creates pvOptions.
     */
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tobe_seller);
        mUnbinder = ButterKnife.bind(this);
        initView();
        InitPickView();
        takePhoto = getTakePhoto();
        //裁剪参数
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        // 设置压缩参数
        compressConfig = new CompressConfig.Builder().setMaxSize(102400 * 9).setMaxPixel(800).create();
        takePhoto.onEnableCompress(compressConfig, true);
        mUIDisplayer = new UIDisplayer(this);

    }

    /**
     * Only the extra value "3" loads the earlier application; null or any other value leaves the
     * form empty with the default region.
     */
    private void initView() {
        mTvTitle.setText(R.string.mBeingSeller);
        reToSeller = getIntent().getStringExtra("reToSeller");
        if (reToSeller != null && reToSeller.equals("3")) {
            getCheckInfo();
        }
    }

    @OnClick({R.id.ly_Back, R.id.iv_img_1, R.id.iv_img_2, R.id.iv_img_3,
            R.id.tv_seller_address_choose, R.id.tv_get_location, R.id.iv_toseller_btn})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            // Each photo button records its slot in photos_type before starting the shared photo
            // flow; takeSuccess reads it back when the upload finishes.
            case R.id.iv_img_1:
                photos_type = 1;
                initChoosePhotos();
                break;
            case R.id.iv_img_2:
                photos_type = 2;
                initChoosePhotos();
                break;
            case R.id.iv_img_3:
                photos_type = 3;
                initChoosePhotos();
                break;
            case R.id.tv_seller_address_choose:
                pvOptions.show();
                break;
            case R.id.tv_get_location://获取地址 给一个地址输入框
                // Sends the current region text plus the street input as "address" with request
                // code 1. onActivityResult reacts to result code 2 and does not check the request
                // code.
                Intent intent = new Intent();
                intent.putExtra("address", tv_seller_address_choose.getText().toString().trim()
                        + edt_seller_address_input.getText().toString());
                intent.setClass(this, GetAddressMapActivity.class);
                startActivityForResult(intent,1);
                break;
            // Checks run in this order: shop name, contact name, ID number, the three photo paths,
            // then the street. The first failure shows a toast and returns. The first two checks
            // test the untrimmed text, while the ID and street checks trim it.
            case R.id.iv_toseller_btn:
                if (TextUtils.isEmpty(edtSellerShop.getText().toString())) {
                    Util_Toast.ToastShowText(this, "请输入店铺名称");
                    return;
                }

                if (TextUtils.isEmpty(edtSellerName.getText().toString())) {
                    Util_Toast.ToastShowText(this, "请输入姓名");
                    return;
                }

                // The ID must be non-empty and pass StringUtils.isIDNumber on its trimmed value.
                if (TextUtils.isEmpty(edtSellerId.getText().toString().trim()) ||
                        !StringUtils.isIDNumber(edtSellerId.getText().toString().trim())) {
                    Util_Toast.ToastShowText(this, "请输入正确的身份证号码");
                    return;
                }

                if (TextUtils.isEmpty(id_card_img)) {
                    Util_Toast.ToastShowText(this, "请上传手持身份证照");
                    return;
                }

                if (TextUtils.isEmpty(id_card_front)) {
                    Util_Toast.ToastShowText(this, "请上传身份证正面照");
                    return;
                }

                if (TextUtils.isEmpty(id_card_reverse)) {
                    Util_Toast.ToastShowText(this, "请上传身份证反面照");
                    return;
                }

                if (TextUtils.isEmpty(edt_seller_address_input.getText().toString().trim())) {
                    Util_Toast.ToastShowText(this, "请输入详细街道地址");
                    return;
                }
                // Region ids and coordinates are not checked here, so defaults or zeros can be
                // submitted.
                becomeSeller();
                break;
        }

    }

    //查询是否已申请成为卖家
    private void getCheckInfo() {
        // A null body is ignored without feedback. Null data shows the server message. Otherwise
        // the result is stored and showView fills the form.
        RequestPresent<CheckInfo> present = new RequestPresent<CheckInfo>(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData<CheckInfo> mBaseData_first = (BaseData<CheckInfo>) response.body();
                if (null == mBaseData_first) {
                    return;
                }
                CheckInfo checkInfo = mBaseData_first.getData();
                if (checkInfo == null) {
                    Util_Toast.ToastShowText(TobeSellerActivity.this, mBaseData_first.getMsg());
                } else {
                    mCheckInfo = mBaseData_first.getData();
                    showView();

                }
            }

            @Override
            public void onFailResult(String error) {
                Log.e("Question_Info_Activity", error);
                Util_Toast.ToastShowText(TobeSellerActivity.this, "网络错误" + error);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(TobeSellerActivity.this, "网络错误onNetWorkError");
            }
        });

        // userId is always sent; loginId is sent only when it is non-empty.
        Map<String, String> mMap = new HashMap<>();
        mMap.put("userId", MainApplication.getUserId_2());

        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            mMap.put("loginId", MainApplication.getLoginId());
        }
        // The signing helper receives the map built so far, so any entry added after this call
        // would not be passed to it.
        mMap.putAll(SignatureUtil.getCommomPararem(mMap));
        Log.e("tobeseller",new Gson().toJson(mMap));
        present.getResult(present.apiService.getCheckInfo(mMap));
    }

    //自动填充地址
    private void getAddressInfo() {
        // Shows the server message only when data is null; a response that carries data changes
        // nothing on screen.
        RequestPresent present = new RequestPresent<>(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData mBaseData_first = (BaseData) response.body();
                if (null == mBaseData_first) {
                    return;
                }
                if (mBaseData_first.getData() == null) {
                    Util_Toast.ToastShowText(TobeSellerActivity.this, mBaseData_first.getMsg());
                }
            }

            @Override
            public void onFailResult(String error) {
                Log.e("Question_Info_Activity", error);
                Util_Toast.ToastShowText(TobeSellerActivity.this, "网络错误" + error);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(TobeSellerActivity.this, "网络错误onNetWorkError");
            }
        });

        Map<String, String> mMap = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            mMap.put("loginId", MainApplication.getLoginId());
        }
        mMap.putAll(SignatureUtil.getCommomPararem(mMap));
        present.getResult(present.apiService.getAddressInfo(mMap));
    }

    //申请入驻
    private void becomeSeller() {
        // Ret 0 counts as success: the message is shown, a LoginEvent "tobesellering" is posted on
        // the default EventBus, and the screen closes. Any other ret shows the message and keeps
        // the form open.
        RequestPresent present = new RequestPresent<>(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData mBaseData_first = (BaseData) response.body();
                if (mBaseData_first.getRet() == 0) {
                    Util_Toast.ToastShowText(TobeSellerActivity.this, mBaseData_first.getMsg());
                    EventBus.getDefault().post(new LoginEvent("tobesellering"));
                    finish();
                } else {
                    Util_Toast.ToastShowText(TobeSellerActivity.this, mBaseData_first.getMsg());
                }

            }

            @Override
            public void onFailResult(String error) {
                Log.e("Question_Info_Activity", error);
                Util_Toast.ToastShowText(TobeSellerActivity.this, "网络错误" + error);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(TobeSellerActivity.this, "网络错误onNetWorkError");
            }
        });

        Map<String, String> mMap = new HashMap<>();
        // Both payloads are built at call time from the current field values, so edits made up to
        // the submit tap are included.
        mMap.put("basicJson", createBasicJson());
        mMap.put("checkJson", createCheckJson());
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            mMap.put("loginId", MainApplication.getLoginId());
        }
        mMap.putAll(SignatureUtil.getCommomPararem(mMap));
        // Logs only the parameter names, not their values.
        Log.e("tobeseller", mMap.keySet().toString());
        present.getResult(present.apiService.becomeSeller(mMap));
    }

    /**
     * Reads fields of mCheckInfo.shop directly, so the check result must include a shop. It
     * overwrites ids, names, coordinates and photo paths, so resubmitting without edits sends the
     * earlier values together with reToSellerId and reQueryId.
     */
    private void showView() {
        //针对3重新申请 拿到卖家id
        reToSellerId = mCheckInfo.shop.id;
        reQueryId = mCheckInfo.id;
        edtSellerShop.setText(mCheckInfo.shop.shopName);
        edtSellerName.setText(mCheckInfo.shop.contactsName);
        edtSellerId.setText(mCheckInfo.cardId);
        tv_seller_address_choose.setText(mCheckInfo.shop.provinceName + " " + mCheckInfo.shop.cityName + " "
                + mCheckInfo.shop.countyName);
        edt_seller_address_input.setText(mCheckInfo.shop.address);

        provinceId = mCheckInfo.shop.provinceId;
        cityId = mCheckInfo.shop.cityId;
        districtId = mCheckInfo.shop.countyId;
        provinceName = mCheckInfo.shop.provinceName;
        cityName = mCheckInfo.shop.cityName;
        districtName = mCheckInfo.shop.countyName;

        latitude = mCheckInfo.shop.lat;
        longitude = mCheckInfo.shop.lng;

        id_card_img = mCheckInfo.handPic;
        id_card_front = mCheckInfo.positivePic;
        id_card_reverse = mCheckInfo.negativePic;

        // Each stored photo path is appended to the base returned by ServerHost.of and loaded with
        // Glide. takeSuccess builds the same prefix for new uploads.
        Glide.with(this).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + mCheckInfo.handPic).into(iv_img_1);
        Glide.with(this).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + mCheckInfo.positivePic).into(iv_img_2);
        Glide.with(this).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + mCheckInfo.negativePic).into(iv_img_3);
    }

    /**
     * Builds a new StoreInfo on each call. The id is empty for a new seller and holds the earlier
     * seller id on a resubmission. The text fields are read untrimmed.
     */
    private String createBasicJson() {
        mStoreInfo = new StoreInfo();
        mStoreInfo.id = reToSellerId; //修改卖家才会有,添加卖家传空值
        mStoreInfo.userId = MainApplication.getUserId_2();
        mStoreInfo.contactsName = edtSellerName.getText().toString();
        mStoreInfo.shopName = edtSellerShop.getText().toString();
        mStoreInfo.lng = longitude;
        mStoreInfo.lat = latitude;
        mStoreInfo.provinceId = provinceId;
        mStoreInfo.provinceName = provinceName;
        mStoreInfo.cityId = cityId;
        mStoreInfo.cityName = cityName;
        mStoreInfo.countyId = districtId;
        mStoreInfo.countyName = districtName;
        mStoreInfo.address = edt_seller_address_input.getText().toString();
        return new Gson().toJson(mStoreInfo);
    }

    /**
     * infoName reuses the contact-name input, and email is always sent as an empty string.
     */
    private String createCheckJson() {
        authenticationInfo = new AuthenticationInfo();
        authenticationInfo.id = reQueryId; //修改传入卖家Query id，添加卖家传空值
        authenticationInfo.infoName = edtSellerName.getText().toString();
        authenticationInfo.cardId = edtSellerId.getText().toString();
        authenticationInfo.positivePic = id_card_front;
        authenticationInfo.negativePic = id_card_reverse;
        authenticationInfo.handPic = id_card_img;
        authenticationInfo.email = "";

        return new Gson().toJson(authenticationInfo);
    }


    /**
     * parseJson must run before setPicker because it fills the three lists the picker shows.
     */
    private void InitPickView() {
        //解析json
        String checkAreaJsonString = JsonFileReader.getJson(this, "cityjson_net.json");
        parseJson(checkAreaJsonString);


        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // 返回的分别是三个级别的选中位置
                String tx = provinceBeanList.get(options1)
                        + " " + cityList.get(options1).get(options2)
                        + " " + districtList.get(options1).get(options2).get(options3);
                liveProvince = provinceBeanList.get(options1);
                // City and district are joined with no separator; liveProvince and liveCity are
                // only written here.
                liveCity = cityList.get(options1).get(options2) + districtList.get(options1).get(options2).get(options3);

                tv_seller_address_choose.setText(tx);

                // The same three indices pick the ids and names from cityData, and these replace
                // the values createBasicJson will send.
                provinceId = cityData.get(options1).id;
                provinceName = cityData.get(options1).name;
                cityId = cityData.get(options1).sub.get(options2).id;
                cityName = cityData.get(options1).sub.get(options2).name;
                districtId = cityData.get(options1).sub.get(options2).sub.get(options3).id;
                districtName = cityData.get(options1).sub.get(options2).sub.get(options3).name;

                provincePosition = options1;
                cityPosition = options2;
                districtPosition = options3;
            }
        }).build();


        pvOptions.setPicker(provinceBeanList, cityList, districtList);//三级选择器
    }


    /**
     * Gson parses the JSON into a List<CityData>. Each province then adds one name to
     * provinceBeanList, one list of city names to cityList and one list of district-name lists to
     * districtList, so all three end the same size. Example: a province with two cities of 3 and 4
     * districts adds a 2-name city list and [[3 names], [4 names]]. The lists are never cleared,
     * so a second call would append duplicates.
     */
    public void parseJson(String strResult) {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<CityData>>() {
        }.getType();
        cityData = gson.fromJson(strResult, listType);

        for (int i = 0; i < cityData.size(); i++) {//遍历省份
            // This local provinceName, and districtName below, shadow the fields of the same name,
            // so parsing leaves the default selection untouched.
            String provinceName = cityData.get(i).name;//获取省份名称
            provinceBeanList.add(provinceName); //添加省级

            cities = new ArrayList<>();
            districts = new ArrayList<>();
            for (int c = 0; c < cityData.get(i).sub.size(); c++) {//遍历该省份的所有的市
                String CityName = cityData.get(i).sub.get(c).name;
                cities.add(CityName); //添加城市

                district = new ArrayList<>();
                for (int e = 0; e < cityData.get(i).sub.get(c).sub.size(); e++) {//遍历该城市对应的所有区

                    String districtName = cityData.get(i).sub.get(c).sub.get(e).name;


                    district.add(districtName);//添加该城市所有区数据
                }
                districts.add(district);
            }
            districtList.add(districts);
            cityList.add(cities);
        }
    }


    /**
     * On API 23 and later, camera, read and write storage must all be granted. If any is missing,
     * all three are requested and this call returns without opening the chooser. The photo flow
     * starts only on a call that finds all three granted.
     */
    private  void  initChoosePhotos(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int CAMERA_pemission= ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int WRITE_pemission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int READ_pemission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if ( CAMERA_pemission != PackageManager.PERMISSION_GRANTED
                    || READ_pemission != PackageManager.PERMISSION_GRANTED
                    || WRITE_pemission != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_CAMERA);
            } else {
               ChoosePicture();
            }
        } else {
            ChoosePicture();
        }
    }

    private void ChoosePicture() {

        // The dialog's sure action starts camera capture and its cancel action starts gallery
        // pick. Both crop into a fresh temp file.
        new My_Choose_Picture_Daialog(this,
                getResources().getString(R.string.mSelectPhotos), new NormalDialog_InterFace() {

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

    private void pickPhotoBack() {

        imageUri2 = getImageCropUri();
        takePhoto.onPickFromGalleryWithCrop(imageUri2,cropOptions);
    }

    private void picTyTakePhotoBack() {
        imageUri2 = getImageCropUri();
        takePhoto.onPickFromCaptureWithCrop(imageUri2,cropOptions);

    }

    private Uri getImageCropUri() {
        // The file name is the current time in milliseconds under a temp folder on external
        // storage. Missing parent folders are created, and the result of mkdirs is not checked.
        file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }


    @Override
    public void takeSuccess(TResult result) {
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(result.getImage().getOriginalPath());
        UploadImgUtils.uploadImg(dialog, activity, pathList, new UploadImgInterface() {
            @Override
            public void successResult(UploadImgBean mUploadImgBean) {
                switch (photos_type) {
                    case 1:
                        id_card_img = mUploadImgBean.getData().get(0).getFilePath();
                        LogUtil.e("图片地址："+id_card_img);
                        Glide.with(TobeSellerActivity.this).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + id_card_img).into(iv_img_1);
                        break;
                    case 2:
                        id_card_front = mUploadImgBean.getData().get(0).getFilePath();
                        LogUtil.e("图片地址："+id_card_front);
                        Glide.with(TobeSellerActivity.this).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + id_card_front).into(iv_img_2);
                        break;
                    case 3:
                        id_card_reverse = mUploadImgBean.getData().get(0).getFilePath();
                        LogUtil.e("图片地址："+id_card_reverse);
                        Glide.with(TobeSellerActivity.this).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + id_card_reverse).into(iv_img_3);
                        break;
                }
            }

            // On failure the slot keeps its earlier path, so a photo uploaded before still counts
            // for validation.
            @Override
            public void failtureResult(String failtureResult) {
                LogUtil.e("图片地址错误");
                ToastUtils.showToast(TobeSellerActivity.this, "图片上传失败，请重试");
            }
        });
    }

    /**
     * A failed or cancelled take leaves every photo slot unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    /**
     * Releases the ButterKnife binding after the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * Result code 2 carries coordinates (defaulting to 0), the province text shown in the region
     * field, and the full address. The street field gets the address minus its first
     * province.length() characters. Example: a province of length 6 and an address of length 15
     * leaves the last 9 characters. Region ids and names are not updated on this path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            Log.d("setResult", data.getStringExtra("addressInfo"));
            latitude = data.getDoubleExtra("Latitude", 0);
            longitude = data.getDoubleExtra("Longitude", 0);
            LogUtil.e(latitude + "：经度" + longitude);
            province = data.getStringExtra("province");
            tv_seller_address_choose.setText(province);
            addressInfo = data.getStringExtra("addressInfo");
            edt_seller_address_input.setText(addressInfo.substring(province.length(), addressInfo.length()));
        }

    }
}
