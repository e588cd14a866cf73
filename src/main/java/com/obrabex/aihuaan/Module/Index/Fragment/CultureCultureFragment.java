/*
 * Fragment that shows one paged, pull-to-refresh list of site articles for the column chosen by
 * culturePosition. That index selects both the columnCode sent to the server and the title passed
 * on when an item is opened, so it must be 0 to 3. onCreateView binds the views, builds the
 * adapter, requests page 1 and then attaches the listeners. Refresh resets page and load-more
 * advances it before calling getCityCulture. The success callback clears the shared list on page
 * 1, appends the returned items and updates the auto-load-more state.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrabex.aihuaan.Module.Index_Home.Activity.PolicyDetailActivity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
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
import java.util.List;

import retrofit2.Response;

@SuppressLint("ValidFragment")
public class CultureCultureFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private View view;
    private Unbinder unbinder;
    /**
     * These are parallel lists filled in initView: index i of typeList is a column code and index
     * i of titleList is that column's detail title.
     */
    private List<String> typeList,titleList;
    /**
     * page is the next 1-based page to request; pageSize stays 5 and also drives the
     * auto-load-more check.
     */
    private int page = 1, pageSize = 5;
    private String type="CITY_CULTURE",titleName="文化详情";
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private ArrayList<CityCulture> CityCultureList;
    private MultiItemTypeAdapter multiItemTypeAdapter;
    private int culturePosition=0;
    @SuppressLint("ValidFragment")
    public CultureCultureFragment(int culturePosition) {
        this.CityCultureList=new ArrayList<>();
        this.culturePosition=culturePosition;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index_item_culture, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }

    private void initView() {
        typeList = new ArrayList<>();
        typeList.add("CITY_CULTURE");
        typeList.add("CITY_HISTORY");
        typeList.add("CITY_CUSTOMS");
        typeList.add("CITY_FESTIVAL");
        titleList=new ArrayList<>();
        titleList.add(getResources().getString(R.string.mCultureDetails));
        titleList.add(getResources().getString(R.string.mHistoryDetails));
        titleList.add(getResources().getString(R.string.mCustomsDetails));
        titleList.add(getResources().getString(R.string.mHFestivalsDetails));
         /*列表*/
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        multiItemTypeAdapter = new MultiItemTypeAdapter<CityCulture>(getActivity(), CityCultureList);
        multiItemTypeAdapter.addItemViewDelegate(new CultureItemHeadAdapter(getActivity()));//添加列表头部类型
        multiItemTypeAdapter.addItemViewDelegate(new CultureItemAdapter(getActivity()));
        recyclerView.setAdapter(multiItemTypeAdapter);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        // The first request starts here, before initListener attaches the refresh listeners; its
        // callbacks only touch the adapter and layout, which already exist.
        getCityCulture();

    }

    private void initListener() {
        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The size check guards the lookup; position indexes CityCultureList directly,
                // while the title comes from culturePosition rather than from the item.
                if(CityCultureList!=null && CityCultureList.size()>0){
                    toInfoActivity(CityCultureList.get(position).getId(),titleList.get(culturePosition), PolicyDetailActivity.class);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });




        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the success callback clear the list before it adds
                // the new items.
                page = 1;
                getCityCulture();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                // page is advanced before the request; onFailResult moves it back if the request
                // fails.
                page = page + 1;
                getCityCulture();
            }
        });

    }


    /**
     * The article id and title travel to the target activity as the "id" and "title" extras.
     */
    private void toInfoActivity(String id, String title, Class Activity) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), Activity);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        getActivity().startActivity(intent);
    }


    private void getCityCulture() {
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
                    @Override
                    public void onSuccessResult(Response response) {
                        Log.e("DataCityCulture", "" + response.body().toString());
                        BaseData cityCultureBaseData = (BaseData) response.body();
                        if (page==1){
                            CityCultureList.clear();
                        }
                        if (cityCultureBaseData != null && cityCultureBaseData.getData() != null) {

                            ArrayList<CityCulture> list=(ArrayList<CityCulture>) cityCultureBaseData.getData();
                            for(int i=0;i<list.size();i++){
                                CityCulture item=list.get(i);
                                // Only an item added to an empty list gets "0". After a page-1
                                // load the first returned item is "0", and every other item,
                                // including all items from later pages, is "1". If page 1 returns
                                // nothing, no item is marked "0".
                                if(CityCultureList.size()==0){
                                    item.setListType("0");
                                }else{
                                    item.setListType("1");
                                }
                                CityCultureList.add(item);
                            }
                            multiItemTypeAdapter.notifyDataSetChanged();
                        }

                            if (smartRefreshLayout != null) {
                                // Auto load-more stays on only while every page so far came back
                                // full. With pageSize 5 at page 2, 10 items enables it and 8
                                // disables it.
                                if (CityCultureList.size() >= page * pageSize) {
                                    smartRefreshLayout.setEnableAutoLoadMore(true);
                                } else {
                                    smartRefreshLayout.setEnableAutoLoadMore(false);
                                }
                                // Both finish calls run whichever gesture started the request,
                                // because the callback does not track which one it was.
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                            }
                    }

                    @Override
                    public void onFailResult(String error) {
                        // Rolling page back makes the next load-more ask for the failed page
                        // again: a failed page 3 sets page to 2, and the next swipe requests 3.
                        // Page 1 is left as it is.
                        if (page > 1) page = page - 1;
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                        Util_Toast.ToastShowText(getActivity(), error);
                    }

                    @Override
                    public void onNetWorkError() {
                        // The request still runs and ends in onFailResult, which restores page.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                        Util_Toast.ToastShowText(getActivity(), "网络错误");
                    }
                }
        );
        HashMap map = new HashMap<>();
        map.put("siteCode", "SITE_PORTAL");
        map.put("columnCode", typeList.get(culturePosition));
        map.put("currPage", "" + page);
        map.put("pageSize", "" + pageSize);
        // SignatureUtil.getCommomPararem receives the map built so far and its result is merged
        // in, so every other request field must be put before this line.
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getResult(present.apiService.getArticleListByCode(map));
    }


}
