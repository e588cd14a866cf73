/*
 * Shows a paged list of scenic spots, fetched as JSON and parsed with Gson into scenic_datas, the
 * same list the adapter draws. A pull down resets page to 1, clears the rows and fetches again. A
 * pull up raises page and appends the next page. Both go through packageslist, which sends the
 * request and, on the UI thread, either appends the results or rolls page back on failure; in both
 * cases the refresh spinner is stopped. page and scenic_datas are the shared state, and a fetch
 * must follow any change to page.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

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
import com.obrabex.aihuaan.Module.Scenery.Adapter.Scenic_Adapter;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenic_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 门票 景点列表
 * Scenic spots page by page from "/scenic/list", with pull-down reload and pull-up paging. A row
 * opens Secnic_Info_Activity, where the tickets are booked.
 */
public class Secnic_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back;
    private TextView tv_Title;
    private PullToRefreshListView lv_Record;

    private Scenic_Adapter mScenic_adapter;
    private ArrayList<Scenic_Data.DataBean> scenic_datas = new ArrayList<>();
    private Gson mGson;
    /**
     * Number of the next page to request, starting at 1; packageslist sends it as the page
     * parameter.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_scenic);
        super.onCreate(savedInstanceState);
        InitView();
    }

    private void InitView() {
        mGson = new Gson();
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.mEntranceTicket);
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        lv_Record = (PullToRefreshListView) findViewById(R.id.lv_Record);
        lv_Record.setMode(PullToRefreshBase.Mode.BOTH);
        lv_Record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulls set ShowBar to false before the request reads it, while the first load in
                // InitView keeps the inherited value.
                ShowBar = false;
                page = 1;
                // Rows are cleared and redrawn before the request, so the old list is gone even if
                // the reload fails.
                scenic_datas.clear();
                mScenic_adapter.notifyDataSetChanged();
                packageslist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                page++;
                packageslist();
            }
        });
        // Built after the refresh listener is set but before any fetch, so the first response has
        // an adapter to notify.
        mScenic_adapter = new Scenic_Adapter(this, scenic_datas);
        // The adapter asks for the location permission through this activity.
        mScenic_adapter.setActivity(this);
        lv_Record.setAdapter(mScenic_adapter);
        lv_Record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(Secnic_Activity.this, Secnic_Info_Activity.class);
                // Position 0 is the pull-to-refresh header.
                intent.putExtra("id", scenic_datas.get(position - 1).getId());
                startActivity(intent);
            }
        });
        // First fetch of page 1. It runs after the adapter is attached, so the response can redraw
        // the list.
        page = 1;
        scenic_datas.clear();
        packageslist();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
        }
    }

    private void packageslist() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/scenic/list"), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each response is appended and never replaces the rows, so a reload
                        // relies on the clear done before it.
                        Scenic_Data scenicData = mGson.fromJson(jsonObject.toString(), Scenic_Data.class);
                        scenic_datas.addAll(scenicData.data);
                        mScenic_adapter.notifyDataSetChanged();
                        lv_Record.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Secnic_Activity.this, "网络错误");
                        // A failed next page is undone so the same page is asked for again: page 3
                        // fails, page goes back to 2, and the next pull up requests 3 again. Page
                        // 1 never drops below 1.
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
