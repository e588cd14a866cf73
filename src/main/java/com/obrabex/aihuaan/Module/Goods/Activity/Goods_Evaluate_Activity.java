/*
 * Lists the comments for the id passed in the intent, in a PullToRefreshListView that can be
 * pulled from either end. getEvaluate sends id and page as a GET to the evaluate list endpoint
 * through Http_Util. The JSON reply is parsed with Gson and its data items are appended to
 * dataBeens, which backs the adapter. Pulling down clears the list and reloads page 1; pulling up
 * requests the next page. Both reply callbacks move to the UI thread before touching the list or
 * the view.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import android.os.Bundle;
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
import com.obrabex.aihuaan.Module.Goods.Data.Goods_Evaluate_Data;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Index_Home_Comment_Adapter_Back;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 商品评论
 */

public class Goods_Evaluate_Activity extends BaseActivity {
    @BindView(R.id.ly_Back)
    LinearLayout mImgvEvaluteBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.lv_evaluate_record)
    PullToRefreshListView mLvEvaluateRecord;

    private String id;
    private Gson gson;
    private int page = 1;
    /**
     * Given to the adapter when it is created; each change here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Goods_Evaluate_Data.DataBean> dataBeens = new ArrayList<>();
    private Index_Home_Comment_Adapter_Back mEvaluteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_evaluate);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        gson = new Gson();
        mTvTitle.setText("全部评论");

        id = getIntent().getStringExtra("id");

        // BOTH turns on the pull-down refresh gesture and the pull-up next-page gesture handled
        // below.
        mLvEvaluateRecord.setMode(PullToRefreshBase.Mode.BOTH);
        mEvaluteAdapter = new Index_Home_Comment_Adapter_Back(this, dataBeens);
        mLvEvaluateRecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // ShowBar is passed to Http_Util by getEvaluate, and it is cleared before every
                // pull-triggered load.
                ShowBar = false;
                dataBeens.clear();
                mEvaluteAdapter.notifyDataSetChanged();
                page=1;
                getEvaluate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                // The page is advanced before the request and is rolled back on failure.
                page++;
                getEvaluate();
            }
        });
        mLvEvaluateRecord.setAdapter(mEvaluteAdapter);
        // The first load starts from page 1 with an empty list.
        page=1;
        dataBeens.clear();
        getEvaluate();
    }

    /**
     * 获取评论
     */
    private void getEvaluate() {
        Map<String,String> strMap = new HashMap<>();
        strMap.put("id",id);
        strMap.put("page",page+"");
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/port/evaluate/lists"), strMap, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                // Changes to the list and adapter are posted to the UI thread because Android
                // views have to be updated on that thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println(jsonObject.toString()+"+++++++++");
                        Goods_Evaluate_Data goods_evaluate_data = gson.fromJson(jsonObject.toString(), Goods_Evaluate_Data.class);
                        // Items are appended without any status check; a refresh depends on the
                        // list having been cleared before the request was sent.
                        dataBeens.addAll(goods_evaluate_data.data);
                        mEvaluteAdapter.notifyDataSetChanged();
                        // onRefreshComplete ends whichever pull indicator started this load.
                        mLvEvaluateRecord.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Goods_Evaluate_Activity.this,"网络错误");
                        // This undoes a pull-up's page++ without going below 1, so the next pull
                        // asks for the same page again.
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
