/*
 * Shows a paged, pull-to-refresh list of food entries fetched from the goods list endpoint.
 * InitView wires up the list, adapter and click handlers, then loads page 1. Pull-down resets to
 * page 1 and pull-up advances the page; both go through packageslist. foodData is shared by
 * reference with Index_Near_Adapter, so changing it in place and calling notifyDataSetChanged is
 * how the list updates.
 */
package com.obrabex.aihuaan.Module.Foods.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Index.Adapter.Index_Near_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Activity.Home_Search_Activity;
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

/**
 * 美食首页
 */

public class Food_Activity extends BaseActivity implements View.OnClickListener {

    private TextView tv_Title, edt_search;
    private LinearLayout ly_Back, ly_Search;
    private PullToRefreshListView lv_Record;//加载view
    private Gson mGson;
    private String mSpotId;

    /**
     * The backing list handed to the adapter; it is changed in place and never replaced, so the
     * adapter keeps seeing it.
     */
    private List<Http_CallData.Index_Near_Data_Two> foodData = new ArrayList<Http_CallData.Index_Near_Data_Two>();
    private Index_Near_Adapter index_near_adapter;
    /**
     * 1-based number of the last requested page, sent as the page query value.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_scenic);
        mGson = new Gson();
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        // spotId is optional; when it is absent the request is sent without it.
        mSpotId = getIntent().getStringExtra("spotId");
        //返回
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        ly_Search = (LinearLayout) findViewById(R.id.ly_Search);
        //展示标题
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.mGourmet);

        lv_Record = (PullToRefreshListView) findViewById(R.id.lv_Record);
        // BOTH enables pull-down refresh at the top and pull-up loading at the bottom, which are
        // the two callbacks below.
        lv_Record.setMode(PullToRefreshBase.Mode.BOTH);
        lv_Record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                // Reset the page; the list is cleared when the first page arrives. Responses are
                // appended with addAll, so skipping the clear would duplicate rows.
                page = 1;
                packageslist();
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // page is advanced before the request; if the request fails, onFailure steps it
                // back so the next pull-up asks for the same page again.
                ShowBar = false;
                page++;
                packageslist();
            }
        });
        index_near_adapter = new Index_Near_Adapter(this, foodData, "food");
        lv_Record.setAdapter(index_near_adapter);

        lv_Record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(Food_Activity.this, TestCollaspActivity.class);
                // The position is shifted by one because the pull-to-refresh list counts its
                // header row; tapping the first item (position 1) opens foodData index 0.
                intent.putExtra("id", foodData.get(position - 1).getId());
                startActivity(intent);
            }
        });
        page = 1;
        foodData.clear();
        packageslist();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.imgv_Search:
                // Toggles between showing the title and showing the search bar.
                if (tv_Title.getVisibility() == View.VISIBLE) {
                    tv_Title.setVisibility(View.GONE);
                    ly_Search.setVisibility(View.VISIBLE);
                } else {
                    tv_Title.setVisibility(View.VISIBLE);
                    ly_Search.setVisibility(View.GONE);
                }
                break;
            case R.id.edt_search:
                Intent intent = new Intent();
                intent.setClass(Food_Activity.this, Home_Search_Activity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the query (type=food, optional spotId, page) and sends it. Results arrive on a
     * background callback, so both branches switch to the UI thread before touching foodData or
     * the list. Example: after two pull-ups page is 3, so the request carries page=3 and the
     * response is appended after the first two pages.
     */
    private void packageslist() {
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "food");
        if (mSpotId != null) {
            mMap.put("spotId", mSpotId);
        }
        mMap.put("page", page + "");//页数
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/goods/list"), mMap, Food_Activity.this, true,
                ShowBar, new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Http_CallData Callbackdata = mGson.fromJson(jsonObject.toString(), Http_CallData.class);
                                // Clearing here, when the response arrives rather than before the
                                // request, keeps the old rows on screen until new data is ready.
                                if (page == 1) {
                                    foodData.clear();
                                }
                                foodData.addAll(Callbackdata.data);
                                index_near_adapter.notifyDataSetChanged();
                                // Ends the pull spinner; it is called on both success and failure,
                                // because without it the list stays in its refreshing state.
                                lv_Record.onRefreshComplete();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util_Toast.ToastShowText(Food_Activity.this, "网络错误");
                                // Undoes the pull-up increment; page never drops below 1, so a
                                // failed first load retries page 1.
                                if (page > 1) {
                                    page--;
                                }
                                lv_Record.onRefreshComplete();
                            }
                        });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from REQUESTCODE_FOOD empties the list and refetches using the current page
        // value.
        switch (requestCode) {
            case REQUESTCODE_FOOD:
                foodData.clear();
                packageslist();
                break;
        }
    }

    private static final int REQUESTCODE_FOOD = 302;
}
