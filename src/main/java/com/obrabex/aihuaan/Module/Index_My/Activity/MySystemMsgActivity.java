/*
 * Shows the current user's system messages in a paged list with pull-to-refresh and load-more, and
 * opens an order, after-sale or goods screen when a message is tapped. getMsgList requests the
 * current page, and its callback either replaces the list (page 1) or appends to it, then sets the
 * empty-state views and whether more pages can load. The refresh and load-more listeners change
 * the shared page field before calling getMsgList, and a failed or rejected request steps it back.
 * Order messages first go through getOrderDetail, which opens the order screen only after the
 * server returns ret 0. Leaving with back posts four count events on EventBus.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Goods.Data.MessageHotNumEvent;
import com.obrabex.aihuaan.Module.Index.Data.MessageHomeNumEvent;
import com.obrabex.aihuaan.Module.Index.Data.MessageNumEvent;
import com.obrabex.aihuaan.Module.Index_My.Adapter.MySystemMsgAdapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.business.home.MessageHotTwoNumEvent;
import com.obrabex.aihuaan.seller.CommodityInfoActivity;
import com.obrabex.aihuaan.seller.ReleaseGoodsActivity;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.MySystemMsgBean;
import com.hf.retrofitlib.mine.bean.MySystemMsgRemarkBean;
import com.hf.retrofitlib.mine.bean.OrderDetailBean;
import com.hf.retrofitlib.order.OrderListPresent;
import com.hf.retrofitlib.utils.RequestPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class MySystemMsgActivity extends BaseActivity {

    @BindView(R.id.ly_Back)
    LinearLayout ly_Back;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_mymessage)
    ImageView ivMymessage;
    @BindView(R.id.tv_mymessage)
    TextView tvMymessage;

    private MySystemMsgAdapter adapter;

    /**
     * The adapter is built over this list; the code only changes it in place and then calls
     * notifyDataSetChanged, so the list and the adapter stay in step.
     */
    private ArrayList<MySystemMsgBean.ListBean> dataList = new ArrayList<>();

    /**
     * Page number sent as pageNum, starting at 1; refresh, load-more and the request callbacks all
     * change it, and none of them takes it below 1.
     */
    private int page = 1;
    /**
     * Last order-detail response body, written in getOrderDetail's success callback.
     */
    private BaseData<OrderDetailBean> baseData;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_system_msg);
        // Binding has to happen first: initData uses tv_Title and recyclerView, and initData must
        // run before initListener because it creates the adapter that initListener attaches to.
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData() {
        tv_Title.setText(R.string.mNotifications);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MySystemMsgAdapter(activity, R.layout.item_my_system_msg, dataList);
        recyclerView.setAdapter(adapter);

        // First load, with page still at 1.
        getMsgList();

    }

    private void getMsgList() {
        // All three callbacks end both the refresh and load-more animations, so the layout never
        // stays stuck in a loading state whichever way the request ends.
        RequestPresent present = new RequestPresent<>(dialog, activity, new NetInterface<BaseData<MySystemMsgBean>>() {
            @Override
            public void onSuccessResult(Response<BaseData<MySystemMsgBean>> response) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                BaseData<MySystemMsgBean> data = response.body();
                // ret 0 counts as success; any other value shows the server's msg in the
                // empty-state text and undoes a load-more page step.
                if (data.getRet() == 0) {
                    // Page 1 means first load or refresh, so old items are dropped; later pages
                    // are appended. Example: after two pages are shown, a refresh sets page to 1
                    // and this clears both before the new first page is added.
                    if (page == 1) {
                        dataList.clear();
                    }
                    for (int i = 0; i < data.getData().getList().size(); i++) {
                        dataList.add(data.getData().getList().get(i));
                    }

                    // The empty state depends on the whole list, not on this page alone, so an
                    // empty later page keeps the earlier items visible.
                    if (dataList.size() > 0) {
                        ivMymessage.setVisibility(View.GONE);
                        tvMymessage.setVisibility(View.GONE);
                    } else {
                        ivMymessage.setVisibility(View.VISIBLE);
                        tvMymessage.setText("无系统消息");
                        tvMymessage.setVisibility(View.VISIBLE);
                    }

                    // The server's hasNext flag turns load-more on or off, so the user cannot page
                    // past the last page.
                    if (data.getData().isHasNext()) {
                        smartRefreshLayout.setEnableLoadMore(true);
                    } else {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    ivMymessage.setVisibility(View.VISIBLE);
                    tvMymessage.setText(data.getMsg());
                    tvMymessage.setVisibility(View.VISIBLE);
                    // Example: load-more moves page from 2 to 3; if page 3 is rejected, page goes
                    // back to 2, and the next load-more asks for 3 again.
                    if (page > 1) {
                        page--;
                    }
                }
                // Runs on both branches, so the list redraws even when the server rejected the
                // request.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResult(String msg) {
                ivMymessage.setVisibility(View.VISIBLE);
                tvMymessage.setText("查询失败");
                tvMymessage.setVisibility(View.VISIBLE);
                Util_Toast.ToastShowText(activity, msg);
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
        // loginId is added only when one is set; type is always "2".
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("type", "2");
        map.put("pageNum", page + "");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        // Called after every other key has been put, so whatever it derives from the map sees the
        // full set of request values before they are merged in.
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getResult(present.apiService.getMySystemMsgList(map));
    }

    private void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // remark holds a JSON string. An empty or null remark leaves the tap without any
                // action.
                String remark = dataList.get(position).getRemark();
                if (remark != null && !remark.equals("")) {
                    // The remark JSON decides where the tap leads.
                    MySystemMsgRemarkBean bean = new Gson().fromJson(remark, MySystemMsgRemarkBean.class);
                    Intent intent = new Intent();
                    // 20, 21 and 23 share the same order path, 24 opens after-sale detail, 56 and
                    // 57 open goods screens, and any other value does nothing.
                    switch (bean.getMSG_BUSINESS_TYPE()) {
                        case 20:
                            // Both order fields must be present; otherwise the tap is ignored.
                            if (bean.getOrderType() != null && bean.getOrderSn() != null) {
                                getOrderDetail(bean.getOrderSn(), bean.getOrderType());
                            }
                            break;
                        case 21:

                            if (bean.getOrderType() != null && bean.getOrderSn() != null) {
                                getOrderDetail(bean.getOrderSn(), bean.getOrderType());
                            }
                            break;
                        case 23:
                            if (bean.getOrderType() != null && bean.getOrderSn() != null) {
                                getOrderDetail(bean.getOrderSn(), bean.getOrderType());
                            }
                            break;
                        case 24:
                            intent.putExtra("aftersale_id", bean.getAftersale_id());
                            intent.setClass(activity, OrderAfterSaleDetailStatusActivity.class);
                            startActivity(intent);
                            break;
                        case 56:
                            intent.putExtra("goodsId", bean.getGoodsId());
                            // Only type 56 adds tabState "5"; type 57 sends the goodsId alone to a
                            // different screen.
                            intent.putExtra("tabState", "5");
                            intent.setClass(activity, CommodityInfoActivity.class);
                            startActivity(intent);
                            break;
                        case 57:
                            intent.putExtra("goodsId", bean.getGoodsId());
                            intent.setClass(activity, ReleaseGoodsActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the inherited dialog, so the RequestPresent built by getMsgList gets null
                // instead of it for refresh and load-more.
                dialog = null;
                page = 1;
                getMsgList();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                dialog = null;
                // The page number moves forward before the request; a failed request moves it
                // back.
                page++;
                getMsgList();
            }
        });
        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    //通过订单id 获取订单详情
    private void getOrderDetail(String orderId, String orderType) {

        // Checks the order with the server before opening it, so a tap on a message whose order no
        // longer exists shows a toast instead.
        OrderListPresent present = new OrderListPresent(activity, new NetInterface<BaseData<OrderDetailBean>>() {
            @Override
            public void onSuccessResult(Response<BaseData<OrderDetailBean>> response) {
                Log.e("--", "===" + new Gson().toJson(response.body()));
                baseData = response.body();
                if (baseData.getRet() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("id", orderId);
                    // orderType is always sent in the request, but it is put on the intent only
                    // when non-empty.
                    if (!TextUtils.isEmpty(orderType)) {
                        intent.putExtra("orderType", orderType);
                    }
                    // Marks the order screen as opened from a message.
                    intent.putExtra("from", "msg");
                    intent.setClass(activity, OrderDetailActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(MySystemMsgActivity.this, "订单不存在或已删除");
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(activity, msg);
            }

            // A network error here ends silently, with no toast.
            @Override
            public void onNetWorkError() {
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("orderSn", orderId);
        map.put("orderType", orderType);
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getOrderDetail(map);
    }

    @Override
    public void onBackPressed() {
        // All four events are posted before super.onBackPressed, so subscribers get them while
        // this activity is still finishing.
        EventBus.getDefault().post(new MessageNumEvent(""));
        EventBus.getDefault().post(new MessageHomeNumEvent(""));
        EventBus.getDefault().post(new MessageHotNumEvent(""));
        EventBus.getDefault().post(new MessageHotTwoNumEvent(""));
        super.onBackPressed();

    }
}
