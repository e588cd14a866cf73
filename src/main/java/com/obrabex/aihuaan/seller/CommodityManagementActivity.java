/*
 * Lets a seller browse their shop's goods by status tab, page through them, and act on each one
 * through confirmation and edit dialogs. Tab changes, audit-spinner choices and returns from the
 * detail screen all go through haveInfo. haveInfo resets the list and page and stores the type and
 * checkType filters. getEcommerce then sends those filters with the shop id, page and page size,
 * and appends the results. Adapter button callbacks open dialogs that call modify or
 * editInventory, whose success handlers usually reload the current filter through haveInfo.
 * tabState records the selected tab and decides both the request code for the detail screen and
 * which filter is reloaded. A second pull-to-refresh list is filled with numbered strings
 * generated locally on a delay.
 */
package com.obrabex.aihuaan.seller;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Goods.Activity.Comment_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.ui.Alert;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.Widget.nicespinner.NiceSpinner;
import com.obrabex.aihuaan.seller.adapter.CommodityAdapter;
import com.obrabex.aihuaan.seller.adapter.EcommerceAdapter;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.EcommerceBean;
import com.hf.retrofitlib.home.bean.GoodsModifybBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;
import com.hpw.mvpframe.utils.ActivityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * The activity and dialog references passed to adapters and request objects below are inherited
 * from BaseActivity.
 */
