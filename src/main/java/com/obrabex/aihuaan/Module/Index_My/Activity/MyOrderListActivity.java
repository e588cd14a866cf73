/*
 * Shows the user's orders in two paged, pull-to-refresh lists: orders filtered by status, and
 * after-sale requests on the last tab. onCreate sets the layout and registers with EventBus.
 * initView then binds the views, initData builds both adapters, sends the first order request and
 * builds the tab strip, and initListener wires clicks and paging. Every request builds a parameter
 * map, adds loginId when present, merges the SignatureUtil output and passes it to a presenter,
 * whose NetInterface callbacks fill a list or patch one row. The shared page counter, the selected
 * tab index and the status filter decide what each request asks for, and results from the detail
 * and comment screens update rows in place without a reload.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Activity;
import com.obrabex.aihuaan.Module.Index_My.Adapter.OrderListAdapter;
import com.obrabex.aihuaan.Module.Index_My.Adapter.OrderListSaleAdapter;
import com.obrabex.aihuaan.Module.Index_My.Data.CommentEvent;
import com.obrabex.aihuaan.Module.Index_My.Dialog.OrderPayDialog;
import com.obrabex.aihuaan.Module.Order.Activity.Order_Traffic_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.OrderListBean;
import com.hf.retrofitlib.order.OrderAfterSalePresent;
import com.hf.retrofitlib.order.OrderListPresent;
import com.hf.retrofitlib.order.bean.OrderAfterSalseBean;
import com.hf.retrofitlib.order.bean.WXPayBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MyOrderListActivity extends BaseActivity {

    private LinearLayout llBack;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Adapter over dataList, created in initData; the button and item callbacks set in
     * initListener come back into this class with a row position.
     */
    private OrderListAdapter adapter;
    /**
     * Tab labels. onCreate replaces these literals with string resources, so only their count
     * matters here, and it must match titleIdArray entry for entry.
     */
    private String[] titleArray = {"全部", "待支付", "待发货", "待收货", "售后"};
    /**
     * Status filter for each tab, by index. An empty value means no filter, and getOrderList then
     * omits the orderStatus key. The last entry belongs to the after-sale tab, and
     * getAfterSaleList does not send it.
     */
    private String[] titleIdArray = {"", "0", "1", "3", "25"};
    private MagicIndicator indicator;
    /**
     * Orders shown in recyclerView; every button handler and every network callback below indexes
     * it by adapter position.
     */
    private ArrayList<OrderListBean> dataList = new ArrayList<>();
    /**
     * Index of the selected tab. Its start value of 0 matches the unfiltered first request in
     * initData, and titleIdArray.length - 1 means the after-sale list is showing.
     */
    private int lastPosition = 0;
    /**
     * Filter copied from titleIdArray on each tab change; it is empty for the first tab.
     */
    private String orderStatus = "";
    /**
     * One-based page number shared by the order list and the after-sale list. Refresh and tab
     * changes set it to 1, load-more raises it, and a failed request above page 1 steps it back.
     */
    private int page = 1;
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Result code that a detail screen returns when its order was deleted; onActivityResult then
     * drops that row.
     */
    private static final int DELCODE = 90;
    /**
     * Serves both as the request code for detail screens and as the result code meaning the
     * order's status changed.
     */
    private static final int CHANGECODE = 91;
    /**
     * Request code for the comment screen; its result carries the row position and the new status.
     */
    private static final int CODE_EVALUATE_LIST = 79;

    /**
     * Second list, for after-sale requests, inside its own refresh layout. Tab clicks keep exactly
     * one of the two layouts visible.
     */
    private RecyclerView saleRecyclerView;
    private SmartRefreshLayout saleSmartRefreshLayout;
    /**
     * Adapter over saleList; both of its callbacks open the after-sale status screen for the
     * tapped row.
     */
    private OrderListSaleAdapter saleAdapter;
    private ArrayList<OrderAfterSalseBean> saleList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_new);
        // This registration pairs with unregister in onDestroy, so onGetData receives CommentEvent
        // only while the activity is alive.
        EventBus.getDefault().register(this);
        // Labels come from resources so they follow the device language. There must still be five,
        // in the same order as titleIdArray.
        titleArray = new String[]{
                getString(R.string.report_all),
                getString(R.string.my_order_status0),
                getString(R.string.my_order_status3),
                getString(R.string.my_order_status15),
                getString(R.string.mAfterSales),
        };
        // The order matters: initData needs the views found by initView, and initListener needs
        // the adapters that initData creates.
        initView();
        initData();
        initListener();

    }

    private void initListener() {
        // tvGo, inherited from the base class, opens the goods screen.
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Goods_Goods_Activity.class);
                startActivity(intent);
            }
        });

        // The look button and a tap on an after-sale row both open the same status screen, keyed
        // by the row's subId and sent with its position.
        saleAdapter.setBtnInterface(new OrderListSaleAdapter.BtnLookInterface() {
            @Override
            public void btnClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("id", saleList.get(position).getSubId());
                intent.putExtra("position", position);
                intent.setClass(activity, OrderAfterSaleDetailStatusActivity.class);
                startActivityForResult(intent, CHANGECODE);
            }
        });

        saleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.putExtra("id", saleList.get(position).getSubId());
                intent.putExtra("position", position);
                intent.setClass(activity, OrderAfterSaleDetailStatusActivity.class);
                startActivityForResult(intent, CHANGECODE);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Pulling down on the after-sale list empties it at once and then asks for page 1. The
        // success handler clears again at page 1 before it appends.
        saleSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                saleList.clear();
                saleAdapter.notifyDataSetChanged();
                // 获取列表
                getAfterSaleList();
            }
        });

        // Load-more asks for the next page; if that fails, onFailResult in getAfterSaleList steps
        // page back.
        saleSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page = page + 1;
                // 获取列表
                getAfterSaleList();
            }
        });

        // Unlike the after-sale refresh, this keeps the current rows on screen until the response
        // arrives. The success handler clears dataList when page is 1.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getOrderList();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // On the after-sale tab this layout is hidden, so the branch does nothing and page
                // stays where it is. The after-sale list has its own load-more listener.
                if (lastPosition == titleIdArray.length - 1) {
                    // 最后一个售后 没有上拉加载
                } else {
                    page = page + 1;
                    getOrderList();
                }
            }
        });

        // itemClick sends the order's number, type, status and position. The detail screen answers
        // through onActivityResult under CHANGECODE.
        adapter.setItemInterface(new OrderListAdapter.ItemInterface() {
            @Override
            public void itemClick(int position, View view) {
                Intent intent = new Intent();
                intent.putExtra("id", dataList.get(position).getOrderSn());
                intent.putExtra("orderType", dataList.get(position).getOrderType());
                intent.putExtra("orderStatus", dataList.get(position).getOrderStatus());
                intent.putExtra("position", position);
                intent.putExtra("from", "list");
                intent.setClass(activity, OrderDetailActivity.class);
                startActivityForResult(intent, CHANGECODE);
            }
        });

        // A tap on the whole row opens the same detail screen, but without the orderStatus extra.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.putExtra("id", dataList.get(position).getOrderSn());
                intent.putExtra("position", position);
                intent.putExtra("orderType", dataList.get(position).getOrderType());
                intent.putExtra("from", "list");
                intent.setClass(activity, OrderDetailActivity.class);
                startActivityForResult(intent, CHANGECODE);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The three row buttons change meaning with orderType and orderStatus. Each handler looks
        // both up in dataList at the given position, and any pair not matched below does nothing.
        adapter.setBtnInterface(new OrderListAdapter.BtnInterface() {
            @Override
            public void btnLeftClick(int position) {
                // For orderType "0" the left button maps status 0 to cancel, 1 to details, 3 to
                // logistics and 4 to 7 to delete. For any other type only 0 (cancel) and 4 to 6
                // (delete) act, so a non-zero type with status 7 does nothing.
                if (dataList.get(position).getOrderType().equals("0")) {
                    // 一般商品
                    if (dataList.get(position).getOrderStatus() == 0) {
                        // 待支付 - 左侧 取消订单
                        new Normal_Dialog(activity, "确定取消订单吗？", "订单取消后不能恢复，是否取消？", "返回", "取消订单", false, new NormalDialog_InterFace() {
                            @Override
                            public void onSure() {
                                // cancelOrder reads the order number at this position now and
                                // patches the same position when the server answers.
                                cancelOrder(position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                    } else if (dataList.get(position).getOrderStatus() == 1) {
                        //待发货- 左侧 查看详情
                        Intent intent = new Intent();
                        intent.putExtra("id", dataList.get(position).getOrderSn());
                        intent.putExtra("position", position);
                        intent.putExtra("orderType", dataList.get(position).getOrderType());
                        intent.putExtra("from", "list");
                        intent.setClass(activity, OrderDetailActivity.class);
                        startActivityForResult(intent, CHANGECODE);
                    } else if (dataList.get(position).getOrderStatus() == 3) {
                        //待收货- 左侧 查看物流
                        Intent intent = new Intent(activity, Order_Traffic_Activity.class);
                        // The logistics screen gets the order number under num, the carrier name
                        // under name and the logistics id under id.
                        intent.putExtra("num", dataList.get(position).getOrderSn());
                        intent.putExtra("name", dataList.get(position).getLogisticsCompany());
                        intent.putExtra("id", dataList.get(position).getLogisticsId());
                        startActivity(intent);
                    } else if (dataList.get(position).getOrderStatus() == 4 || dataList.get(position).getOrderStatus() == 5 || dataList.get(position).getOrderStatus() == 6 || dataList.get(position).getOrderStatus() == 7) {
                        // 已完成，交易关闭，交易关闭(卖家取消) - 左侧 删除订单
                        new Normal_Dialog(activity, "确定删除订单吗？", "订单删除后不能恢复，是否删除？", "返回", "删除订单", false, new NormalDialog_InterFace() {
                            @Override
                            public void onSure() {
                                // delOrder removes the row only after the server reports ret 0.
                                delOrder(position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                    }
                } else {
                    //特殊商品
                    if (dataList.get(position).getOrderStatus() == 0) {
                        // 待支付 - 左侧 取消订单
                        new Normal_Dialog(activity, "确定取消订单吗？", "订单取消后不能恢复，是否取消？", "返回", "取消订单", false, new NormalDialog_InterFace() {
                            @Override
                            public void onSure() {
                                cancelOrder(position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                    } else if (dataList.get(position).getOrderStatus() == 4 || dataList.get(position).getOrderStatus() == 5 || dataList.get(position).getOrderStatus() == 6) {
                        // 已完成，交易关闭 - 左侧 删除订单
                        new Normal_Dialog(activity, "确定删除订单吗？", "订单删除后不能恢复，是否删除？", "返回", "删除订单", false, new NormalDialog_InterFace() {
                            @Override
                            public void onSure() {
                                delOrder(position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                    }
                }
            }

            @Override
            public void btnMiddleClick(int position) {
                // Only orderType "0" uses the middle button: status 3 opens a dialog that depends
                // on tradingStatus, and 4, 5 or 7 open logistics.
                if (dataList.get(position).getOrderType().equals("0")) {
                    // 一般商品
                    if (dataList.get(position).getOrderStatus() == 3) {
                        //待收货- 中间 确认收货
                        if (dataList.get(position).getTradingStatus() == 0) {
                            // With tradingStatus 0 this dialog offers deletion, not receipt
                            // confirmation, and its confirm calls delOrder.
                            new Normal_Dialog(activity, "确定删除订单吗？", "订单删除后不能恢复，是否删除？", "返回", "删除订单", false, new NormalDialog_InterFace() {
                                @Override
                                public void onSure() {
                                    delOrder(position);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show();

                        } else {
                            // Any other tradingStatus asks the user to confirm receipt; on success
                            // queryReceive sets the row to status 4 locally.
                            new Normal_Dialog(activity, "", "确认收货吗？", "取消", "确定", false, new NormalDialog_InterFace() {
                                @Override
                                public void onSure() {
                                    queryReceive(position);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show();

                        }
                    } else if (dataList.get(position).getOrderStatus() == 4 || dataList.get(position).getOrderStatus() == 5 || dataList.get(position).getOrderStatus() == 7) {
                        // 已完成，交易关闭，交易关闭(卖家取消) - 中间 查看物流
                        Intent intent = new Intent(activity, Order_Traffic_Activity.class);
                        intent.putExtra("num", dataList.get(position).getOrderSn());
                        intent.putExtra("name", dataList.get(position).getLogisticsCompany());
                        intent.putExtra("id", dataList.get(position).getLogisticsId());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void btnRightClick(int position) {
                // Right button for orderType "0": 0 pays, 1, 3 or 7 open details, 4 opens the
                // comment screen and 6 deletes. For other types, 0 pays, 4 opens the comment
                // screen and 5 opens details.
                if (dataList.get(position).getOrderType().equals("0")) {
                    // 一般商品
                    if (dataList.get(position).getOrderStatus() == 0) {
                        // 待支付- 立即支付
                        OrderPayDialog dialog = new OrderPayDialog(activity);
                        // The dialog is shown before its callback is set. The WeChat branch calls
                        // payTest with payType APP.
                        dialog.show();
                        dialog.setPayInterface(new OrderPayDialog.PayInterface() {
                            @Override
                            public void wxPay() {
                                payTest(position, "APP");
                            }

                            @Override
                            public void aliPay() {

                            }
                        });

                    } else if (dataList.get(position).getOrderStatus() == 1 || dataList.get(position).getOrderStatus() == 3 || dataList.get(position).getOrderStatus() == 7) {
                        //待发货，待收货，交易关闭(卖家取消)- 查看详情
                        Intent intent = new Intent();
                        intent.putExtra("id", dataList.get(position).getOrderSn());
                        intent.putExtra("orderType", dataList.get(position).getOrderType());
                        intent.putExtra("position", position);
                        intent.putExtra("from", "list");
                        intent.setClass(activity, OrderDetailActivity.class);
                        startActivityForResult(intent, CHANGECODE);
                    } else if (dataList.get(position).getOrderStatus() == 4) {
                        // 已完成- 立即评价
                        Intent intent = new Intent(activity, MyCommentActivity.class);
                        // The whole bean is passed as Serializable, so OrderListBean must remain
                        // serializable. Position comes back in the result or in CommentEvent.
                        intent.putExtra("data", dataList.get(position));
                        intent.putExtra("from", "list");
                        intent.putExtra("position", position);
                        startActivityForResult(intent, CODE_EVALUATE_LIST);

                    } else if (dataList.get(position).getOrderStatus() == 6) {
                        // 交易关闭- 删除订单
                        new Normal_Dialog(activity, "确定删除订单吗？", "订单删除后不能恢复，是否删除？", "返回", "删除订单", false, new NormalDialog_InterFace() {
                            @Override
                            public void onSure() {
                                delOrder(position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                    }
                } else {
                    //特殊商品
                    if (dataList.get(position).getOrderStatus() == 0) {
                        // 待支付- 立即支付
                        OrderPayDialog dialog = new OrderPayDialog(activity);
                        dialog.show();
                        dialog.setPayInterface(new OrderPayDialog.PayInterface() {
                            @Override
                            public void wxPay() {
                                payTest(position, "APP");
                            }

                            @Override
                            public void aliPay() {

                            }
                        });

                    } else if (dataList.get(position).getOrderStatus() == 4) {
                        // 已完成- 立即评价
                        Intent intent = new Intent(activity, MyCommentActivity.class);
                        intent.putExtra("data", dataList.get(position));
                        intent.putExtra("from", "list");
                        intent.putExtra("position", position);
                        startActivityForResult(intent, CODE_EVALUATE_LIST);
                    } else if (dataList.get(position).getOrderStatus() == 5) {
                        // 查看详情
                        Intent intent = new Intent();
                        intent.putExtra("id", dataList.get(position).getOrderSn());
                        intent.putExtra("orderType", dataList.get(position).getOrderType());
                        intent.putExtra("position", position);
                        intent.putExtra("from", "list");
                        intent.setClass(activity, OrderDetailActivity.class);
                        startActivityForResult(intent, CHANGECODE);
                    }
                }
            }
        });


        // The back area only closes the screen and sets no result for the caller.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Asks the server to create a WeChat payment for the row at pos and, on ret 0, hands the
     * returned fields to the WeChat SDK. The request carries type 1, the given payType, the
     * order's ids and amounts, and its line items as a JSON string. The row's status is not
     * changed here.
     */
    private void payTest(int pos, String payType) {
        RequestPresent mApi = new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                Log.e("---", new Gson().toJson(response.body()));
                BaseData data = (BaseData) response.body();
                // A null body or null data ends silently; a non-zero ret shows the server's
                // message.
                if (data != null && data.getData() != null) {
                    if (data.getRet() == 0) {

                        // Each PayReq field is copied from the WXPayBean in data, and sendReq
                        // hands the request to WeChat through the IWXAPI held by the application.
                        PayReq request = new PayReq();
                        request.appId = ((WXPayBean) data.getData()).getAppid();
                        request.partnerId = ((WXPayBean) data.getData()).getPartnerid();
                        request.prepayId = ((WXPayBean) data.getData()).getPrepayid();
                        request.nonceStr = ((WXPayBean) data.getData()).getNoncestr();
                        request.timeStamp = ((WXPayBean) data.getData()).getTimestamp();
                        request.packageValue = ((WXPayBean) data.getData()).getPackageValue();
                        request.sign = ((WXPayBean) data.getData()).getSign();
                        application.iwxapi.sendReq(request);

                    } else {
                        Util_Toast.ToastShowText(activity, data.getMsg());
                    }
                }
            }

            @Override
            public void onFailResult(String error) {
                Util_Toast.ToastShowText(activity, error);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }

        });
        HashMap<String, String> param = new HashMap<>();
        param.put("type", "1");
        param.put("payType", payType);
        // orderType, orderSn and businessId come straight from the row; userId comes from
        // MainApplication.
        param.put("orderType", dataList.get(pos).getOrderType());

        param.put("orderSn", dataList.get(pos).getOrderSn());
        param.put("userId", MainApplication.getUserId_2());
        param.put("businessId", dataList.get(pos).getBusinessId());
        // A null or empty shop name is sent as a single space, so the shopName key is always
        // present.
        if (!TextUtils.isEmpty(dataList.get(pos).getShopName())) {
            param.put("shopName", "" + dataList.get(pos).getShopName());
        } else {
            param.put("shopName", " ");
        }
        // The amounts are turned into strings by concatenation with an empty string.
        param.put("shippingFee", dataList.get(pos).getShippingFee() + "");
        param.put("goodsAmount", dataList.get(pos).getGoodsAmount() + "");
        param.put("orderAmount", dataList.get(pos).getOrderAmount() + "");

        // Each sub-order becomes a map of six fields, and Gson serializes the list into
        // subOrderJson, so two items give a JSON array of two objects.
        ArrayList<OrderListBean.OrderSubBean> subList = dataList.get(pos).getOrderSub();
        ArrayList<Map<String, Object>> subParamList = new ArrayList<>();
        for (int i = 0; i < subList.size(); i++) {
            Map<String, Object> param2 = new HashMap<>();
            param2.put("goodsSn", subList.get(i).getGoodsSn());
            param2.put("goodsName", subList.get(i).getGoodsName());
            param2.put("subPrice", subList.get(i).getSubPrice() + "");
            param2.put("specId", subList.get(i).getSpecId());
            param2.put("goodsNum", subList.get(i).getGoodsNum() + "");
            param2.put("goodsBrief", subList.get(i).getGoodsBrief());
            subParamList.add(param2);
        }
        param.put("subOrderJson", new Gson().toJson(subParamList));
        Log.e(TAG, new Gson().toJson(subParamList));
        Log.e(TAG, new Gson().toJson(param));
        if (!TextUtils.isEmpty(MainApplication.getLoginId()))
            param.put("loginId", MainApplication.getLoginId());
        // getCommomPararem receives the map with every other key, loginId included, already in
        // place; a key added after this line would not be seen by it.
        param.putAll(SignatureUtil.getCommomPararem(param));
        mApi.getResult(mApi.apiService.pay(param));
    }

    /**
     * Confirms receipt of the order at position. On ret 0 it shows the server's message and sets
     * that row to status 4 locally, with no reload. A failure shows the error text, and a network
     * error shows nothing.
     */
    private void queryReceive(int position) {
        // 确认收货
        OrderListPresent mApi = new OrderListPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                if (data == null) return;
                if (data.getRet() == 0) {
                    Util_Toast.ToastShowText(activity, data.getMsg());
                    dataList.get(position).setOrderStatus(4);// 已完成
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailResult(String error) {
                Util_Toast.ToastShowText(activity, error);
            }

            @Override
            public void onNetWorkError() {

            }
        });
        // Each order action sends only the order number, the optional loginId and the signature
        // fields.
        HashMap<String, String> param = new HashMap<>();
        param.put("orderSn", dataList.get(position).getOrderSn());
        if (!TextUtils.isEmpty(MainApplication.getLoginId()))
            param.put("loginId", MainApplication.getLoginId());
        param.putAll(SignatureUtil.getCommomPararem(param));
        mApi.queryReceive(param);
    }

    /**
     * Deletes the order at position on the server. On ret 0 the row is removed from dataList and
     * the list is redrawn; any other outcome leaves the list as it is.
     */
    private void delOrder(int position) {
        OrderListPresent mApi = new OrderListPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                if (data == null) return;
                if (data.getRet() == 0) {
                    Util_Toast.ToastShowText(activity, data.getMsg());
                    dataList.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailResult(String error) {
                Util_Toast.ToastShowText(activity, error);
            }

            @Override
            public void onNetWorkError() {

            }
        });
        HashMap<String, String> param = new HashMap<>();
        param.put("orderSn", dataList.get(position).getOrderSn());
        if (!TextUtils.isEmpty(MainApplication.getLoginId()))
            param.put("loginId", MainApplication.getLoginId());
        param.putAll(SignatureUtil.getCommomPararem(param));
        mApi.delOrder(param);
    }

    /**
     * Cancels the order at position. On ret 0 the row is set to status 6 and redrawn, so its
     * buttons then offer delete: left or right for orderType "0", left for other types.
     */
    private void cancelOrder(int position) {
        // 取消订单
        OrderListPresent mApi = new OrderListPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                if (data == null) return;
                if (data.getRet() == 0) {
                    Util_Toast.ToastShowText(activity, data.getMsg());
                    dataList.get(position).setOrderStatus(6);// 交易关闭
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailResult(String error) {
                Util_Toast.ToastShowText(activity, error);
            }

            @Override
            public void onNetWorkError() {

            }
        });
        HashMap<String, String> param = new HashMap<>();
        param.put("orderSn", dataList.get(position).getOrderSn());
        if (!TextUtils.isEmpty(MainApplication.getLoginId()))
            param.put("loginId", MainApplication.getLoginId());
        param.putAll(SignatureUtil.getCommomPararem(param));
        mApi.cancelOrder(param);
    }

    /**
     * Sets the empty-state view, builds both adapters over dataList and saleList, loads page 1 of
     * all orders and builds the tab strip. The rest of the class changes these lists in place and
     * then calls notifyDataSetChanged.
     */
    private void initData() {
        initEmptyLayout(R.mipmap.order_blank, getResources().getString(R.string.order_empty_text),
                getResources().getString(R.string.order_empty_tip_text), getResources().getString(R.string.order_go_order_text));
        tvTitle.setText("订单");

        saleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        saleAdapter = new OrderListSaleAdapter(activity, R.layout.item_order_list_sale_parent, saleList);
        saleRecyclerView.setAdapter(saleAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderListAdapter(activity, R.layout.item_order_list_parent, dataList);
        recyclerView.setAdapter(adapter);
        // This first request runs with page 1 and an empty orderStatus, which matches tab 0, where
        // lastPosition starts.
        getOrderList();
        commonNavigator = new CommonNavigator(this);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // One title per label; titleIdArray is indexed with the same i.
                return titleArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Each title switches between the normal and the selected color from resources as
                // the selection moves.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titleArray[i]);
                titleView.setNormalColor(ContextCompat.getColor(activity, R.color.A333333));
                titleView.setSelectedColor(ContextCompat.getColor(activity, R.color.A15A839));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the indicator line to tab i.
                        indicator.onPageSelected(i);

                        // 自适应大小
                        commonNavigator.notifyDataSetChanged();

                        // Tapping the tab that is already selected stops here, so it does not
                        // reload.
                        if (lastPosition == i) {
                            return;
                        }
                        lastPosition = i;
                        orderStatus = titleIdArray[i];
                        page = 1;
                        // Picking the last tab shows the after-sale layout and empties the order
                        // list. Any other tab does the reverse and reloads orders with the new
                        // filter.
                        if (lastPosition == titleArray.length - 1) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            saleSmartRefreshLayout.setVisibility(View.VISIBLE);

                            dataList.clear();
                            adapter.notifyDataSetChanged();
                            // 售后
                            getAfterSaleList();
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            saleSmartRefreshLayout.setVisibility(View.GONE);

                            saleList.clear();
                            saleAdapter.notifyDataSetChanged();

                            // dataList keeps the previous tab's rows until this request succeeds
                            // and clears it at page 1.
                            getOrderList();
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A line indicator two dp high, in the selected title color.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setColors(getResources().getColor(R.color.A15A839));
                return linePagerIndicator;
            }
        };

        // Adjust mode spreads the five titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        indicator.setNavigator(commonNavigator);

        smartRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * Requests one page of after-sale items for the user at the current page, with no status
     * filter. On success page 1 replaces saleList and later pages append.
     */
    private void getAfterSaleList() {
        OrderAfterSalePresent present = new OrderAfterSalePresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                // An empty response stops both spinners and leaves the list and the empty view as
                // they are.
                if (data == null || data.getData() == null) {
                    saleSmartRefreshLayout.finishRefresh();
                    saleSmartRefreshLayout.finishLoadMore();
                    return;
                }

                if (page == 1) {
                    saleList.clear();
                }

                // data.getData() is a raw list cast item by item; if page 2 returns 10 items, they
                // are added after the existing rows.
                for (int i = 0; i < ((ArrayList) data.getData()).size(); i++) {
                    OrderAfterSalseBean model = (OrderAfterSalseBean) ((ArrayList) data.getData()).get(i);
                    saleList.add(model);
                }
                saleAdapter.notifyDataSetChanged();
                saleSmartRefreshLayout.finishRefresh();
                saleSmartRefreshLayout.finishLoadMore();

                // The empty view is shared with the order list and follows whichever list loaded
                // last.
                if (saleList.size() == 0) {
                    clEmpty.setVisibility(View.VISIBLE);
                } else {
                    clEmpty.setVisibility(View.GONE);
                }
            }

            // Failures only stop the spinners and step the page back. The current rows stay, and
            // no message is shown.
            @Override
            public void onFailResult(String error) {
                if (page > 1) {
                    page--;
                }
                saleSmartRefreshLayout.finishRefresh();
                saleSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onNetWorkError() {
                saleSmartRefreshLayout.finishRefresh();
                saleSmartRefreshLayout.finishLoadMore();
            }
        });
        // page is sent as a decimal string, so the first load-more sends "2".
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", MainApplication.getUserId_2());
        param.put("page", "" + page);
        if (!TextUtils.isEmpty(MainApplication.getLoginId()))
            param.put("loginId", MainApplication.getLoginId());
        param.putAll(SignatureUtil.getCommomPararem(param));
        present.getAfterSaleList(param);
    }

    /**
     * Requests one page of orders for the current page and filter. On success page 1 replaces
     * dataList and later pages append; then the spinners stop and the empty view follows the list
     * size.
     */
    private void getOrderList() {
        OrderListPresent present = new OrderListPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                if (data == null || data.getData() == null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                Log.e("---", "==" + new Gson().toJson(data));

                if (page == 1) {
                    dataList.clear();
                }
                for (int i = 0; i < ((ArrayList) data.getData()).size(); i++) {
                    OrderListBean model = (OrderListBean) ((ArrayList) data.getData()).get(i);
                    dataList.add(model);
                }
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                if (dataList.size() == 0) {
                    clEmpty.setVisibility(View.VISIBLE);
                } else {
                    clEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailResult(String error) {
                // A failure shows a fixed message, and a page above 1 steps back so the next
                // load-more asks for the same page again: a failed page 3 leaves page at 2, and
                // the next pull asks for 3.
                Util_Toast.ToastShowText(activity, "网络异常");
                if (page > 1) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onNetWorkError() {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", MainApplication.getUserId_2());
        param.put("page", "" + page);
        // The first tab's empty filter sends no orderStatus key.
        if (!orderStatus.equals(""))
            param.put("orderStatus", orderStatus);
        if (!TextUtils.isEmpty(MainApplication.getLoginId()))
            param.put("loginId", MainApplication.getLoginId());
        param.putAll(SignatureUtil.getCommomPararem(param));
        present.getList(param);
    }

    private void initView() {
        indicator = (MagicIndicator) findViewById(R.id.indicator);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        saleRecyclerView = (RecyclerView) findViewById(R.id.saleRecyclerView);
        saleSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.saleSmartRefreshLayout);
    }

    /**
     * Patches the order list from the results of the detail and comment screens without reloading.
     * A null Intent, as when a screen closes without setting a result, ends here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == CHANGECODE) {
            // DELCODE removes the row at the returned position; CHANGECODE sets that row to the
            // returned status.
            if (resultCode == DELCODE) {
                int position = data.getExtras().getInt("position");
                dataList.remove(position);
                adapter.notifyDataSetChanged();
            } else if (resultCode == CHANGECODE) {
                // Bundle.getInt returns 0 for a missing key, so a result without status sets the
                // row to status 0.
                int position = data.getExtras().getInt("position");
                int orderStatus = data.getExtras().getInt("status");
                dataList.get(position).setOrderStatus(orderStatus);
                adapter.notifyDataSetChanged();
            }
        } else  if (requestCode == CODE_EVALUATE_LIST) {
            int position = data.getExtras().getInt("position");
            int orderStatus = data.getExtras().getInt("status");
            dataList.get(position).setOrderStatus(orderStatus);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the adapter. The event's position indexes
     * dataList, and that row is set to status 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetData(CommentEvent event) {
        dataList.get(event.getPosition()).setOrderStatus(5);// 评价完成
        adapter.notifyDataSetChanged();
    }
}
