/*
 * Shows the comments for the id passed in the launch intent, in a vertical RecyclerView inside a
 * SmartRefreshLayout. getEvaluate posts the id and current page, plus common signed parameters,
 * and on a zero ret appends the returned EvaluateBean list to evaluateList, which the adapter
 * displays. Pull-to-refresh empties that list and restarts at page 1, while load-more moves to the
 * next page and appends. Tapping a comment's image collects that comment's image URLs and opens
 * ImgUrls_Back_Activity with them.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.Module.Goods.Adapter.Comment_Adapter;
import com.obrabex.aihuaan.Module.Index.Activity.ImgUrls_Back_Activity;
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

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

/*
全部评论
 */
public class Comment_Activity extends BaseActivity {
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

    /**
     * Page sent with the next request; it starts at 1 and is set back to 1 on refresh.
     */
    private int page = 1;
    private int pageSize = 5;

    private String id;


    private Comment_Adapter commentAdapter;

    /**
     * Given to commentAdapter when the adapter is created; each change here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<EvaluateBean> evaluateList = new ArrayList<>();

    /**
     * Reused for every image tap and cleared first, so URLs from an earlier comment do not carry
     * over.
     */
    private ArrayList<String> imgeurls = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_evaluate_two);
        ButterKnife.bind(this);
        // initView has to run first because it creates commentAdapter, and initListener registers
        // the image callback on that adapter.
        initView();
        initListener();
    }

    private void initView() {
        mTvTitle.setText("全部评论");

        id = getIntent().getStringExtra("id");

        recyclerView.setLayoutManager(new LinearLayoutManager(activity,OrientationHelper.VERTICAL,false));

        commentAdapter = new Comment_Adapter(activity,evaluateList);

        recyclerView.setAdapter(commentAdapter);

        getEvaluate();
    }

    private void initListener() {

        //设置图片点击事件
        commentAdapter.setOutAdapterInterface(new Comment_Adapter.CommentOutInterface() {
            @Override
            public void selectImgs(int imgPos, int itemPos) {
                imgeurls.clear();

                String evaluateImages = evaluateList.get(itemPos).getEvaluateImages();
                // A value with no comma is taken whole as one URL, even when it is empty;
                // otherwise empty pieces are dropped, so "a.jpg,,b.jpg" yields [a.jpg, b.jpg].
                if (!evaluateImages.contains(",")){
                    imgeurls.add(evaluateImages);
                }else {
                    String[] split = evaluateImages.split(",");
                    for (int i = 0; i < split.length; i++) {
                        if (split[i]!=null && !split[i].equals("")){
                            imgeurls.add(split[i]);
                        }
                    }
                }

                Intent intent = new Intent();
                intent.setClass(activity,ImgUrls_Back_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imgeurls",imgeurls);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // The list is emptied before the request is sent, so the screen stays blank until
                // page 1 comes back.
                evaluateList.clear();
                commentAdapter.notifyDataSetChanged();
                page=1;
                getEvaluate();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request and is rolled back if the request
                // fails.
                page=page+1;
                getEvaluate();
            }
        });
    }

    private void getEvaluate() {
        RequestPresent presents = new RequestPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // Both finish calls run because this callback cannot tell whether a refresh or a
                // load-more started the request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

                Log.e("GoodsEvaluate","" + response.body().toString());
                BaseData data = (BaseData)response.body();

                // Only a zero ret appends items; any other ret leaves the list unchanged but still
                // ends the spinners.
                if (data.getRet()==0){
                    ArrayList<EvaluateBean> list = (ArrayList<EvaluateBean>) data.getData();
                    for (int i = 0; i < list.size(); i++) {
                        evaluateList.add(list.get(i));
                    }
                }
                commentAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailResult(String result) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // The page>1 guard keeps page from dropping below 1 when the first page fails.
                if (page>1){
                    page=page-1;
                }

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
        strMap.put("page",page+"");
        // getCommomPararem receives the map with id and page already in it, so those entries must
        // be put before this call; its result is merged into the same map.
        strMap.putAll(SignatureUtil.getCommomPararem(strMap));
        presents.getResult(presents.apiService.postEvaluateList(strMap));


    }

    @OnClick(R.id.ly_Back)
    public void onViewClicked() {
        finish();
    }
}
