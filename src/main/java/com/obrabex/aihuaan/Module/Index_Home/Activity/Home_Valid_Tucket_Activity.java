/*
 * Shows one ticket order, whose details arrive as extras on the launching Intent, and lets the
 * user mark it as consumed on the server. onCreate sets the layout, and InitView fills the views
 * from the "imgUrl", "goodsName", "orderNo", "goDate" and "goodsNum" extras, keeping the Intent in
 * a field. A tap on the commit view calls businessconsume, which posts the order's "id" extra with
 * the user id, a timestamp and a sign to "/business/consume". Both callbacks switch to the UI
 * thread to show a toast, and the back row finishes the activity.
 */
package com.obrabex.aihuaan.Module.Index_Home.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.utils.VersionUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Home_Valid_Tucket_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back;
    private TextView tv_Title,
            tv_packageName;
    private TextView itemName, tv_originalPrice, tv_buyNum, tv_qrCheckTime, tv_count_money;
    private TextView tv_Commit;

    private SimpleDraweeView sdv_packageCoverImg;

    /**
     * The launching Intent, kept so that businessconsume can still read the "id" extra when the
     * commit view is tapped.
     */
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view has to be set before InitView, because every findViewById in it looks
        // up ids of this layout.
        setContentView(R.layout.activity_valid_tucket);
        // 初始化view
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        intent = getIntent();
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);

        tv_Title.setText("验证门票");
        sdv_packageCoverImg = (SimpleDraweeView) findViewById(R.id.sdv_packageCoverImg);
        tv_packageName = (TextView) findViewById(R.id.tv_packageName);
        tv_originalPrice = (TextView) findViewById(R.id.tv_originalPrice);
        itemName = (TextView) findViewById(R.id.itemName);
        tv_buyNum = (TextView) findViewById(R.id.tv_buyNum);
        tv_qrCheckTime = (TextView) findViewById(R.id.tv_qrCheckTime);
        tv_count_money = (TextView) findViewById(R.id.tv_count_money);
        // The "imgUrl" extra has to be present, because Uri.parse throws on a null string.
        Uri uri = Uri.parse(intent.getStringExtra("imgUrl"));
        sdv_packageCoverImg.setImageURI(uri);
        tv_packageName.setText(intent.getStringExtra("goodsName"));
        // INVISIBLE keeps the original price's space in the layout, while the buy count below uses
        // GONE and collapses.
        tv_originalPrice.setVisibility(View.INVISIBLE);
        itemName.setText(intent.getStringExtra("orderNo"));
        tv_buyNum.setVisibility(View.GONE);
        tv_qrCheckTime.setText(intent.getStringExtra("goDate"));
        // A "goodsNum" extra of "3" shows "共3件商品". A missing extra is concatenated as the text
        // "null".
        tv_count_money.setText("共" + intent.getStringExtra("goodsNum") + "件商品");

        tv_Commit = (TextView) findViewById(R.id.tv_Commit);
        tv_Commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two views given this listener in InitView arrive here; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.tv_Commit:
                businessconsume();
                break;

            case R.id.ly_Back:
                finish();
                break;
        }
    }

    /**
     * Builds the consume request from the stored user id and sign, the order's "id" extra and a
     * fresh timestamp, then posts it once. Nothing on this screen changes after the call, whatever
     * the result, so the user can tap again and send another request.
     */
    private void businessconsume() {
        Map<String, String> signature = new HashMap<>();
        signature.put("userId", MainApplication.getUserId_2());
        signature.put("orderId", intent.getStringExtra("id"));
        signature.put("timestamp", VersionUtil.Get_Timestamp());
        signature.put("sign", MainApplication.getSign());
        Http_Util.Http_Post(HA_Config.GetUrl("/business/consume"),
                signature,
                this,
                true,
                false,
                new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, JSONObject response) {
                        // The toast is posted through runOnUiThread, so it reaches the main thread
                        // whichever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Only a "resultCode" equal to the string "200" counts as
                                    // success. Any other value shows the server's "msg", or "验证失败"
                                    // when that key is absent. A response with no "resultCode"
                                    // throws JSONException, which the catch below turns into the
                                    // same failure toast.
                                    if (response.getString("resultCode").equals("200")) {
                                        Util_Toast.ToastShowText(Home_Valid_Tucket_Activity.this, "验证成功");
                                    } else {
                                        Util_Toast.ToastShowText(Home_Valid_Tucket_Activity.this, response.optString("msg", "验证失败"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Util_Toast.ToastShowText(Home_Valid_Tucket_Activity.this, "验证失败");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util_Toast.ToastShowText(Home_Valid_Tucket_Activity.this, "网络错误");
                            }
                        });
                    }
                });
    }
}
