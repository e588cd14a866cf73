/*
 * Shows a paged, pull-to-refresh list of activities, filtered by an "id" extra when one is given,
 * and opens an activity's detail screen when a row is tapped. initView wires the list, its adapter
 * over activitiesList and the refresh listener, then loads page 1. getActivities requests the
 * current page and appends the parsed entries. Pulling down clears the list and restarts at page
 * 1, pulling up asks for the next page, and a failed request steps page back so that page can be
 * asked for again.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Action.Activity.Action_Actions_Info_Back_Activity;
import com.obrabex.aihuaan.Module.Scenery.Adapter.Scenery_Play_Adapter;
import com.obrabex.aihuaan.Module.Scenery.Data.Activities_list_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class Scenic_PlayList_Activity extends BaseActivity {
    @BindView(R.id.ly_Back)
    LinearLayout mImgvEvaluteBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.lv_evaluate_record)
    PullToRefreshListView mLvEvaluateRecord;

    private Gson mGson;
    /**
     * One-based page number sent with each request; the refresh handlers and the failure callback
     * keep it in step with what the list holds.
     */
    private int page = 1;
    /**
     * Taken from the "id" extra and may be null, in which case the request carries no id
     * parameter.
     */
    private String id;
    private ArrayList<Activities_list_Data.DataBean> activitiesList = new ArrayList<>();
    private Scenery_Play_Adapter mSceneryPlayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_evaluate);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mGson = new Gson();
        id = getIntent().getStringExtra("id");


        mTvTitle.setText(R.string.mRecentEvents);
        // BOTH enables pull-down to reload and pull-up to fetch the next page.
        mLvEvaluateRecord.setMode(PullToRefreshBase.Mode.BOTH);

        mSceneryPlayAdapter = new Scenery_Play_Adapter(Scenic_PlayList_Activity.this, activitiesList);
        mLvEvaluateRecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                page = 1;
                // The list is cleared and the adapter notified before the request, so the old rows
                // disappear even if the reload fails.
                activitiesList.clear();
                mSceneryPlayAdapter.notifyDataSetChanged();
                getActivities();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                // The page is advanced before the request and rolled back on failure, so the
                // next pull-up asks for the same page again.
                page++;
                getActivities();
            }
        });

        mLvEvaluateRecord.setAdapter(mSceneryPlayAdapter);

        mLvEvaluateRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(Scenic_PlayList_Activity.this, Action_Actions_Info_Back_Activity.class);
                // Positions count the header row the pull-to-refresh list adds, so entry n of
                // activitiesList sits at position n+1.
                intent.putExtra("id",activitiesList.get(position-1).getId());
                startActivity(intent);
            }
        });

        // The first load starts from page 1 with an empty list, just like a pull-down.
        page = 1;
        activitiesList.clear();
        getActivities();

    }


    private void getActivities() {
        Map<String, String> map = new HashMap<>();
        if (id != null) {
            map.put("id", id);
        }
        // page is sent as a decimal string, for example "2" after one pull-up.
        map.put("page", "" + page);
        //请求活动列表
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/activities/list"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                Scenic_PlayList_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println(jsonObject.toString() + "+++++++++");
                        Activities_list_Data activities_list_data = mGson.fromJson(jsonObject.toString(), Activities_list_Data.class);
                        // Each response is appended. An empty page adds nothing.
                        activitiesList.addAll(activities_list_data.data);
                        mSceneryPlayAdapter.notifyDataSetChanged();
                        // Ends the pull animation after the list is updated, so the refresh
                        // indicator does not stay visible.
                        mLvEvaluateRecord.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Scenic_PlayList_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Scenic_PlayList_Activity.this, "网络错误");
                        // Never goes below 1, so a failed first-page load still requests page 1
                        // next time.
                        if (page > 1) {
                            page--;
                        }
                        mLvEvaluateRecord.onRefreshComplete();
                    }
                });
            }
        });
    }

    @OnClick(R.id.ly_Back)
    public void onViewClicked() {
        finish();
    }


}
