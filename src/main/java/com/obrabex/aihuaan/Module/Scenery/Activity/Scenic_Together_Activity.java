/*
 * Shows a scenic area's detail screen. It sends the launching intent's "id" extra to the
 * /scenic/detail endpoint and uses the response to fill the description, cover image, gallery
 * count, a top-selling goods list, a featured related area and the activity row. At the same time
 * it checks location permissions, gets a location fix through GaodeMapUtil and keeps the start
 * coordinates as strings next to the area's end coordinates from the response. The fix and the
 * HTTP response can arrive in either order, so each callback checks whether the other side's
 * coordinates are already stored and, if so, asks for travel time and distance. Three permission
 * request codes let onRequestPermissionsResult resume the step that asked: the location fix, the
 * map hand-off or the route time.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Foods.Activity.Food_Activity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Activity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotels_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.ImgUrls_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Scenic_Together_GuiderList_Activity;
import com.obrabex.aihuaan.Module.Index.Dialog.Share_Dialog;
import com.obrabex.aihuaan.Module.Scenery.Adapter.Secnic_Together_Business_Adapter;
import com.obrabex.aihuaan.Module.Scenery.Adapter.Secnic_Together_Command_Adapter;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenic_Together_Command_Data;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenic_Together_Command_Imgv_Data;
import com.obrabex.aihuaan.Module.Scenery.Data.Seenic_Together_Business_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Time_InterFace;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Widget.IconView;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 景区详情
 */
