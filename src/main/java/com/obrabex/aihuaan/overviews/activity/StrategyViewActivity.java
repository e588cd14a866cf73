/*
 * Pages through strategy articles five at a time in a SmartRefreshLayout. Pull-to-refresh sets
 * page to 1, and that response clears dataList before adding; load-more increments page and
 * appends. Each response tags the first item of the list listType "0" and all later ones "1", and
 * two item delegates share the adapter. After each success load-more is switched off once fewer
 * than page times pageSize items are held. Tapping an item opens OverViewDetailActivity for a
 * result, and the returned position adds one to that item's integer view count.
 */
package com.obrabex.aihuaan.overviews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.overviews.OverViewActivity;
import com.obrabex.aihuaan.overviews.adapter.StrategyHeadAdapter;
import com.obrabex.aihuaan.overviews.adapter.StrategyListAdapter;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.overview.bean.StrategyBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public class StrategyViewActivity extends BaseActivity {

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivEditNote)
    ImageView ivEditNote;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private MultiItemTypeAdapter multiItemTypeAdapter;
    /**
     * Shared by the adapter, the load callback and the result handler; positions from clicks and
     * results index into it.
     */
    private ArrayList<StrategyBean> dataList = new ArrayList();

    /**
     * One-based page number that the refresh and load-more listeners change before calling
     * getStrategyList, which sends it as a string.
     */
    private int page = 1;
    private int pageSize = 5;

    private static final int VIEW_COUNT=99;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_view);
        // Must run before initData so the annotated view fields are filled when initData starts
        // using them.
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData(){
        tvTitle.setText(R.string.mInspirationTwo);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.overview_add);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        multiItemTypeAdapter = new MultiItemTypeAdapter(this, dataList);
        // The delegates are registered in this order; listType, set while loading, is the per-item
        // value that tells the head entry apart from the rest.
        multiItemTypeAdapter.addItemViewDelegate(new StrategyHeadAdapter(activity));
        multiItemTypeAdapter.addItemViewDelegate(new StrategyListAdapter(activity));
        recyclerView.setAdapter(multiItemTypeAdapter);
        getStrategyList();
    }

    /**
     * 获取心得体会文章列表
     */
    private void getStrategyList() {
        RequestPresent present = new RequestPresent<BaseData<ArrayList<StrategyBean>>>(dialog, activity, new NetInterface<BaseData<ArrayList<StrategyBean>>>() {
            @Override
            public void onSuccessResult(Response<BaseData<ArrayList<StrategyBean>>> response) {
                BaseData<ArrayList<StrategyBean>> baseData = response.body();
                // On page 1 the old items are dropped before anything is added, even when ret is
                // not 0, so a failed refresh response leaves an empty list.
                if (page == 1) {
                    dataList.clear();
                }
                if (baseData.getRet() == 0) {
                    for (int i = 0; i < baseData.getData().size(); i++) {
                        StrategyBean strategyBean = baseData.getData().get(i);
                        // Only the first item added to an empty list gets "0". On later pages the
                        // list is never empty, so every new item gets "1".
                        if (dataList.size() == 0) {
                            strategyBean.setListType("0");
                        } else {
                            strategyBean.setListType("1");
                        }
                        dataList.add(strategyBean);
                    }
                }
                multiItemTypeAdapter.notifyDataSetChanged();
                // For example, on page 2 the list needs 10 items to keep load-more on; if the
                // server returned 3 for that page, the list holds 8 and load-more is turned off. A
                // response with ret not 0 adds nothing and so also falls below the threshold.
                if (dataList.size() < page * pageSize) {
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                }
                // Both finish calls run because the same callback serves refresh and load-more,
                // and whichever indicator is spinning must stop.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailResult(String msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Undoes the increment made by load-more so the next attempt asks for the same
                // page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {
                // Only stops the indicators and shows a toast; page is left as it is.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        HashMap map = new HashMap();
        // Paging values go as strings, and loginId is sent only when it is non-empty; both must be
        // in the map before the signature parameters are built from it.
        map.put("pageSize", pageSize + "");
        map.put("page", page + "");
        if(!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getResult(present.apiService.getStrategyList(map));
    }

    private void initListener() {
        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Log.e("====",position+"---"+ dataList.get(position).getType());
                Intent intent = new Intent(activity, OverViewDetailActivity.class);
                intent.putExtra("id", dataList.get(position).getId());
                // Unlike the author list screen, the type passed on comes from the item itself,
                // along with from set to strategy.
                intent.putExtra("type", dataList.get(position).getType());
                intent.putExtra("position", position);
                intent.putExtra("authorname",dataList.get(position).getAuthorname());
                intent.putExtra("authorPhoto",dataList.get(position).getAuthorPhoto());
                intent.putExtra("from","strategy");
                StrategyViewActivity.this.startActivityForResult(intent,VIEW_COUNT);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response clear dataList before adding.
                page = 1;
                getStrategyList();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; onFailResult takes it back if the load fails.
                page++;
                getStrategyList();
            }
        });

        ivEditNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // An empty user id sends the user to Login_Activity; otherwise OverViewActivity
                // opens with from set to home, just as the right-hand icon does.
                if(MainApplication.getUserId_2().equals("")){
                    intent.setClass(activity, Login_Activity.class);
                }else {
                    intent.setClass(activity, OverViewActivity.class);
                    intent.putExtra("from","home");
                }
                startActivity(intent);
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                if(MainApplication.getUserId_2().equals("")){
                    intent.setClass(activity, Login_Activity.class);
                }else {
                    intent.setClass(activity, OverViewActivity.class);
                    intent.putExtra("from","home");
                }
                startActivity(intent);
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StrategyViewActivity.this.finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if(requestCode==VIEW_COUNT){
            int position=data.getExtras().getInt("position");
            // Stops before indexing when the position is no longer in the list, for example after
            // a refresh shrank it.
            if(dataList==null||position<0||position>=dataList.size()){
                return;
            }
            // Here viewCount is an int on the bean, so no parsing is needed: 14 becomes 15, and
            // the adapter is refreshed to show it.
            int viewCount=dataList.get(position).getViewCount()+1;
            dataList.get(position).setViewCount(viewCount);
            multiItemTypeAdapter.notifyDataSetChanged();
        }
    }
}
