/*
 * Lets a user send a help request from their current position, but only while the reverse-geocoded
 * address matches Huaan in Zhangzhou. Setup asks for location and storage permissions. getPoint
 * then fetches an AMap fix, converts it with gcj_To_Gps84 into mTempLat/mTempLng, and enables the
 * help image only when the address lookup matches. Tapping the image posts those coordinates with
 * signature parameters, and a successful reply carries a phone number that is offered for dialing.
 * Dialing and location share onRequestPermissionsResult, keyed by two request codes, and mPhone
 * carries the number across the permission prompt.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Report_TempLatLng;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Address_InterFace;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.ui.Alert;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.SearchHelpPresent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class My_Help_Activity extends BaseActivity implements View.OnClickListener {
    /*
    * 我的求助
    * */
    private LinearLayout ly_Back;
    private TextView tv_Title;

    private ImageView imgv_help;

    private Dialog mDialog;


    private String Lat = "", Lng = "";
    /**
     * Holds the fixed fallback point used by getLatLngs; it is cleared and refilled on every call.
     */
    private List<My_Report_TempLatLng> tempList = new ArrayList<>();
    private String token="";
    String sign = null;

    /**
     * Text forms of the converted latitude and longitude. getPoint writes them before the address
     * lookup, so they are set by the time the help image can be enabled and clicked; seekhelpadd
     * then sends them.
     */
    private String mTempLat, mTempLng;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs after setContentView but before InitView, so base setup finishes
        // before the permission request and location fetch start.
        setContentView(R.layout.activity_my_help);
        super.onCreate(savedInstanceState);
        InitView();
    }

    private void InitView() {
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("我要求助");
        imgv_help = (ImageView) findViewById(R.id.imgv_help);
        imgv_help.setOnClickListener(this);
        // The image starts disabled, and only a matching address result in getPoint turns it on; a
        // denied permission or a failed fix leaves it off.
        imgv_help.setEnabled(false);
        getPermissionLocation();
    }

    private void getPermissionLocation() {
        // Below Android 6, permissions are granted at install, so the fetch starts directly. From
        // 6 on, if any one of the three is missing, all three are requested and the fetch waits
        // for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_LOCATION);

            }else {
                getPoint();
            }
        } else {
            getPoint();
        }
    }

    private void getPoint() {
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Converts the AMap latitude and longitude with gcj_To_Gps84 and keeps the
                        // result as strings, which is the form both the request map and the
                        // LatLonPoint parsing below use.
                        Gps gps = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(), amapLocation.getLongitude());
                        mTempLat = gps.getWgLat() + "";
                        mTempLng = gps.getWgLon() + "";
                        if (!mTempLat.equals("") && !mTempLng.equals("")) {

                            // Parses the strings back to doubles to reverse-geocode the converted
                            // point; the returned text decides whether help may be requested.
                            GaodeMapUtil.Get_Address(getApplicationContext(), new LatLonPoint(Double.parseDouble(mTempLat), Double.parseDouble(mTempLng)), new GaodeMap_Get_Address_InterFace() {
                                @Override
                                public void onResponse(String re) {
                                    // Exact string match, called on the literal so a null answer
                                    // also fails. Any other text disables the image and swaps in
                                    // the grey background.
                                    if ("漳州市华安".equals(re)) {
                                        Util_Toast.ToastShowText(getApplicationContext(), "漳州市华安境内");
                                        imgv_help.setEnabled(true);
                                        imgv_help.setBackground(getResources().getDrawable(R.drawable.appeal_highlight));

                                    } else {
                                        imgv_help.setEnabled(false);
                                        Util_Toast.ToastShowText(getApplicationContext(), "您不在华安境内，暂时不能使用此功能");
                                        imgv_help.setBackground(getResources().getDrawable(R.drawable.appeal_grey));
                                    }

                                }

                                @Override
                                public void onFailure() {
                                    // A lookup failure only shows a timeout toast and leaves the
                                    // image in its prior state, which is disabled unless an
                                    // earlier lookup enabled it.
                                    Util_Toast.ToastShowText(getApplicationContext(), "网络超时");
                                }
                            });
                        }
                    }
                });
            }

            // A failed fix does nothing here, so the help image keeps its current state.
            @Override
            public void onFailure() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;

            case R.id.imgv_help:
                seekhelpadd();
                break;
        }
    }

    /*添加求助列表**/
    private void seekhelpadd() {
        // Each of the three callbacks calls SetShowTime, so the progress bar shown below is
        // handled the same way on success, failure and network error.
        SearchHelpPresent present =new SearchHelpPresent(activity, new NetInterface<BaseData<String>>() {
            @Override
            public void onSuccessResult(Response<BaseData<String>> response) {
                BaseData<String> baseData= response.body();
                Util_Toast.ToastShowText(activity,baseData.getMsg());
                // The server message is toasted in every successful response; only ret 0 counts as
                // accepted, and its data is then read as the phone number to offer.
                if(baseData.getRet()==0){
                    showDialogs(baseData.getData());

                }
                Http_Util.SetShowTime();
            }

            @Override
            public void onFailResult(String msg) {
                Http_Util.SetShowTime();
            }

            @Override
            public void onNetWorkError() {
                Http_Util.SetShowTime();
            }
        });
        Http_Util.ShowHttpbar(this,true);
        // Order matters: lat, lng and the optional userId go in first, because getCommomPararem
        // receives the filled map and its results are merged back into the same map before
        // sending.
        HashMap<String,String> hashMap =new HashMap<>();
        hashMap.put("lat",mTempLat);
        hashMap.put("lng",mTempLng);
        // userId is added only when the stored id is not an empty string.
        if(!MainApplication.getUserId_2().equals(""))hashMap.put("userId",MainApplication.getUserId_2());
        hashMap.putAll(SignatureUtil.getCommomPararem(hashMap));
        present.sendHelp(hashMap);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 dials mPhone. The number is stored before the prompt because the
        // permission callback does not pass it back.
        if (requestCode == MY_PERMISSIONS_Call_Phone) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {  //用户同意授权
                Intent intent = new Intent();
                intent.setAction("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + mPhone));
                startActivity(intent);
            } else { //用户拒绝授权
                Util_Toast.ToastShowText(this, "获取通话权限失败");
            }
        }
        if (requestCode == MY_PERMISSIONS_LOCATION) {
            // Only the first result is checked. For the location request that is
            // ACCESS_FINE_LOCATION, the first entry of the requested array, so the coarse and
            // storage results do not affect this branch; a denial only shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPoint();
            } else {
                Util_Toast.ToastShowText(this, "定位失败，点击重试");
            }
        }
    }


    //拨打求助电话的标识
    private String mPhone;


    /**
     * Asks for confirmation, then dials phoneNO, first requesting CALL_PHONE if it is missing; an
     * empty number shows a toast instead. onSure sets mPhone so the request-code 1 branch can
     * place the call after a grant.
     */
    private void callPhone(String phoneNO) {
        if (phoneNO.length() > 0) {

            new Normal_Dialog(this, "是否拨打求助电话",
                    phoneNO, "取消", "拨打", false, new NormalDialog_InterFace() {
                @Override
                public void onSure() {
                    mPhone = phoneNO;

                    if (ContextCompat.checkSelfPermission(My_Help_Activity.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(My_Help_Activity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_Call_Phone);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.CALL");
                        intent.setData(Uri.parse("tel:" + phoneNO));
                        startActivity(intent);
                    }

                }

                @Override
                public void onCancel() {

                }
            }).show();


        } else {
            Util_Toast.ToastShowText(this, "该商家暂时没有联系方式，请稍后再拨打");
        }
    }

    /*申请的标识**/
    private static final int MY_PERMISSIONS_Call_Phone = 1;
    /**
     * Request codes are 1 for the phone call and 2 for location; onRequestPermissionsResult
     * branches on these values, so they must stay distinct.
     */
    private static final int MY_PERMISSIONS_LOCATION = 2;


    /**
     * Shows a dial prompt for the number returned by a successful help request. The confirm button
     * follows the same permission path as callPhone and dismisses the dialog on both branches,
     * even while a permission prompt is pending.
     */
    private void showDialogs(final String phone) {
        View view = View.inflate(activity, R.layout.dialog_scenery, null);
        mDialog = Alert.showAlert(activity, view, R.style.mStyleBase, new Alert.OnAlertView() {
            @Override
            public void onSubView(final Dialog dialog, View view) {
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
                Button btn_dialog_no = (Button) view.findViewById(R.id.btn_dialog_no);
                Button btn_dialog_yes = (Button) view.findViewById(R.id.btn_dialog_yes);
                tv_dialog_title.setText("是否拨打电话：" + phone);
                btn_dialog_no.setText("取消");
                btn_dialog_yes.setText("拨打");
                btn_dialog_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPhone = phone;
                        if (ContextCompat.checkSelfPermission(My_Help_Activity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions(My_Help_Activity.this,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    MY_PERMISSIONS_Call_Phone);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.CALL");
                            intent.setData(Uri.parse("tel:" + phone));
                            startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                });
                btn_dialog_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }


    private void getLatLngs() {
        tempList.clear();
       tempList.add(new My_Report_TempLatLng("25.023617", "117.683244"));
        // Math.random() is below 1, so the product always truncates to 0 and the single entry
        // added above is picked. For example, 0.73 times 1 gives 0.73, which casts to 0.
        int posing = (int) ((Math.random()) * 1);
        mTempLat = tempList.get(posing).getLat();
        mTempLng = tempList.get(posing).getLng();
    }
}
