/*
 * Hosts a five-tab bottom bar that swaps fragments inside the ly_Fragment container. initView
 * builds the tab fragments once and shows the home tab. Each tab tap then goes through
 * Show_Fragment, which hides the current fragment and adds or shows the new one, and through
 * SetTabBg, which resets all tabs before the tapped tab's icon is set to its selected image. The
 * cart and collect tabs open Login_Activity instead when MainApplication has an empty user id.
 * insertLocation reads a map position, converts it with PositionUtil and sends it to the server,
 * then clears isFirstEntry.
 */
package com.obrabex.aihuaan.business;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;
import com.obrabex.aihuaan.Module.Index.Fragment.Index_My_Back_Fragment;
import com.obrabex.aihuaan.Module.Index.Fragment.Index_My_Fragment;
import com.obrabex.aihuaan.Module.Index.Fragment.Index_Near_Fragment_Back;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GPS_Interface;
import com.obrabex.aihuaan.Util.GPS_Presenter;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.business.home.fragment.BusinessCollectFragment;
import com.obrabex.aihuaan.business.home.fragment.BusinessFragment;
import com.obrabex.aihuaan.business.home.fragment.BusinessShopCarFragment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class BusinessHomeActivity extends BaseActivity implements View.OnClickListener, GPS_Interface {


    private LinearLayout ly_Home;
    private LinearLayout ly_Near;
    private LinearLayout ly_Scenery;
    private LinearLayout ly_Service;
    private LinearLayout ly_My;
    private ImageView imgv_Home;
    private ImageView imgv_Near;
    private ImageView imgv_Scenery;
    private ImageView imgv_Service;
    private ImageView imgv_My;
    private TextView tv_Home;
    private TextView tv_Near;
    private TextView tv_Scenery;
    private TextView tv_Service;
    private TextView tv_My;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private BusinessFragment businessFragment;
    /**
     * Shown by the Near tab.
     */
    private Index_Near_Fragment_Back index_near_fragment_three;
    private BusinessShopCarFragment index_scenery_fragment;
    private BusinessCollectFragment index_service_fragment;
    private Index_My_Fragment index_my_fragment;
    /**
     * The fragment the My tab actually shows.
     */
    private Index_My_Back_Fragment index_my_back_fragment;

    /**
     * The fragment now in the container. It is null until the first Show_Fragment, which therefore
     * uses replace instead of hide and add.
     */
    private Base_Fragment fragment_From;

    private long clickTime = 0;


    private SharedPreferences First_Share;

    /**
     * Cleared by insertLocation once a location arrives; onResume reads it only when a user id is
     * set.
     */
    private boolean isFirstEntry = true;


    /**
     * Created in initView from this activity, which also implements GPS_Interface, and released in
     * onDestroy.
     */
    private GPS_Presenter gps_presenter;
    private boolean gpsState = false;//当前定位服务是否打开

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set before super.onCreate and initView, so the tab views exist when
        // initView looks them up.
        setContentView(R.layout.activity_business_home);
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the same empty-user-id test that onClick uses to send the cart and collect tabs
        // to Login_Activity.
        if (!MainApplication.getUserId_2().equals("")) {
            if (isFirstEntry) {

            }
        }

    }

    private void initView() {
        gps_presenter = new GPS_Presenter(this, this);
        // The GPS state is read once here from the presenter.
        gpsState = gps_presenter.gpsIsOpen(this);

        ly_Home = (LinearLayout) findViewById(R.id.ly_Home);
        ly_Home.setOnClickListener(this);

        ly_Near = (LinearLayout) findViewById(R.id.ly_Near);
        ly_Near.setOnClickListener(this);

        ly_Scenery = (LinearLayout) findViewById(R.id.ly_Scenery);
        ly_Scenery.setOnClickListener(this);

        ly_Service = (LinearLayout) findViewById(R.id.ly_Service);
        ly_Service.setOnClickListener(this);

        ly_My = (LinearLayout) findViewById(R.id.ly_My);
        ly_My.setOnClickListener(this);


        imgv_Home = (ImageView) findViewById(R.id.imgv_Home);
        imgv_Near = (ImageView) findViewById(R.id.imgv_Near);
        imgv_Scenery = (ImageView) findViewById(R.id.imgv_Scenery);
        imgv_Service = (ImageView) findViewById(R.id.imgv_Service);
        imgv_My = (ImageView) findViewById(R.id.imgv_My);


        tv_Home = (TextView) findViewById(R.id.tv_Home);
        tv_Near = (TextView) findViewById(R.id.tv_Near);
        tv_Scenery = (TextView) findViewById(R.id.tv_Scenery);
        tv_Service = (TextView) findViewById(R.id.tv_Service);
        tv_My = (TextView) findViewById(R.id.tv_My);


        // Each tab fragment is built once and reused, so a fragment keeps its view and state while
        // another tab is shown.
        businessFragment = new BusinessFragment();
        index_near_fragment_three = new Index_Near_Fragment_Back();
        index_scenery_fragment = new BusinessShopCarFragment();
        index_service_fragment = new BusinessCollectFragment();
        index_my_fragment = new Index_My_Fragment();
        index_my_back_fragment = new Index_My_Back_Fragment();

        // Home is shown first; because fragment_From is still null, Show_Fragment takes the
        // replace path.
        Show_Fragment(businessFragment);
        SetTabBg(tv_Home);
        imgv_Home.setBackgroundResource(R.drawable.business_home_selected);
        First_Share = getSharedPreferences("First_Share", MODE_PRIVATE);

    }


    @Override
    public void onClick(View v) {
        // The intent is built up front but only used by the login redirects below.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ly_Home:

                Show_Fragment(businessFragment);
                SetTabBg(tv_Home);
                imgv_Home.setBackgroundResource(R.drawable.business_home_selected);
                break;
            case R.id.ly_Near:

                Show_Fragment(index_near_fragment_three);
                SetTabBg(tv_Near);
                imgv_Near.setBackgroundResource(R.drawable.business_home_near_selected);
                break;
            case R.id.ly_Scenery:

                // Without a user id, the tap opens Login_Activity and returns before the shown
                // fragment or the tab highlight change.
                if (MainApplication.getUserId_2().equals("")) {
                    intent.setClass(this, Login_Activity.class);
                    startActivity(intent);
                    return;
                }

                Show_Fragment(index_scenery_fragment);
                SetTabBg(tv_Scenery);
                imgv_Scenery.setBackgroundResource(R.drawable.business_home_shop_selected);
                break;
            case R.id.ly_Service:

                if (MainApplication.getUserId_2().equals("")) {
                    intent.setClass(this, Login_Activity.class);
                    startActivity(intent);
                    return;
                }

                Show_Fragment(index_service_fragment);
                SetTabBg(tv_Service);
                imgv_Service.setBackgroundResource(R.drawable.business_home_collect_selected);
                break;
            case R.id.ly_My:
                // The My tab shows index_my_back_fragment, not index_my_fragment.
                Show_Fragment(index_my_back_fragment);
                SetTabBg(tv_My);
                imgv_My.setBackgroundResource(R.mipmap.tab_my_selected);
                break;
        }
    }


    /**
     * Resets every icon and label to its normal look, then recolors only the label passed in. Each
     * onClick case calls this first and sets the selected icon afterwards; in the other order, the
     * reset would overwrite the selected icon.
     */
    private void SetTabBg(TextView textView) {
        imgv_Home.setBackgroundResource(R.mipmap.tab_home_normal);
        imgv_Near.setBackgroundResource(R.mipmap.business_home_near);
        imgv_Scenery.setBackgroundResource(R.mipmap.business_home_shop);
        imgv_Service.setBackgroundResource(R.mipmap.business_home_collect);
        imgv_My.setBackgroundResource(R.mipmap.tab_my_normal);

        tv_Home.setTextColor(Color.parseColor("#676767"));
        tv_Near.setTextColor(Color.parseColor("#676767"));
        tv_Scenery.setTextColor(Color.parseColor("#676767"));
        tv_Service.setTextColor(Color.parseColor("#676767"));
        tv_My.setTextColor(Color.parseColor("#676767"));

        textView.setTextColor(Color.parseColor("#15A839"));
    }


    private void Show_Fragment(Base_Fragment to_fragment) {
        // A fresh transaction is begun on every call, overwriting both fields.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // On later calls the current fragment is hidden, not removed. The target is added on its
        // first visit and only shown on return visits, so tab switches keep fragments alive.
        if (fragment_From != null) {
            if (!to_fragment.isAdded()) {
                fragmentTransaction.hide(fragment_From).add(R.id.ly_Fragment, to_fragment).commit();
            } else {
                fragmentTransaction.hide(fragment_From).show(to_fragment).commit();
            }
        } else {
            fragmentTransaction.replace(R.id.ly_Fragment, to_fragment).commit();
        }
        // Remembered so the next call knows which fragment to hide.
        fragment_From = to_fragment;
    }


    @Override
    public void onBackPressed() {
        // Back closes the activity outright instead of calling super.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the result code under TAG.
        Log.e(TAG, "onActivityResult===" + resultCode);

    }

    @Override
    public void gpsSwitchState(boolean gpsState) {

    }


    /**
     * @description: 上传位置
     */
    private void insertLocation() {
        // The upload and the isFirstEntry change happen only in onResponse, once
        // GaodeMapUtil.Get_Point returns a location.
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {

            @Override
            public void onResponse(AMapLocation mapLocation) {


                double longitude = mapLocation.getLongitude();
                double latitude = mapLocation.getLatitude();

                // Latitude is passed first here; the upload sends the converted getWgLat and
                // getWgLon values, not the raw map ones.
                Gps gps = PositionUtil.gcj_To_Gps84(latitude, longitude);
                double wgLat = gps.getWgLat();
                double wgLon = gps.getWgLon();


                Map<String, String> map_Param = new HashMap<>();
                map_Param.put("deviceType", "2");
                map_Param.put("userId", MainApplication.getUserId_2());
                // Coordinates become strings through concatenation, so they use the
                // Double.toString form, e.g. 31.2 becomes "31.2".
                map_Param.put("lat", wgLat + "");
                map_Param.put("lng", wgLon + "");

                // Sends a GET to the /location/insertLocation path resolved by HA_Config.GetUrl;
                // the reply is only logged.
                Http_Util.Http_Get_Map(HA_Config.GetUrl("/location/insertLocation"), map_Param, activity, true, false, new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, JSONObject response_json) {
                        Log.e("insertLocation", response_json.toString());
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });

                // Cleared right after the request is started, before the server answers, so a
                // failed upload still marks the first entry as done.
                isFirstEntry = false;

            }

            @Override
            public void onFailure() {
            }
        });
    }


    @Override
    public void onDestroy() {
        // The presenter is released after super.onDestroy, and only if initView created it.
        super.onDestroy();
        if (gps_presenter != null) {
            gps_presenter.onDestroy();
        }
    }
}
