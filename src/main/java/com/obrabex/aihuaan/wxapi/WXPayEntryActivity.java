/*
 * Receives payment results from the WeChat SDK and turns a successful payment into a server status
 * refresh. onCreate and onNewIntent both hand the incoming intent to IWXAPI.handleIntent, which
 * calls back into onResp. For a pay response, onResp first posts a SceneryOrderEvent. On success,
 * it sends a signed refreshPayStatus request and opens the order result screen whatever that
 * request returns. Any other pay outcome simply finishes the activity.
 */
package com.obrabex.aihuaan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Order.Activity.My_Order_Commit_Result_Activity;
import com.obrabex.aihuaan.Module.Scenery.Data.SceneryOrderEvent;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The IWXAPI must exist before handleIntent, and onNewIntent relies on it being set here.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the one from
        // onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay-type responses are handled. Other response types leave the activity open with
        // no action.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Posted before the error code is checked, so subscribers are notified for success,
            // failure and cancellation alike.
            EventBus.getDefault().post(new SceneryOrderEvent(""));
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // All three callbacks open the same result screen and finish. The refresh outcome
                // never changes where the user goes.
                RequestPresent requestPresent = new RequestPresent(WXPayEntryActivity.this, new NetInterface() {
                    @Override
                    public void onSuccessResult(Response response) {
                        Intent intent = new Intent(WXPayEntryActivity.this, My_Order_Commit_Result_Activity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailResult(String errormsg) {
                        Intent intent = new Intent(WXPayEntryActivity.this, My_Order_Commit_Result_Activity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onNetWorkError() {
                        Intent intent = new Intent(WXPayEntryActivity.this, My_Order_Commit_Result_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", MainApplication.getUserId_2());
                // loginId is added only when non-empty. userId is always put, even if it is null.
                if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                    params.put("loginId", MainApplication.getLoginId());
                }
                // The signature fields are computed after userId and loginId are in the map, so
                // they reflect those values, and are then merged into it.
                params.putAll(SignatureUtil.getCommomPararem(params));
                requestPresent.getResult(requestPresent.apiService.refreshPayStatus(params));
            } else {
                // A failed or cancelled payment closes this screen without calling the server.
                finish();
            }
        }
    }
}
