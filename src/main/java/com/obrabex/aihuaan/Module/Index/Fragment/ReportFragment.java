/*
 * Lists the logged-in user's reports in pages, with pull-to-refresh and load-more, filtered by the
 * status chosen through position. getReport sends the user id, page, page size, status and
 * signature parameters. A successful first page replaces the list, and later pages are appended to
 * it. A failure steps the page number back. An empty-state view replaces the list when it holds
 * nothing, and tapping its image reloads the first page.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Activity.ImgUrls_Back_Activity;
import com.obrabex.aihuaan.Module.Index_My.Adapter.MyReportAdapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.CityCulture;
import com.hf.retrofitlib.home.bean.ReportListBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class ReportFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_one)
    TextView tvEmptyOne;
    @BindView(R.id.tv_empty_two)
    TextView tvEmptyTwo;
    //    选择类型
    private int position;//：状态 0：全部
    // 1:已解决
    // 2：已受理
    // 3:已注销

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private View view;
    private Unbinder unbinder;





    /**
     * 1-based page number. Refresh resets it to 1, load-more raises it before the request, and a
     * failed request lowers it again.
     */
    private int page = 1;
    /**
     * Used both as the request size and to decide whether more pages may exist.
     */
    private int pageSize = 5;
    /**
     * The status string sent to the server, taken from typeList.
     */
    private String type = "ALL";
    private List<String> typeList;
    private ArrayList<CityCulture> CityCultureList = new ArrayList<>();
    private MyReportAdapter myReportAdapter;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged.
     */
    private ArrayList<ReportListBean.records> reportList = new ArrayList<>();
    /**
     * Reused for every image click, and cleared before each fill.
     */
    private ArrayList<String> imgeurls = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index_item_culture, container, false);
        // Binding must come before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);

        initView();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields. This is why the request callbacks check
        // smartRefreshLayout and lyEmpty for null when a response arrives after the view is gone.
        unbinder.unbind();
    }

    private void initView() {
        typeList = new ArrayList<>();
        typeList.add("ALL");
        typeList.add("COMPLETE");
        // Position 2 sends two statuses joined by a comma in a single value.
        typeList.add("WAITING,DEALING");
        typeList.add("LOGOUT");
        ivEmpty.setOnClickListener(this);
        tvEmptyOne.setText(R.string.mNoUploadedCase);
        tvEmptyTwo.setText(R.string.mAddQuestion);
        type = typeList.get(position);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myReportAdapter = new MyReportAdapter(getContext(), reportList);
        recyclerView.setAdapter(myReportAdapter);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Loads the first page as soon as the view is built.
        getReport();
    }

    private void initListener() {
        myReportAdapter.setOutAdapterInterface(new MyReportAdapter.CommentOutInterface() {
            @Override
            public void selectImgs(int wichpoint, int postion) {
                // Splits the report's comma-separated image string and drops empty pieces. For
                // example, "a.jpg,,b.jpg" becomes [a.jpg, b.jpg]. A string without commas is added
                // whole.
                imgeurls.clear();
                String img_url = reportList.get(postion).getImg();
                if (!img_url.contains(",")) {
                    imgeurls.add(img_url);
                } else {
                    String[] urls = img_url.split(",");
                    for (int i = 0; i < urls.length; i++) {
                        if (urls[i] != null && !urls[i].equals("")) {
                            imgeurls.add(urls[i]);
                        }
                    }
                }
                //查看图片
                Intent intent = new Intent();
                intent.setClass(getContext(), ImgUrls_Back_Activity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putStringArrayList("imgeurls", imgeurls);
                bundle1.putString("type", "no");
                intent.putExtras(bundle1);
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success handler clear the old list before adding
                // results.
                page = 1;
                getReport();

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {


            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; onFailResult undoes this on failure.
                page++;
                getReport();
            }


        });
    }

    private void getReport() {
        RequestPresent present = new RequestPresent(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // Spinners are stopped first, whatever the result code.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();

                }
                BaseData baseData = (BaseData) response.body();
                // Only ret 0 updates the list. Any other value leaves the data untouched.
                if (baseData.getRet() == 0) {
                    ReportListBean reportListBean = (ReportListBean) baseData.getData();
                    if (baseData.getData() != null) {
                        // Page 1 replaces the list, and later pages append to it.
                        if (page == 1) {
                            reportList.clear();
                        }
                        ArrayList<ReportListBean.records> l = reportListBean.getList();
                        reportList.addAll(l);
                        myReportAdapter.notifyDataSetChanged();
                        if (smartRefreshLayout != null && lyEmpty !=null) {
                            // Compares the total count with the number a full run of pages would
                            // hold. Example: on page 2 with size 5, 10 items keep auto load-more
                            // on, while 7 turn it off.
                            if (reportList.size() >= (page * pageSize)) {
                                smartRefreshLayout.setEnableAutoLoadMore(true);
                            } else {
                                smartRefreshLayout.setEnableAutoLoadMore(false);
                            }
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                            // Shows the empty-state view instead of the list when nothing was
                            // loaded.
                            if (reportList.size() > 0) {
                                lyEmpty.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            } else {
                                lyEmpty.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailResult(String msg) {
                // Undoes the load-more increment so the next attempt asks for the same page. Page
                // 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                }
                Util_Toast.ToastShowText(getContext(), msg);
            }

            @Override
            public void onNetWorkError() {
                // The request still runs and ends in onFailResult, which restores page.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                }
                Util_Toast.ToastShowText(getContext(), "网络错误");
            }
        });
        // getCommomPararem receives the map after every request key is set, and its result is
        // merged into the same map before sending.
        HashMap<String, String> p = new HashMap<>();
        p.put("reportUserId", MainApplication.getUserId_2());

        p.put("current_page", String.valueOf(page));
        p.put("pagesize", String.valueOf(pageSize));
        p.put("status", type);
        p.putAll(SignatureUtil.getCommomPararem(p));
        present.getResult(present.apiService.postMyReportList(p));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the empty-state image reloads from the first page.
        if (id == R.id.iv_empty) {
            page = 1;
            getReport();
        }
    }
}
