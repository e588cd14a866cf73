/*
 * Shows a paged list of nearby homestay listings loaded from the goods list endpoint, narrowed to
 * a spot id when the starting intent carries one. Pull-down resets page to 1 and clears the list
 * before fetching. Pull-up moves page forward and appends results. Both go through packageslist,
 * whose callbacks switch to the UI thread to add results, or step the page back on failure, and
 * then end the refresh animation. Tapping a row opens the detail screen with that item's id.
 */
package com.obrabex.aihuaan.Module.Hotel.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Index.Adapter.Index_Near_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Data.Http_CallData;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class Hotel_Hotels_Activity extends BaseActivity implements View.OnClickListener {

    private static final int MY_PERMISSIONS_LOCATION = 2;
    private LinearLayout ly_Back, ly_Search;
    private TextView tv_Title, edt_search;

    //下拉加载
    private Gson mGson;
    private PullToRefreshListView lv_Record;
    private List<Http_CallData.Index_Near_Data_Two> index_near_datas = new ArrayList<>();
    private Index_Near_Adapter index_near_adapter;
    /**
     * Page of the most recent request, starting at 1. It moves forward before a pull-up request
     * and moves back if that request fails.
     */
    private int page = 1;
    private String mSpotId;

    private LatLng startLatlng;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        setContentView(R.layout.activity_home_scenic);

        mGson = new Gson();
        InitView();
        super.onCreate(savedInstanceState);
    }


    private void InitView() {
        // Without a spotId extra this stays null, and the request then leaves out the spotId
        // parameter.
        mSpotId = getIntent().getStringExtra("spotId");
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        ly_Search = (LinearLayout) findViewById(R.id.ly_Search);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.near_hotel);
        //附近
        lv_Record = (PullToRefreshListView) findViewById(R.id.lv_Record);
        // BOTH turns on pull-down refresh and pull-up load-more, the two callbacks below.
        lv_Record.setMode(PullToRefreshBase.Mode.BOTH);
        lv_Record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                page = 1;
                // The list is cleared and redrawn before the request so that the reply replaces
                // the old rows rather than being appended after them.
                index_near_datas.clear();
                index_near_adapter.notifyDataSetChanged();
                //请求数据
                packageslist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                // The page moves forward before the request. onFailure undoes this, so a failed
                // load-more retries the same page next time.
                page++;
                //请求数据
                packageslist();
            }
        });
        index_near_adapter = new Index_Near_Adapter(this, index_near_datas, "homestay");
        lv_Record.setAdapter(index_near_adapter);
        lv_Record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(Hotel_Hotels_Activity.this, Hotel_Hotel_Info_Two_Activity.class);
                // Subtracting one assumes a single leading row in the list's positions ahead of
                // the data. Tapped position 1 reads index_near_datas item 0.
                intent.putExtra("id", index_near_datas.get(position - 1).getId());
                startActivity(intent);

            }
        });
        // Starts the first load from page 1 with an empty list, using the same path as a
        // pull-down.
        page = 1;
        index_near_datas.clear();
        //获取附近数据
        packageslist();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgv_Search:
                if (tv_Title.getVisibility() == View.VISIBLE) {
                    tv_Title.setVisibility(View.GONE);
                    ly_Search.setVisibility(View.VISIBLE);
                } else {
                    tv_Title.setVisibility(View.VISIBLE);
                    ly_Search.setVisibility(View.GONE);
                }
                break;
            case R.id.ly_Back:
                finish();
                break;
        }

    }

    /**
     * 获取景点下的酒店
     */

    private void packageslist() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "homestay");
        if (mSpotId != null) {
            map.put("spotId", mSpotId);
        }
        map.put("page", "" + page);
        // ShowBar is cleared before every pull, so the value passed here for pulls is false, while
        // the first load uses whatever BaseActivity holds.
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/goods/list"), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {

                Hotel_Hotels_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply is parsed and appended on the UI thread because the adapter's
                        // backing list and the list view may only be changed there.
                        Http_CallData index_near_data = mGson.fromJson(jsonObject.toString(), Http_CallData.class);
                        index_near_datas.addAll(index_near_data.data);
                        index_near_adapter.notifyDataSetChanged();

                        lv_Record.onRefreshComplete();
                    }
                });

            }

            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Hotels_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Hotel_Hotels_Activity.this, "网络错误");
                        // Only pages above 1 step back. After a failed pull-down, page stays at 1,
                        // so the next pull-up asks for page 2.
                        if (page > 1) {
                            page--;
                        }
                        // Ends the refresh in either case, so the pull indicator does not stay
                        // spinning after an error.
                        lv_Record.onRefreshComplete();
                    }
                });
            }
        });
    }

}
