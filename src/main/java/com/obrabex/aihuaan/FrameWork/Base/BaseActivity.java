/*
 * Base activity for the app's screens. onCreate locks portrait, sets up the shared request dialog
 * and status bar, and, when MainApplication.getAi() is true, asks for a location fix. The fix is
 * converted and stored in mLatStart/mLngStart, then passed to goScenery, a signed request asking
 * the server which scenery the point lies in. A hit is checked against the timestamped scenery
 * list kept in MainApplication to decide whether to offer the guide dialog; accepting opens
 * WebViewActivity and refreshes that list. While the activity is resumed and a user id is set, an
 * inner receiver for action "test" can show a food-push dialog. Navigation helpers, an
 * access-token request and phone and location dialogs are shared with subclasses.
 */
package com.obrabex.aihuaan.FrameWork.Base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.obrabex.aihuaan.FrameWork.Base.Bean.NowScenery_Data;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Activity.Gaode_Route_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Index_Near_Two_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Index_Web_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.WebViewActivity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.SpUtils;
import com.obrabex.aihuaan.Util.ui.Alert;
import com.obrabex.aihuaan.Widget.RequestDialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.GoSceneryBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.oauth.AccessTokenPresent;
import com.hf.retrofitlib.oauth.bean.AccessTokenBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.hpw.mvpframe.widget.statusbar.StatusBarCompat;
import com.jph.takephoto.app.TakePhotoFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public class BaseActivity extends TakePhotoFragmentActivity {

    private static final int MY_PERMISSIONS_LOCATION = 1;
    /**
     * Request code sent with the CALL_PHONE permission request in showPhoneDialog, so that
     * permission result can be told apart from others.
     */
    private static final int MY_PERMISSIONS_Call_Phone = 2;

    protected boolean ShowBar = true;
    /**
     * Set to this in onCreate; the anonymous callbacks below use it as their context.
     */
    public Activity activity;
    public MainApplication application;
    public RequestDialog dialog;
    /**
     * Computed per instance from the runtime class, so each subclass gets its own simple name
     * here.
     */
    public String TAG = getClass().getSimpleName();

    /**
     * These four fields are filled from a successful goScenery response and read by showDialog and
     * its Yes button.
     */
    public String mSceneryName;
    public String mSceneryId;
    public String mSpotName;
    public String mSpotId;
    /**
     * Holds the last dialog returned by showDialog or showPhoneDialog.
     */
    private Dialog mDialog;
    //当前经纬度
    public String mLatStart;
    public String mLngStart;
    /**
     * Replaced by MainApplication's list on each goScenery hit and later reused by addOrUpdata, so
     * it mirrors the stored list rather than owning a separate one.
     */
    private ArrayList<NowScenery_Data> nowScenerylist = new ArrayList<>();
    /**
     * Stamped at the start of each goScenery call; compared with stored record times and saved
     * into new records.
     */
    public long nowTime;
    /**
     * Both are set only by initEmptyLayout and stay null until it is called.
     */
    public ConstraintLayout clEmpty;
    public TextView tvGo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        application = (MainApplication) getApplication();
        activity = this;
        dialog = new RequestDialog(activity, R.style.ProgressDialog);
        StatusBarCompat.translucentStatusBar(activity, true);
        // When the No button in the guide dialog has set this flag to false, activities created
        // afterwards skip locating.
        if (MainApplication.getAi()){
            getNowPoint();
        }
    }

    /**
     * Non-null only between registration in onResume and unregistration in onPause.
     */
    MyAliReceiver myAliReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        //动态注册广播接收者
        if (!MainApplication.getUserId_2().equals("")) {
            IntentFilter intentFilter = new IntentFilter();
            // The inner receiver reacts only to broadcasts with this action.
            intentFilter.addAction("test");
            myAliReceiver = new MyAliReceiver();
            registerReceiver(myAliReceiver, intentFilter);
        }

    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Ignores the argument and passes true, so the task moves to the background from any
        // activity in it, not only from its root.
        return super.moveTaskToBack(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myAliReceiver != null) {
            unregisterReceiver(myAliReceiver);
            // Cleared so a later onPause without a matching registration skips unregistering.
            myAliReceiver = null;
        }
        Util_Toast.toastStop();
    }

    protected void ToActivity(Class<?> activity) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        startActivity(intent);
    }

    /**
     * Reuses the caller's intent so its extras are kept; only the target class is set here.
     */
    protected void ToActivityWithIntent(Class<?> activity, Intent intent) {
        intent.setClass(this, activity);
        startActivity(intent);
    }

    /**
     * 外链 h5
     *
     * @param href 文件路径
     */
    protected void ToWeb(String href) {
        Intent intent = new Intent();
        intent.setClass(this, Index_Web_Activity.class);
        Bundle bundle = new Bundle();
        // The target screen reads the URL from the "href" extra.
        bundle.putString("href", href);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The four coordinate strings are forwarded unchanged as extras under matching key names.
     */
    protected void ToMap(String latStart, String lngStart, String latEnd, String lngEnd) {
        Intent intent = new Intent();
        intent.setClass(this, Gaode_Route_Activity.class);
        intent.putExtra("latStart", latStart);
        intent.putExtra("lngStart", lngStart);
        intent.putExtra("latEnd", latEnd);
        intent.putExtra("lngEnd", lngEnd);
        startActivity(intent);
    }

    /**
     * 初始化空布局
     *
     * @param icon
     * @param emptyTip 提示文本：我的行程这是空空如也
     * @param tip      我的行程
     * @param goText   去发现
     */
    protected void initEmptyLayout(int icon, String emptyTip, String tip, String goText) {
        // The subclass layout must contain clEmpty, ivTip, tvEmptyTip, tvTip and tvGo; a missing
        // one makes findViewById return null and the call fail.
        clEmpty = findViewById(R.id.clEmpty);
        ((ImageView) findViewById(R.id.ivTip)).setImageResource(icon);
        ((TextView) findViewById(R.id.tvEmptyTip)).setText(emptyTip);
        ((TextView) findViewById(R.id.tvTip)).setText(tip);
        tvGo = findViewById(R.id.tvGo);
        tvGo.setText(goText);
    }

    public void getNowPoint() {
        // Asynchronous: the result comes through the callback. Success stores the position and
        // chains straight into goScenery, while failure does nothing and leaves the previous
        // coordinates in place.
        GaodeMapUtil.Get_Point(activity, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(AMapLocation amapLocation) {
                double dLon = amapLocation.getLongitude(); //获取经度
                double dLat = amapLocation.getLatitude();
                // 高德坐标(GCJ-02)转换为 WGS-84
                Gps gps = PositionUtil.gcj_To_Gps84(dLat, dLon);
                // Doubles are turned into strings by concatenation, because the request parameters
                // and fields are strings.
                mLatStart = gps.getWgLat() + "";
                mLngStart = gps.getWgLon() + "";
                goScenery();
            }

            @Override
            public void onFailure() {
                //定位失败的回调

            }
        });
    }

    /*
     * 获取当前所在的景点
     * */
    protected void goScenery() {
        // Stamped before the null check, so a skipped call still moves nowTime forward.
        nowTime = System.currentTimeMillis();
        if (mLngStart == null || mLatStart == null) {
            return;
        }
        RequestPresent present = new RequestPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseData = (BaseData) response.body();
                // Only ret 0 is handled; any other value leaves the scenery fields untouched.
                if (baseData.getRet() == 0) {
                    mSceneryId = ((GoSceneryBean) baseData.getData()).getId();
                    mSceneryName = ((GoSceneryBean) baseData.getData()).getName();
                    mSpotId = ((GoSceneryBean) baseData.getData()).getSpotid();
                    mSpotName = ((GoSceneryBean) baseData.getData()).getSpotname();
                    // A null or empty id means no scenery at this point, so nothing is stored or
                    // shown.
                    if (mSceneryId != null && !mSceneryId.equals("")) {
                        MainApplication.setSceneryId(mSceneryId);
                        // 短期内地点和上次一样
                        nowScenerylist = MainApplication.getSceneryList();
                        // With no stored list yet, the dialog is shown straight away; otherwise
                        // the list is searched for this scenery id.
                        if (nowScenerylist != null) {
                            boolean found = false;
                            for (int i = 0; i < nowScenerylist.size(); i++) {
                                if (mSceneryId.equals((nowScenerylist.get(i)).getSceneryID())) {
                                    found = true;
                                    // Example: stored time 1000 and nowTime 8000 give 7000 <
                                    // 10000, so the record is replaced with one stamped 8000 and
                                    // no dialog appears. With nowTime 12000 the gap is 11000, so
                                    // the dialog is shown, and the old record stays until Yes
                                    // refreshes it.
                                    if (nowTime - nowScenerylist.get(i).getSceneryTime() < 10000) {
                                        // 10秒之内
                                        nowScenerylist.remove(i);
                                        addScenery(nowScenerylist);
                                    } else {
                                        // 10秒之后
                                        showDialog();
                                    }
                                }
                            }
                            // A scenery id not yet in the list always gets the dialog.
                            if (!found) {
                                showDialog();
                            }
                        } else {
                            showDialog();
                        }
                    }
                }
            }

            @Override
            public void onFailResult(String msg) {

            }

            @Override
            public void onNetWorkError() {
            }
        });

        // The server locates the scenery from these two strings; both are known to be non-null
        // here.
        HashMap<String, String> params = new HashMap<>();
        params.put("lng", mLngStart);
        params.put("lat", mLatStart);
        // The common parameters are computed from the map as filled so far, so lng and lat must be
        // put in before this call.
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getResult(present.apiService.getToScenery(params));
    }

    // 添加景区记录
    private void addScenery(ArrayList<NowScenery_Data> mScenerylist) {
        // Appends a record stamped with nowTime for the current scenery and stores the whole list
        // in MainApplication, which is where goScenery reads it from.
        NowScenery_Data scenery = new NowScenery_Data();
        scenery.setSceneryID(mSceneryId);
        scenery.setSceneryTime(nowTime);
        mScenerylist.add(scenery);
        MainApplication.setSceneryList(mScenerylist);
    }

    private void showDialog() {
        View view = View.inflate(activity, R.layout.dialog_scenery, null);
        mDialog = Alert.showAlert(activity, view, R.style.mStyleBase, new Alert.OnAlertView() {
            @Override
            public void onSubView(Dialog alertDialog, View view) {
                TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
                Button btnNo = view.findViewById(R.id.btn_dialog_no);
                Button btnYes = view.findViewById(R.id.btn_dialog_yes);
                // With a null scenery name, neither branch runs and the layout's own title text
                // stays.
                if (mSceneryName != null && mSpotName != null) {
                    tvDialogTitle.setText("您当前在" + mSceneryName + "景区" + mSpotName + "，是否需要智能导游服务？");
                } else if (mSceneryName != null && mSpotName == null) {
                    tvDialogTitle.setText("您当前在" + mSceneryName + "景区，是否需要智能导游服务？");
                }

                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("spotId", mSpotId);
                        intent.putExtra("sceneryId", mSceneryId);
                        activity.startActivity(intent);
                        // Records the visit with nowTime, so another hit on the same scenery
                        // within 10 seconds is not offered again.
                        addOrUpdata();
                        alertDialog.dismiss();

                    }
                });
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // onCreate checks this flag, so after a refusal new activities no longer
                        // locate or query the scenery.
                        MainApplication.setAi(false);
                        alertDialog.dismiss();
                        // The follow-up dialog opens only after the first one is dismissed.
                        showDialogTwo();
                    }
                });
            }
        });
        return;
    }

    private void showDialogTwo() {
        View view = View.inflate(activity, R.layout.dialog_scenery_two, null);
        Alert.showAlert(activity, view, R.style.mStyleBase, new Alert.OnAlertView() {
            @Override
            public void onSubView(Dialog alertDialog, View view) {

                Button btnClose = view.findViewById(R.id.btn_dialog_close);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Reuses the dialog_scenery_two layout but overrides its tv_content text with the location-off
     * message.
     */
    public void showDialogLocation() {
        View view = View.inflate(activity, R.layout.dialog_scenery_two, null);
        Alert.showAlert(activity, view, R.style.mStyleBase, new Alert.OnAlertView() {
            @Override
            public void onSubView(Dialog alertDialog, View view) {
                TextView tvContent = view.findViewById(R.id.tv_content);
                tvContent.setText("无法获取当前位置，请打开手机定位开关。");
                Button btnCancer = view.findViewById(R.id.btn_dialog_close);
                btnCancer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        });
    }

    // 添加
    private void addOrUpdata() {
        // Same rule as the response handler: an existing record for mSceneryId is replaced with
        // one stamped nowTime, an unseen id is appended, and a null list starts a new one.
        if (nowScenerylist != null) {
            boolean found = false;
            for (int i = 0; i < nowScenerylist.size(); i++) {
                if (mSceneryId.equals((nowScenerylist.get(i)).getSceneryID())) {
                    found = true;
                    nowScenerylist.remove(i);
                    addScenery(nowScenerylist);
                }
            }
            if (!found) {
                addScenery(nowScenerylist);
            }
        } else {
            addScenery(new ArrayList<NowScenery_Data>());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Util_Toast.toastStop();
    }

    public void getAccessToken() {
        // Client-credentials request whose token is saved to SpUtils only when both the body and
        // the token are non-null; failures and network errors are ignored.
        AccessTokenPresent present = new AccessTokenPresent(getApplicationContext(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                AccessTokenBean body = (AccessTokenBean) response.body();
                if (body != null && body.access_token != null) {
                    SpUtils.setAccessToken(body.access_token);
                }
            }

            @Override
            public void onFailResult(String msg) {
            }

            @Override
            public void onNetWorkError() {
            }
        });

        HashMap<String, String> params = new HashMap<>();
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("grant_type", "client_credentials");
        present.getAccessToken(params);
    }

    /**
     * Reuses the scenery dialog layout with its buttons relabelled. If CALL_PHONE is not yet
     * granted, tapping Yes only requests the permission and closes the dialog, so the user must
     * open it and tap again after granting.
     */
    public void showPhoneDialog(String string) {
        View view = View.inflate(activity, R.layout.dialog_scenery, null);
        mDialog = Alert.showAlert(activity, view, R.style.mStyleBase, new Alert.OnAlertView() {
            @Override
            public void onSubView(Dialog alertDialog, View view) {
                TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
                Button btnNo = view.findViewById(R.id.btn_dialog_no);
                Button btnYes = view.findViewById(R.id.btn_dialog_yes);
                tvDialogTitle.setText("是否拨打电话：" + string);
                btnNo.setText("取消");
                btnYes.setText("拨打");
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            if (ContextCompat.checkSelfPermission(activity,
                                    android.Manifest.permission.CALL_PHONE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{android.Manifest.permission.CALL_PHONE},
                                        MY_PERMISSIONS_Call_Phone);
                            } else {
                                Intent phone = new Intent();
                                phone.setAction(Intent.ACTION_CALL);
                                // Builds a tel: URI from the given string; ACTION_CALL dials
                                // directly without showing the dialer.
                                phone.setData(Uri.parse("tel:" + string));
                                activity.startActivity(phone);
                            }

                        alertDialog.dismiss();

                    }
                });
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        });
        return;
    }

    /**
     * An inner class, so the food dialog opens over the activity that registered it; it acts only
     * while MainApplication's food-push flag is on.
     */
    class MyAliReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "content" extra becomes the dialog text; the title argument passed along is
            // empty.
            String content = intent.getStringExtra("content");
            if (MainApplication.getFoodPush()) {
                showDialogToListScene(content, "");
            }
        }
    }

    private void showDialogToListScene(String content, String title) {
        View view = View.inflate(activity, R.layout.dialog_scenery_foodpush, null);
        Alert.showAlert(activity, view, R.style.mStyleBase, new Alert.OnAlertView() {
            @Override
            public void onSubView(Dialog alertDialog, View view) {
                TextView tvcontent = view.findViewById(R.id.tv_dialog_title);
                Button btnNo = view.findViewById(R.id.btn_dialog_no);
                Button btnYes = view.findViewById(R.id.btn_dialog_yes);
                ImageView ivClose = view.findViewById(R.id.iv_dialog_colse);
                tvcontent.setText(content);
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转美食列表
                        Intent intent = new Intent(activity, Index_Near_Two_Activity.class);
                        // The list screen receives "food" as its "state" extra.
                        intent.putExtra("state", "food");
                        activity.startActivity(intent);
                        alertDialog.dismiss();

                    }
                });
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Turning the flag off makes the receiver ignore later broadcasts.
                        MainApplication.setFoodPush(false);
                        alertDialog.dismiss();
                    }
                });
                // 关闭按钮
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing with the icon dismisses the dialog without changing the
                        // food-push flag, unlike No.
                        alertDialog.dismiss();
                    }
                });
            }
        });
        return;
    }

}
