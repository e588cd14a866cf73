package com.obrabex.aihuaan;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.LanguageUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.EditionPresent;
import com.hf.retrofitlib.home.bean.EditionBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.VersionUtil;
import com.obrabex.aihuaan.FrameWork.Base.Bean.NowScenery_Data;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.SpUtils;
import com.obrabex.aihuaan.Util.languageUtil.LanguageUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Response;

/**
 * The application: starts Fresco, the WeChat API, the push service and the saved language, asks
 * the server for About's intro, and holds the app-wide state. The login session and the user's
 * settings are kept in SpUtils, so they survive a restart; the choices of one run (dates picked,
 * weather, the scenic area the user is in) are plain statics. Logged out, getUserId_2() is "" and getIsInspector() is -1.
 */
public class MainApplication extends Application {

    // the app id that WXPayEntryActivity handles the payment results with
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    // the alias of the server's article whose abstract About shows
    private static final String ABOUT_ALIAS = "about";

    private static final String USER_ID = "userId";
    private static final String LOGIN_ID = "loginId";
    private static final String PHONE = "phone";
    private static final String USER_NAME = "userName";
    private static final String REAL_NAME = "realName";
    private static final String ID_CARD = "idCard";
    private static final String PORTRAIT = "portrait";
    private static final String HEAD_IMG = "headImg";
    private static final String IS_INSPECTOR = "isInspector";
    private static final String SHOP_ID = "shopId";
    private static final String SELLER_STATU = "sellerStatu";
    private static final String DEVICE_ID = "deviceId";
    private static final String LOGIN_TIME = "loginTime";
    private static final String FOOD_PUSH = "foodPush";
    private static final String SHOW_INNER = "showInner";
    private static final String AI = "ai";

    public static Gson gson = new Gson();

    private static Context context;

    // this run only
    private static int startTime = -1;
    private static int endTime = -1;
    private static int todayTime = -1;
    private static String weather = "";
    private static String sceneryId = "";
    private static ArrayList<NowScenery_Data> sceneryList;
    private static String wxUrl = "";
    private static String conAbstract = "";

    public IWXAPI iwxapi;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SpUtils.init(this);
        // the language chosen in My_Language_Activity, as LanguageUtils keeps it
        Locale kept = LanguageUtils.getAppliedLanguage();
        LanguageUtil.changeAppLanguage(this, kept == null ? "" : kept.toLanguageTag());
        Fresco.initialize(this);

        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        iwxapi.registerApp(WX_APP_ID);

