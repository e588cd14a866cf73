/*
 * Shows a paged list of policy items that the user can pull to refresh, scroll to load more and
 * tap to open in a detail screen. The refresh and load-more listeners set the shared page counter
 * and call getPolicyList. Its callback replaces or extends dataList, which the adapter renders
 * directly, and it decides whether more pages may be requested. A failed load-more rolls the
 * counter back so the same page is asked for again.
 */
package com.obrabex.aihuaan.Module.Index_Home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.PolicyAdapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.PolicyBackBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public class PolicyReadListActivity extends BaseActivity {

    @BindView(R.id.ly_Back)
    LinearLayout ly_Back;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PolicyAdapter adapter;

    /**
     * Backing list handed to the adapter; it is changed in place so notifyDataSetChanged can
     * redraw the rows without a new adapter.
     */
    private ArrayList<PolicyBackBean> dataList = new ArrayList<>();


    /**
     * 1-based page number sent as currPage: reset to 1 on refresh, raised before each load-more
     * request, and lowered again when that request fails.
     */
    private int page = 1;
    private int pageSize = 5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_read_list);
        ButterKnife.bind(this);

        initData();
        initListener();
    }

    private void initData() {
        tv_Title.setText(R.string.mPolicyInterpretation);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PolicyAdapter(activity, R.layout.item_policy_read_list, dataList);
        recyclerView.setAdapter(adapter);

        // Starts the first refresh in code; it goes through the refresh listener registered in
        // initListener, which loads page 1.
        smartRefreshLayout.autoRefresh();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                android.content.Intent intent = new android.content.Intent(activity, PolicyDetailActivityBack.class);
                intent.putExtra("id", dataList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // With page at 1 the success callback clears the list before adding, so a refresh
                // replaces the rows instead of appending to them.
                page = 1;
                getPolicyList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The counter is raised before the request goes out; the callbacks lower it again
                // if the page cannot be loaded.
                page++;

                getPolicyList();
            }
        });
        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getPolicyList() {
        RequestPresent requestPresent = new RequestPresent<>(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // Both animations are stopped whichever gesture started the request, because the
                // callback does not know which one it was.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                BaseData baseData = (BaseData) response.body();
                if (baseData.getRet() == 0) {
                    if (page == 1) {
                        dataList.clear();
                    }
                    // getData is cast to a raw ArrayList and each element to PolicyBackBean, so
                    // the response body must carry a list of those beans.
                    for (int i = 0; i < ((ArrayList) baseData.getData()).size(); i++) {
                        dataList.add((PolicyBackBean) ((ArrayList) baseData.getData()).get(i));
                    }
                    // Load-more stays on only while every page so far came back full. With
                    // pageSize 5: page 1 returns 5 rows, 5 >= 1*5, so it is enabled; page 2
                    // returns 3 rows, 8 >= 10 fails, so it is switched off.
                    if (dataList.size() >= page * pageSize) {
                        smartRefreshLayout.setEnableLoadMore(true);
                    } else {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                } else if (page > 1) {
                    // Only a failed load-more is rolled back; a failed refresh keeps page at 1.
                    page--;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResult(String errormsg) {
                Util_Toast.ToastShowText(activity, errormsg);
                if (page > 1) page--;
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("currPage", "" + page);
        map.put("pageSize", "" + pageSize);
        // loginId is sent only when one is present; otherwise the list is requested without it.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        // Called last, while the map already holds every other parameter, and its result is merged
        // into the same map before the request is sent.
        map.putAll(SignatureUtil.getCommomPararem(map));
        requestPresent.getResult(requestPresent.apiService.getPolicyList(map));
    }

}
