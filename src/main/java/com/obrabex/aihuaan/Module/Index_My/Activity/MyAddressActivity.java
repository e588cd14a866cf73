/*
 * Shows the user's delivery addresses in a pull-to-refresh list that is loaded page by page from
 * the server. The user can add, edit or delete an address, or mark one as default, through the
 * adapter's callbacks. Each server call builds a parameter map with the user id and an optional
 * login id, adds signature parameters, and hands it to a MyAddressListPresent whose callback
 * updates dataList and the adapter. Add and edit open My_Address_Create_Activity for a result, and
 * onActivityResult then removes, replaces or reloads entries. When started with a "choose" extra
 * or from "afterSale", tapping a row sends that address back to the caller and closes the screen.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Goods.Data.GoodsOrderAddressEvent;
import com.obrabex.aihuaan.Module.Index_My.Adapter.My_Address_Adapter;
import com.obrabex.aihuaan.Module.Order.Activity.Order_ShopCar_Order_Back_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.MyAddressListPresent;
import com.hf.retrofitlib.mine.bean.AddressListBean;
import com.hf.retrofitlib.mine.bean.MyDefaultAddressBean;
import com.hf.retrofitlib.mine.bean.MyDelAddressBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 收货地址页面
 */

public class MyAddressActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back;
    private TextView tv_Title, tv_Add_Address, tv_empty;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged so that the adapter shows the changes.
     */
    private ArrayList<AddressListBean.AddressBean> dataList = new ArrayList<>();
    private My_Address_Adapter adapter;
    private PullToRefreshListView lv_record;
    private Intent intent;
    /**
     * Value of the "from" extra; "afterSale" makes a row tap return the address with result code
     * ADDRESS_RETURN.
     */
    private String fromWhere = "";
    /**
     * A result code of DEL_ADDRESS for an EDIT_ADDRESS request means the address was deleted; any
     * other code with data is handled as a save.
     */
    private static final int DEL_ADDRESS = 98;
    /**
     * One request code serves both adding and editing; a "position" extra of -1 marks a new
     * address.
     */
    private static final int EDIT_ADDRESS = 99;
    /**
     * 1-based page sent by getAddressList: page 1 replaces the list, and higher pages append to
     * it.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_address);
        super.onCreate(savedInstanceState);
        initView();

        initListener();
    }

    private void initListener() {
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, My_Address_Create_Activity.class);
                // Position -1 tells onActivityResult that this was an add, so the whole list is
                // reloaded from page 1 instead of one entry being replaced.
                intent.putExtra("position", -1);
                startActivityForResult(intent, EDIT_ADDRESS);
            }
        });

        adapter.setAddressInterface(new My_Address_Adapter.AddressInterface() {
            @Override
            public void setDefault(final int position) {
                //设置默认地址
                MyAddressListPresent present = new MyAddressListPresent(activity, new NetInterface() {
                    @Override
                    public void onSuccessResult(Response response) {
                        MyDefaultAddressBean defaultAddressBean = (MyDefaultAddressBean) response.body();
                        // Only a ret of 0 moves the default flag: every entry is cleared first so
                        // that just the tapped one ends up default. The adapter is refreshed in
                        // either case.
                        if (defaultAddressBean.getRet() == 0) {
                            for (int i = 0; i < dataList.size(); i++) {
                                dataList.get(i).setIsDefault(false);
                            }
                            dataList.get(position).setIsDefault(true);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailResult(String msg) {
                        Util_Toast.ToastShowText(activity, msg);
                    }

                    @Override
                    public void onNetWorkError() {

                        Util_Toast.ToastShowText(activity, "网络异常");
                    }
                });
                // The map carries the address id and user id, plus loginId only when it is
                // non-empty. The signature parameters are derived from the map as built so far, so
                // they are added last.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", dataList.get(position).getId());
                map.put("userId", MainApplication.getUserId_2());
                if(!TextUtils.isEmpty(MainApplication.getLoginId())){
                    map.put("loginId", MainApplication.getLoginId());
                }
                map.putAll(SignatureUtil.getCommomPararem(map));

                present.setDefaultAddress(map);
            }

            @Override
            public void del(final int position) {
                MyAddressListPresent present = new MyAddressListPresent(activity, new NetInterface() {
                    @Override
                    public void onSuccessResult(Response response) {
                        MyDelAddressBean delAddressBean = (MyDelAddressBean) response.body();
                        if (delAddressBean.getRet() == 0) {
                            // Removes the entry at the position captured when delete was tapped,
                            // then shows or hides the empty layout based on the new size.
                            dataList.remove(position);
                        }
                        adapter.notifyDataSetChanged();
                        if (dataList.size() == 0) {
                            clEmpty.setVisibility(View.VISIBLE);
                        } else {
                            clEmpty.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onFailResult(String msg) {
                        Util_Toast.ToastShowText(activity, msg);
                    }

                    @Override
                    public void onNetWorkError() {
                        Util_Toast.ToastShowText(activity, "网络异常");
                    }
                });
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", dataList.get(position).getId());
                if(!TextUtils.isEmpty(MainApplication.getLoginId())){
                    map.put("loginId", MainApplication.getLoginId());
                }
                map.putAll(SignatureUtil.getCommomPararem(map));

                present.delAddress(map);

            }

            @Override
            public void edit(int position) {
                Intent intent = new Intent();
                intent.setClass(activity, My_Address_Create_Activity.class);
                // Passes the address bean and its index so that the result can replace that same
                // index in dataList.
                intent.putExtra("data", dataList.get(position));
                intent.putExtra("position", position);
                startActivityForResult(intent, EDIT_ADDRESS);
            }
        });
    }

    private void initView() {

        initEmptyLayout(R.mipmap.addr_blank,
                getResources().getString(R.string.address_empty_text),
                getResources().getString(R.string.address_empty_tip_text),
                getResources().getString(R.string.address_go_add_text)
        );

        intent = getIntent();
        // getExtras() is read directly, so this screen must be started with extras; a missing
        // "from" leaves fromWhere null, which the "afterSale".equals check tolerates.
        fromWhere = getIntent().getExtras().getString("from");

        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.mManageAddress);

        lv_record = (PullToRefreshListView) findViewById(R.id.lv_record);
        adapter = new My_Address_Adapter(this, dataList);
        lv_record.setAdapter(adapter);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        // Mode BOTH enables pull-down to reload page 1 and pull-up to fetch the next page.
        lv_record.setMode(PullToRefreshBase.Mode.BOTH);
        lv_record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getAddressList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request, and onFailResult steps it back: a
                // failed pull-up from 2 to 3 returns page to 2, so the next pull-up asks for 3
                // again.
                page++;
                getAddressList();
            }

        });
        lv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition,
                                    long id) {
                // A "choose" extra makes the tap send the address fields back separately with
                // result code 100.
                if (intent.getStringExtra("choose") != null) {
                    Intent intent = new Intent();
                    intent.setClass(MyAddressActivity.this, Order_ShopCar_Order_Back_Activity.class);
                    // the list has a header row, so item positions are offset by one
                    int position = itemPosition - 1;
                    intent.putExtra("phone", dataList.get(position).getMobile());
                    intent.putExtra("name", dataList.get(position).getConsignee());
                    intent.putExtra("province", dataList.get(position).getProvince());
                    intent.putExtra("city", dataList.get(position).getCity());
                    intent.putExtra("county", dataList.get(position).getDistrict());
                    intent.putExtra("detail", dataList.get(position).getAddress());
                    setResult(100, intent);
                    finish();
                }
                // afterSale callers get the address as one concatenated string of province, city,
                // district and street, under result code ADDRESS_RETURN (90).
                if ("afterSale".equals(fromWhere)) {
                    Intent intent = new Intent();
                    intent.putExtra("phone", dataList.get(itemPosition - 1).getMobile());
                    intent.putExtra("name", dataList.get(itemPosition - 1).getConsignee());
                    intent.putExtra("address", dataList.get(itemPosition - 1).getProvince() + dataList.get(itemPosition - 1).getCity() + dataList.get(itemPosition - 1).getDistrict() + dataList.get(itemPosition - 1).getAddress());
                    setResult(ADDRESS_RETURN, intent);
                    finish();
                }

            }
        });
        tv_Add_Address = (TextView) findViewById(R.id.tv_Add_Address);
        tv_Add_Address.setOnClickListener(this);
        getAddressList();
    }

    //获取收获地址数据
    private void getAddressList() {

        MyAddressListPresent present = new MyAddressListPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {

                // Page 1 replaces the list and later pages append; for example, after pulling up
                // to page 3, dataList holds pages 1 to 3 in order.
                if (page == 1) {
                    dataList.clear();
                }
                AddressListBean addressListBean = (AddressListBean) response.body();
                dataList.addAll(addressListBean.getData());
                adapter.notifyDataSetChanged();
                // The refresh indicator is stopped in all three outcomes so that the list can be
                // pulled again.
                lv_record.onRefreshComplete();

                // The empty layout follows the list size after each load, so an empty first page
                // shows it.
                if (dataList.size() == 0) {
                    clEmpty.setVisibility(View.VISIBLE);
                } else {
                    clEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailResult(String msg) {

                Util_Toast.ToastShowText(activity, msg);
                lv_record.onRefreshComplete();
                // A failed later page is rolled back so the same page is requested next time; a
                // network error leaves page advanced.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onNetWorkError() {

                Util_Toast.ToastShowText(activity, "网络异常");
                lv_record.onRefreshComplete();
            }
        });
        HashMap<String, String> map = new HashMap<String, String>();
        // The list request sends the user id under the key "id" and the current page as a string.
        map.put("id", MainApplication.getUserId_2());
        map.put("page", page + "");
        if(!TextUtils.isEmpty(MainApplication.getLoginId())){
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));

        present.getAddressList(map);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                onBackPressed();
                break;
            case R.id.tv_Add_Address:
                //增加地址
                Intent intent = new Intent();
                intent.setClass(activity, My_Address_Create_Activity.class);
                intent.putExtra("position", -1);
                startActivityForResult(intent, EDIT_ADDRESS);
                break;
        }
    }

    private static final int ADDRESS_RETURN = 90;

    @Override
    public void onBackPressed() {
        // With no addresses left, an event with an empty string is posted so that
        // GoodsOrderAddressEvent subscribers receive an empty address before this screen closes.
        if (dataList.size() == 0) {
            EventBus.getDefault().post(new GoodsOrderAddressEvent(""));
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null data intent, such as when the create screen closes without setting a result,
        // leaves the list unchanged.
        if (data == null) {
            return;
        }

        if (requestCode == EDIT_ADDRESS) {
            if (resultCode == DEL_ADDRESS) {
                // The create screen returns the index it was opened with, and removing by that
                // index keeps dataList aligned with the rows shown.
                dataList.remove(data.getExtras().getInt("position"));
                if (dataList.size() == 0) {
                    clEmpty.setVisibility(View.VISIBLE);
                } else {
                    clEmpty.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            } else {
                // Position -1 means a new address was saved, so the list is reloaded from page 1
                // rather than inserted locally.
                if (data.getExtras().getInt("position") == (-1)) {
                    page = 1;
                    getAddressList();
                } else {
                    // An edit replaces the entry in place with the serialized bean returned under
                    // "data".
                    dataList.set(data.getExtras().getInt("position"), (AddressListBean.AddressBean) data.getExtras().getSerializable("data"));
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }
}
