/*
 * Shows the complaint list for the phone number held by MainApplication in a paged,
 * pull-to-refresh RecyclerView, and lets the user open a complaint's images or start a new
 * complaint. initView wires the views and builds the adapter over the shared dataList, then loads
 * page 1. initListener must run after it because it uses the adapter and refresh layout that
 * initView creates. Every load goes through getComplanintList, which sends the current page and,
 * on success, either replaces dataList (page 1) or appends to it before notifying the adapter.
 * Refresh, load-more and the empty-state image set the page field before each call, and a failed
 * load steps it back so the next load-more asks for the same page again.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Activity.ImgUrls_Back_Activity;
import com.obrabex.aihuaan.Module.Index_My.Adapter.MyComplaintBackAdapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.MyComplaintBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import retrofit2.Response;

public class MyComplaintListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout ly_Back;
    private TextView tv_Title;
    private ImageView iv_empty;
    private TextView tv_submit;
    private LinearLayout ly_empty;
    private TextView tv_empty_one;
    private TextView tv_empty_two;
    /**
     * The adapter is built over this same list, so the callbacks change it in place and then call
     * notifyDataSetChanged instead of handing over a new list.
     */
    private ArrayList<MyComplaintBean> dataList = new ArrayList<>();
    private MyComplaintBackAdapter myComplaintBackAdapter;
    // 投诉列表分页，默认显示第一页
    private int page = 1;
    /**
     * Reused for each image tap; selectImgs clears it first so one complaint's URLs don't carry
     * into the next.
     */
    private ArrayList<String> imgeurls = new ArrayList<>();
    public final int REQUESTCODE_FROM_MAIN_TO_OTHER = 0x102;
    public final int REQUESTCODE_FROM_MAIN_TO_PEPELU = 0x103;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_idea_complaints_list);
        initView();
        initListener();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        ly_empty = (LinearLayout) findViewById(R.id.ly_empty);
        tv_empty_one = (TextView) findViewById(R.id.tv_empty_one);
        tv_empty_two = (TextView) findViewById(R.id.tv_empty_two);
        iv_empty = (ImageView) findViewById(R.id.iv_empty);
        // The empty-state image doubles as a reload button; see onClick.
        iv_empty.setOnClickListener(this);
        tv_submit.setText(R.string.mAddNew);
        tv_empty_one.setText(R.string.mYouNoCRC);
        tv_empty_two.setText(R.string.mAddQuestion);
        tv_submit.setVisibility(View.VISIBLE);
        tv_submit.setOnClickListener(this);
        ly_Back.setOnClickListener(this);
        tv_Title.setText(R.string.mMyCRC);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        myComplaintBackAdapter = new MyComplaintBackAdapter(activity, dataList);
        recyclerView.setAdapter(myComplaintBackAdapter);
        // The first request runs here with page still 1, so its result replaces dataList.
        getComplanintList();
    }

    private void getComplanintList() {
        Log.e("-MyComplaintBean-", "===");
        RequestPresent requestPresent = new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                Log.e("-MyComplaintBean-", "+++");
                // Both finish calls run on every outcome, so the refresh header or load-more
                // footer stops whichever gesture started the request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                Log.e("-MyComplaintBean-", "===" + new Gson().toJson(response.body()));
                BaseData baseData = (BaseData) response.body();
                if (baseData.getRet() == 0) {
                    // Page 1 means a refresh or first load, so old rows are dropped; any higher
                    // page appends. Example: page 1 with 10 rows gives 10, then page 2 with 10
                    // rows gives 20.
                    if (page == 1) {
                        dataList.clear();
                    }
                    dataList.addAll((Collection<? extends MyComplaintBean>) baseData.getData());
                    // With nothing to show, the refresh layout itself is hidden, so
                    // pull-to-refresh is unavailable and the empty-state image is the only way to
                    // reload.
                    if (dataList.size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        ly_empty.setVisibility(View.GONE);
                    } else {
                        smartRefreshLayout.setVisibility(View.GONE);
                        ly_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    Util_Toast.ToastShowText(activity, "网络错误");
                    // Roll the page back so a retry asks for it again: a load-more from page 2 to
                    // 3 that gets a non-zero ret leaves page at 2, and the next load-more requests
                    // 3 again. Page 1 is never decremented.
                    if (page > 1) {
                        page--;
                    }
                }
                Log.e("-MyComplaintBean-", "===" + dataList.size());
                // Runs for both ret outcomes; on a non-zero ret dataList is unchanged, so this
                // only redraws the current rows.
                myComplaintBackAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResult(String failResult) {
                // Same rollback as a non-zero ret, so the failed page is requested again on the
                // next load-more.
                if (page > 1) {
                    page--;
                }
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
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", MainApplication.getphoneNum());
        params.put("page", "" + page);
        // getCommomPararem is called after phone and page are already in the map, and its entries
        // are merged back into that same map before the request is sent.
        params.putAll(SignatureUtil.getCommomPararem(params));
        requestPresent.getResult(requestPresent.apiService.getComplanintList(params));
    }

    private void initListener() {
        myComplaintBackAdapter.setOutAdapterInterface(new MyComplaintBackAdapter.CommentOutInterface() {
            @Override
            public void selectImgs(int index, int listSize) {
                imgeurls.clear();
                // The second argument is used as the row position in dataList; the first argument
                // is not read here.
                String imgs = dataList.get(listSize).getImgs();
                // A value without a comma is taken whole, even if empty; a comma-separated value
                // is split and empty pieces are dropped, so "a,,b" yields [a, b].
                if (!imgs.contains(",")) {
                    imgeurls.add(imgs);
                } else {
                    String[] aa = imgs.split(",");
                    for (int i = 0; i < aa.length; i++) {
                        if (aa[i] != null && !aa[i].equals("")) {
                            imgeurls.add(aa[i]);
                        }
                    }
                }
                Intent intent = new Intent();
                intent.setClass(activity, ImgUrls_Back_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imgeurls", imgeurls);
                // The URL list travels under key imgeurls, with key type set to "no".
                bundle.putString("type", "no");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // dialog is the inherited field that getComplanintList hands to RequestPresent; it
                // is cleared here before a gesture-driven load.
                dialog = null;
                page = 1;
                getComplanintList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                dialog = null;
                // Advance before the request; onSuccessResult or onFailResult steps it back if the
                // page cannot be loaded.
                page = page + 1;
                getComplanintList();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.tv_submit:
                startActivity(new Intent(activity, MyComplaintActivity.class));
                break;
            case R.id.iv_empty:
                // Reset to page 1 so the result replaces the list instead of appending.
                page = 1;
                getComplanintList();
                break;
        }
    }
}
