/*
 * Runs phone-number and SMS-code login. The phone field enables the get-code link at exactly 11
 * characters. Judge enables the login button once the phone has 11 characters and the code has
 * more than 3. Get_Sendcode requests a code and, when the server returns ret 0, starts TimeThread,
 * which counts the shared time field down and locks the phone field until it reaches zero.
 * CheckcCode sends the login, copies the returned LoginBean into MainApplication, posts a
 * LoginEvent and then routes on lgoinType.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.business.home.bean.LoginEvent;
import com.obrabex.aihuaan.seller.TobeSellerActivity;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.bean.LoginBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Every click listener in the screen is this activity, so all button handling is dispatched by
 * view id in onClick.
 */
public class Login_Activity extends BaseActivity implements View.OnClickListener{

    private ImageView imgv_Back , imgv_Clean_phonenumber , imgv_Clean_securitycode ;
    private EditText edt_phonenumber,edt_securitycode ;
    private CheckBox cb_check_protocol ;
    private TextView tv_Get_Securitycode , tv_check_protocol ;
    private Button btn_Login ;

    /**
     * Seconds left in the resend countdown. Each get-code click resets it to 60, TimeThread
     * decrements it off the UI thread, and the runnables it posts read it on the UI thread.
     */
    private int time = 60;
    private TimeThread timeThread ;

    /**
     * Read from the intent extra "lgoinType". "RN" sends both back navigation and a successful
     * login to Rn_Test_Two_Activity. Null lets a successful login offer the seller dialog. Any
     * other non-null value makes neither post-login branch run.
     */
    private String lgoinType ;//用于RN页面调转

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the views are wired before BaseActivity's onCreate runs.
        setContentView(R.layout.activity_login);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView(){
        lgoinType = getIntent().getStringExtra("lgoinType");

        edt_phonenumber = (EditText) findViewById(R.id.edt_phonenumber);
        edt_phonenumber.addTextChangedListener(edt_phonenumber_textWatcher);
        // Touching one field hides the other field's clear icon and shows this field's icon only
        // if it has text. Returning false lets the EditText still take focus and place the cursor.
        edt_phonenumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                imgv_Clean_securitycode.setVisibility(View.INVISIBLE);
                if (edt_phonenumber.getText().toString().length() > 0) {
                    imgv_Clean_phonenumber.setVisibility(View.VISIBLE);
                } else {
                    imgv_Clean_phonenumber.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });

