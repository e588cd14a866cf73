/*
 * Loads one hotel from /goods/detail, filling the header from data.baseInfo and the room list from
 * data.subItems. The stay is kept in two places: the four date strings here and the start and end
 * day numbers in MainApplication. SetTime reads both and builds a new room adapter, so both must
 * be set before it runs, and it runs again after every load or date change. The phone and address
 * rows rely on business_tel, lat and lng, which stay empty until the answer supplies them.
 */
package com.obrabex.aihuaan.Module.Hotel.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Hotel.Adapter.Hotel_Buy_Adapter;
import com.obrabex.aihuaan.Module.Hotel.Data.Hotel_Hotel_Buy_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店详情
 * The hotel ("id" extra) with its rooms. The stay starts as tonight; the date row opens
 * Hotel_Info_Choose_Time_Activity, which answers with result code 100. A room's book button
 * (Hotel_Buy_Adapter) opens Hotel_Order_Activity with the chosen dates.
 */
public class Hotel_Hotel_Info_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the date picker; the picker's own result code is also 100, and
     * onActivityResult checks the two separately.
     */
    private static final int REQUESTCODE_TIME = 100;

    private LinearLayout ly_Back, ly_Address, ly_phone, ly_Time;
    private TextView tv_Title, tv_name, tv_curr_price, tv_address, tv_Time;
    private SimpleDraweeView imgv_top;
    private ListView lv_Room;

    /**
     * Each adapter that SetTime builds receives this same list object, so packagesInfoall clears
     * and refills it rather than replacing it.
     */
    private ArrayList<Hotel_Hotel_Buy_Data> hotel_hotel_buy_datas = new ArrayList<>();
    private Hotel_Buy_Adapter hotel_buy_adapter;

    /**
     * Empty until the answer has business_tel; onClick treats empty as having no phone.
     */
    private String business_tel = "";
    /**
     * Held as text just as the answer gives them; toRoute treats either one being empty as having
     * no address, and passes both on as the route's end.
     */
    private String lat = "", lng = "";
    /**
     * "MM月dd日" for display and yyyy-MM-dd for the order, as the date picker returns them.
     */
    private String startvalue = "", endvalue = "", startdata = "", enddata = "";

    /**
     * setContentView runs before super.onCreate, so the layout is already in place when
     * BaseActivity.onCreate runs. InitTime must follow InitView because SetTime uses tv_Time,
     * tv_name and lv_Room.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_hotel_info);
        super.onCreate(savedInstanceState);
        InitView();
        InitTime();
        packagesInfoall();
    }

    private void InitView() {
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("酒店详情");
        imgv_top = (SimpleDraweeView) findViewById(R.id.imgv_top);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_curr_price = (TextView) findViewById(R.id.tv_curr_price);
        ly_Address = (LinearLayout) findViewById(R.id.ly_Address);
        ly_Address.setOnClickListener(this);
        tv_address = (TextView) findViewById(R.id.tv_address);
        ly_phone = (LinearLayout) findViewById(R.id.ly_phone);
        ly_phone.setOnClickListener(this);
        ly_Time = (LinearLayout) findViewById(R.id.ly_Time);
        ly_Time.setOnClickListener(this);
        tv_Time = (TextView) findViewById(R.id.tv_Time);
        lv_Room = (ListView) findViewById(R.id.lv_Room);
    }

    /**
     * Tonight to tomorrow. The day numbers are the picker's: a running index over the days from
     * this month's 1st, so the order screen counts one night until the user picks other dates.
     */
    private void InitTime() {
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        startvalue = new SimpleDateFormat("MM月dd日").format(today.getTime());
        endvalue = new SimpleDateFormat("MM月dd日").format(tomorrow.getTime());
        startdata = new SimpleDateFormat("yyyy-MM-dd").format(today.getTime());
        enddata = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());

        // For example, on the 20th this stores today 20, start 20 and end 21, so SetTime shows
        // 共1晚. On the 31st the end becomes 32 while enddata is the next month's 1st, which fits
        // the running index.
        int todayIndex = today.get(Calendar.DAY_OF_MONTH);
        MainApplication.setTodayTime(todayIndex);
        MainApplication.setStartTime(todayIndex);
        MainApplication.setEndTime(todayIndex + 1);
        SetTime();
    }

    /**
     * Shows the stay and gives the rooms a new adapter, because Hotel_Buy_Adapter takes the dates
     * only when it is built.
     */
    private void SetTime() {
        // The night count is the difference of MainApplication's day numbers, not of the date
        // strings; for example, start 20 and end 23 give 共3晚.
        String time = startvalue + "-" + endvalue;
        tv_Time.setText(time + " 共" + (MainApplication.getEndTime() - MainApplication.getStartTime()) + "晚");
        // The hotel name is read from tv_name, so the first adapter, built before the answer
        // arrives, gets the layout's initial text.
        hotel_buy_adapter = new Hotel_Buy_Adapter(this, hotel_hotel_buy_datas, tv_name.getText().toString(),
                time, startdata, enddata);
        lv_Room.setAdapter(hotel_buy_adapter);
        // Called after every setAdapter so that the height is measured from the current rows.
        LvHeightUtil.setListViewHeightBasedOnChildren(lv_Room);
    }

    /**
     * The request sends packagesId from the "id" extra, and adds userId only when MainApplication
     * holds a non-empty one. Both callbacks move to the UI thread before they touch any view.
     */
    private void packagesInfoall() {
        Map<String, String> map = new HashMap<>();
        map.put("packagesId", getIntent().getStringExtra("id"));
        if (!MainApplication.getUserId_2().equals("")) {
            map.put("userId", MainApplication.getUserId_2());
        }
        Http_Util.Http_Get_Map(HA_Config.GetUrl("/goods/detail"), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If data or baseInfo is missing, a JSONException is thrown and only
                            // printed, so the screen keeps whatever it already showed.
                            JSONObject detail = jsonObject.getJSONObject("data");
                            JSONObject info = detail.getJSONObject("baseInfo");
                            // Each field is applied only when it is present and not null, so a
                            // missing field leaves the view's earlier text in place.
                            if (!info.isNull("cover_img")) {
                                imgv_top.setImageURI(Uri.parse(info.getString("cover_img")));
                            }
                            if (!info.isNull("name")) {
                                tv_name.setText(info.getString("name"));
                            }
                            if (!info.isNull("curr_price")) {
                                tv_curr_price.setText("￥" + info.getString("curr_price"));
                            }
                            if (!info.isNull("address")) {
                                tv_address.setText(info.getString("address"));
                            }
                            if (!info.isNull("business_tel")) {
                                business_tel = info.getString("business_tel");
                            }
                            // Coordinates are taken only as a pair. If either one is missing, both
                            // stay empty and toRoute refuses to open a route.
                            if (!info.isNull("lat") && !info.isNull("lng")) {
                                lat = info.getString("lat");
                                lng = info.getString("lng");
                            }
                            // Cleared first so that a repeated answer does not add the rooms
                            // twice; when subItems is absent the list ends up empty.
                            hotel_hotel_buy_datas.clear();
                            if (!detail.isNull("subItems")) {
                                JSONArray subItems = detail.getJSONArray("subItems");
                                for (int i = 0; i < subItems.length(); i++) {
                                    hotel_hotel_buy_datas.add(new Hotel_Hotel_Buy_Data(subItems.getJSONObject(i)));
                                }
                            }
                            // A new adapter, so the rooms carry the hotel's name.
                            SetTime();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Hotel_Hotel_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.ly_Time:
                // The picker's answer comes back through onActivityResult.
                startActivityForResult(new Intent(this, Hotel_Info_Choose_Time_Activity.class), REQUESTCODE_TIME);
                break;
            case R.id.ly_phone:
                // Until the load has supplied a number, this branch shows the toast.
                if (!business_tel.equals("")) {
                    showPhoneDialog(business_tel);
                } else {
                    Util_Toast.ToastShowText(this, "该商家暂时没有联系方式，请稍后再拨打");
                }
                break;
            case R.id.ly_Address:
                toRoute();
                break;
        }
    }

    /**
     * Gets the device's position, converts it with PositionUtil.gcj_To_Gps84 and passes it as the
     * start, with the hotel's lat and lng as the end, exactly as received.
     */
    private void toRoute() {
        if (lat.equals("") || lng.equals("")) {
            Util_Toast.ToastShowText(this, "该商家还未提供地址信息");
            return;
        }
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(AMapLocation aMapLocation) {
                Gps gps = PositionUtil.gcj_To_Gps84(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The start is turned into text because ToMap takes all four coordinates as
                // strings.
                ToMap(gps.getWgLat() + "", gps.getWgLon() + "", lat, lng);
            }

            @Override
            public void onFailure() {
                Util_Toast.ToastShowText(Hotel_Hotel_Info_Activity.this, "获取经纬度失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers 100 with both forms of each date; closing it without a choice gives
        // no data and keeps the dates.
        if (requestCode == REQUESTCODE_TIME && resultCode == 100 && data != null) {
            startvalue = data.getStringExtra("startvalue");
            endvalue = data.getStringExtra("endvalue");
            startdata = data.getStringExtra("startdata");
            enddata = data.getStringExtra("enddata");
            // SetTime builds a new adapter with the new dates. The night count comes from
            // MainApplication's day numbers, which this method does not set.
            SetTime();
        }
    }
}
