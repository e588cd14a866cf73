/*
 * Shows a logistics tracking screen for one shipment. It reads the carrier name and tracking id
 * from the launching intent, binds an empty list to a TrafficAdapter, and requests the tracking
 * details through LogisticsPresent, with common signature parameters merged into the request. On
 * success it fills the carrier and tracking-number header texts whenever they are present. It
 * appends the tracking entries and notifies the adapter only when the response status is "200";
 * any other status, a failure or a network error shows a toast instead.
 */
package com.obrabex.aihuaan.Module.Order.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Order.Adapter.TrafficAdapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.order.LogisticsPresent;
import com.hf.retrofitlib.order.bean.LogisticDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 物流详情
 **/
public class Order_Traffic_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back;
    private TextView tv_Title;

    private RecyclerView recyclerView;
    private TrafficAdapter adapter;
    private TextView tvCompany,tvNum;
    private String logisticsId,logisticsCompany;
    /**
     * Backing list handed to TrafficAdapter by reference; it starts empty and the network callback
     * fills it in place, so the adapter must be notified after each change.
     */
    private ArrayList<LogisticDetailBean.DataBean> dataList=new ArrayList();
    private String orderSn;
    //示例物流数据
    private String test = "{ \n \"data\": { \n     \"expressmanName\":\"小明\",\n     \"expressmanPhone\":\"13811111111\",\n     \"expressName\":\"物流公司名\",\n     \"nu\":\"379326384815\",\n     \"data\":[\n        { \n          \"time\":\"2016-04-12 12:26:44\",\n          \"context\":\"[赣州九部] 派件已 签收 ,签收人是拍照签收签收网点是赣州九部\"\n        },\n        { \n          \"time\":\"2016-04-10 21:42:05\",\n          \"context\":\"[东阳江北一部]  快件在东阳江北一部装车,正发往赣州\"\n        },\n        { \n          \"time\":\"2016-04-10 16:01:20\",\n          \"context\":\"[东阳江北一部] 东阳江北一部 的 李四 已收件\"\n        }\n      ]\n  }   \n}";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place when BaseActivity's
        // onCreate runs; initView then looks up views from it.
        setContentView(R.layout.activity_my_order_traffic);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        tvCompany = ((TextView) findViewById(R.id.tvCompany));
        tvNum = ((TextView) findViewById(R.id.tvNum));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        ly_Back = findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = findViewById(R.id.tv_Title);
        tv_Title.setText("物流详情");
        // initData runs only after every view is looked up, because it configures recyclerView and
        // the request it starts later writes into tvCompany and tvNum.
        initData();

    }

    private void initData(){
        // Extras are read under the keys name, id and num; getExtras() returns null when the
        // intent carries no extras, in which case these calls throw.
        logisticsCompany=getIntent().getExtras().getString("name");
        logisticsId=getIntent().getExtras().getString("id");
        orderSn=getIntent().getExtras().getString("num");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is attached before the request starts, so the empty list is shown until the
        // response arrives.
        adapter=new TrafficAdapter(this,dataList);
        recyclerView.setAdapter(adapter);

        getTrafficDetail();
    }

    private void getTrafficDetail() {
        LogisticsPresent mPresent = new LogisticsPresent(activity, new NetInterface<LogisticDetailBean>() {
            @Override
            public void onSuccessResult(Response<LogisticDetailBean> response) {
                LogisticDetailBean info = response.body();
                // The header texts are set from gs and nu before and regardless of the status
                // check below, so a non-200 response can still fill them; a null value leaves the
                // layout's text as it was.
                String company = info.getGs();
                String num = info.getNu();

                if (company != null) {
                    tvCompany.setText(company);
                }

                if (num != null) {
                    tvNum.setText(num);
                }

                // Status is compared as a string: a null status or any other value, e.g. "201",
                // leads to the no-information toast. Entries are appended rather than replacing
                // existing ones, then a single notifyDataSetChanged redraws the list.
                if (info.getStatus()!=null && info.getStatus().equals("200")){
                    for (int i = 0; i < info.getData().size(); i++) {
                        dataList.add(info.getData().get(i));
                    }

                    adapter.notifyDataSetChanged();
                }else {
                    Util_Toast.ToastShowText(activity,"暂无物流信息");
                }

            }

            @Override
            public void onFailResult(String erromsg) {
                Util_Toast.ToastShowText(activity,"暂无物流信息");
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity,"网络异常");

            }
        });

        // com carries the carrier and postid the tracking id; loginId is added only when the login
        // id is non-empty, so logged-out requests omit that key entirely.
        HashMap<String, String> map = new HashMap<>();
        map.put("com", logisticsCompany);
        map.put("postid", logisticsId);
        if (!TextUtils.isEmpty(MainApplication.getLoginId())){
            map.put("loginId",MainApplication.getLoginId());
        }
        //签名加密
        Map<String, String> sign = SignatureUtil.getCommomPararem(map);
        // putAll merges the signature entries into the same map, replacing any entry with the same
        // key, so one map carries both the business fields and the signature fields.
        map.putAll(sign);
        mPresent.getLogisticInfo(map);
    }

    @Override
    public void onClick(View v) {
        // Only the back bar registers this listener; any other id falls through the switch without
        // effect.
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
        }
    }
}
