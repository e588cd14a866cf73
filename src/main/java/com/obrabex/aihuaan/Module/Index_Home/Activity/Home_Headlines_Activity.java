/*
 * Shows a paged list of headline news in a pull-to-refresh list. Each fetch builds signed request
 * parameters for the current page and hands them to NewsPresent. The success callback fills
 * dataList, which the multi-type adapter renders, and decides whether more pages can be loaded.
 * Refresh resets page to 1 and replaces the list, while load-more advances page and appends to it.
 * Tapping a row opens its URL in a web screen when it has one, otherwise a detail screen by id.
 */
package com.obrabex.aihuaan.Module.Index_Home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Activity.Index_Message_Web_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Home_HeaderNews_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.HuaAnHeadAdapter;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.HuaAnListAdapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.NewsPresent;
import com.hf.retrofitlib.home.bean.NewsListBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

/**头条
 */
public class Home_Headlines_Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.ly_Back)
    LinearLayout mImgvBack;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private MultiItemTypeAdapter multiItemTypeAdapter;

    private Home_HeaderNews_Adapter home_headerNews_adapter;

    // 头条数据
    private ArrayList<NewsListBean> dataList = new ArrayList<>();

    /**
     * 1-based page number sent as pageNum. Refresh, load-more and the callbacks all share it, and
     * the callbacks read it only after the response arrives.
     */
    private int page = 1;

    /**
     * Rows per request; also used to judge whether another page may exist.
     */
    private int pageSize = 5;

    private int position = 0;

    private String token = "";

    String sign = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_headlines);
        super.onCreate(savedInstanceState);
        // Views must be bound before initData uses recyclerView and mTvTitle. The adapter created
        // there must also exist before initListener attaches the click listener.
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initListener() {
        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Log.e(TAG,TextUtils.isEmpty(dataList.get(position).getUrl()) +"");
                // Rows with a URL open it as a web page under "href"; rows without one open the
                // native detail screen by id.
                if(!TextUtils.isEmpty(dataList.get(position).getUrl())){
                    Intent intent = new Intent(activity, Index_Message_Web_Activity.class);
                    intent.putExtra("href",dataList.get(position).getUrl());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(activity, HuaAnDetailActivity.class);
                    intent.putExtra("id",dataList.get(position).getId());
                    startActivity(intent);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 取消长按点击事件
                return false;
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getNewsList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page = page + 1;
                getNewsList();
            }
        });
        mImgvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // An unknown messagetype value leaves the title unset. Only "scenery", "home" or no extra
        // at all choose a title.
        String messagetype = getIntent().getStringExtra("messagetype");// 获取不同的值来区分不同页面
        if(messagetype!=null){
            if(messagetype.equals("scenery")){
                mTvTitle.setText("旅游头条");
            }else if(messagetype.equals("home")){
                mTvTitle.setText(R.string.mHeadLine);
            }
        }else {
            mTvTitle.setText(R.string.mHeadLine);
        }



        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over dataList, so changes to that list appear after
        // notifyDataSetChanged.
        multiItemTypeAdapter = new MultiItemTypeAdapter<>(this, dataList);
        multiItemTypeAdapter.addItemViewDelegate(new HuaAnHeadAdapter(activity));
        multiItemTypeAdapter.addItemViewDelegate(new HuaAnListAdapter(activity));
        recyclerView.setAdapter(multiItemTypeAdapter);
        getNewsList();
    }

    private void getNewsList() {
        NewsPresent present = new NewsPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // A first-page response replaces the list; later pages are appended.
                if(page==1){
                    dataList.clear();
                }
                BaseData baseData = (BaseData) response.body();
                // The body is cast to BaseData whose data is an ArrayList of NewsListBean; any
                // other shape fails with ClassCastException.
                for (int i = 0; i < ((ArrayList) baseData.getData()).size(); i++) {
                    NewsListBean newsListBean = (NewsListBean) ((ArrayList) baseData.getData()).get(i);
                    // Only the very first row of the whole list gets type "0", and every other row
                    // gets "1". On page 2 the list already holds page 1, so all of its rows get
                    // "1".
                    if (dataList.size() == 0) {
                        newsListBean.setType("0");
                    } else {
                        newsListBean.setType("1");
                    }
                    dataList.add(newsListBean);
                }

                multiItemTypeAdapter.notifyDataSetChanged();

                // More pages are assumed while the list is full. On page 2 with pageSize 5, ten or
                // more rows keep load-more on, while seven rows mean the last page was short and
                // switch it off.
                if (dataList.size() >= page * pageSize) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                // Both indicators are stopped, whichever gesture started the fetch.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailResult(String errmsg) {
                // Stepping page back after a failed load-more makes the next load-more ask for the
                // same page again; page 1 stays at 1.
                if (page > 1) page = page - 1;
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Util_Toast.ToastShowText(activity, errmsg);
            }

            @Override
            public void onNetWorkError() {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });

        // Both values are sent as strings; for example, the second load-more sends pageSize "5"
        // and pageNum "3".
        HashMap params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("pageNum", page + "");
        // loginId is sent only when MainApplication returns a non-empty value.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        // 获取签名
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getNewsList(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;

        }
    }

    private void Get_articletop() {
    }
}
