/*
 * Shows four city-service tiles that all open Rn_Test_Activity, each with its own "index" extra.
 * Every click first passes a chain of account checks, in order: logged in, ID card, real name,
 * phone number. The first failing check stops the click. A missing ID card or real name opens a
 * dialog that leads to My_Info_Activity. back() gives a double-press-to-exit with a 2-second
 * window and no web history.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Rn_Test_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Info_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.obrabex.aihuaan.Widget.MyDialog;
import com.hf.retrofitlib.mine.bean.UserInfoBean;

import org.apache.http.util.TextUtils;

public class Index_Service_online_Fragment extends Base_Fragment implements View.OnClickListener {

    private View view;
    private LinearLayout ly_Back;
    private TextView tv_Title;
    /**
     * Time of the last back press that showed the exit toast. It is 0 at first, so the first press
     * always shows it.
     */
    private long clickTime = 0;
    /**
     * 城市出行
     */
    @BindView(R.id.ly_city_travel)
    LinearLayout mLyCityTravel;
    /**
     * 城市公交
     */
    @BindView(R.id.ly_city_bus)
    LinearLayout mLyCityBus;
    /**
     * 城市停车
     */
    @BindView(R.id.ly_city_parking)
    LinearLayout mLyCityParking;
    /**
     * 城市报修
     */
    @BindView(R.id.ly_city_report)
    LinearLayout mLyCityReport;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_online, container,false);
        InitView();
        return view;
    }

    private void InitView() {

        ly_Back = (LinearLayout) view.findViewById(R.id.ly_Back);
        // The tile fields are assigned here directly with findViewById, so they are set whether or
        // not a ButterKnife bind runs.
        mLyCityTravel = (LinearLayout) view.findViewById(R.id.ly_city_travel);
        mLyCityBus = (LinearLayout) view.findViewById(R.id.ly_city_bus);
        mLyCityParking = (LinearLayout) view.findViewById(R.id.ly_city_parking);
        mLyCityReport = (LinearLayout) view.findViewById(R.id.ly_city_report);
        ly_Back.setOnClickListener(this);
        mLyCityTravel.setOnClickListener(this);
        mLyCityBus.setOnClickListener(this);
        mLyCityParking.setOnClickListener(this);
        mLyCityReport.setOnClickListener(this);
        // The back header is hidden. It is still registered, and its id maps to index 0 in
        // onClick.
        ly_Back.setVisibility(View.INVISIBLE);
        tv_Title = (TextView) view.findViewById(R.id.tv_Title);
        tv_Title.setText("便民");
    }

    @Override
    public void onClick(View v) {
        // An empty user id means not logged in, which sends the user to the login screen. Example:
        // logged in with an ID card but an empty real name gives the real-name dialog, and no
        // activity is launched.
        if(MainApplication.getUserId_2().equals("")){
            startActivity(new Intent(getActivity(), Login_Activity.class));
            return;
        }
        if (TextUtils.isEmpty(MainApplication.getIdCard())) {
            completionInfo("您的身份证信息不完整请到个人中心去完善");
            return;
        }
        if (TextUtils.isEmpty(MainApplication.getRealName())) {
            completionInfo("您的真实姓名不完整请到个人中心去完善");
            return;
        }
        // A missing phone number only shows a toast asking the user to log in.
        if (TextUtils.isEmpty(MainApplication.getphoneNum())) {
            ToastUtils.showToast(getActivity(), "请登录");
            return;
        }
        // Travel maps to 0, bus to 1, parking to 2, report to 3. The back header, and any other
        // id, stays at 0.
        int index = 0;
        switch (v.getId()) {
            case R.id.ly_city_travel:
                index = 0;
                break;
            case R.id.ly_city_bus:
                index = 1;
                break;
            case R.id.ly_city_parking:
                index = 2;
                break;
            case R.id.ly_city_report:
                index = 3;
                break;
            case R.id.ly_Back:
                index = 0;
                break;
        }
        Intent intent = new Intent(getActivity(), Rn_Test_Activity.class);
        // Sent as an int extra under "index".
        intent.putExtra("index", index);
        startActivity(intent);
    }


    /**
     * 完善信息
     *
     * @param str
     */
    private void completionInfo(String str) {
        // Positive button opens the profile editor, and the negative button's handler does
        // nothing.
        MyDialog dialog = new MyDialog(getActivity());
        dialog.builder().setTitle("完善信息").setMsg(str).setPositiveButton("立即完善", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //完善信息
                Intent intent = new Intent(getActivity(), My_Info_Activity.class);
                // The profile screen receives a fresh UserInfoBean under "data", not the current
                // user's data.
                intent.putExtra("data", new UserInfoBean());
                startActivity(intent);
            }
        }).setNegativeButton("以后再说", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    public void back(){
        // Same 2-second double-press rule as in the other service fragment: a second press within
        // 2000 ms of the toast kills the process.
        if (System.currentTimeMillis() - clickTime > 2000) {
            Toast.makeText(getActivity(), "再次点击返回退出应用", Toast.LENGTH_SHORT).show();
            clickTime = System.currentTimeMillis();
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
