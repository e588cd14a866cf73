/*
 * Hub screen for city services, where each tile opens another screen and the parking tile passes
 * "PARKING_LOT" as the type extra. On creation it asks for location and storage permissions, then
 * gets a location fix, converts it, reverse-geocodes it and sets orIn when the returned area name
 * matches a fixed value. The help tile reads orIn, so help stays refused until that chain of
 * asynchronous callbacks finishes with a match. When permission has to be requested, the chain
 * resumes from onRequestPermissionsResult.
 */
package com.obrabex.aihuaan.Module.City;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyComplaintActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Help_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Report_Three_Activity;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Report_TempLatLng;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Activity_Util;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Address_InterFace;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.util.ArrayList;
import java.util.List;

public class City_Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ly_city_travel)
    LinearLayout mLyCityTravel;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.ly_city_bus)
    LinearLayout mLyCityBus;
    @BindView(R.id.ly_city_parking)
    LinearLayout mLyCityParking;
    @BindView(R.id.ly_city_report)
    LinearLayout mLyCityReport;
    @BindView(R.id.ly_city_help)
    LinearLayout mLyCityHelp;
    @BindView(R.id.ly_city_complaint)
    LinearLayout mLyCityComplaint;
    @BindView(R.id.ly_Back)
    LinearLayout mLyBack;

    private List<My_Report_TempLatLng> tempList = new ArrayList<>();
    private String mTempLat;
    private String mTempLng;
    private static final int MY_PERMISSIONS_Call_Phone = 1;
    /**
     * Request code that onRequestPermissionsResult checks before resuming the location lookup.
     */
    private static final int MY_PERMISSIONS_LOCATION = 2;
    /**
     * Starts false and is set only by the address callback, so help is refused while the lookup is
     * pending, has failed, or reports another area.
     */
    private boolean orIn = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.mCityLife));

        mLyBack.setOnClickListener(this);
        mLyCityTravel.setOnClickListener(this);
        mLyCityBus.setOnClickListener(this);
        mLyCityParking.setOnClickListener(this);
        mLyCityReport.setOnClickListener(this);
        mLyCityHelp.setOnClickListener(this);
        mLyCityComplaint.setOnClickListener(this);

        getPermissionLocation();
    }

    private void getPermissionLocation() {
        // Before Android 6.0, permissions are granted at install time, so the location lookup
        // starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android 6.0以上
            int mCheckPermission =
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);//位置
            int mCheckPermission1 =
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);//位置
            int mCheckPermission2 =
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);//读写
            //定位权限
            if ((mCheckPermission
                    + mCheckPermission1
                    + mCheckPermission2) != PackageManager.PERMISSION_GRANTED) {

                // Each check returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so the sum
                // is 0 only when all three are granted. For example, fine and coarse granted but
                // storage denied gives 0+0-1 = -1, which triggers this request for all three.
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_LOCATION);
            } else {
                // All three are already granted, so the location can be fetched directly.
                getPoint();
            }
        } else {
            getPoint();
        }
    }

    private void getPoint() {
        // GaodeMapUtil.Get_Point delivers the result through this callback. onFailure does
        // nothing, so orIn keeps its previous value.
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {

            @Override
            public void onFailure() {

            }

            @Override
            public void onResponse(final AMapLocation amapLocation) {
                // The rest of the work is posted to the UI thread, so the fields and the follow-up
                // address request are handled there whatever thread the callback used.
                City_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fix's latitude and longitude go through PositionUtil.gcj_To_Gps84,
                        // and the returned Gps values are stored as strings and then parsed back
                        // to doubles for the address lookup.
                        Gps gps = PositionUtil.gcj_To_Gps84(
                                amapLocation.getLatitude(), amapLocation.getLongitude());

                        mTempLat = gps.getWgLat() + "";
                        mTempLng = gps.getWgLon() + "";

                        if (!mTempLat.equals("") && !mTempLng.equals("")) {
                            //根据经纬度获取地址
                            GaodeMapUtil.Get_Address(
                                    getApplicationContext(),
                                    new LatLonPoint(
                                            Double.parseDouble(mTempLat), Double.parseDouble(mTempLng)),
                                    new GaodeMap_Get_Address_InterFace() {

                                        // A failed address lookup only shows a toast and does not
                                        // reset orIn.
                                        @Override
                                        public void onFailure() {
                                            Util_Toast.ToastShowText(getApplicationContext(), "网络超时");
                                        }

                                        @Override
                                        public void onResponse(String AoiName) {
                                            //是否在华安市区
                                            if ("漳州市华安".equals(AoiName)) {
                                                // orIn is true only when the returned name is an
                                                // exact string match. Any other name sets it to
                                                // false.
                                                orIn = true;
                                            } else {
                                                orIn = false;
                                            }
                                        }
                                    });
                        }
                    }
                });
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location in the order requested, is needed for getPoint.
        if (requestCode == MY_PERMISSIONS_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Uses the same lookup as the already-granted path.
            getPoint();
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this screen, the same as the title bar's back area.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.ly_city_travel:
                toActivity(TravelInfo_Activity.class);
                break;
            case R.id.ly_city_bus:
                // Bus routes open Bus_Activity's fixed route menu rather than a BUS_TRAVEL list.
                toActivity(Bus_Activity.class);
                break;
            case R.id.ly_city_parking:
                // Parking reuses Bus_Parking_Activity and selects its mode through the type extra.
                toActivity(Bus_Parking_Activity.class,"PARKING_LOT");
                break;
            case R.id.ly_city_report:
                toActivity(My_Report_Three_Activity.class);
                break;
            case R.id.ly_city_help:
                // Help needs both orIn and a logged-in user as reported by Activity_Util.Islogin.
                // When the user is in the area but not logged in, this method shows only the
                // in-area toast.
                if(orIn){
                    Util_Toast.ToastShowText(getApplicationContext(), "漳州市华安境内");
                    if (Activity_Util.Islogin(activity)) {
                        toActivity(My_Help_Activity.class);
                    }
                }else{
                    Util_Toast.ToastShowText(getApplicationContext(), "您不在华安境内，暂时不能使用此功能");
                }
                break;
            case R.id.ly_city_complaint:
                toActivity(MyComplaintActivity.class);
                break;
        }
    }

    /**
     * Starts the given screen with no extras.
     */
    private void toActivity(Class ActivityName) {
        Intent intent = new Intent(this, ActivityName);
        startActivity(intent);
    }

    /**
     * Adds the value under "type", the key that Bus_Parking_Activity reads in initView.
     */
    private void toActivity(Class ActivityName,String mTempType) {
        Intent intent = new Intent(this, ActivityName);
        intent.putExtra("type", mTempType);
        startActivity(intent);
    }
}
