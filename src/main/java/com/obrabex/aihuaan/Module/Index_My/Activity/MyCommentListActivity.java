/*
 * Fetches pages of review entries for the user id held by MainApplication and shows them in a
 * RecyclerView inside a SmartRefreshLayout. onCreate binds the views, then initView attaches the
 * adapter and requests page 1, and initListener wires the image, refresh and load-more callbacks.
 * initListener must run after initView because it uses commentAdapter. The page field and
 * evaluateList are shared by every callback: refresh and the empty-view icon reset page to 1,
 * load-more increments it, and getEvaluate reads it both to build the request and to decide
 * whether to replace or append results.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Activity.ImgUrls_Back_Activity;
import com.obrabex.aihuaan.Module.Index_My.Adapter.MyCommentList_Adapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.EvaluateListBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * 我的评论列表
 */
public class MyCommentListActivity extends BaseActivity {


    @BindView(R.id.imgv_ChangeShow)
    ImageView imgvChangeShow;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_one)
    TextView tvEmptyOne;
    @BindView(R.id.tv_empty_two)
    TextView tvEmptyTwo;

    private MyCommentList_Adapter commentAdapter;

    /**
     * Sent as the page parameter; a failed or rejected load-more request steps it back so the next
     * attempt asks for the same page again.
     */
    private int page = 1;//默认值为1
    /**
     * Not sent in the request; it only feeds the auto-load-more check, which treats a list shorter
     * than page * pageSize as the last page.
     */
    private int pageSize=5;//每页条数

    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.ly_Back)
    LinearLayout mImgvEvaluteBack;

    /**
     * The adapter is built with this list; every change to it here is followed by
     * notifyDataSetChanged so the RecyclerView redraws.
     */
    private ArrayList<EvaluateListBean> evaluateList = new ArrayList();


    /**
     * Reused for every image tap: it is cleared and refilled before being put in the Intent.
     */
    private ArrayList<String> imgeurls = new ArrayList();//需要传个预览图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_evaluate_two);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {


        mTvTitle.setText(R.string.mMyreviews);
        tvEmptyOne.setText(R.string.mYouNoReviews);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        commentAdapter = new MyCommentList_Adapter(activity, evaluateList);
        recyclerView.setAdapter(commentAdapter);
        // Requests page 1 right away, so the list loads as soon as the screen opens.
        getEvaluate();
    }


    private void initListener() {

        commentAdapter.setOutAdapterInterface(new MyCommentList_Adapter.CommentOutInterface() {
            @Override
            public void selectImgs(int innerPosition, int outPosition) {
                imgeurls.clear();
                // outPosition is an index into evaluateList.
                String oldStr = evaluateList.get(outPosition).getEvaluateImages();
                // A string with no comma becomes one entry as is, even when empty; otherwise it is
                // split and blank pieces are dropped, so "a.jpg,,b.jpg" yields [a.jpg, b.jpg].
                if(!oldStr.contains(",")){
                    imgeurls.add(oldStr);
                }else{
                    String[] newStr = oldStr.split(",");
                    for(int s=0 ; s<newStr.length ; s++){
                        if(newStr[s]!=null && !newStr[s].equals("")){
                            imgeurls.add(newStr[s]);
                        }
                    }
                }
                // Opens ImgUrls_Back_Activity with the URL list under "imgeurls" and "type" set to
                // "no".
                Intent intent = new Intent();
                intent.setClass(activity, ImgUrls_Back_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imgeurls", imgeurls);
                bundle.putString("type", "no");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //评论清空
                evaluateList.clear();
                // The list is emptied and redrawn before the request, so during a refresh nothing
                // shows until page 1 arrives.
                commentAdapter.notifyDataSetChanged();
                page = 1;
                getEvaluate();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before requesting; a failure or a non-zero ret moves it
                // back.
                page += 1;
                getEvaluate();
            }
        });
    }


  /**
   * Sends one request for the current page; each callback finishes both the refresh and load-more
   * indicators, since either gesture may have started the call.
   */
  private void getEvaluate() {
        RequestPresent requestPresent = new RequestPresent<EvaluateListBean>(activity,new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

                Log.e("GoodsEvaluate",""+response.body().toString());

                // Unchecked cast: the body is taken to be a BaseData wrapping a list of
                // EvaluateListBean.
                BaseData<List<EvaluateListBean>>  baseData = (BaseData<List<EvaluateListBean>>) response.body();
                // Only ret 0 updates the list. Any other ret stops the indicators and steps a
                // load-more page back.
                if (baseData.getRet() == 0) {
                    // Page 1 replaces the list (first load, refresh, retry from the empty view);
                    // later pages append.
                    if (page == 1) {
                        evaluateList.clear();
                    }
                    evaluateList.addAll(baseData.getData());
                    commentAdapter.notifyDataSetChanged();
                    if (smartRefreshLayout != null) {//没有总条数，就判断列表长度
                        // A page counts as full when the list holds at least page * pageSize
                        // items: on page 2 with pageSize 5, 10 items keep auto load-more on and 8
                        // turn it off.
                        if (evaluateList.size() >= page * pageSize) {
                            smartRefreshLayout.setEnableAutoLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableAutoLoadMore(false);
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    // The empty placeholder and the list container swap visibility, so only one of
                    // them is on screen.
                    if (evaluateList.size() > 0) {
                        lyEmpty.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        lyEmpty.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    }
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFailResult(String msg) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // Only load-more pages are rolled back; page 1 stays at its minimum.
                if (page > 1) {
                    page--;
                }
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });

        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
            map.put("page", "" + page);
        // Signature parameters are computed after userId and page are in the map, then merged into
        // that same map.
        map.putAll(SignatureUtil.getCommomPararem(map));
        requestPresent.getResult(requestPresent.apiService.postMyEvaluateList(map) );



    }



    /**
     * iv_break closes the screen; iv_empty reloads from page 1.
     */
    @OnClick({R.id.iv_break, R.id.iv_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.iv_empty:
                // Resetting page to 1 makes the success path replace the list rather than append
                // to it.
                page = 1;
                getEvaluate();
                break;
        }
    }
}