        edt_securitycode = (EditText) findViewById(R.id.edt_securitycode);
        edt_securitycode.addTextChangedListener(edt_securitycode_textWatcher);
        // Mirror of the phone field's touch handling, with the two clear icons swapped.
        edt_securitycode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                imgv_Clean_phonenumber.setVisibility(View.INVISIBLE);
                if (edt_securitycode.getText().toString().length() > 0) {
                    imgv_Clean_securitycode.setVisibility(View.VISIBLE);
                } else {
                    imgv_Clean_securitycode.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });

        imgv_Clean_phonenumber = (ImageView) findViewById(R.id.imgv_Clean_phonenumber);
        imgv_Clean_phonenumber.setOnClickListener(this);

        imgv_Clean_securitycode = (ImageView) findViewById(R.id.imgv_Clean_securitycode);
        imgv_Clean_securitycode.setOnClickListener(this);

        imgv_Back = (ImageView) findViewById(R.id.imgv_Back);
        imgv_Back.setOnClickListener(this);

        tv_Get_Securitycode = (TextView) findViewById(R.id.tv_Get_Securitycode);
        tv_Get_Securitycode.setOnClickListener(this);

        cb_check_protocol = (CheckBox) findViewById(R.id.cb_check_protocol);
        // Both branches only re-run Judge, which ignores the checkbox. The checkbox is actually
        // enforced when btn_Login is clicked in onClick.
        cb_check_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    Judge();
                }else {
                    Judge();
                }
            }
        });

        tv_check_protocol = (TextView) findViewById(R.id.tv_check_protocol);
        tv_check_protocol.setOnClickListener(this);

        btn_Login = (Button) findViewById(R.id.btn_Login);
        btn_Login.setOnClickListener(this);
        // Login stays disabled until Judge sees valid lengths in both fields.
        btn_Login.setEnabled(false);

        // The get-code link starts disabled and becomes usable only when the phone text reaches 11
        // characters.
        Set_btn_Get_Securitycode_noenable();//设置无效按钮


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgv_Back:
                // Returning to the React Native screen is done by starting it again before this
                // activity finishes.
                if (lgoinType !=null && lgoinType.equals("RN")){
                    startActivity(new Intent(activity,Rn_Test_Two_Activity.class));
                    finish();
                }else {
                    finish();
                }
                break;
            case R.id.imgv_Clean_phonenumber:
                edt_phonenumber.setText("");
                break;
            case R.id.imgv_Clean_securitycode:
                edt_securitycode.setText("");
                break;
            case R.id.tv_Get_Securitycode:
                // The countdown is reset before the request, but it only starts if the server
                // answers with ret 0.
                time=60;
                Get_Sendcode();
                break;
            case R.id.tv_check_protocol:
                startActivity(new Intent(activity,AgreeWebActivity.class));
                break;
            case R.id.btn_Login:
                // Login is sent only after the protocol box is ticked. Otherwise the user just
                // sees the mPleaseRead toast.
                if (cb_check_protocol.isChecked()){
                    CheckcCode();
                }else {
                    Util_Toast.ToastShowText(this,getResources().getString(R.string.mPleaseRead));
                }
                break;
        }
    }

    TextWatcher edt_phonenumber_textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void afterTextChanged(Editable editable) {

            // Only an exact length enables the link: 11 characters enables it, while 10 or 12
            // disables it again.
            if (editable.length() == 11){
                Set_btn_Get_Securitycode_enable();
            }else {
                Set_btn_Get_Securitycode_noenable();
            }

            if (edt_phonenumber.getText().toString().length() > 0) {
                imgv_Clean_phonenumber.setVisibility(View.VISIBLE);
            } else {
                imgv_Clean_phonenumber.setVisibility(View.INVISIBLE);
            }
            // Re-evaluates the login button after every phone edit, including edits from the clear
            // icon.
            Judge();
        }
    };

    TextWatcher edt_securitycode_textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void afterTextChanged(Editable editable) {

            // Same clear-icon rule as the phone field, then the login button is re-checked.
            if (edt_securitycode.getText().toString().length() > 0) {
                imgv_Clean_securitycode.setVisibility(View.VISIBLE);
            } else {
                imgv_Clean_securitycode.setVisibility(View.INVISIBLE);
            }
            Judge();
        }
    };

    /**
     * Enabled look for the get-code link. TimeThread calls this when the countdown reaches zero.
     */
    private void Set_btn_Get_Securitycode_enable(){
        tv_Get_Securitycode.setEnabled(true);
        tv_Get_Securitycode.setTextColor(Color.parseColor("#31B24D"));
    }

    /**
     * Disabled look for the get-code link. It uses the same grey that Judge gives the disabled
     * login button.
     */
    private void Set_btn_Get_Securitycode_noenable(){
        tv_Get_Securitycode.setEnabled(false);
        tv_Get_Securitycode.setTextColor(Color.parseColor("#CCCCCC"));
    }

    /**
     * Checks lengths only, not content. For example, phone "13800000000" (11) with code "1234" (4
     * > 3) enables login, while code "123" keeps it disabled.
     */
    private void Judge(){
        if (edt_phonenumber.getText().length()==11 && edt_securitycode.getText().length()>3){
            btn_Login.setEnabled(true);
            btn_Login.setBackgroundResource(R.drawable.util_shape_blue_full_login);
        }else {
            btn_Login.setEnabled(false);
            btn_Login.setBackgroundColor(Color.parseColor("#CCCCCC"));
        }
    }



    
    /**
     * Requests an SMS code for the current phone text. The result arrives through the NetInterface
     * callbacks built here, using the inherited dialog and activity.
     */
    private void Get_Sendcode(){
        RequestPresent requestPresent=new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                Log.e(TAG,"==="+new Gson().toJson(response.body()));
                BaseData postsBean=(BaseData)response.body();
                // The server message is shown whether or not ret is 0.
                Util_Toast.ToastShowText(activity,postsBean.getMsg());
                if (postsBean.getRet()==0){

                    // The link is disabled while the countdown runs, and TimeThread re-enables it
                    // at zero.
                    Set_btn_Get_Securitycode_noenable();

                    timeThread = new TimeThread();
                    timeThread.start();

                }
            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(activity,message);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity,"网络错误");
            }
        });

        HashMap<String,String> map=new HashMap<>();
        map.put("phone",edt_phonenumber.getText().toString());

        // loginId is sent only when MainApplication already holds a non-empty one.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())){
            map.put("loginId",MainApplication.getLoginId());
        }

        // Merges in the common parameters SignatureUtil derives from the map as built so far, so
        // this must stay after every other put.
        map.putAll(SignatureUtil.getCommomPararem(map));
        requestPresent.getResult(requestPresent.apiService.getSmsCode(map));

    }

    /**
     * Submits the phone and SMS code as a login. On ret 0 it stores the session and then decides
     * where to go next.
     */
    private void CheckcCode(){
        RequestPresent requestPresent=new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData postsBean=(BaseData)response.body();
                Log.e(TAG,"==="+postsBean.getRet()+" "+postsBean.getMsg());
                Util_Toast.ToastShowText(activity,postsBean.getMsg());
                if (postsBean.getRet()==0){

                    // 绑定推送账号
                    PushServiceFactory.getCloudPushService().
                            bindAccount(((LoginBean)postsBean.getData()).getId(), new CommonCallback() {
                                @Override
                                public void onSuccess(String s) {
                                    Log.e("请求阿里云","绑定成功:"+s);
                                }

                                @Override
                                public void onFailed(String s, String s1) {
                                    Log.d("请求阿里云","失败"+s+" -1- "+"errorMessage:"+s1);
                                }
                    });

                    // Fills MainApplication's global user state from the response. The React
                    // Native screens later read phone, realname and idCard from it for their
                    // launch options.
                    MainApplication.setphoneNum(edt_phonenumber.getText().toString());
                    MainApplication.setUserId(((LoginBean)postsBean.getData()).getId());
                    MainApplication.setUserName(((LoginBean)postsBean.getData()).getNickname());
                    MainApplication.setRealName(((LoginBean)postsBean.getData()).getRealname());
                    MainApplication.setIdCard(((LoginBean)postsBean.getData()).getIdCard());
                    MainApplication.setDeviceId(((LoginBean)postsBean.getData()).getDeviceId());
                    MainApplication.setPortrait(((LoginBean)postsBean.getData()).getPortrait());
                    MainApplication.setIsInspector(((LoginBean)postsBean.getData()).getIsInspector());
                    MainApplication.setLoginId(((LoginBean)postsBean.getData()).getLoginId());
                    MainApplication.setShopId(((LoginBean)postsBean.getData()).getShopId());
                    MainApplication.setSellerStatu(((LoginBean)postsBean.getData()).getIsSeller());
                    // Login time is stored as the current epoch milliseconds in string form.
                    MainApplication.setLoginTime(System.currentTimeMillis()+"");

                    // Notifies EventBus subscribers of the login, with an empty string as the
                    // event payload.
                    EventBus.getDefault().post(new LoginEvent(""));

                    // For "RN" the React Native screen is reopened and this activity closes.
                    if (lgoinType !=null && lgoinType.equals("RN")){
                        Intent intent = new Intent(activity, Rn_Test_Two_Activity.class);
                        startActivity(intent);
                        finish();
                    }

                    if (lgoinType == null){

                        // A null or "0" seller flag shows a dialog. Confirming opens
                        // TobeSellerActivity and cancelling just closes, and either choice
                        // finishes this screen. Any other flag closes at once.
                        if (((LoginBean)postsBean.getData()).getIsSeller()==null || ((LoginBean)postsBean.getData()).getIsSeller().equals("0")){
                            new Normal_Dialog(Login_Activity.this,"",getResources().getString(R.string.mLoginSuccess),
                                    getResources().getString(R.string.btn_check),getResources().getString(R.string.mBeingSeller),false, new NormalDialog_InterFace() {
                                @Override
                                public void onSure() {
                                    ToActivity(TobeSellerActivity.class);
                                    finish();
                                }
                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            }).show();
                        }else {
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(activity,message);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity,"网络错误");
            }
        });

        HashMap<String,String> map=new HashMap<>();
        // logintype and source are fixed values sent as they are. deviceId and loginId are added
        // only when non-empty.
        map.put("logintype","2");
        map.put("phone",edt_phonenumber.getText().toString());
        map.put("smscode",edt_securitycode.getText().toString());

        if (!TextUtils.isEmpty(MainApplication.getDeviceId_2())){
            map.put("deviceId",MainApplication.getDeviceId_2());
        }

        map.put("source","1");

        if (!TextUtils.isEmpty(MainApplication.getLoginId())){
            map.put("loginId",MainApplication.getLoginId());
        }

        map.putAll(SignatureUtil.getCommomPararem(map));
        requestPresent.getResult(requestPresent.apiService.login(map));

    }






    /**
     * Ticks once per second: it sleeps, decrements time, then posts a UI update. Starting from 60,
     * the first tick shows 59 and the 60th tick reaches 0, which ends the loop. If the sleep is
     * interrupted, that tick neither decrements time nor updates the UI.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {

                    Thread.sleep(1000);
                    time--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // At zero the link text is restored and both the link and the phone
                            // field are unlocked. Otherwise the remaining seconds are shown and
                            // the phone stays locked, so the number cannot change mid-countdown.
                            if (time == 0) {
                                Set_btn_Get_Securitycode_enable();
                                tv_Get_Securitycode.setText(R.string.mRequestVerificationCode);
                                edt_phonenumber.setEnabled(true);
                            } else {
                                tv_Get_Securitycode.setText("重新发送(" + time + "S)");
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




}
