/*
 * Shows a scanned ticket passed in the intent and lets the user confirm it. onCreate binds the
 * views, fills them from the QrcodeTicketBean extra, then wires the buttons. Pressing check sends
 * the ticket code and count, plus the login id when there is one, through RequestPresent. Its
 * outcome arrives in netInterface. A success reply opens the result screen and closes this one,
 * and any other reply opens it as a failure while keeping this screen open.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.order.bean.QrcodeTicketBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.hpw.mvpframe.utils.LogUtil;

import java.util.HashMap;

import retrofit2.Response;

//扫码验票
public class CheckTicketActivity extends BaseActivity {

    @BindView(R.id.ly_Back)
    LinearLayout ly_Back;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.ivShop)
    ImageView ivShop;
    @BindView(R.id.tv_packageName)
    TextView tv_packageName;
    @BindView(R.id.tv_sellingPrice)
    TextView tv_sellingPrice;
    @BindView(R.id.tv_itemName)
    TextView tv_itemName;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_packageNum)
    TextView tv_packageNum;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tvTicketCount)
    TextView tvTicketCount;

    /**
     * Set once in initData from the "data" extra and read again on each check click.
     */
    private QrcodeTicketBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_ticket);
        ButterKnife.bind(this);

        initData();
        initListener();
    }

    private void initListener() {

        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new RequestPresent is built per click; dialog and activity are inherited from
                // BaseActivity, and every outcome is delivered to netInterface below.
                RequestPresent requestPresent = new RequestPresent(dialog,activity,netInterface);
                HashMap<String, String> params = new HashMap<>();
                params.put("qrcode",bean.getTicketCode());
                // The count is sent as its decimal string, e.g. 3 becomes "3".
                params.put("ticketNum",bean.getTicketNum()+"");
                if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                    params.put("loginId",MainApplication.getLoginId());
                }
                // getCommomPararem receives the map built so far, and its returned entries are
                // added on top, replacing any same-named keys, so this must come after every
                // business field is put.
                params.putAll(SignatureUtil.getCommomPararem(params));
                requestPresent.getResult(requestPresent.apiService.useQrCode(params));
            }
        });
        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        tv_Title.setText("验证门票");

        bean = (QrcodeTicketBean) getIntent().getExtras().getSerializable("data");

        if (bean!=null) {
            // The image URL is the ServerHost.of result for a fixed base path with the spec image
            // name appended.
            Glide.with(activity)
                    .load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/")+bean.getSpecImage())
                    .into(ivShop);

            tv_packageName.setText(bean.getTicketName());
            tv_sellingPrice.setText("￥"+bean.getPrice());
            tv_itemName.setText("门票各类/类型:"+bean.getSpecName());
            tv_order_time.setText("使用时间:永久有效");
            tv_packageNum.setText("x"+bean.getTicketNum());
            // The count appears twice: with an x prefix in the item row, e.g. "x2", and bare in
            // tvTicketCount.
            tvTicketCount.setText(""+bean.getTicketNum());
        }
    }

    NetInterface netInterface = new NetInterface() {
        @Override
        public void onSuccessResult(Response result) {
            // A getRet() of 0 counts as success; any other value is treated as a failed check.
            BaseData base = (BaseData) result.body();
            Intent intent = new Intent(activity,CheckTicketResultActivity.class);
            if (base.getRet() == 0) {
                intent.putExtra("result","success");
                startActivity(intent);
                // Finishing only on success means that after a failure the user comes back here
                // when the result screen closes and can press check again.
                finish();
            }
            else {
                intent.putExtra("result","false");
                startActivity(intent);
            }
        }

        // Request failures and network errors are only logged; the screen does not change and no
        // message is shown.
        @Override
        public void onFailResult(String result) {
            LogUtil.e("错误：" + result);
        }

        @Override
        public void onNetWorkError() {
            LogUtil.e("网络错误");
        }
    };
}
