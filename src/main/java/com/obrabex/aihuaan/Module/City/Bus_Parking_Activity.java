/*
 * Lists bus or parking entries fetched page by page from the article-list API. The "type" extra
 * ("BUS_TRAVEL" or "PARKING_LOT") picks the title and adapter and is also sent as the request's
 * columnCode. Both adapters share CityCultureList, which getCityCulture appends to on success.
 * Pull-to-refresh empties the list and resets page to 1, load-more bumps page, and both then call
 * getCityCulture again. The request callbacks end both refresh and load-more animations and decide
 * whether load-more stays enabled, and tapping a row opens BusInfo_Activity with that row's id and
 * the type.
 */
package com.obrabex.aihuaan.Module.City;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.Module.City.adapter.BusAdapter;
import com.obrabex.aihuaan.Module.City.adapter.ParkingAdapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.CityCulture;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class Bus_Parking_Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ly_Back)
    LinearLayout mLyBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.imgv_ChangeShow)
    ImageView mImgvChangeShow;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.ly_Action)
    LinearLayout mLyAction;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private String type;//公交或停车场的区别
    private BusAdapter mBusAdapter;
    private ParkingAdapter mParkingAdapter;

    /**
     * page is 1-based and sent as currPage. pageSize is both the request size and the multiplier
     * in the load-more check.
     */
    private int page = 1;
    private int pageSize = 5;
    /**
     * Shared by whichever adapter is created, so rows change by mutating this list and then
     * calling notifyDataSetChanged.
     */
    private List<CityCulture> CityCultureList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_parkinginfo);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");

        mLyBack.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // One adapter is created, matching type. The later notify calls test type the same way, so
        // they touch only that adapter.
        if (type.equals("BUS_TRAVEL")) {
            mTvTitle.setText(R.string.mBusRoute);
            mBusAdapter = new BusAdapter(activity, R.layout.adapter_city_bus, CityCultureList);
            mRecyclerView.setAdapter(mBusAdapter);
            mBusAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    toBusParking(position, type);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else if (type.equals("PARKING_LOT")) {
            mTvTitle.setText("停车场信息");
            mParkingAdapter = new ParkingAdapter(activity, R.layout.adapter_city_parking, CityCultureList);
            mRecyclerView.setAdapter(mParkingAdapter);
            mParkingAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    toBusParking(position, type);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }

        // The first load runs with page 1 before the refresh and load-more listeners are attached.
        getCityCulture();

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing before the reload makes a refresh replace the rows instead of appending
                // a second copy of page 1.
                CityCultureList.clear();
                if (type.equals("BUS_TRAVEL")) {
                    mBusAdapter.notifyDataSetChanged();
                } else if (type.equals("PARKING_LOT")) {
                    mParkingAdapter.notifyDataSetChanged();
                }
                dialog = null;
                page = 1;
                getCityCulture();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is incremented before the request, and onFailResult steps it back so a
                // retry asks for the same page.
                page++;
                dialog = null;
                getCityCulture();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
        }
    }

    private void getCityCulture() {
        // Builds a one-shot request presenter around the current dialog field and the three
        // callbacks. The parameters are filled and the call is started at the end of this method.
        RequestPresent present = new RequestPresent<BaseData<List<CityCulture>>>(dialog, this, new NetInterface<BaseData<List<CityCulture>>>() {
            @Override
            public void onSuccessResult(Response<BaseData<List<CityCulture>>> response) {
                // Both finish calls run on every outcome, because this one callback serves the
                // initial load, refresh and load-more.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                Log.e("DataCityCulture", "" + response.body().toString());
                BaseData data = response.body();
                // Only a ret of 0 changes the list. For any other value, the rows and the
                // load-more state stay as they were.
                int ret = data.getRet();
                //返回成功，接口调用自定义成功返回码
                if (ret == 0) {
                    ArrayList<CityCulture> list = (ArrayList<CityCulture>) data.getData();
                    if (list.size() > 0) {
                        CityCultureList.addAll(list);
                        if (type.equals("BUS_TRAVEL")) {
                            mBusAdapter.notifyDataSetChanged();
                        } else if (type.equals("PARKING_LOT")) {
                            mParkingAdapter.notifyDataSetChanged();
                        }
                        // A full last page keeps load-more on. With pageSize 5, page 1 returning 5
                        // rows gives 5 >= 5, so it is enabled. Page 2 returning 3 gives 8 < 10, so
                        // it is disabled.
                        if (CityCultureList.size() >= page * pageSize) {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        // An empty page adds nothing and leaves load-more as it was, and only
                        // shows a toast.
                        ToastUtils.showToast(activity, "暂无数据");
                    }
                }
            }

            @Override
            public void onFailResult(String failMsg) {
                Util_Toast.ToastShowText(activity, failMsg);
                // Page 1 is never decremented, so page stays at least 1.
                if (page > 1) {
                    page--;
                }
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
            }
        });
        //建立参数数组
        HashMap<String, String> map = new HashMap<>();
        //传入参数的键值对
        map.put("siteCode", "SITE_PORTAL");
        // columnCode reuses the type extra, so the same string picks both the adapter and the
        // server-side column.
        map.put("columnCode", type);
        // currPage and pageSize go out as decimal strings, for example "2" and "5" for the second
        // page.
        map.put("currPage", page + "");
        map.put("pageSize", pageSize + "");
        //从util中获得签名等
        map.putAll(SignatureUtil.getCommomPararem(map));
        //执行请求
        present.getResult(present.apiService.getArticleListByCode(map));
    }

    /**
     * position indexes CityCultureList directly. This matches adapter positions because both
     * adapters were built on that list.
     */
    private void toBusParking(int position, String type) {
        Intent intent = new Intent(activity, BusInfo_Activity.class);
        intent.putExtra("id", CityCultureList.get(position).getId());
        intent.putExtra("cityType", type);
        startActivity(intent);
    }
}
