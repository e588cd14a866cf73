/*
 * Base fragment offering the same navigation helpers as BaseActivity, the access-token request and
 * the location-off dialog. Each of them goes through getActivity(), so they need the fragment to
 * be attached to an activity when called. Each helper builds its intent or dialog on that host
 * activity and starts it from there.
 */
package com.obrabex.aihuaan.FrameWork.Base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Index.Activity.Gaode_Route_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Index_Web_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SpUtils;
import com.obrabex.aihuaan.Util.ui.Alert;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.oauth.AccessTokenPresent;
import com.hf.retrofitlib.oauth.bean.AccessTokenBean;

import java.util.HashMap;

import retrofit2.Response;

public class Base_Fragment extends Fragment {
    protected boolean ShowBar = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Fragment's default returns null, so a subclass that needs a view must override this.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Starts the target with no extras; getActivity() must be non-null, meaning the fragment is
     * attached.
     */
    protected void ToActivity(Class<?> activity)
    {
        Intent intent=new Intent();
        intent.setClass(getActivity(), activity);
        getActivity().startActivity(intent);
    }

    /**
     * 外链 h5
     * @param href   文件路径
     */
    protected void ToWeb(String href)
    {
        Intent intent=new Intent();
        intent.setClass(getActivity(), Index_Web_Activity.class);
        Bundle bundle=new Bundle();
        // Passes the URL under the same "href" key that BaseActivity.ToWeb uses.
        bundle.putString("href",href);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * Same extras as BaseActivity.ToMap, but started through the host activity.
     */
    protected void ToMap(String latStart,String lngStart,String latEnd,String lngEnd)
    {
        Intent intent=new Intent();
        intent.setClass(getActivity(), Gaode_Route_Activity.class);
        intent.putExtra("latStart",latStart);
        intent.putExtra("lngStart",lngStart);
        intent.putExtra("latEnd",latEnd);
        intent.putExtra("lngEnd",lngEnd);
        getActivity().startActivity(intent);
    }

    /**
     * Client-credentials request, the same as in BaseActivity, but the token from the body is
     * saved with no null check; failures and network errors are ignored.
     */
    public void getAccessToken() {
        AccessTokenPresent present = new AccessTokenPresent(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                AccessTokenBean body = (AccessTokenBean) response.body();
                SpUtils.setAccessToken(body.access_token);
            }

            @Override
            public void onFailResult(String msg) {
            }

            @Override
            public void onNetWorkError() {
            }
        });

        HashMap<String, String> params = new HashMap<>();
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("grant_type", "client_credentials");
        present.getAccessToken(params);
    }

    /**
     * Same location-off dialog as in BaseActivity, shown on the host activity.
     */
    public void showDialogLocation() {
        View view = View.inflate(getActivity(), R.layout.dialog_scenery_two, null);
        Alert.showAlert(getActivity(), view, R.style.mStyleBase, new Alert.OnAlertView() {
            @Override
            public void onSubView(Dialog alertDialog, View view) {
                TextView tvContent = view.findViewById(R.id.tv_content);
                tvContent.setText("无法获取当前位置，请打开手机定位开关。");
                Button btnCancer = view.findViewById(R.id.btn_dialog_close);
                btnCancer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        });
    }

}