        initPush();
        initAbout();
    }

    // About's intro (getConAbstract): the abstract of the server's article named ABOUT_ALIAS.
    private void initAbout() {
        HashMap<String, String> params = new HashMap<>();
        params.put("aliasName", ABOUT_ALIAS);
        params.putAll(SignatureUtil.getCommomPararem(params));
        new EditionPresent(this, new NetInterface<BaseData<EditionBean>>() {
            @Override
            public void onSuccessResult(Response<BaseData<EditionBean>> response) {
                EditionBean edition = response.body().getData();
                if (edition != null && edition.getConAbstract() != null) {
                    conAbstract = edition.getConAbstract();
                }
            }

            @Override
            public void onFailResult(String result) {
                Log.e("MainApplication", "about: " + result);
            }

            @Override
            public void onNetWorkError() {
                Log.e("MainApplication", "about: no network");
            }
        }).postEdition(params);
    }

    // The push service's device id goes with the login request, and the server hands it back.
    private void initPush() {
        PushServiceFactory.init(this);
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                setDeviceId(PushServiceFactory.getCloudPushService().getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e("MainApplication", "push register failed: " + errorCode + " " + errorMessage);
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The sign of the requests that carry only a "timestamp" beside their fields: SignatureUtil's
     * signature over that timestamp alone (this second's, as VersionUtil.Get_Timestamp gives it).
     */
    public static String getSign() {
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", VersionUtil.Get_Timestamp());
        return SignatureUtil.sign(params);
    }

    // ---- the login session (kept) ----

    public static String getUserId_2() {
        return SpUtils.getString(USER_ID, "");
    }

    public static void setUserId(String userId) {
        SpUtils.putString(USER_ID, userId);
    }

    public static String getLoginId() {
        return SpUtils.getString(LOGIN_ID, "");
    }

    public static void setLoginId(String loginId) {
        SpUtils.putString(LOGIN_ID, loginId);
    }

    public static String getphoneNum() {
        return SpUtils.getString(PHONE, "");
    }

    public static void setphoneNum(String phone) {
        SpUtils.putString(PHONE, phone);
    }

    public static String getUserName() {
        return SpUtils.getString(USER_NAME, "");
    }

    public static void setUserName(String userName) {
        SpUtils.putString(USER_NAME, userName);
    }

    public static String getRealName() {
        return SpUtils.getString(REAL_NAME, "");
    }

    public static void setRealName(String realName) {
        SpUtils.putString(REAL_NAME, realName);
    }

    public static String getIdCard() {
        return SpUtils.getString(ID_CARD, "");
    }

    public static void setIdCard(String idCard) {
        SpUtils.putString(ID_CARD, idCard);
    }

    public static String getPortrait() {
        return SpUtils.getString(PORTRAIT, "");
    }

    public static void setPortrait(String portrait) {
        SpUtils.putString(PORTRAIT, portrait);
    }

    public static String getHeadImg() {
        return SpUtils.getString(HEAD_IMG, "");
    }

    public static void setHeadImg(String headImg) {
        SpUtils.putString(HEAD_IMG, headImg);
    }

    /** 0: the user checks tickets; -1 when logged out. */
    public static int getIsInspector() {
        return SpUtils.getInt(IS_INSPECTOR, -1);
    }

    public static void setIsInspector(int isInspector) {
        SpUtils.putInt(IS_INSPECTOR, isInspector);
    }

    /** The login answer's text form ("0", "1"); none counts as -1. */
    public static void setIsInspector(String isInspector) {
        setIsInspector(TextUtils.isEmpty(isInspector) ? -1 : Integer.parseInt(isInspector.trim()));
    }

    public static String getShopId() {
        return SpUtils.getString(SHOP_ID, "");
    }

    public static void setShopId(String shopId) {
        SpUtils.putString(SHOP_ID, shopId);
    }

    /** "" or "0" not applied, "1" in review, "2" a seller, "3" refused. */
    public static String getSellerStatu() {
        return SpUtils.getString(SELLER_STATU, "");
    }

    public static void setSellerStatu(String sellerStatu) {
        SpUtils.putString(SELLER_STATU, sellerStatu);
    }

    public static String getDeviceId_2() {
        return SpUtils.getString(DEVICE_ID, "");
    }

    public static void setDeviceId(String deviceId) {
        SpUtils.putString(DEVICE_ID, deviceId);
    }

    public static void setLoginTime(String loginTime) {
        SpUtils.putString(LOGIN_TIME, loginTime);
    }

    // ---- the user's settings (kept) ----

    public static boolean getFoodPush() {
        return SpUtils.getBoolean(FOOD_PUSH, true);
    }

    public static void setFoodPush(boolean foodPush) {
        SpUtils.putBoolean(FOOD_PUSH, foodPush);
    }

    /** True once the user ticked "don't show the guide again". */
    public static boolean getShowInner() {
        return SpUtils.getBoolean(SHOW_INNER, false);
    }

    public static void setShowInner(boolean showInner) {
        SpUtils.putBoolean(SHOW_INNER, showInner);
    }

    /** The smart guide: on until the user declines it. */
    public static boolean getAi() {
        return SpUtils.getBoolean(AI, true);
    }

    public static void setAi(boolean ai) {
        SpUtils.putBoolean(AI, ai);
    }

    // ---- this run ----

    public static int getStartTime() {
        return startTime;
    }

    public static void setStartTime(int startTime) {
        MainApplication.startTime = startTime;
    }

    public static int getEndTime() {
        return endTime;
    }

    public static void setEndTime(int endTime) {
        MainApplication.endTime = endTime;
    }

    public static int getTodayTime() {
        return todayTime;
    }

    public static void setTodayTime(int todayTime) {
        MainApplication.todayTime = todayTime;
    }

    public static String getWeather() {
        return weather;
    }

    public static void setWeather(String weather) {
        MainApplication.weather = weather;
    }

    public static String getSceneryId() {
        return sceneryId;
    }

    public static void setSceneryId(String sceneryId) {
        MainApplication.sceneryId = sceneryId;
    }

    public static ArrayList<NowScenery_Data> getSceneryList() {
        return sceneryList;
    }

    public static void setSceneryList(ArrayList<NowScenery_Data> sceneryList) {
        MainApplication.sceneryList = sceneryList;
    }

    public static void setWxUrl(String wxUrl) {
        MainApplication.wxUrl = wxUrl;
    }

    public static String getConAbstract() {
        return conAbstract;
    }
}
