/*
 * Lets the user choose between two refund paths for one order item, after showing that item's
 * image, name, price, quantity and spec. It expects the item and its order as Serializable extras
 * "data" and "orderData", and forwards both unchanged to OrderNotPayApplyActivity with type "0" or
 * "1", closing itself afterwards.
 */
package com.obrabex.aihuaan.Module.Order.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.OrderNotPayApplyActivity;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.mine.bean.OrderDetailBean;

public class Order_NotPay_Service_Activity extends BaseActivity implements View.OnClickListener
{
  private LinearLayout ly_Back;
  private LinearLayout ly_NotPay, ly_NotPay_NotShoping;
  private TextView tv_Title;
  private ImageView ivShop;

  private TextView tv_packageName, tv_sellingPrice, tv_packageNum, tv_itemName, tv_order_time;
  private OrderDetailBean.OrderSubBean orderSubBean;
  private BaseData<OrderDetailBean> baseData;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    setContentView(R.layout.activity_my_notpay_service);
    super.onCreate(savedInstanceState);
    initView();
    initData();
    initListener();
  }

  private void initData()
  {
    // Both extras must be present: getExtras() returns null when the intent has no extras, and the
    // casts assume these exact types.
    orderSubBean = (OrderDetailBean.OrderSubBean) getIntent().getExtras().getSerializable("data");
    baseData= (BaseData<OrderDetailBean>) getIntent().getExtras().getSerializable("orderData");
    // The image URL is the server's file-view path followed by the item's spec image name.
    Glide.with(activity)
      .load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + orderSubBean.getSpecImage())
      .into(ivShop);
    tv_packageName.setText(orderSubBean.getGoodsName());
    tv_sellingPrice.setText("￥" + orderSubBean.getSubPrice());
    tv_packageNum.setText("x" + orderSubBean.getGoodsNum());
    // Size label from a string resource, then the spec name.
    tv_itemName.setText(getResources().getString(R.string.mSize) + ":" + orderSubBean.getSpecName());
    Log.e(TAG, "传过来："+new Gson().toJson(baseData));
  }

  private void initView()
  {
    ivShop = findViewById(R.id.ivShop);
    tv_packageName = findViewById(R.id.tv_packageName);
    tv_sellingPrice = findViewById(R.id.tv_sellingPrice);
    tv_packageNum = findViewById(R.id.tv_packageNum);
    tv_itemName = findViewById(R.id.tv_itemName);
    tv_order_time = findViewById(R.id.tv_order_time);

    ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
    ly_Back.setOnClickListener(this);
    tv_Title = (TextView) findViewById(R.id.tv_Title);
    tv_Title.setText("申请退款");
    ly_NotPay = (LinearLayout) findViewById(R.id.ly_NotPay);
    ly_NotPay.setOnClickListener(this);
    ly_NotPay_NotShoping = (LinearLayout) findViewById(R.id.ly_NotPay_NotShoping);
    ly_NotPay_NotShoping.setOnClickListener(this);
  }

  @Override
  public void onClick(View view)
  {
    // The intent is built before the switch so both refund options forward the same extras; the
    // back case ignores it.
    Intent intent = new Intent(activity, OrderNotPayApplyActivity.class);
    intent.putExtra("data", orderSubBean);
    intent.putExtra("orderData", baseData);
    switch (view.getId())
    {
      case R.id.ly_Back:
        finish();
        break;
      case R.id.ly_NotPay:
        intent.putExtra("type", "0");
        startActivity(intent);
        // Finishing here means leaving the application screen returns past this chooser.
        finish();
        break;
      case R.id.ly_NotPay_NotShoping:
        intent.putExtra("type", "1");
        startActivity(intent);
        finish();
        break;
    }
  }

  private void initListener()
  {

  }

}
