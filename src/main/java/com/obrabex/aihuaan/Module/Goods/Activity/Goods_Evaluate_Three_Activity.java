/*
 * Pages through the comments for the intent's id, pageSize items at a time, in a RecyclerView
 * under a SmartRefreshLayout. getEvaluate sends id, currPage and pageSize with common signed
 * parameters. On a zero ret it clears evaluateList when page is 1 and then appends the new items,
 * so a refresh keeps the old rows visible until the reply arrives. Refresh sets page to 1 and
 * load-more moves to the next page. After each successful page, automatic load-more is switched on
 * only when the list holds at least page times pageSize items.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Index_Home_Comment_Adapter_Three;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.EvaluateBean;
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

/*
全部评论（分页加载）
 */
public class Goods_Evaluate_Three_Activity extends BaseActivity {
    @BindView(R.id.ly_Back)
    LinearLayout mImgvEvaluteBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.imgv_ChangeShow)
    ImageView imgvChangeShow;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private int page = 1;
    /**
     * The number of items per request, which is also the threshold for deciding whether more pages
     * may exist.
     */
    private int pageSize = 5;

    private String id;


    private Index_Home_Comment_Adapter_Three mEvaluteAdapter;

    private ArrayList<EvaluateBean> evaluateList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_evaluate_two);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        mTvTitle.setText("全部评论");

        id = getIntent().getStringExtra("id");

        recyclerView.setLayoutManager(new LinearLayoutManager(activity,OrientationHelper.VERTICAL,false));

        mEvaluteAdapter = new Index_Home_Comment_Adapter_Three(activity, R.layout.adapter_home_hotel_comment_back, evaluateList);

        recyclerView.setAdapter(mEvaluteAdapter);

        // Starts the first load through the refresh path; the listener that sets page to 1 and
        // fetches is attached in initListener, which onCreate calls next.
        smartRefreshLayout.autoRefresh();
    }

    private void initListener() {
        mEvaluteAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Item taps show a fixed toast, and long presses return false so they are not
                // consumed.
                Util_Toast.ToastShowText(activity,"子条目点击事件");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // Resetting page makes the success callback clear the list before it appends.
                page=1;
                getEvaluate();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page=page+1;
                getEvaluate();
            }
        });
    }

    private void getEvaluate() {

        RequestPresent presents = new RequestPresent(activity, new NetInterface() {

            @Override
            public void onSuccessResult(Response response) {
                // Both finish calls run because the callback does not know whether a refresh or a
                // load-more triggered it.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

                Log.e("GoodsEvaluate","" + response.body().toString());
                BaseData data = (BaseData) response.body();
                if (data.getRet()==0){
                    // Clearing here instead of before the request keeps the old rows on screen
                    // until page 1 arrives; on a non-zero ret nothing is cleared.
                    if (page==1){
                        evaluateList.clear();
                    }
                    ArrayList<EvaluateBean> list = (ArrayList<EvaluateBean>) data.getData();
                    for (int i = 0; i < list.size(); i++) {
                        evaluateList.add(list.get(i));
                    }
                    // A full set of pages suggests more data exists: with pageSize 5 on page 2, 10
                    // items turn auto load-more on and 7 items turn it off.
                    if (evaluateList.size()>=page*pageSize){
                        smartRefreshLayout.setEnableAutoLoadMore(true);
                    }else
                        smartRefreshLayout.setEnableAutoLoadMore(false);
                }
                mEvaluteAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailResult(String result) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

                Util_Toast.ToastShowText(activity,result);
            }

            @Override
            public void onNetWorkError() {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

                Util_Toast.ToastShowText(activity,"网络错误");
            }
        });

        HashMap<String,String> strMap = new HashMap<>();
        strMap.put("id",id);
        // This request sends currPage and pageSize, whereas Comment_Activity sends only page.
        strMap.put("currPage",page+"");
        strMap.put("pageSize",pageSize+"");
        // The common parameters are built from the map after id, currPage and pageSize are already
        // in it, then merged back into the same map.
        strMap.putAll(SignatureUtil.getCommomPararem(strMap));
        presents.getResult(presents.apiService.postEvaluateList(strMap));
    }

    @OnClick(R.id.ly_Back)
    public void onViewClicked() {
        finish();
    }
}