public class CommodityManagementActivity extends BaseActivity {

    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.managerment_tablayout)
    TabLayout mTabLayout;

    @BindView(R.id.sry_commodity)
    SmartRefreshLayout sryCommodity;
    @BindView(R.id.rv_commodity)
    RecyclerView rvCommodity;
    @BindView(R.id.spinner)
    NiceSpinner mNiceSpinner;
    @BindView(R.id.ll_commodity_audit_part)
    LinearLayout ll_commodity_audit_part;
    /**
     * Tab labels in display order; a tab's index equals its tabState value 0 to 4, which the tab
     * listener maps to the type filters "", "1", "2", "3" and "4".
     */
    private String[] title = {"全部", "已上架", "已下架", "审核中", "已删除"};
    private EcommerceAdapter ecommerceAdapter;
    private List<String> dataList = new ArrayList<String>();
    private ArrayList<EcommerceBean> ecommerceList = new ArrayList<EcommerceBean>();
    private Unbinder mUnbinder;
    /**
     * One-based page number sent as currPage. haveInfo and pull-to-refresh reset it to 1,
     * load-more increments it, and a failed request steps it back when it is above 1.
     */
    private int page = 1;
    /**
     * Optional server filters; an empty string means the parameter is left out of the request.
     * getEcommerce calls equals on both, so they must stay non-null.
     */
    private String type = "";
    private String checkType = "";
    /**
     * Sent as-is as the pageSize parameter, so each request asks for five goods.
     */
    private String pageSize = "5";
    /**
     * Index of the selected status tab, 0 to 4. Item clicks use it to pick the extra and request
     * code, and modify and editInventory use it to choose between reloading all goods or the
     * item's own filter.
     */
    private int tabState = 0;
    /**
     * Each field holds only the most recently shown dialog of its kind, so onBackPressed can
     * dismiss it.
     */
    private Dialog editDialog;
    private Dialog failDialog;
    private Dialog orDialog;
    /**
     * Request codes for the detail screen, one per tab it may be opened from, so onActivityResult
     * can reload that tab's filter.
     */
    private static final int REQUESTCODE_ALL = 951;
    private static final int REQUESTCODE_UP = 952;
    private static final int REQUESTCODE_DOWN = 953;
    private static final int REQUESTCODE_CHECK_ALL = 954;
    private static final int REQUESTCODE_CHECK_ING = 955;
    private static final int REQUESTCODE_CHECK_WAIT = 956;
    private static final int REQUESTCODE_CHECK_FAIL = 957;
    private static final int REQUESTCODE_DELETE = 958;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_managerment);
        ActivityUtils.getManager().addActivity(this);
        // Views must be bound before initView uses them.
        mUnbinder = ButterKnife.bind(this);
        initView();
        // initDatas creates ecommerceAdapter, which initListener registers callbacks on, so this
        // order matters.
        initDatas();
        initListener();
    }

    /**
     * Connects the RecyclerView to ecommerceList through the adapter and loads page 1 with empty
     * filters, matching the All tab that is selected first.
     */
    private void initDatas() {
        rvCommodity.setLayoutManager(new LinearLayoutManager(this));
        ecommerceAdapter = new EcommerceAdapter(activity, R.layout.adapter_ecommerce, ecommerceList);
        rvCommodity.setAdapter(ecommerceAdapter);
        sryCommodity.setEnableLoadMore(true);
        getEcommerce();
    }

    private void initListener() {
        // getEcommerce always appends, so a refresh clears the list and resets the page first so
        // that page 1 replaces the old rows.
        sryCommodity.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                ecommerceList.clear();
                ecommerceAdapter.notifyDataSetChanged();
                getEcommerce();
            }
        });
        sryCommodity.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests the next page, which is appended; if the request fails, onFailResult
                // moves page back so the next pull retries the same page.
                page += 1;
                getEcommerce();
            }
        });
        ecommerceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes the row's id, type and checkStatus, plus the tab index as a string. The
                // request code lets the return reload the same tab; for example, from tab 2 the
                // extra is "2" and the code is REQUESTCODE_DOWN, and onActivityResult then reloads
                // type "2".
                Intent intent = new Intent(CommodityManagementActivity.this, CommodityInfoActivity.class);
                intent.putExtra("goodsId", ecommerceList.get(position).getGoodsId());
                intent.putExtra("type", ecommerceList.get(position).getType());
                intent.putExtra("checkStatus", ecommerceList.get(position).getCheckStatus());
                switch (tabState) {
                    case 0:
                        intent.putExtra("tabState", "0");
                        startActivityForResult(intent, REQUESTCODE_ALL);
                        break;
                    case 1:
                        intent.putExtra("tabState", "1");
                        startActivityForResult(intent, REQUESTCODE_UP);
                        break;
                    case 2:
                        intent.putExtra("tabState", "2");
                        startActivityForResult(intent, REQUESTCODE_DOWN);
                        break;
                    case 3:
                        intent.putExtra("tabState", "3");
                        startActivityForResult(intent, REQUESTCODE_CHECK_ALL);
                        break;
                    case 4:
                        intent.putExtra("tabState", "4");
                        startActivityForResult(intent, REQUESTCODE_DELETE);
                        break;
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Every callback receives an adapter position that indexes ecommerceList directly.
        ecommerceAdapter.setBtnEcoInterface(new EcommerceAdapter.BtnEcoInterface() {
            @Override
            public void btnTwoOne(int position) {
                // modifyType 1 is one shelf operation for both directions; modify picks the
                // success message from the item's type.
                showDialogTo(position, 1, "是否下架商品？");
            }

            @Override
            public void btnTwoTwo(int position) {
                String goodsId = ecommerceList.get(position).getGoodsId();
                if (goodsId != null && !goodsId.equals("")) {
                    Intent intent = new Intent(activity, Comment_Activity.class);
                    intent.putExtra("id", goodsId);
                    startActivity(intent);
                }
            }

            @Override
            public void btnThreeOne(int position) {
                // checkStatus "1" fetches the audit opinion at once (modifyType 3) without
                // confirmation. Any other value, including null, asks whether to submit the item
                // for audit (modifyType 4).
                String checkStatus = ecommerceList.get(position).getCheckStatus();
                if (checkStatus != null && checkStatus.equals("1")) {
                    modify(position, 3);
                } else {
                    showDialogTo(position, 4, "是否提交审核商品？");
                }
            }

            @Override
            public void btnThreeTwo(int position) {
                // The release screen opens only when both goodsId and checkStatus are non-empty;
                // otherwise the tap does nothing.
                String goodsId = ecommerceList.get(position).getGoodsId();
                String checkStatus = ecommerceList.get(position).getCheckStatus();
                if (goodsId != null && !goodsId.equals("")) {
                    Intent intent = new Intent(activity, ReleaseGoodsActivity.class);
                    intent.putExtra("goodsId", goodsId);
                    if (checkStatus != null && !checkStatus.equals("")) {
                        intent.putExtra("checkStatus", checkStatus);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void btnThreeThree(int position) {
                showDialogTo(position, 2, "是否删除商品？");
            }

            @Override
            public void btnFourOne(int position) {
                // Opens the price and inventory editor; its submit path ends in editInventory.
                editGoodsDialog(position);
            }

            @Override
            public void btnFourTwo(int position) {
                // Sends the same modifyType 1 as btnTwoOne; only the prompt text differs.
                showDialogTo(position, 1, "是否上架商品？");
            }

            @Override
            public void btnFourThree(int position) {
                String goodsId = ecommerceList.get(position).getGoodsId();
                if (goodsId != null && !goodsId.equals("")) {
                    Intent intent = new Intent(activity, Comment_Activity.class);
                    intent.putExtra("id", goodsId);
                    startActivity(intent);
                }
            }

            @Override
            public void btnFourFour(int position) {
                showDialogTo(position, 2, "是否删除商品？");
            }
        });
    }

    private ArrayList<String> mList;
    private ArrayList<String> list;
    private int listPage = 1;
    @BindView(R.id.lv_commodity_list)
    PullToRefreshListView listview;

    private CommodityAdapter adapter;

    /**
     * Builds the tabs, the secondary list and the audit spinner; none of these start a network
     * request.
     */
    private void initView() {
        mTvTitle.setText("商品管理");
        initTabLayout();
        initListView();
        initSpinner();
    }

    /**
     * The list order must match the switch below. Each choice reloads the audit tab (type "3")
     * with a checkType: index 0 sends none, 1 sends "0", 2 sends "3" and 3 sends "1".
     */
    private void initSpinner() {
        List<String> persons = new ArrayList<>();
        persons.add("全部");
        persons.add("审核中");
        persons.add("待提交");
        persons.add("审核失败");
        mNiceSpinner.attachDataSource(persons);
        mNiceSpinner.setSelectedIndex(0);
        mNiceSpinner.setTextSize(14);
        mNiceSpinner.setTextColor(Color.parseColor("#14A043"));
        mNiceSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("什么数据", persons.get(position));
                // The spinner text is set explicitly to the chosen label.
                mNiceSpinner.setText(persons.get(position));
                switch (position) {
                    case 0:
                        haveInfo("3", "");
                        break;
                    case 1:
                        haveInfo("3", "0");
                        break;
                    case 2:
                        haveInfo("3", "3");
                        break;
                    case 3:
                        haveInfo("3", "1");
                        break;
                }
            }
        });
    }

    /**
     * mList backs the CommodityAdapter, and list is a staging buffer that initData rebuilds for
     * each page. Mode BOTH enables both pull-down refresh and pull-up load.
     */
    private void initListView() {
        dataList.add("111");
        dataList.add("22");
        dataList.add("33");
        dataList.add("44");
        dataList.add("55");
        mList = new ArrayList<String>();
        list = new ArrayList<String>();
        adapter = new CommodityAdapter(this, this, mList);
        listview.setAdapter(adapter);
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                dataList.clear();
                // Resetting listPage before initData makes the delayed update replace mList
                // instead of appending to it.
                listPage = 1;
                initData();
            }

            //上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listPage++;
                initData();
            }
        });
        // Fills the first page as soon as the list is set up.
        initData();
    }

    /**
     * Builds ten numbered strings for listPage, then posts a 500 ms delayed update that ends the
     * refresh indicator.
     */
    private void initData() {
        list.clear();
        // Indices run from (listPage - 1) * 10 up to listPage * 10 - 1; for example, page 1 gives
        // 0 to 9 and page 3 gives 20 to 29.
        for (int i = (listPage - 1) * 10; i < listPage * 10; i++) {
            list.add("第" + i + "条");
        }
        if (mList != null) {
            // Page 1 replaces the adapter's contents, and later pages are appended through
            // addLast.
            if (listPage == 1) {

                listview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mList.clear();
                        mList.addAll(list);
                        adapter.notifyDataSetChanged();
                        listview.onRefreshComplete();
                    }
                }, 500);
            } else {
                listview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.addLast(list);
                        adapter.notifyDataSetChanged();
                        listview.onRefreshComplete();
                    }
                }, 500);

            }
        }
    }

    private void initTabLayout() {
        // Tabs are added before the listener is set, so adding them does not start a load;
        // initDatas performs the first load.
        for (int i = 0; i < title.length; i++) {
            TabLayout.Tab mTab = mTabLayout.newTab();
            mTab.setText(title[i]);
            mTabLayout.addTab(mTab);
        }
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The audit panel with the spinner is hidden on every selection and shown again
                // only for tab 3.
                ll_commodity_audit_part.setVisibility(View.GONE);
                switch (tab.getPosition()) {
                    case 0:
                        haveInfo("", "");
                        tabState = 0;
                        break;
                    case 1:
                        haveInfo("1", "");
                        tabState = 1;
                        break;
                    case 2:
                        haveInfo("2", "");
                        tabState = 2;
                        break;
                    case 3:
                        // Entering the audit tab resets the spinner to All so that its label
                        // matches the empty checkType sent below.
                        mNiceSpinner.setSelectedIndex(0);
                        ll_commodity_audit_part.setVisibility(View.VISIBLE);
                        tabState = 3;
                        haveInfo("3", "");
                        break;
                    case 4:
                        tabState = 4;
                        haveInfo("4", "");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Clears the rows and resets the page before storing the filters, because getEcommerce reads
     * these fields when it builds the request. The adapter is notified only when the response
     * arrives.
     */
    private void haveInfo(String type, String checkType) {
        ecommerceList.clear();
        page = 1;
        this.type = type;
        this.checkType = checkType;
        getEcommerce();
    }

    /**
     * The back control in the title bar closes the activity.
     */
    @OnClick({R.id.ly_Back})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Loads one page of the shop's goods using the current page, type and checkType, and appends
     * it to ecommerceList.
     */
    private void getEcommerce() {
        RequestPresent request = new RequestPresent(dialog, activity, new NetInterface<BaseData<ArrayList<EcommerceBean>>>() {
            @Override
            public void onSuccessResult(Response<BaseData<ArrayList<EcommerceBean>>> response) {
                Log.e("EcommerceGoods", "" + response.body().toString());
                BaseData<ArrayList<EcommerceBean>> data = response.body();
                // Only ret 0 appends the page and ends both the refresh and load-more indicators.
                if (data.getRet() == 0) {
                    ArrayList<EcommerceBean> goodsList = data.getData();
                    ecommerceList.addAll(goodsList);
                    ecommerceAdapter.notifyDataSetChanged();
                    sryCommodity.finishRefresh();
                    sryCommodity.finishLoadMore();
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(activity, msg);
                sryCommodity.finishRefresh();
                sryCommodity.finishLoadMore();
                // Rolls back the increment made by load-more so that page keeps pointing at the
                // last page that loaded; it never drops below 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onNetWorkError() {
                sryCommodity.finishRefresh();
                sryCommodity.finishLoadMore();
            }
        });
        // Example for tab 1, page 2: shopId, currPage "2", type "1", pageSize "5", and loginId
        // when present; checkType is omitted because it is empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", MainApplication.getShopId());
        map.put("currPage", "" + page);
        if (!type.equals("")) {
            map.put("type", type);
        }
        if (!checkType.equals("")) {
            map.put("checkType", checkType);
        }
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.put("pageSize", pageSize);

        // The signature parameters are computed from the map, so every business parameter must be
        // added before this line.
        map.putAll(SignatureUtil.getCommomPararem(map));
        request.getResult(request.apiService.postEcommerceGoods(map));
    }

    /**
     * modifyType codes as used below: 1 puts a goods on or takes it off the shelf, 2 deletes it, 3
     * fetches its audit opinion, and 4 submits it for audit. The success callback works on the
     * item captured when the request was made, not on whatever row holds that position later.
     */
    private void modify(int position, int modifyType) {
        // Captured before the request is sent, so the callback acts on this object even if the
        // list changes meanwhile.
        final EcommerceBean bean = ecommerceList.get(position);
        RequestPresent request = new RequestPresent<BaseData<GoodsModifybBean>>(activity, new NetInterface<BaseData<GoodsModifybBean>>() {
            @Override
            public void onSuccessResult(Response<BaseData<GoodsModifybBean>> response) {
                Log.e("EcommerceGoods", "" + response.body().toString());
                BaseData<GoodsModifybBean> data = response.body();
                if (data.getRet() == 0) {
                    switch (modifyType) {
                        case 1:
                            // Type "1" is treated as on the shelf, so success here means it was
                            // taken down; type "2" means it was put up. Tab 0 reloads everything,
                            // and other tabs reload the item's original status filter.
                            String type = bean.getType();
                            if (type != null && type.equals("1")) {
                                Util_Toast.ToastShowText(activity, "下架成功");
                                if (tabState == 0) {
                                    haveInfo("", "");
                                } else {
                                    haveInfo("1", "");
                                }
                            } else if (type != null && type.equals("2")) {
                                Util_Toast.ToastShowText(activity, "上架成功");
                                if (tabState == 0) {
                                    haveInfo("", "");
                                } else {
                                    haveInfo("2", "");

                                }
                            }
                            break;
                        case 2:
                            // ArrayList.remove(Object) removes the first element equal to the
                            // captured bean; the notify after the switch redraws the list.
                            ecommerceList.remove(bean);
                            break;
                        case 3:
                            if (data.getData() != null) {
                                String checkOpinion = data.getData().getCheckOpinion();
                                // The dialog appears only when the server returns a non-empty
                                // opinion; otherwise nothing is shown.
                                if (checkOpinion != null && !checkOpinion.equals("")) {
                                    showCheckDialog(checkOpinion);
                                }
                            }
                            break;
                        case 4:
                            Util_Toast.ToastShowText(activity, "提交审核成功");
                            if (tabState == 0) {
                                haveInfo("", "");
                            } else {
                                // Outside tab 0, reloads the audit tab while keeping the spinner's
                                // current checkType.
                                haveInfo("3", checkType);
                            }
                            break;
                    }
                    ecommerceAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {
                sryCommodity.finishRefresh();
            }
        });

        HashMap<String, String> map = new HashMap<>();
        // The operation code is sent as the type parameter, for example "2" for a delete.
        map.put("goodsId", ecommerceList.get(position).getGoodsId());
        map.put("type", "" + modifyType);
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }

        map.putAll(SignatureUtil.getCommomPararem(map));
        request.getResult(request.apiService.postGoodsOper(map));
    }

    /**
     * Sends the row's goodsId and specId together with the three values exactly as typed; the
     * caller has already checked that they are non-empty and that the inventory has not decreased.
     */
    private void editInventory(int position, String beforePriceText, String nowPriceText, String specInventoryText) {


        RequestPresent request = new RequestPresent<BaseData>(activity, new NetInterface<BaseData>() {
            @Override
            public void onSuccessResult(Response<BaseData> response) {
                Log.e("EcommerceGoods", "" + response.body().toString());
                BaseData data = response.body();
                if (data.getRet() == 0) {
                    // On success, tab 0 reloads all goods and every other tab reloads type "2".
                    if (tabState == 0) {
                        haveInfo("", "");
                    } else {
                        haveInfo("2", "");
                    }
                    Util_Toast.ToastShowText(activity, "修改商品信息成功");
                } else {
                    Util_Toast.ToastShowText(activity, "修改商品信息失败");
                }
                // The edit dialog is dismissed after a success response, a failure or a network
                // error, so it closes whatever the outcome.
                editDialog.dismiss();
            }

            @Override
            public void onFailResult(String msg) {
                editDialog.dismiss();
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {
                editDialog.dismiss();
                sryCommodity.finishRefresh();
            }
        });

        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", ecommerceList.get(position).getGoodsId());
        map.put("specId", ecommerceList.get(position).getSpecId());
        map.put("beforePrice", beforePriceText);
        map.put("nowPrice", nowPriceText);
        map.put("specInventory", specInventoryText);

        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }

        map.putAll(SignatureUtil.getCommomPararem(map));
        request.getResult(request.apiService.editInventory(map));
    }

    /**
     * Shows the audit opinion text in a dialog whose single button dismisses it.
     */
    private void showCheckDialog(final String checkOpinion) {
        View view = View.inflate(activity, R.layout.dialog_commodity, null);
        failDialog = Alert.showAlert(activity, view, R.style.mStyleBase, new Alert.OnAlertView() {
            @Override
            public void onSubView(final Dialog dialog, View view) {
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
                Button btn_dialog_konw = (Button) view.findViewById(R.id.btn_dialog_konw);
                tv_dialog_title.setText(checkOpinion);
                btn_dialog_konw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Edits the now price, the before price and the inventory of one row. The dialog stays open
     * until editInventory's callbacks dismiss it.
     */
    private void editGoodsDialog(final int position) {
        View view = View.inflate(activity, R.layout.dialog_commodity_edit, null);
        editDialog = Alert.showAlert(activity, view, R.style.mStyleBase, new Alert.OnAlertView() {
            @Override
            public void onSubView(final Dialog dialog, View view) {
                Button btn_dialog_submit = (Button) view.findViewById(R.id.btn_dialog_submit);
                final EditText edit_commodit_pirce_now = (EditText) view.findViewById(R.id.edit_commodit_pirce_now);
                final EditText edit_commodit_pirce_befour = (EditText) view.findViewById(R.id.edit_commodit_pirce_befour);
                final EditText edit_commodit_specInventory = (EditText) view.findViewById(R.id.edit_commodit_specInventory);
                btn_dialog_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String nowPriceText = edit_commodit_pirce_now.getText().toString();
                        String beforePriceText = edit_commodit_pirce_befour.getText().toString();
                        String specInventoryText = edit_commodit_specInventory.getText().toString();
                        // All three fields must be non-empty; otherwise the user is asked to
                        // complete them.
                        if (nowPriceText != null && !nowPriceText.equals("") && beforePriceText != null && !beforePriceText.equals("") && specInventoryText != null && !specInventoryText.equals("")) {
                            // If the row has no inventory value, submit does nothing and shows no
                            // message.
                            if (ecommerceList.get(position).getSpecInventory() != null) {
                                int nowInventory = Integer.parseInt(ecommerceList.get(position).getSpecInventory());
                                int newInventory = Integer.parseInt(specInventoryText);
                                // Inventory may only stay the same or grow, and both values must
                                // parse as integers. For example, with a current value of "10",
                                // entering 8 shows the warning, while entering 10 or 12 sends the
                                // request.
                                if (newInventory >= nowInventory) {
                                    editInventory(position, beforePriceText, nowPriceText, specInventoryText);
                                } else {
                                    Util_Toast.ToastShowText(activity, "库存数量要大于或等于原库存");
                                }
                            }

                        } else {
                            Util_Toast.ToastShowText(activity, "请填写完整信息");
                        }

                    }
                });
            }
        });
    }

    /**
     * Generic yes/no confirmation: yes runs modify with useType and then closes the dialog, and no
     * only closes it.
     */
    private void showDialogTo(final int position, final int useType, final String contentString) {
        View view = View.inflate(activity, R.layout.dialog_scenery, null);
        orDialog = Alert.showAlert(activity, view, R.style.mStyleBase, new Alert.OnAlertView() {
            @Override
            public void onSubView(final Dialog dialog, View view) {
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
                final Button btn_dialog_no = (Button) view.findViewById(R.id.btn_dialog_no);
                Button btn_dialog_yes = (Button) view.findViewById(R.id.btn_dialog_yes);
                tv_dialog_title.setText(contentString);
                btn_dialog_yes.setText("是");
                btn_dialog_no.setText("否");
                btn_dialog_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        modify(position, useType);
                        dialog.dismiss();
                    }
                });

                btn_dialog_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE_ALL:
                haveInfo("", "");
                tabState = 0;
                break;
            case REQUESTCODE_UP:
                haveInfo("1", "");
                tabState = 1;
                break;
            case REQUESTCODE_DOWN:
                haveInfo("2", "");
                tabState = 2;
                break;
            case REQUESTCODE_CHECK_ALL:
                // Mirrors selecting tab 3: resets the spinner, shows the audit panel and loads
                // type "3" with no checkType.
                mNiceSpinner.setSelectedIndex(0);
                ll_commodity_audit_part.setVisibility(View.VISIBLE);
                tabState = 3;
                haveInfo("3", "");
                break;
            case REQUESTCODE_DELETE:
                tabState = 4;
                haveInfo("4", "");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Each stored dialog is dismissed if one has been shown.
        if (editDialog != null) {
            editDialog.dismiss();
        }
        if (failDialog != null) {
            failDialog.dismiss();
        }
        if (orDialog != null) {
            orDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        mUnbinder.unbind();
    }
}
