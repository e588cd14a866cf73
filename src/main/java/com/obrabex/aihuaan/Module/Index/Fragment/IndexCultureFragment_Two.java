/*
 * Shows a paged article list for one of four categories: culture, history, customs and festival.
 * The category is chosen from a bottom bar of four groups, each with an icon, a label and an
 * underline. initView looks the views up, builds a MultiItemTypeAdapter over CityCultureList and
 * fires the first request; initListener then hooks up item clicks, pull-to-refresh and load-more.
 * The fields type, page and titleName are shared state: onClick rewrites them for each category,
 * getCityCulture sends them as request parameters, and its callback replaces or extends
 * CityCultureList. Tapping a row opens PolicyDetailActivity with the row's id and the current
 * titleName.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.Module.Index_Home.Activity.PolicyDetailActivity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.RequestDialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.overviews.adapter.CultureItemAdapter;
import com.obrabex.aihuaan.overviews.adapter.CultureItemHeadAdapter;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.CityCulture;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class IndexCultureFragment_Two extends Base_Fragment implements View.OnClickListener {

    private View view;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    //返回按钮
    public RequestDialog dialog;
    private LinearLayout ly_Back;
    private TextView tv_Title;

    private LinearLayout ly_culture;
    private ImageView iv_culture;
    private TextView tv_culture;
    private LinearLayout ly_culture_line;

    private LinearLayout ly_history;
    private ImageView iv_history;
    private TextView tv_history;
    private LinearLayout ly_history_line;

    private LinearLayout ly_custom;
    private ImageView iv_custom;
    private TextView tv_custom;
    private LinearLayout ly_custom_line;

    private LinearLayout ly_festival;
    private ImageView iv_festival;
    private TextView tv_festival;
    private LinearLayout ly_festival_line;

    private PullToRefreshListView lv_culture;
    private SimpleDraweeView imgv_culture_one;
    private TextView tv_culture_one_title;
    private TextView tv_culture_one_content;

    private String mFirstID;

    /**
     * A 1-based page number sent as currPage. It is reset to 1 on refresh and on a category
     * change, raised by one on load-more, and stepped back by onFailResult.
     */
    private int page = 1;
    /**
     * Items requested per page; also used by the callback to decide whether another page may
     * exist.
     */
    private int pageSize = 5;
    /**
     * The column code sent with each request. Callbacks compare it with the code they were started
     * with to drop results for a category that is no longer shown.
     */
    private String type = "CITY_CULTURE";
    /**
     * The same list object the adapter displays, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<CityCulture> CityCultureList = new ArrayList<>();

    /**
     * Sent as the "title" extra when a row is opened; onClick changes it together with type.
     */
    private String titleName = "文化详情";
    private MultiItemTypeAdapter multiItemTypeAdapter;
    private final int CULTURE_CODE = 0x231;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index_culture_two, container, false);

        // initView must run first, because it creates multiItemTypeAdapter and finds
        // smartRefreshLayout, and initListener uses both.
        initView();
        initListener();
        return view;
    }

    private void initView() {
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        //返回按钮
        dialog = new RequestDialog(getActivity(), R.style.ProgressDialog);
        ly_Back = (LinearLayout) view.findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        ly_Back.setVisibility(View.INVISIBLE);
        tv_Title = (TextView) view.findViewById(R.id.tv_Title);
        tv_Title.setText("城市文化");

        //底部栏-文化
        ly_culture = (LinearLayout) view.findViewById(R.id.ly_culture);
        ly_culture.setOnClickListener(this);
        iv_culture = (ImageView) view.findViewById(R.id.iv_culture);
        tv_culture = (TextView) view.findViewById(R.id.tv_culture);
        ly_culture_line = (LinearLayout) view.findViewById(R.id.ly_culture_line);

        //底部栏-历史
        ly_history = (LinearLayout) view.findViewById(R.id.ly_history);
        ly_history.setOnClickListener(this);
        iv_history = (ImageView) view.findViewById(R.id.iv_history);
        tv_history = (TextView) view.findViewById(R.id.tv_history);
        ly_history_line = (LinearLayout) view.findViewById(R.id.ly_history_line);

        //底部栏-风俗
        ly_custom = (LinearLayout) view.findViewById(R.id.ly_custom);
        ly_custom.setOnClickListener(this);
        iv_custom = (ImageView) view.findViewById(R.id.iv_custom);
        tv_custom = (TextView) view.findViewById(R.id.tv_custom);
        ly_custom_line = (LinearLayout) view.findViewById(R.id.ly_custom_line);

        //底部栏-节日
        ly_festival = (LinearLayout) view.findViewById(R.id.ly_festival);
        ly_festival.setOnClickListener(this);
        iv_festival = (ImageView) view.findViewById(R.id.iv_festival);
        tv_festival = (TextView) view.findViewById(R.id.tv_festival);
        ly_festival_line = (LinearLayout) view.findViewById(R.id.ly_festival_line);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        multiItemTypeAdapter = new MultiItemTypeAdapter(getActivity(), CityCultureList);
        // Two delegates are registered, and the callback tags the first row with listType "0" and
        // every later row with "1".
        multiItemTypeAdapter.addItemViewDelegate(new CultureItemHeadAdapter(getActivity()));
        multiItemTypeAdapter.addItemViewDelegate(new CultureItemAdapter(getActivity()));
        recyclerView.setAdapter(multiItemTypeAdapter);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        // Loads page 1 of CITY_CULTURE as soon as the view is built, matching the initial type and
        // page values.
        getCityCulture();
    }


    private void initListener() {
        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Guards against clicks while the list is empty; position indexes the same list
                // the adapter shows.
                if (CityCultureList != null && CityCultureList.size() > 0) {
                    toInfoActivity(CityCultureList.get(position).getId(), titleName, PolicyDetailActivity.class);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // With page back at 1, the callback clears the list before adding the new rows, so
                // a refresh replaces the list instead of extending it.
                page = 1;
                getCityCulture();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request is sent. If this request fails,
                // onFailResult lowers it again, for example from 3 back to 2.
                page = page + 1;
                getCityCulture();
            }
        });
    }


    /**
     * Passes the id and title as "id" and "title" extras. getActivity() is dereferenced, so this
     * only works while the fragment is attached.
     */
    private void toInfoActivity(String argumentsID, String title, Class clazz) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        intent.putExtra("id", argumentsID);
        intent.putExtra("title", title);
        getActivity().startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        // Each case follows the same order. setView first greys all four icons, so the chosen
        // green icon is set after it. The list is cleared and the adapter notified so the old
        // category's rows vanish at once; then page, type and titleName are reset and page 1 is
        // requested.
        switch (v.getId()) {
            case R.id.ly_culture:
                setView(tv_culture, ly_culture_line);
                iv_culture.setImageResource(R.mipmap.icon_culture_green);
                CityCultureList.clear();
                multiItemTypeAdapter.notifyDataSetChanged();
                page = 1;
                type = "CITY_CULTURE";
                titleName = "文化详情";
                getCityCulture();
                break;

            case R.id.ly_history:
                setView(tv_history, ly_history_line);
                iv_history.setImageResource(R.mipmap.icon_history_green);
                CityCultureList.clear();
                multiItemTypeAdapter.notifyDataSetChanged();
                page = 1;
                type = "CITY_HISTORY";
                titleName = "历史详情";
                getCityCulture();
                break;

            case R.id.ly_custom:
                setView(tv_custom, ly_custom_line);
                iv_custom.setImageResource(R.mipmap.icon_custom_green);
                CityCultureList.clear();
                multiItemTypeAdapter.notifyDataSetChanged();
                page = 1;
                type = "CITY_CUSTOMS";
                titleName = "风俗详情";
                getCityCulture();
                break;

            case R.id.ly_festival:
                setView(tv_festival, ly_festival_line);
                iv_festival.setImageResource(R.mipmap.icon_festival_green);
                CityCultureList.clear();
                multiItemTypeAdapter.notifyDataSetChanged();
                page = 1;
                type = "CITY_FESTIVAL";
                titleName = "节日详情";
                getCityCulture();
                break;
        }
    }

    /**
     * Resets all four groups to a grey icon, grey text (#666666) and a hidden underline. It then
     * colours the given label green (#15A839) and shows its underline; the caller sets the green
     * icon.
     */
    private void setView(TextView textView, LinearLayout line) {

        //把所有的imageView 全变成灰色
        iv_culture.setImageResource(R.mipmap.icon_culture_no);
        iv_history.setImageResource(R.mipmap.icon_history_no);
        iv_custom.setImageResource(R.mipmap.icon_custom_no);
        iv_festival.setImageResource(R.mipmap.icon_festival_no);

        //把所有的tv文字变成灰色
        tv_culture.setTextColor(Color.parseColor("#666666"));
        tv_history.setTextColor(Color.parseColor("#666666"));
        tv_custom.setTextColor(Color.parseColor("#666666"));
        tv_festival.setTextColor(Color.parseColor("#666666"));

        //隐藏所有的下划线
        ly_culture_line.setVisibility(View.INVISIBLE);
        ly_history_line.setVisibility(View.INVISIBLE);
        ly_custom_line.setVisibility(View.INVISIBLE);
        ly_festival_line.setVisibility(View.INVISIBLE);

        //把点击的文字变成绿色，并显示其下划线
        textView.setTextColor(Color.parseColor("#15A839"));
        line.setVisibility(View.VISIBLE);
    }


    /**
     * 文化历史风土人情节日接口
     */
    private void getCityCulture() {
        // Captured when the request is made, so the callbacks can tell whether the category or
        // page has changed since.
        final String requestType = type;
        final int requestPage = page;
        RequestPresent requestPresent = new RequestPresent(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response result) {
                // Drops a response for a category the user has since left. For example, if a
                // CITY_CULTURE request is in flight when history is tapped, type is now
                // CITY_HISTORY, so the culture result returns here without touching the list.
                if (!requestType.equals(type)) {
                    return;
                }
                Log.e("DataCityCulture", String.valueOf(result.body()));
                BaseData baseData = (BaseData) result.body();
                // This tests the current page, not requestPage, so page 1 replaces the list and
                // any later page appends to it.
                if (page == 1) {//如果是第一页，就会刷新页面；其他页面就会加载更多页面
                    CityCultureList.clear();
                }
                if (baseData != null && baseData.getData() != null) {
                    ArrayList<CityCulture> arrayList = (ArrayList<CityCulture>) baseData.getData();
                    for (int i = 0; i < arrayList.size(); i++) {

                        CityCulture cityCulture = arrayList.get(i);
                        // Only the row added while the list is empty gets "0", which is the first
                        // row of page 1. Page 1 with five rows gives "0","1","1","1","1", and
                        // every row of page 2 gets "1".
                        if (CityCultureList.size() == 0) {
                            cityCulture.setListType("0");
                        } else {
                            cityCulture.setListType("1");
                        }

                        CityCultureList.add(cityCulture);
                    }

                    multiItemTypeAdapter.notifyDataSetChanged();

                    // Treats a full set of pages as a sign that more may exist. For page 2 with
                    // pageSize 5, a list of 10 keeps auto load-more on, while a list of 7 turns it
                    // off.
                    if (CityCultureList.size() >= page * pageSize) {
                        smartRefreshLayout.setEnableAutoLoadMore(true);
                    } else {
                        smartRefreshLayout.setEnableAutoLoadMore(false);
                    }
                }
                // Both indicators are stopped whatever started the request, because the same
                // callback serves refresh and load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailResult(String result) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Rolls back only a failed load-more (requestPage above 1), and only if no later
                // action has changed page or type. For example, with requestPage 3, page 3 and the
                // same type, page becomes 2, so the next load-more asks for page 3 again.
                if (requestPage > 1 && page == requestPage && requestType.equals(type)) {
                    page = requestPage - 1;
                }
                Util_Toast.ToastShowText(getActivity(), result);
            }

            @Override
            public void onNetWorkError() {
                // Stops both indicators and tells the user through a toast.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // The request still runs and ends in onFailResult, which restores page.
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        //签名
        Map<String, String> paramsMap = new HashMap<String, String>();
        // siteCode is fixed. columnCode, currPage and pageSize come from type, page and pageSize,
        // turned into strings.
        paramsMap.put("siteCode", "SITE_PORTAL");
        paramsMap.put("columnCode", type);
        paramsMap.put("currPage", page + "");
        paramsMap.put("pageSize", pageSize + "");
        Map<String, String> map1 = SignatureUtil.getCommomPararem(paramsMap);
        // The signature parameters are merged in last, so any key in map1 that shares a name with
        // a key above replaces that value.
        paramsMap.putAll(map1);
        //请求网络
        requestPresent.getResult(requestPresent.apiService.getArticleListByCode(paramsMap));
    }

    /**
     * Resets the image before loading a new one, so a null imageUrl leaves it blank. A null title
     * or content leaves the previous text in place.
     */
    private void setInfoFirst(String imageUrl, String title, String content) {
        imgv_culture_one.setImageURI("");
        if (imageUrl != null) {
            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/s") + imageUrl);
            imgv_culture_one.setImageURI(uri);
        }
        if (title != null) {
            tv_culture_one_title.setText(title);
        }
        if (content != null) {
            tv_culture_one_content.setText(content);
        }
    }

}
