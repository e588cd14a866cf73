/*
 * Shows a paged list of recreation goods. InitView reads the optional "spotId" extra and backs the
 * pull-to-refresh list with one shared list, amusementData, through Index_Near_Adapter, then loads
 * page 1. packageslist asks for the current page and appends what comes back on the UI thread.
 * Pulling down resets page to 1 and empties the list before fetching, and pulling up moves page on
 * by one. A failed fetch steps page back, so the next pull-up asks for the same page again.
 */
package com.obrabex.aihuaan.Module.Amusement.Activity;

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
 * 休闲娱乐
 * Lists recreation goods page by page ("/goods/list" with type "recreation"), optionally limited
 * to the "spotId" extra, with pull-down reload and pull-up paging. A row opens
 * Amusement_info_Activity.
 */
public class Amusement_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back;
    private TextView tv_Title;
    private PullToRefreshListView lv_Record;
    private Gson mGson;
    /**
     * The adapter is given this same list, so clearing or appending here and then calling
     * notifyDataSetChanged is what changes the rows on screen.
     */
    private List<Http_CallData.Index_Near_Data_Two> amusementData = new ArrayList<>();
    private Index_Near_Adapter index_near_adapter;
    /**
     * The 1-based page that the next packageslist call asks for; it moves only through a reset, a
     * pull-up or a failed fetch's step back.
     */
    private int page = 1;
    /**
     * Null when the caller gave no spot, and then the request carries no spotId at all.
     */
    private String mSpotId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_scenic);
        mGson = new Gson();
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        mSpotId = getIntent().getStringExtra("spotId");
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.near_amusement);

        lv_Record = (PullToRefreshListView) findViewById(R.id.lv_Record);
        // BOTH turns on pull-down for reloading and pull-up for the next page on the one list.
        lv_Record.setMode(PullToRefreshBase.Mode.BOTH);
        lv_Record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Refreshes pass ShowBar to Http_Get_Map_Two as false; the first load in InitView
                // uses whatever value ShowBar already had.
                ShowBar = false;
                page = 1;
                // The list is emptied and the adapter told before the request, so the old rows go
                // at once instead of being doubled by the append in packageslist.
                amusementData.clear();
                index_near_adapter.notifyDataSetChanged();
                packageslist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                // Moved on before the request: after pages 1 and 2 have loaded, page becomes 3,
                // and if that fetch fails onFailure sets it back to 2.
                page++;
                packageslist();
            }
        });
        index_near_adapter = new Index_Near_Adapter(this, amusementData, "recreation");
        lv_Record.setAdapter(index_near_adapter);
        lv_Record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(Amusement_Activity.this, Amusement_info_Activity.class);
                // Position 0 is the pull-to-refresh header, so rows start at 1.
                intent.putExtra("id", amusementData.get(position - 1).getId());
                startActivity(intent);
            }
        });
        page = 1;
        amusementData.clear();
        packageslist();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
        }
    }

    /**
     * Fetches page `page` and appends it to amusementData.
     */
    private void packageslist() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "recreation");
        if (mSpotId != null) {
            map.put("spotId", mSpotId);
        }
        // Sent as text, so page 3 goes out as "3".
        map.put("page", "" + page);
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/goods/list"), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                // The list and adapter are changed only inside runOnUiThread, which keeps them on
                // the main thread whatever thread the callback comes on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Http_CallData callData = mGson.fromJson(jsonObject.toString(), Http_CallData.class);
                        // Appends instead of replacing, so a reload depends on the clear done
                        // before the call; an empty page adds no rows but still ends the refresh
                        // below.
                        amusementData.addAll(callData.data);
                        index_near_adapter.notifyDataSetChanged();
                        // Called on both the success and the failure path; without it the pull
                        // header or footer would stay on screen.
                        lv_Record.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Amusement_Activity.this, "网络错误");
                        // Steps back only after a pull-up; page 1 stays 1, so a failed reload asks
                        // for page 1 again.
                        if (page > 1) {
                            page--;
                        }
                        lv_Record.onRefreshComplete();
                    }
                });
            }
        });
    }
}
