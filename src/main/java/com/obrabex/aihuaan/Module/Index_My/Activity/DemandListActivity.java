/*
 * Shows the user's demands from a list passed in the intent and opens the matching detail screen
 * when one is tapped. initData makes the "data" extra the list and hands that same list object to
 * DemandListAdapter. It also turns off refresh and load more, so the list does not change while
 * the screen is open. An empty-state view appears when the list has no items. The click handler
 * indexes the same list by position and routes on the item's category.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.Module.Foods.Activity.TestCollaspActivity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Index_My.Adapter.DemandListAdapter;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Info_Back_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.hf.retrofitlib.mine.bean.DemandBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

//我的需求
public class DemandListActivity extends BaseActivity {

    @BindView(R.id.ly_Back)
    LinearLayout ly_Back;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.clEmpty)
    ConstraintLayout clEmpty;
    /**
     * Replaced in initData by the intent's list; the adapter and the click handler both use that
     * replacement.
     */
    private ArrayList<DemandBean> dataList = new ArrayList<>();
    private DemandListAdapter adapter;
    private String category = "";
    private String desc = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_list);
        ButterKnife.bind(this);

        initData();
        initListener();
    }

    private void initData() {

        tv_Title.setText(R.string.mMydemands);

        dataList.clear();
        // From here on dataList is the intent's list, the same object the adapter below is given.
        dataList = (ArrayList<DemandBean>) getIntent().getExtras().getSerializable("data");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows use item_demand_list; an adapter position equals a dataList index because both
        // share one list.
        adapter = new DemandListAdapter(activity, R.layout.item_demand_list, dataList);
        recyclerView.setAdapter(adapter);

        // Both gestures are off, since no code here reloads or pages the data.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);

        // The base class's empty-state setup gets the blank image and the "暂无数据" text, with its
        // last two arguments left empty.
        initEmptyLayout(R.mipmap.collect_blank,"暂无数据","","");

        // Checked once, since the list does not change later: 0 items shows clEmpty, 1 or more
        // hides it.
        if (dataList.size() == 0) {
            clEmpty.setVisibility(View.VISIBLE);
        } else {
            clEmpty.setVisibility(View.GONE);
        }

    }

    private void initListener() {

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // id may be null; every branch checks it and shows a toast instead of opening a
                // screen.
                String id = dataList.get(position).getId();


                // Categories are matched exactly; an item whose category is none of food,
                // homestay, specialty or scenic does nothing when tapped.
                if (dataList.get(position).getCategory().equals("food")) {//美食

                    if (id != null) {
                        Intent intent = new Intent();
                        intent.setClass(activity, TestCollaspActivity.class);
                        intent.putExtra("id", id);
                        // source "near" is passed to the food, homestay and scenic screens, while
                        // the specialty screen gets only the id.
                        intent.putExtra("source", "near");
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(activity, "店铺暂无商品");
                    }


                } else if (dataList.get(position).getCategory().equals("homestay")) {//民宿

                    if (id != null) {
                        Intent intent = new Intent();
                        intent.setClass(activity, Hotel_Hotel_Info_Two_Activity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("source", "near");
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(activity, "店铺暂无商品");
                    }


                } else if (dataList.get(position).getCategory().equals("specialty")) {//特产

                    if (id != null) {
                        Intent intent = new Intent();
                        intent.setClass(activity, Goods_Goods_Info_Two_Activity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(activity, "店铺暂无商品");
                    }

                } else if (dataList.get(position).getCategory().equals("scenic")) {//景点

                    if (id != null) {
                        Intent intent = new Intent();
                        intent.setClass(activity, Scenic_Info_Back_Activity.class);
                        intent.putExtra("id", id);
                        // The scenic screen also receives type "1" along with id and source.
                        intent.putExtra("type", "1");
                        intent.putExtra("source", "near");
                        startActivity(intent);
                    } else {
                        // A missing scenic id has its own toast text, unlike the three shop
                        // categories.
                        ToastUtils.showToast(activity, "暂无景区");
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
