/*
 * Drives a hotel order form: it fills the screen from the launching intent's extras, lets the user
 * pick a room count, a payment method and a coupon, then posts the order to "/order/paying" and
 * passes the returned pay parameters to AlipaySdks. The total is sellPrice × nights × rooms, with
 * nights taken as MainApplication.getEndTime() minus getStartTime(), and it is recomputed whenever
 * the room count changes. Room_Count, personsStr, couponId and payType are the state shared
 * between the click handlers and the request builder. On a buy click, GetpersonsStr must run
 * before orderpaying so the guest names sent reflect what is currently typed.
 */
package com.obrabex.aihuaan.Module.Hotel.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Hotel.Dialog.Home_Hotel_Order_Set_RoomNumber_Dialog;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Quan_User_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Alipay.AlipaySdks;
import com.obrabex.aihuaan.Widget.IconView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.utils.VersionUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店 填写订单
 */
public class Hotel_Order_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the launching intent so later methods can read its extras again, such as sellPrice in
     * SetRoomNumber and id and the room dates in orderpaying.
     */
    private Intent intent;
    private TextView tv_sellPrice;

    private LinearLayout ly_alipay, ly_wxpay_app;     //支付宝   微信app
    private IconView icon_alipay, icon_wxpay_app;

    private EditText edt_Phone;//入住人电话
    private SimpleDraweeView sdv_itemImg;

    private TextView tv_name_address;//名称 地址
    private TextView tv_Tag;//标签
    private TextView tv_Time;//日期
    private TextView tv_RoomCount;//客房数量
    private TextView  tv_Allmoney;//商品金额
    private TextView tv_quan;//优惠券
    private TextView tv_Sign;//标签
    private LinearLayout ly_Quan;//优惠券

    private LinearLayout ly_Back;
    private TextView tv_Title;

    private LinearLayout ly_Action;
    private LinearLayout ly_ChooseRoom;//选择房间数量
    /**
     * Request code for the coupon screen; onActivityResult only applies a coupon when the returned
     * request code matches this value.
     */
    private int To_My_Quan_User_Activity = 100;

    private LinearLayout ly_RoomNumber;//房间数量

    /**
     * Guest names joined with commas, one per room row; GetpersonsStr rebuilds it just before each
     * order request.
     */
    private String personsStr = "";//入住人
    /**
     * Empty means no coupon, and orderpaying then leaves the couponId parameter out.
     */
    private String couponId = "";//代金券id
    private TextView tv_Buy;//去支付

    /**
     * Sent as payType, and it selects the branch taken on the server response; only "alipay" and
     * "wxpay_app" are set anywhere.
     */
    private String payType = "alipay";//支付类型

    /**
     * Starts at 1 to match the single guest row that InitView builds; it multiplies both the
     * displayed total and itemCount.
     */
    private int Room_Count = 1; //房间数量


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_hotel_order);
        InitView();
        super.onCreate(savedInstanceState);
    }

    //初始化控件
    private void InitView() {
        intent = getIntent();

        tv_sellPrice = (TextView) findViewById(R.id.tv_sellPrice);//商品销售价格

        ly_alipay = (LinearLayout) findViewById(R.id.ly_alipay);//支付宝
        ly_alipay.setOnClickListener(this);
        ly_wxpay_app = (LinearLayout) findViewById(R.id.ly_wxpay_app);//微信
        ly_wxpay_app.setOnClickListener(this);

        icon_alipay = (IconView) findViewById(R.id.icon_alipay);
        icon_wxpay_app = (IconView) findViewById(R.id.icon_wxpay_app);

        tv_RoomCount = (TextView) findViewById(R.id.tv_RoomCount);

        edt_Phone = (EditText) findViewById(R.id.edt_Phone);

        tv_Allmoney = (TextView) findViewById(R.id.tv_Allmoney);//合计

        ly_Quan = (LinearLayout) findViewById(R.id.ly_Quan);//优惠券
        ly_Quan.setOnClickListener(this);
        tv_Sign = (TextView) findViewById(R.id.tv_Sign);
        tv_quan = (TextView) findViewById(R.id.tv_quan);



        sdv_itemImg = (SimpleDraweeView) findViewById(R.id.sdv_itemImg);
        // The image is only set when the ItemImg extra is present; otherwise the view keeps
        // whatever its layout shows.
        if(intent.getStringExtra("ItemImg")!= null) {
            Uri uri = Uri.parse(intent.getStringExtra("ItemImg"));
            sdv_itemImg.setImageURI(uri);
        }
        tv_name_address = (TextView) findViewById(R.id.tv_name_address);
        tv_Tag = (TextView) findViewById(R.id.tv_Tag);
        tv_Time = (TextView) findViewById(R.id.tv_Time);
        tv_name_address.setText(intent.getStringExtra("itemName"));

        // Appends the night count to the date text; with 2 nights the suffix reads "|共2晚".
        tv_Time.setText(intent.getStringExtra("Time")+"|共"+(MainApplication.getEndTime()-MainApplication.getStartTime())+"晚");

        // Splits on the full-width comma and rejoins with "|", so a tag string of "a，b，c" is shown
        // as "a|b|c"; a string with no full-width comma is shown unchanged.
        String[] str = intent.getStringExtra("itemTag").split("，");
        String Tagstr = "";
        for(int i = 0 ; i < str.length ; i ++){
            if(i == str.length -1){
                Tagstr = Tagstr+str[i];
            }else{
                Tagstr = Tagstr+str[i]+"|";
            }
        }
        tv_Tag.setText(Tagstr);

        // Multiplies price by nights by rooms as doubles; with sellPrice "200", 2 nights and 1
        // room the text becomes "400.0", because the double is concatenated into the string
        // directly.
        tv_Allmoney.setText("" + Double.valueOf(intent.getStringExtra("sellPrice")) * ((double) (MainApplication.getEndTime() - MainApplication.getStartTime())) * Room_Count);
        tv_sellPrice.setText("￥"+intent.getStringExtra("sellPrice"));
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("填写订单");

        ly_Action = (LinearLayout) findViewById(R.id.ly_Action);
        ly_Action.setVisibility(View.GONE);

        ly_ChooseRoom =  (LinearLayout) findViewById(R.id.ly_ChooseRoom);
        ly_ChooseRoom.setOnClickListener(this);

        ly_RoomNumber = (LinearLayout) findViewById(R.id.ly_RoomNumber);

        tv_Buy = (TextView) findViewById(R.id.tv_Buy);
        tv_Buy.setOnClickListener(this);


        // Builds the initial single guest row labelled "入住人1", matching the default Room_Count of
        // 1; SetRoomNumber later replaces these rows.
        ly_RoomNumber.removeAllViews();
        View roomview = LayoutInflater.from(Hotel_Order_Activity.this).inflate(R.layout.view_home_order_room_list, null,
                false);
        TextView tv_title = (TextView) roomview.findViewById(R.id.tv_title);
        tv_title.setText("入住人" + (1));
        ly_RoomNumber.addView(roomview);


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ly_Quan://优惠券
                Intent intent1 = new Intent();
                intent1.setClass(this, My_Quan_User_Activity.class);
                // Hands over the displayed total text, for example "400.0"; a chosen coupon is
                // shown separately and is not subtracted from this figure.
                intent1.putExtra("Money",tv_Allmoney.getText().toString());
                startActivityForResult(intent1, To_My_Quan_User_Activity);
                break;

            case R.id.ly_alipay://支付宝
                payType = "alipay";
                // The two payment icons are toggled as a pair, so exactly one shows the filled
                // green mark after either click.
                icon_alipay.setText(R.string.if_full_success);
                icon_alipay.setTextColor(Color.parseColor("#00bd0c"));
                icon_wxpay_app.setText(R.string.if_empty_ciclr);
                icon_wxpay_app.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ly_wxpay_app://微信
                payType = "wxpay_app";
                icon_wxpay_app.setText(R.string.if_full_success);
                icon_wxpay_app.setTextColor(Color.parseColor("#00bd0c"));
                icon_alipay.setText(R.string.if_empty_ciclr);
                icon_alipay.setTextColor(Color.parseColor("#666666"));
                break;

            case R.id.tv_Buy://去支付
                // Guest names are read from the rows before the request is built, since
                // orderpaying uses personsStr as it stands.
                GetpersonsStr();
                orderpaying();
                break;

            case R.id.ly_ChooseRoom://选择房间数量
                // The dialog receives this activity, and SetRoomNumber is public so the chosen
                // count can be applied here.
                Home_Hotel_Order_Set_RoomNumber_Dialog dialog = new Home_Hotel_Order_Set_RoomNumber_Dialog(Hotel_Order_Activity.this,Hotel_Order_Activity.this);
                dialog.show();
                break;

            case R.id.ly_Back:
                finish();
                break;
        }

    }


    //设置房间数量
    public void SetRoomNumber(int str) {
        // Replaces every guest row with str fresh rows, so names already typed are lost when the
        // count changes; with str = 3 the rows are labelled 入住人1 to 入住人3.
        Room_Count = str;
        personsStr = "";
        tv_RoomCount.setText(str + "间");
        ly_RoomNumber.removeAllViews();

        for (int i = 0; i < str; i++) {
            View roomview = LayoutInflater.from(Hotel_Order_Activity.this).inflate(R.layout.view_home_order_room_list, null,
                    false);
            TextView tv_title = (TextView) roomview.findViewById(R.id.tv_title);
            tv_title.setText("入住人" + (i + 1));
            ly_RoomNumber.addView(roomview);
        }

        // Recomputes the total with the new count; 200 × 2 nights × 3 rooms gives "1200.0".
        tv_Allmoney.setText("" + Double.valueOf(intent.getStringExtra("sellPrice")) * ((double) (MainApplication.getEndTime() - MainApplication.getStartTime())) * Room_Count);

    }


    /**
     * Reads the name field of each guest row in order and joins them with commas and no trailing
     * comma. Empty fields still take a slot, so names "A", "", "C" give "A,,C".
     */
    private void GetpersonsStr(){
        personsStr = "";
        for(int i = 0 ; i < ly_RoomNumber.getChildCount() ; i ++){
            View view = ly_RoomNumber.getChildAt(i);
            EditText edt_name = (EditText) view.findViewById(R.id.edt_name);
            if(i == ly_RoomNumber.getChildCount() -1){
                personsStr = personsStr + edt_name.getText().toString();
            }else{
                personsStr = personsStr + edt_name.getText().toString() + ",";
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled coupon screen that returns no data leaves the current coupon unchanged, and
        // this early return also skips the super call.
        if (data == null) {
            return;
        }
        // Any returned data for this request code applies the coupon, whatever the result code is.
        if (requestCode == To_My_Quan_User_Activity) {
            tv_quan.setText("-￥" + data.getStringExtra("couponMoney"));
            couponId = data.getStringExtra("couponId");
            tv_Sign.setVisibility(View.VISIBLE);
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    //生成支付
    private void orderpaying() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MainApplication.getUserId_2());
        params.put("itemId", intent.getStringExtra("id"));
        // Sent as nights times rooms, in integer arithmetic: 2 nights and 3 rooms give "6".
        params.put("itemCount", "" + (MainApplication.getEndTime() - MainApplication.getStartTime()) * Room_Count);
        params.put("payType", payType);
        params.put("personsStr", personsStr);
        params.put("personsPhone", edt_Phone.getText().toString());
        params.put("roomBeginDate", intent.getStringExtra("roomBeginDate"));
        params.put("roomEndDate", intent.getStringExtra("roomEndDate"));
        params.put("timestamp", VersionUtil.Get_Timestamp());
        params.put("sign", MainApplication.getSign());
        // The coupon is added only after one has been chosen, so an order without a coupon carries
        // no couponId key.
        if (couponId.length() > 0) {
            params.put("couponId", couponId);
        }
        Http_Util.Http_Post(HA_Config.GetUrl("/order/paying"), params, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                // The response is handled through runOnUiThread, so the toasts and the payment
                // call run on the main thread whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Both payParams and order must be present; if either is missing, or
                            // any key read below is absent, the JSONException branch shows "支付失败".
                            JSONObject payParams = jsonObject.getJSONObject("payParams");
                            JSONObject order = jsonObject.getJSONObject("order");
                            if (payType.equals("alipay")) {  //支付宝支付
                                // Passes each Alipay field from payParams, the server's orderId
                                // and this activity's handler, which receives the result message.
                                AlipaySdks.getAlipaySdks(Hotel_Order_Activity.this).pay(payParams.getString("partner"), payParams.getString("seller_id"),
                                        payParams.getString("input_charset"), payParams.getString("sign_type"),
                                        payParams.getString("subject"), payParams.getString("notify_url"),
                                        payParams.getString("private_key"), payParams.getString("out_trade_no"),
                                        payParams.getString("payment_type"), payParams.getDouble("total_fee"),
                                        payParams.getString("body"), payParams.getString("it_b_pay"),
                                        payParams.getString("service"), order.getString("orderId"), "", handler);
                            } else if (payType.equals("wxpay_app")) {
                                // The WeChat branch only shows a toast and starts no payment.
                                Util_Toast.ToastShowText(Hotel_Order_Activity.this, "打开微信支付");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util_Toast.ToastShowText(Hotel_Order_Activity.this, "支付失败");
                        }

                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Network failures show a toast and leave the form as it is, so the user
                        // can press buy again.
                        Util_Toast.ToastShowText(Hotel_Order_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * Receives the message sent back from the payment call; only a what value of 9000 shows the
     * success toast, and every other value is ignored without feedback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 9000){
                Util_Toast.ToastShowText(Hotel_Order_Activity.this,"支付成功");
            }

        }
    };


}
