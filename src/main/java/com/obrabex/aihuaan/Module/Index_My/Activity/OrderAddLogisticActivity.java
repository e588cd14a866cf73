/*
 * Records the return shipment for an after-sale request. The screen shows the item from the passed
 * detail, lets the user pick a courier company from a list loaded when the screen opens, and takes
 * the tracking number. It sends both with the request's id. companyList is filled by the list
 * request and read by the chooser dialog, which writes companyCode and the shown name. Submit
 * checks companyCode and the number before it builds the signed request.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.order.OrderAfterSalePresent;
import com.hf.retrofitlib.order.bean.LogisticCompanyBean;
import com.hf.retrofitlib.order.bean.OrderAfterSaleDetailBean;
import com.hf.retrofitlib.utils.ServerHost;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

/**
 * 填写退货物流
 * For a return: the company (from chaxunApi/logisticScompany) and the tracking number of the
 * parcel sent back, submitted to afterSale/add. The "data" extra is the after-sale detail that
 * the two OrderAfterSaleDetail screens loaded; on success the screen closes with a result, so the
 * detail reloads.
 */
public class OrderAddLogisticActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back, ly_Company;
    private TextView tv_Title, tv_Company, tv_ReturnAddress, tv_submit;
    private TextView tv_packageName, tv_sellingPrice, tv_packageNum;
    private ImageView ivShop;
    private EditText edt_LogisticNum;

    /**
     * The serialized detail passed as "data"; its id identifies the after-sale request on submit.
     */
    private BaseData<OrderAfterSaleDetailBean> baseData;
    /**
     * Empty until the company request answers; it is cleared and refilled only on ret 0 with data.
     */
    private ArrayList<LogisticCompanyBean> companyList = new ArrayList<>();
    /**
     * The chosen company's code, which the logistics query later takes as "com".
     */
    private String companyCode = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_add_logistic);
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // The company list loads once; opening the chooser before it answers only shows a toast.
        getCompanyList();
    }

    private void initView() {
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("填写物流信息");
        ivShop = (ImageView) findViewById(R.id.ivShop);
        tv_packageName = (TextView) findViewById(R.id.tv_packageName);
        tv_sellingPrice = (TextView) findViewById(R.id.tv_sellingPrice);
        tv_packageNum = (TextView) findViewById(R.id.tv_packageNum);
        tv_ReturnAddress = (TextView) findViewById(R.id.tv_ReturnAddress);
        ly_Company = (LinearLayout) findViewById(R.id.ly_Company);
        ly_Company.setOnClickListener(this);
        tv_Company = (TextView) findViewById(R.id.tv_Company);
        edt_LogisticNum = (EditText) findViewById(R.id.edt_LogisticNum);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    private void initData() {
        // The starter must pass extras holding "data"; every field shown below is read from it.
        baseData = (BaseData<OrderAfterSaleDetailBean>) getIntent().getExtras().getSerializable("data");
        OrderAfterSaleDetailBean detail = baseData.getData();
        // The item picture is loaded from the server's file path joined with the spec image name.
        Glide.with(activity)
                .load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/" + detail.getSpecImage()))
                .into(ivShop);
        tv_packageName.setText(detail.getGoodsName());
        // Price and count are shown as sent, prefixed with the currency sign and with an x.
        tv_sellingPrice.setText("￥" + detail.getSubPrice());
        tv_packageNum.setText("x" + detail.getGoodsNum());
        tv_ReturnAddress.setText(detail.getReturnAddress());
    }

    private void getCompanyList() {
        OrderAfterSalePresent present = new OrderAfterSalePresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                // A failing ret or missing data leaves the previous list in place and shows no
                // message.
                if (data.getRet() == 0 && data.getData() != null) {
                    companyList.clear();
                    companyList.addAll((ArrayList<LogisticCompanyBean>) data.getData());
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        HashMap<String, String> params = new HashMap<>();
        // This request carries only the common fields.
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getLogisticCompanyList(params);
    }

    private void showCompanies() {
        if (companyList.size() == 0) {
            Util_Toast.ToastShowText(activity, "暂无物流公司");
            return;
        }
        // names[i] matches companyList.get(i), so the dialog's which index maps straight back to
        // the company.
        String[] names = new String[companyList.size()];
        for (int i = 0; i < companyList.size(); i++) {
            names[i] = companyList.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle("物流公司")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Picking again overwrites the earlier choice.
                        companyCode = companyList.get(which).getCode();
                        tv_Company.setText(companyList.get(which).getName());
                    }
                })
                .show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.ly_Company:
                showCompanies();
                break;
            case R.id.tv_submit:
                submitLogistic();
                break;
        }
    }

    private void submitLogistic() {
        // The company is checked before the number, so when both are missing only the company
        // message shows.
        if (TextUtils.isEmpty(companyCode)) {
            Util_Toast.ToastShowText(activity, "请选择物流公司");
            return;
        }
        if (TextUtils.isEmpty(edt_LogisticNum.getText().toString().trim())) {
            Util_Toast.ToastShowText(activity, "请填写物流单号");
            return;
        }
        OrderAfterSalePresent present = new OrderAfterSalePresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                Util_Toast.ToastShowText(activity, "提交成功");
                // The detail screen reloads only for a non-null result Intent.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        HashMap<String, String> params = new HashMap<>();
        // The after-sale request's id from the passed detail ties the parcel to that request.
        params.put("id", baseData.getData().getId());
        params.put("userId", MainApplication.getUserId_2());
        // loginId is sent only when one is stored.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        // logisticsCompany carries the company's code, not its shown name.
        params.put("logisticsCompany", companyCode);
        params.put("logisticsId", edt_LogisticNum.getText().toString().trim());
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.submitApplySaleOrder(params);
    }
}
