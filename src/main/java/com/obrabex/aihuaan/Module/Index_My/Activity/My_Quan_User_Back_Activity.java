/*
 * Lets the user pick a coupon for a payment. The amount comes in through the "Money" extra and is
 * posted with the user id to the available-coupon endpoint. The reply is split into usable and
 * unusable coupons, which fill two RecyclerViews whose adapters share the yesData and noData
 * lists. Tapping a usable row toggles a single selection held in couponId, couponMoney and pos.
 * The use button returns that selection with result code 100 and finishes.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Adapter.MyCouponUnUseAdapter;
import com.obrabex.aihuaan.Module.Index_My.Adapter.MyCouponUseAdapter;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Quan_User_Back_Data;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenery_Order_Back_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

//结果返回
public class My_Quan_User_Back_Activity extends BaseActivity implements View.OnClickListener
{
    private LinearLayout ly_Back;
    private TextView tv_Title;
    private ListView lv_quan;
    /**
     * Holds the usable coupons followed by the unusable ones, each group in reply order.
     */
    private List<My_Quan_User_Back_Data.DataBean> my_quan_user_datas = new ArrayList<My_Quan_User_Back_Data.DataBean>();
    private Gson mGson;
    /**
     * Same list instance the unusable adapter was built with, so the reply is appended in place
     * and announced with notifyDataSetChanged; reassigning this field would leave the adapter
     * showing the old list.
     */
    private List<My_Quan_User_Back_Data.DataBean> noData = new ArrayList<>();
    /**
     * Shared with myCouponUseAdapter in the same way as noData; the click handlers also index into
     * it with the adapter position.
     */
    private List<My_Quan_User_Back_Data.DataBean> yesData = new ArrayList<>();
    /**
     * Payment amount sent as "payment"; it is null if the caller gave no "Money" extra.
     */
    private String mMoney;
    private int mYesDataSize = 0;
    private TextView tvUse;
    LinearLayout llUnSupport;
    RecyclerView rvUnUse,rvCanUse;
    MyCouponUnUseAdapter unUseAdapter;
    MyCouponUseAdapter myCouponUseAdapter;
    /**
     * couponId, couponMoney and pos describe the current pick and are null, null and 0 when
     * nothing is picked. A pos of 0 alone cannot tell "none" from "first row"; a null couponId
     * can.
     */
    String couponId;
    String couponMoney;
    int pos;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_quan_user_back);
        super.onCreate(savedInstanceState);
        Initview();
    }

    private void Initview()
    {
        mMoney = getIntent().getStringExtra("Money");
        mGson = new Gson();
        tvUse = findViewById(R.id.tvUse);
        llUnSupport = findViewById(R.id.llUnSupport);
        rvUnUse = findViewById(R.id.rvUnUse);
        rvCanUse = findViewById(R.id.rvCanUse);
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("使用优惠券");
        lv_quan = (ListView) findViewById(R.id.lv_quan);
        rvCanUse.setLayoutManager(new LinearLayoutManager(this));
        rvUnUse.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters inflate the same row layout and differ only in the list they are given.
        myCouponUseAdapter = new MyCouponUseAdapter(activity, R.layout.adapter_my_quan_todouser_back , yesData);
        unUseAdapter = new MyCouponUnUseAdapter(activity, R.layout.adapter_my_quan_todouser_back , noData);
        rvCanUse.setAdapter(myCouponUseAdapter);
        rvUnUse.setAdapter(unUseAdapter);
        rvCanUse.setNestedScrollingEnabled(false);
        rvUnUse.setNestedScrollingEnabled(false);
        couponuser_list();
        myCouponUseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // At most one usable coupon is flagged, because tapping an unflagged one clears
                // every flag first. Tapping the flagged one unflags it and clears its id, price
                // and position.
                if (yesData.size()>0){
                if (yesData.get(i).isSelect()){
                    yesData.get(i).setSelect(false);
                    couponId = null;
                    pos = 0;
                    couponMoney = null;
                    myCouponUseAdapter.notifyDataSetChanged();
                }else{
                    for (int j=0;j<yesData.size();j++){
                        yesData.get(j).setSelect(false);
                    }
                    yesData.get(i).setSelect(true);
                    couponId = yesData.get(i).getId();
                    pos = i;
                    couponMoney = yesData.get(i).getCouponPrice();
                    myCouponUseAdapter.notifyDataSetChanged();
                }}
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while the usable list is empty. With rows but no pick, the result
                // still goes back with null couponId and couponMoney and position 0. The result
                // reaches whichever activity started this one for a result; the class set on the
                // intent plays no part in that.
                if (yesData.size()>0){
                    Intent intent = new Intent();
                    intent.setClass(activity, Scenery_Order_Back_Activity.class);
                    intent.putExtra("couponId",couponId);
                    intent.putExtra("couponMoney", couponMoney);
                    intent.putExtra("position", pos);
                    setResult(100, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Leaving by the back row finishes without setResult, so the caller gets RESULT_CANCELED
        // and no coupon extras.
        switch (v.getId())
        {
            case R.id.ly_Back:
                finish();
                break;
        }
    }
    //我的优惠券列表
    private void couponuser_list()
    {
        Map<String, String> parmap = new HashMap<String, String>();
        // Request parameters: the logged-in user id from MainApplication and the payment amount.
        parmap.put("userId", MainApplication.getUserId_2());
        parmap.put("payment", mMoney);
        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/coupon/availableCouponList"), parmap, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                // Posted to the UI thread because it changes the lists the adapters read and
                // toggles views.
                My_Quan_User_Back_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The whole reply is parsed into My_Quan_User_Back_Data and only its data
                        // list is used.
                        List<My_Quan_User_Back_Data.DataBean> dataArray = mGson.fromJson(jsonObject.toString() , My_Quan_User_Back_Data.class).data;
                        for (int i=0;i< dataArray.size();i++){
                            // "1" means usable and "0" unusable. Any other value is left out of
                            // both lists, and a null value throws here. For example, values
                            // "1","0","1","2" give two usable rows, one unusable row, and the "2"
                            // coupon is dropped.
                            if (dataArray.get(i).getAvailable().equals("1")){
                                yesData.add(dataArray.get(i));
                            }else if (dataArray.get(i).getAvailable().equals("0")){
                                noData.add(dataArray.get(i));
                            }
                        }
                        mYesDataSize = yesData.size();
                        my_quan_user_datas.addAll(yesData);
                        my_quan_user_datas.addAll(noData);
                        unUseAdapter.notifyDataSetChanged();
                        myCouponUseAdapter.notifyDataSetChanged();
                        // The "not supported" section is hidden when nothing is unusable. Nothing
                        // here makes it visible again.
                        if (noData.size()==0){
                            llUnSupport.setVisibility(View.GONE);
                        }
                        // The button is disabled only when there are unusable coupons but no
                        // usable ones. With both lists empty it stays enabled, but its click
                        // handler then does nothing.
                        if (yesData.size()==0&& noData.size()>0){
                            tvUse.setEnabled(false);
                        }else {
                            tvUse.setEnabled(true);
                        }
                    }
                });
            }
            @Override
            public void onFailure(Call call, IOException e) {
                My_Quan_User_Back_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only a toast is shown; both lists stay empty, so the screen
                        // shows no coupons.
                        Util_Toast.ToastShowText(My_Quan_User_Back_Activity.this,"网络错误");
                    }
                });
            }
        });
    }
}