public class Scenic_Together_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Adapter for the goods list in lv; it wraps seenic_together_business_datas, so that list must
     * be changed in place and followed by notifyDataSetChanged.
     */
    private Secnic_Together_Business_Adapter _secnic_together_business_adapter;
    /**
     * Adapter for lv_occupied1, built on _scenic_together_command_data, which InitData fills with
     * placeholder entries.
     */
    private Secnic_Together_Command_Adapter _secnic_together_command_adapter;
    private TextView tv_content, tv_num, tv_option, tv_distance, tv_time, tv_occupied3, tv_occupied4, tv_occupied6, tv_occupied7, tv_occupied8, tv_add;
    private SimpleDraweeView iv_pic, iv_other;
    private ImageView img_guider,iv_option,iv_flag;
    private IconView tv_left, tv_occupied1, tv_occupied2, video_view;
    private ListView lv, lv_occupied1;
    private LinearLayout rg_occupied1, rl_occupied3, rl_occupied4, rb_occupied1, rb_occupied2, rb_occupied3, rb_occupied4, ly_occupied6, ly_occupied7, ly_occupied8,ly_Navigation;
    /**
     * Backing list of lv; packagesInfoall clears and refills it from "sellTop", and the item click
     * handler indexes into it by row position.
     */
    private ArrayList<Seenic_Together_Business_Data> seenic_together_business_datas = new ArrayList<>();
    private ArrayList<Scenic_Together_Command_Data> _scenic_together_command_data = new ArrayList<>();
    /**
     * Holds the launching intent; its "id" extra is the scenic id used by both the detail request
     * and the web link behind tv_option.
     */
    private Intent intent;
    /**
     * Holds the id of the first "scenicTop" entry, despite its name; it stays "" until the
     * response supplies one, and the iv_other click passes it on as the "id" extra.
     */
    private String sellTop_Id = "";
    /**
     * Gallery URLs parsed from baseInfo.image_list; iv_pic only opens the gallery screen when this
     * list is non-empty.
     */
    private ArrayList<String> imgeurls = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is already set when BaseActivity.onCreate runs, so anything the base class
        // does with the content view finds it in place.
        setContentView(R.layout.activity_home_scenic_togather_info);
        super.onCreate(savedInstanceState);
        InitView();
    }

    private void InitView() {
        intent = getIntent();
        ly_Navigation = (LinearLayout)findViewById(R.id.ly_Navigation);
        ly_Navigation.setOnClickListener(this);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_left = (IconView) findViewById(R.id.tv_left);
        tv_left.setOnClickListener(this);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_occupied1 = (IconView) findViewById(R.id.tv_occupied1);
        tv_occupied1.setOnClickListener(this);
        tv_occupied2 = (IconView) findViewById(R.id.tv_occupied2);
        tv_occupied2.setOnClickListener(this);
        iv_pic = (SimpleDraweeView) findViewById(R.id.iv_pic);
        // Gives the cover image focus once at start-up; packagesInfoall calls Location on it again
        // after the lists have been filled.
        Location(iv_pic);
        iv_pic.setOnClickListener(this);
        video_view = (IconView) findViewById(R.id.video_view);
        video_view.setVisibility(View.INVISIBLE);
        tv_option = (TextView) findViewById(R.id.tv_option);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_option.setOnClickListener(this);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_time.setOnClickListener(this);
        rb_occupied1 = (LinearLayout) findViewById(R.id.rb_occupied1);
        rb_occupied1.setOnClickListener(this);
        rb_occupied2 = (LinearLayout) findViewById(R.id.rb_occupied2);
        rb_occupied2.setOnClickListener(this);
        rb_occupied3 = (LinearLayout) findViewById(R.id.rb_occupied3);
        rb_occupied3.setOnClickListener(this);
        rb_occupied4 = (LinearLayout) findViewById(R.id.rb_occupied4);
        rb_occupied4.setOnClickListener(this);
        iv_other = (SimpleDraweeView) findViewById(R.id.iv_other);
        iv_other.setOnClickListener(this);
        rg_occupied1 = (LinearLayout) findViewById(R.id.rg_occupied1);
        rg_occupied1.setVisibility(View.GONE);
        tv_occupied3 = (TextView) findViewById(R.id.tv_occupied3);
        tv_occupied4 = (TextView) findViewById(R.id.tv_occupied4);
        rl_occupied4 = (LinearLayout) findViewById(R.id.rl_occupied4);
        rl_occupied4.setVisibility(View.GONE);
        iv_option = (ImageView)findViewById(R.id.iv_option);

        iv_flag = (ImageView)findViewById(R.id.iv_flag);
        tv_occupied6 = (TextView) findViewById(R.id.tv_occupied6);
        tv_occupied7 = (TextView) findViewById(R.id.tv_occupied7);
        tv_occupied8 = (TextView) findViewById(R.id.tv_occupied8);
        ly_occupied6 = (LinearLayout) findViewById(R.id.ly_occupied6);

        img_guider = (ImageView)findViewById(R.id.img_guider);
        img_guider.setOnClickListener(this);

        lv = (ListView) findViewById(R.id.lv);
        // Both adapters are created before InitData and packagesInfoall run, because those methods
        // call notifyDataSetChanged on them.
        _secnic_together_business_adapter = new Secnic_Together_Business_Adapter(this, seenic_together_business_datas);
        lv.setAdapter(_secnic_together_business_adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(Scenic_Together_Activity.this, Goods_Goods_Info_Activity.class);
                // Row position i maps straight onto seenic_together_business_datas, because the
                // adapter shows that same list with no header rows; the chosen goods item's id is
                // forwarded as the "id" extra.
                intent.putExtra("id", seenic_together_business_datas.get(i).getId());
                startActivity(intent);
            }
        });
        ly_occupied7 = (LinearLayout) findViewById(R.id.ly_occupied7);
        ly_occupied7.setOnClickListener(this);
        lv_occupied1 = (ListView) findViewById(R.id.lv_occupied1);
        _secnic_together_command_adapter = new Secnic_Together_Command_Adapter(this, _scenic_together_command_data);
        lv_occupied1.setAdapter(_secnic_together_command_adapter);
        ly_occupied8 = (LinearLayout) findViewById(R.id.ly_occupied8);
        ly_occupied8.setOnClickListener(this);
        rl_occupied3 = (LinearLayout) findViewById(R.id.rl_occupied3);
        rl_occupied3.setVisibility(View.GONE);
        tv_add = (TextView) findViewById(R.id.tv_add);
        // The location request starts before the detail request, but both finish asynchronously,
        // so the route time is started from whichever callback completes second.
        getPermissionLocation();
        InitData();
        packagesInfoall();
    }

    private void InitData() {
        // Builds 3 placeholder command entries with 5 empty image items each, 15 image objects in
        // all, so lv_occupied1 has rows before any real data exists.
        for (int i = 0; i < 3; i++) {
            ArrayList<Scenic_Together_Command_Imgv_Data> list = new ArrayList<>();
            for (int j = 0; j < 5; j++) {
                list.add(new Scenic_Together_Command_Imgv_Data());
            }
            Scenic_Together_Command_Data data = new Scenic_Together_Command_Data(list);
            _scenic_together_command_data.add(data);
        }
        _secnic_together_command_adapter.notifyDataSetChanged();
        // Called after the notify, so the height is measured from the 3 new rows.
        LvHeightUtil.setListViewHeightBasedOnChildren(lv_occupied1);

    }
    //起点
    private String lng_start,lat_start;
    //终点
    private String lng_str,lat_str;
    /**
     * Asks for the location fix only when fine location, coarse location and external storage are
     * all granted. Otherwise it requests all three under MY_PERMISSIONS_LOCATION_Start, and the
     * result comes back through onRequestPermissionsResult. Below Android 6.0 permissions are
     * granted at install time, so it goes straight to getPoint.
     */
    private void getPermissionLocation() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission
                    .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                getPoint();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_LOCATION_Start);
            }
        }else{
            getPoint();
        }
    }

    /**
     * Request code used by ToMAP; a grant resumes with GetPoint.
     */
    private static final int MY_PERMISSIONS_LOCATION = 0x01;
    /**
     * Request code used by the detail response; a grant resumes with GetRuoteTime.
     */
    private static final int MY_PERMISSIONS_LOCATION_Time = 0x02;
    /**
     * This request code leads to getPoint in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_LOCATION_Start = 0x03;

    /**
     * Gets a location fix from GaodeMapUtil and stores it as the start point. A failed fix leaves
     * lat_start and lng_start as they were, null if no fix has been stored yet.
     */
    private void getPoint() {
        GaodeMapUtil.Get_Point(Scenic_Together_Activity.this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fix passes through PositionUtil.gcj_To_Gps84, and the returned
                        // latitude and longitude are stored as decimal strings by concatenation,
                        // for example 31.25 becomes "31.25".
                        Gps gps = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(), amapLocation.getLongitude());
                        lat_start = gps.getWgLat()+"";
                        lng_start = gps.getWgLon()+"";
                        mHandler.sendEmptyMessage(1001);
                        // Starts the route time only if the detail response has already stored the
                        // area's coordinates; if it has not, packagesInfoall starts the route time
                        // once its response arrives.
                        if (!TextUtils.isEmpty(lat_str) && !TextUtils.isEmpty(lng_str)) {
                            GetRuoteTime();
                        }
                    }
                });
            }

            @Override
            public void onFailure() {

            }
        });
    }



    /**
     * The message handler returns false for every message, so the 1001 message sent after a fix
     * triggers no handling in this class.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @Override
    public void onClick(View view) {
        // A local variable named intent is declared in the img_guider case, which is in the same
        // switch scope, so the tv_option case uses this.intent to reach the field that holds the
        // launching intent.
        switch (view.getId()) {
            case R.id.iv_pic:
                if(imgeurls.size()>0) {
                    Intent intent = new Intent();
                    intent.setClass(this, ImgUrls_Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("imgeurls", imgeurls);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.img_guider:
                Intent intent = new Intent();
                intent.setClass(this, Scenic_Together_GuiderList_Activity.class);
                startActivity(intent);
                break;
            case R.id.tv_option:
                // Appends the scenic id from the launching intent to the host address returned by
                // ServerHost.of and opens the result through ToWeb.
                ToWeb(ServerHost.of("http://203.0.113.10:8083/hfBeam-tims-api//h5/superMap?sceneAreaId=")+this.intent.getStringExtra("id"));
                break;
            // Both the navigation row and the time label go through ToMAP, which checks
            // permissions before handing the coordinates to the map.
            case R.id.ly_Navigation:
                ToMAP();
                break;
            case R.id.tv_time:
                ToMAP();
                break;
            case R.id.rb_occupied1://门票
                ToActivity(Secnic_Activity.class);
                break;
            case R.id.rb_occupied2:
                ToActivity(Hotel_Hotels_Activity.class);
                break;
            case R.id.rb_occupied3:
                ToActivity(Food_Activity.class);
                break;
            case R.id.rb_occupied4:
                ToActivity(Goods_Goods_Activity.class);
                break;
            //其他
            case R.id.iv_other:
                Intent intent2 = new Intent();
                intent2.setClass(this, Secnic_Info_Activity.class);
                // sellTop_Id comes from the first "scenicTop" entry, so this opens the featured
                // related area; it is still "" if no response has supplied an id.
                intent2.putExtra("id", sellTop_Id);
                startActivity(intent2);
                break;
            //购物
            case R.id.ly_occupied7:
                ToActivity(Goods_Goods_Activity.class);
                break;
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_occupied2:
                new Share_Dialog(this, "www.baidu.com", "华安").show();
                break;
        }
    }


    /**
     * Uses the same three-permission check as getPermissionLocation, but requests under
     * MY_PERMISSIONS_LOCATION, so that a grant resumes with GetPoint and not with a new location
     * fix.
     */
    private void ToMAP(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission
                    .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                GetPoint();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_LOCATION);
            }
        }else{
            GetPoint();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_LOCATION_Start) {
            // Only grantResults[0] is checked, and that is fine location, the first entry in every
            // request array in this class; the coarse location and storage results do not change
            // the outcome.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPoint();
            } else { //未获取到权限
                Util_Toast.ToastShowText(this, "定位失败，点击重试");
            }
            return;
        }
        // ToMAP requests with this code, so a grant from that path ends up calling GetPoint.
        if (requestCode == MY_PERMISSIONS_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GetPoint();
            } else { //未获取到权限
                Util_Toast.ToastShowText(this, "定位失败，点击重试");
            }
            return;
        }
        // A request code that matches none of the three branches falls through and does nothing.
        if (requestCode == MY_PERMISSIONS_LOCATION_Time) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GetRuoteTime();
            } else { //未获取到权限
                Util_Toast.ToastShowText(this, "定位失败，点击重试");
            }
            return;
        }
    }

    /**
     * Passes the stored start and end strings to ToMap in latitude-then-longitude order. Each
     * value is whatever getPoint or packagesInfoall has stored by then, and null if neither has
     * run to completion.
     */
    private void GetPoint() {
        ToMap(lat_start, lng_start,lat_str,lng_str);
    }

    /**
     * Built in packagesInfoall only when all four coordinate strings parse as doubles; a
     * NumberFormatException leaves the previous values in place.
     */
    private LatLng startLatlng;
    private LatLng endLatlng;



    /**
     * 获取景区详情请求
     */
    private void packagesInfoall() {
        // The only query parameter is scenicId, taken from the launching intent's "id" extra.
        Map<String, String> map = new HashMap<>();
        //景区信息
        map.put("scenicId", intent.getStringExtra("id"));
        //添加描述详情
        Http_Util.Http_Get_Map(HA_Config.GetUrl("/scenic/detail"), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // "data", "sellTop", "baseInfo", "scenicTop" and "activityTop" are
                            // read with getJSON*, so if any of them is missing, a JSONException
                            // skips the rest of this block. That includes the final Location call;
                            // sections already processed, such as the goods list, stay on screen.
                            JSONObject result = response.getJSONObject("data");
                            JSONArray sellTop = result.getJSONArray("sellTop");
                            // The list is cleared before refilling, so a repeated response
                            // replaces the rows and does not add to them.
                            seenic_together_business_datas.clear();
                            for (int i = 0; i < sellTop.length(); i++) {
                                JSONObject object = sellTop.getJSONObject(i);
                                Seenic_Together_Business_Data data = new Seenic_Together_Business_Data(object);
                                seenic_together_business_datas.add(data);
                            }
                            _secnic_together_business_adapter.notifyDataSetChanged();
                            LvHeightUtil.setListViewHeightBasedOnChildren(lv);
                            JSONObject baseInfo = result.getJSONObject("baseInfo");
                            // Each baseInfo field is optional, and isNull is true both for a
                            // missing key and for JSON null, so an absent field leaves the view's
                            // current content.
                            if (!baseInfo.isNull("description")) {
                                tv_content.setText(baseInfo.getString("description"));
                            }
                            if (!baseInfo.isNull("cover_img")) {
                                Uri uri = Uri.parse(baseInfo.getString("cover_img"));
                                iv_pic.setImageURI(uri);
                            }
                            if (!baseInfo.isNull("title")) {
                                tv_option.setText(baseInfo.getString("title") + "智能导游");
                            }
                            // lng and lat are kept as strings; they are parsed into doubles only
                            // when the LatLng objects are built further down.
                            if (!baseInfo.isNull("lng")) {
                                lng_str = baseInfo.getString("lng");
                                Log.d("请求lng", lng_str);
                            }
                            if (!baseInfo.isNull("lat")) {
                                lat_str = baseInfo.getString("lat");
                                Log.d("请求lat", lat_str);
                            }
                            try {
                                // The count is set to "0张" first, so if image_list is missing or
                                // is not a JSON array, the exception is swallowed and the label
                                // still reads zero. image_list holds a JSON array encoded as a
                                // string, so it goes through getString and is parsed again.
                                tv_num.setText("0张");
                                JSONArray image_list = new JSONArray(baseInfo.getString("image_list"));
                                tv_num.setText(image_list.length() + "张");
                                imgeurls.clear();
                                for (int i = 0; i < image_list.length(); i++) {
                                    imgeurls.add(image_list.getString(i));
                                }
                            } catch (Exception e) {

                            }
                            // Runs only when the location fix has already stored a start point;
                            // otherwise getPoint starts the route time when its fix arrives. This
                            // branch checks only the start pair, because lat_str and lng_str were
                            // set just above when the response contained them.
                            if (!TextUtils.isEmpty(lat_start) && !TextUtils.isEmpty(lng_start)) {
                                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                                    if (ContextCompat.checkSelfPermission(Scenic_Together_Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                                            PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Scenic_Together_Activity.this, Manifest.permission
                                            .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Scenic_Together_Activity.this, Manifest.permission
                                            .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        GetRuoteTime();
                                    } else {
                                        // A request from here returns under
                                        // MY_PERMISSIONS_LOCATION_Time, so a grant resumes with
                                        // GetRuoteTime and not with a new fix.
                                        ActivityCompat.requestPermissions(Scenic_Together_Activity.this, new String[]{Manifest.permission
                                                .ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_LOCATION_Time);
                                    }
                                }else{
                                    GetRuoteTime();
                                }
                                if (!TextUtils.isEmpty(lat_str) && !TextUtils.isEmpty(lng_str)) {
                                    try {
                                        endLatlng = new LatLng(Double.valueOf(lat_str), Double.valueOf(lng_str));
                                        startLatlng = new LatLng(Double.valueOf(lat_start), Double.valueOf(lng_start));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            JSONArray scenicTop = result.getJSONArray("scenicTop");
                            // Only the first "scenicTop" entry is shown. An empty array hides the
                            // whole rg_occupied1 block, which InitView also hides until this
                            // point.
                            if (scenicTop.length() > 0) {
                                JSONObject data = scenicTop.getJSONObject(0);
                                rg_occupied1.setVisibility(View.VISIBLE);
                                if (!data.isNull("cover_img")) {
                                    // Reads the same first element again through scenicTop; it is
                                    // the same object as data.
                                    Uri uri = Uri.parse(scenicTop.getJSONObject(0).getString("cover_img"));
                                    iv_other.setImageURI(uri);
                                }
                                if (!data.isNull("name")) {
                                    tv_occupied3.setText(data.getString("name"));
                                }
                                if (!data.isNull("tags")) {
                                    tv_occupied4.setText(data.getString("tags"));
                                }
                                if (!data.isNull("id")) {
                                    sellTop_Id = data.getString("id");
                                }
                            } else {
                                rg_occupied1.setVisibility(View.GONE);
                            }
                            JSONArray activityTop = result.getJSONArray("activityTop");
                            // Only the length of "activityTop" is used, to show or hide
                            // rl_occupied4; its entries are not read.
                            if (activityTop.length() > 0) {
                                rl_occupied4.setVisibility(View.VISIBLE);
                            } else {
                                rl_occupied4.setVisibility(View.GONE);
                            }
                            // Focus returns to the cover image after both lists have been refilled
                            // and resized.
                            Location(iv_pic);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The toast has to be shown from the UI thread, so it is posted with
                // runOnUiThread, as the success path is.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Scenic_Together_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * 计算两点路程时间和距离
     */
    private void GetRuoteTime() {
        // Logs the start and end coordinates in "lat-lng ===  lat-lng" form; a null value appears
        // as "null".
        Log.d("请求路程时间",lat_start+"-"+lng_start+" ===  "+lat_str+"-"+lng_str);
        // Sends the start and end strings to GaodeMapUtil.GetTime in latitude-then-longitude
        // order; the callback writes the returned time and distance strings straight into the two
        // labels.
        GaodeMapUtil.GetTime(this,lat_start,lng_start,lat_str,lng_str, new GaodeMap_Get_Time_InterFace() {
            @Override
            public void onResponse(String time, String distance) {
                tv_time.setText(time);
                tv_distance.setText(distance);
            }

            @Override
            public void onFailure() {

            }
        });
    }
    /**
     * 让视图获取焦点
     */
    private void Location(View view) {
        // The flags are set first, so that a view that is not yet focusable can take the focus.
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        view.requestFocus();
    }
}
