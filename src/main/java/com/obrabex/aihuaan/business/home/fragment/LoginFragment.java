/*
 * Runs a login screen that signs in with a phone number and an SMS code. Text watchers on both
 * fields enable the code link only when the phone has exactly 11 characters, and Judge enables the
 * login button once the code also has at least 4. Tapping the code link sends the phone plus
 * common signature parameters to getSmsCode, and a ret of 0 starts a 60-second CountDownTimer that
 * locks the phone field and relabels the link. Tapping login with the agreement box checked sends
 * the login request. A ret of 0 binds the push account, stores the user fields in MainApplication,
 * posts a LoginEvent and finishes the activity.
 */
package com.obrabex.aihuaan.business.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Activity.AgreeWebActivity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.business.home.bean.LoginEvent;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.bean.LoginBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Listens for clicks itself, so every clickable view registered with `this` is dispatched by id in
 * onClick.
 */
public class LoginFragment extends Base_Fragment implements View.OnClickListener {


    /**
     * Returns a new instance on each call, with no arguments bundle set.
     */
    public static LoginFragment getInstance() {
        return new LoginFragment();
    }
    /**
     * Seconds left for TimeThread's countdown. The code link's click handler resets it to 60, and
     * TimeThread counts it down.
     */
    private int time = 60;
    /**
     * Built in initData and started only after a successful SMS request. It is cancelled in
     * onDestroyView.
     */
    private CountDownTimer timer;
    private View view;
    /**
     * Holds the binding returned in onCreateView. It is released in onDestroyView, after which the
     * view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.cb_check_protocol)
    CheckBox cb_check_protocol;
    @BindView(R.id.tv_check_protocol)
    TextView tv_check_protocol;
    @BindView(R.id.edt_phonenumber)
    EditText edt_phonenumber;
    @BindView(R.id.edt_securitycode)
    EditText edt_securitycode;
    @BindView(R.id.imgv_Clean_phonenumber)
    ImageView imgv_Clean_phonenumber;
    @BindView(R.id.imgv_Clean_securitycode)
    ImageView imgv_Clean_securitycode;
    @BindView(R.id.tv_Get_Securitycode)
    TextView tv_Get_Securitycode;
    @BindView(R.id.imgv_Back)
    ImageView imgv_Back;
    @BindView(R.id.btn_Login)
    Button btn_Login;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container for the fragment framework to
        // do.
        view = inflater.inflate(R.layout.activity_login, container, false);
        // Must run before initViews and initData, because both dereference the bound fields.
        unbinder = ButterKnife.bind(this, view);
        // The back icon starts hidden, so its onClick branch only runs if something makes it
        // visible again.
        imgv_Back.setVisibility(View.GONE);
        initViews();
        initData();
        return view;
    }

    private void initViews() {
        edt_phonenumber.addTextChangedListener(edt_phonenumber_textWatcher);
        // On touching the phone field, hides the code field's clear icon and shows this field's
        // icon only if it has text. Returning false lets the EditText still take focus and place
        // the cursor.
        edt_phonenumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imgv_Clean_securitycode.setVisibility(View.INVISIBLE);
                if (edt_phonenumber.getText().toString().length() > 0) {
                    imgv_Clean_phonenumber.setVisibility(View.VISIBLE);
                } else {
                    imgv_Clean_phonenumber.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });
        edt_securitycode.addTextChangedListener(edt_securitycode_textWatcher);
        // Mirror of the phone field's touch listener: only the touched field's clear icon can
        // show.
        edt_securitycode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imgv_Clean_phonenumber.setVisibility(View.INVISIBLE);
                if (edt_securitycode.getText().toString().length() > 0) {
                    imgv_Clean_securitycode.setVisibility(View.VISIBLE);
                } else {
                    imgv_Clean_securitycode.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });
        imgv_Clean_phonenumber.setOnClickListener(this);
        imgv_Clean_securitycode.setOnClickListener(this);
        imgv_Back.setOnClickListener(this);
        tv_Get_Securitycode.setOnClickListener(this);
        // Either checkbox state just re-runs Judge. Judge ignores the box; the agreement is
        // checked only when login is tapped.
        cb_check_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Judge();
                } else {
                    Judge();
                }
            }
        });
        tv_check_protocol.setOnClickListener(this);
        btn_Login.setOnClickListener(this);
        // Both buttons start disabled, so an empty form can neither log in nor request a code
        // until the watchers see valid lengths.
        btn_Login.setEnabled(false);
        Set_btn_Get_Securitycode_noenable();
    }

    private void initData() {
        // This runs 60000 ms with a tick about every second. The label shows whole seconds by
        // integer division, e.g. 5400 ms shows "5S".
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long ms) {
                tv_Get_Securitycode.setText("重新获取（" + ms / 1000 + "S)");
                // Re-disables the phone field on every tick, so the number cannot be edited while
                // the countdown runs.
                edt_phonenumber.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Restores the link's enabled state, its label and the phone field once the 60
                // seconds end.
                Set_btn_Get_Securitycode_enable();
                tv_Get_Securitycode.setText("获取验证码");
                edt_phonenumber.setEnabled(true);
            }
        };

    }

    /**
     * Only afterTextChanged acts. It runs after every edit, including the setText("") from the
     * clear icon.
     */
    TextWatcher edt_phonenumber_textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Requires exactly 11 characters. For example, 10 or 12 characters disable the code
            // link.
            if (s.length() == 11 ) {
                Set_btn_Get_Securitycode_enable();
            } else {
                Set_btn_Get_Securitycode_noenable();
            }
            if (edt_phonenumber.getText().toString().length() > 0) {
                imgv_Clean_phonenumber.setVisibility(View.VISIBLE);
            } else {
                imgv_Clean_phonenumber.setVisibility(View.INVISIBLE);
            }
            // Rechecks the login button, because the phone length is one of Judge's two
            // conditions.
            Judge();
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before unbind, so no later tick can reach view fields that unbind has just set
        // to null.
        timer.cancel();
        unbinder.unbind();
    }

    /**
     * 验证码按钮可用
     */
    private void Set_btn_Get_Securitycode_enable() {
        tv_Get_Securitycode.setEnabled(true);
        tv_Get_Securitycode.setTextColor(Color.parseColor("#31B24D"));
    }

    /**
     * 验证码按钮不可用
     */
    private void Set_btn_Get_Securitycode_noenable() {
        tv_Get_Securitycode.setEnabled(false);
        tv_Get_Securitycode.setTextColor(Color.parseColor("#CCCCCC"));
    }


    /**
     * 验证码输入监听
     */
    TextWatcher edt_securitycode_textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (edt_securitycode.getText().toString().length() > 0) {
                imgv_Clean_securitycode.setVisibility(View.VISIBLE);
            } else {
                imgv_Clean_securitycode.setVisibility(View.INVISIBLE);
            }
            // A code length change can flip the login button, so Judge runs after every edit here
            // too.
            Judge();
        }

    };

    /**
     * 判断登录按钮
     */
    private void Judge() {
        // Enables login only for an 11-character phone and a code of at least 4 characters. For
        // example, phone 11 with code "123" stays disabled, while "1234" enables the button.
        if (
                (edt_phonenumber.getText().length() == 11
                        && edt_securitycode.getText().length() > 3)
                ) {
            btn_Login.setEnabled(true);
            btn_Login.setBackgroundResource(R.drawable.util_shape_blue_full_login);
        } else {
            btn_Login.setEnabled(false);
            btn_Login.setBackgroundColor(Color.parseColor("#CCCCCC"));
        }

    }
    @Override
    public void onClick(View v) {
        // Every view that registered `this` as its click listener in initViews has its own case
        // here.
        switch (v.getId()) {
            case R.id.imgv_Back:
                getActivity().finish();
                break;
            case R.id.imgv_Clean_phonenumber:
                edt_phonenumber.setText("");
                break;
            case R.id.tv_Get_Securitycode:
                // Resets the TimeThread counter. The visible countdown after a send comes from
                // timer, started in Get_Sendcode's success callback.
                time = 60;
                Get_Sendcode();
                break;
            case R.id.imgv_Clean_securitycode:
                edt_securitycode.setText("");
                break;
            case R.id.tv_check_protocol:
                startActivity(new Intent(getActivity(), AgreeWebActivity.class));
                break;
            case R.id.btn_Login:
                // The agreement is checked here rather than in Judge, so an enabled login button
                // with the box unchecked only shows a toast.
                if (cb_check_protocol.isChecked()) {
                    CheckcCode();
                } else {
                    Util_Toast.ToastShowText(getActivity(), getResources().getString(R.string.mPleaseRead));
                }
                break;
        }
    }

    /**
     * Counts time down once a second on a background thread and posts each label update to the UI
     * thread. The loop ends when time reaches 0.
     */
    class TimeThread extends Thread {

        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(1000);
                    // time is written on this thread but read inside the posted Runnable on the UI
                    // thread.
                    time--;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // At 0 the link and phone field are restored. Otherwise the remaining
                            // seconds are shown, e.g. time 42 shows 42S.
                            if (time == 0) {
                                Set_btn_Get_Securitycode_enable();
                                tv_Get_Securitycode.setText(R.string.mRequestVerificationCode);
                                edt_phonenumber.setEnabled(true);
                            } else {
                                tv_Get_Securitycode.setText("重新获取(" + time + "S)");
                                edt_phonenumber.setEnabled(false);
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (time > 0);
        }
    }

    /**
     * Requests an SMS code for the number in the phone field. The request is only sent; all
     * results arrive through the NetInterface callbacks.
     */
    private void Get_Sendcode() {

        RequestPresent<BaseData> mRequestPresent = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseData = (BaseData) response.body();
                // The server message is toasted whatever the ret value is.
                Util_Toast.ToastShowText(getActivity(), baseData.getMsg());
                // Only ret 0 disables the link and starts the countdown. Any other ret leaves the
                // link enabled for another try.
                if (baseData.getRet() == 0) {
                    Set_btn_Get_Securitycode_noenable();
                    timer.start();
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(getActivity(), msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", edt_phonenumber.getText().toString());
        // The phone is put in first, so getCommomPararem receives a map that already holds it. Its
        // returned entries are merged into the same map.
        map.putAll(SignatureUtil.getCommomPararem(map));
        // getResult runs the getSmsCode call built from the finished map.
        mRequestPresent.getResult(mRequestPresent.apiService.getSmsCode(map));
    }


    /**
     * Sends the SMS-code login request, identified by logintype "2" and source "1". It handles the
     * reply in the callbacks below.
     */
    private void CheckcCode() {
        RequestPresent<BaseData<LoginBean>> requestPresent = new RequestPresent<BaseData<LoginBean>>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData<LoginBean> checkcCodeBeanBaseData = (BaseData<LoginBean>) response.body();
                Util_Toast.ToastShowText(getActivity(), checkcCodeBeanBaseData.getMsg());
                if (checkcCodeBeanBaseData.getRet() == 0) {
                    // The push binding runs asynchronously and its outcome is only logged, so
                    // login goes on without waiting for it.
                    PushServiceFactory.getCloudPushService().bindAccount(checkcCodeBeanBaseData.getData().getId(), new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            Log.e("请求阿里云", "绑定成功:" + s);
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            Log.d("请求阿里云", "失败" + s + " -1- errorMessage:" + s1);
                        }
                    });
                    // Saves the phone number and the returned user fields into MainApplication
                    // before the LoginEvent is posted.
                    MainApplication.setphoneNum(edt_phonenumber.getText().toString());
                    MainApplication.setUserId(checkcCodeBeanBaseData.getData().getId());
                    MainApplication.setUserName(checkcCodeBeanBaseData.getData().getNickname());
                    MainApplication.setDeviceId(checkcCodeBeanBaseData.getData().getDeviceId());
                    MainApplication.setPortrait(checkcCodeBeanBaseData.getData().getPortrait());
                    MainApplication.setIsInspector(checkcCodeBeanBaseData.getData().getIsInspector());
                    // Posts the event before finishing the host activity.
                    EventBus.getDefault().post(new LoginEvent(""));
                    getActivity().finish();
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(getActivity(), msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        //请求参数
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("logintype", "2");        ///登录方式
        stringHashMap.put("phone", edt_phonenumber.getText().toString());         ///手机号
        stringHashMap.put("smscode", edt_securitycode.getText().toString());           ///验证码
        // deviceId is sent only when MainApplication holds a non-empty value. TextUtils.isEmpty
        // treats null as empty.
        if (!TextUtils.isEmpty(MainApplication.getDeviceId_2())) {
            stringHashMap.put("deviceId", MainApplication.getDeviceId_2());
        }
        stringHashMap.put("source", "1");
        // Added last, so getCommomPararem receives every request key above, including the optional
        // deviceId.
        stringHashMap.putAll(SignatureUtil.getCommomPararem(stringHashMap));
        requestPresent.getResult(requestPresent.apiService.login(stringHashMap));
    }

}
