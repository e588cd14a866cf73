/*
 * Shows a paged list of scenic spots in a pull-to-refresh list that can refresh in both
 * directions. Each request sends the current page number to /scenic/list, and the parsed items are
 * appended to a list that the adapter shares. Pulling down resets to page 1 and clears the list.
 * Pulling up moves to the next page, and a failed request moves the page back. Tapping a row opens
 * the detail screen with that row's id.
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
import com.obrabex.aihuaan.Module.Scenery.Adapter.Scenic_Back_Adapter;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenic_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class Scenic_Activity_Back extends BaseActivity implements View.OnClickListener {


    private LinearLayout ly_Back;
    private TextView tv_Title;
    private PullToRefreshListView lv_Record;

    private Scenic_Back_Adapter mScenic_adapter;
    private ArrayList<Scenic_Data.DataBean> scenic_datas = new ArrayList<>();
    private Gson mGson;
    /**
     * Page number sent on the next request; it starts at 1 and only pull-up increases it.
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
        tv_Title.setText(R.string.near_scenery);
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        lv_Record = (PullToRefreshListView) findViewById(R.id.lv_Record);
        lv_Record.setMode(PullToRefreshBase.Mode.BOTH);
        lv_Record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Turning off ShowBar before a pull-triggered load passes false as the show flag,
                // since the list already shows its own refresh indicator.
                ShowBar = false;
                page = 1;
                // Clearing the list before the reload keeps page 1 from being appended on top of
                // the rows already shown.
                scenic_datas.clear();
                mScenic_adapter.notifyDataSetChanged();
                packageslist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                // The page is raised before the request; onFailure lowers it again so a retry asks
                // for the same page.
                page++;
                packageslist();
            }
        });
        // The adapter is created after the refresh listener is registered, but the listener reads
        // mScenic_adapter only when a pull happens, so it is already set by then.
        mScenic_adapter = new Scenic_Back_Adapter(this,scenic_datas);
        lv_Record.setAdapter(mScenic_adapter);
        lv_Record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(Scenic_Activity_Back.this, Scenic_Info_Back_Activity.class);
                // PullToRefreshListView places its refresh header at position 0, so item positions
                // are one greater than the data index.
                intent.putExtra("id", scenic_datas.get(position-1).getId());
                startActivity(intent);
            }
        });
        //刷新数据
        page = 1;
        // The first load runs with page 1 on an empty list and keeps whatever ShowBar value the
        // base activity set.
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
        map.put("page",page+"");
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/scenic/list"), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Scenic_Data scenicData = mGson.fromJson(jsonObject.toString(),Scenic_Data.class);
                        // New items are appended, so successive pages build up in order until a
                        // pull-down clears them.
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
                        Util_Toast.ToastShowText(Scenic_Activity_Back.this, "网络错误");
                        // Moves back only from pages above 1, so page never drops below 1 after
                        // failures.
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
