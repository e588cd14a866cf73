/*
 * Shows a guide's profile for the id passed in the "guiderid" extra. initView sets the title and
 * requests /guaides/details. The response callback parses the JSON with Gson and fills each view
 * only when its field is present. Level codes become labels, and two verification badges appear
 * when their flags are "1". The phone number from the response is kept so that the call button can
 * offer it; the back button closes the screen.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenic_GuiderInfo_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class Scenic_GuiderInfo_Activity extends BaseActivity {
    @BindView(R.id.ly_Back)
    LinearLayout mLyBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.ly_Action)
    LinearLayout mLyAction;
    @BindView(R.id.tv_guider_leve)
    TextView mTvGuiderLeve;
    @BindView(R.id.tv_guider_language)
    TextView mTvGuiderLanguage;
    @BindView(R.id.tv_guider_year)
    TextView mTvGuiderYear;
    @BindView(R.id.sdv_guider_headImg)
    SimpleDraweeView mSdvGuiderHeadImg;
    @BindView(R.id.rl_guider)
    RelativeLayout mRlGuider;
    @BindView(R.id.tv_guider_label)
    TextView mTvGuiderLabel;
    @BindView(R.id.tv_guider_introduce)
    TextView mTvGuiderIntroduce;
    @BindView(R.id.ly_guider)
    LinearLayout mLyGuider;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    @BindView(R.id.tv_guider_id)
    TextView mTvGuiderId;
    @BindView(R.id.tv_guider_card)
    TextView mTvGuiderCard;
    @BindView(R.id.tv_guider_name)
    TextView mTvGuiderName;
    /**
     * Null when the launching intent carries no "guiderid" extra; it is then sent as the id
     * parameter unchanged.
     */
    private String mGuiderId;
    private Gson mGson;
    /**
     * Stays null until a response carrying a phone arrives, so tapping call before then shows the
     * toast instead.
     */
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_guider_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mGuiderId = getIntent().getStringExtra("guiderid");
        mGson = new Gson();
        mTvTitle.setText("导游详情");
        getGuiderInfo();
    }

    private void getGuiderInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("id", mGuiderId);
        // False is passed as the show flag, unlike the list screen, which passes ShowBar.
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/guaides/details"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Gson fills scenicGuiderInfoData.data from the response; if the JSON has
                        // no data object, data is null and the getter calls that follow throw.
                        Scenic_GuiderInfo_Data scenicGuiderInfoData = mGson.fromJson(jsonObject.toString(), Scenic_GuiderInfo_Data.class);
                        Scenic_GuiderInfo_Data.DataBean data = scenicGuiderInfoData.data;
                        String name = data.getName();
                        if (data.getPhone() != null) {
                            mPhone = data.getPhone();
                        }
                        String workAge = data.getWorkAge();
                        String guiderLanguages = data.getGuiderLanguages();
                        String headImg = data.getHeadImg();
                        String idcardCheck = data.getIdcardCheck();
                        String guidecardCheck = data.getGuidecardCheck();
                        String personalSign = data.getPersonalSign();
                        String personalDesc = data.getPersonalDesc();
                        String guiderLevel = data.getGuiderLevel();
                        System.out.println(jsonObject.toString() + "+++++++++");
                        // Each field updates its view only when present, so absent fields keep the
                        // text from the layout.
                        if (name != null) {
                            mTvGuiderName.setText(name);
                        }
                        if (workAge != null) {
                            mTvGuiderYear.setText(workAge + "年");
                        }
                        if (guiderLanguages != null) {
                            mTvGuiderLanguage.setText(guiderLanguages);
                        }
                        if (headImg != null) {
                            // The image address is built by appending headImg to the base returned
                            // by ServerHost.of.
                            mSdvGuiderHeadImg.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.31:8880/files-api/ViewUpFile/s") + headImg));
                        }
                        // The badges start in whatever visibility the layout sets and are only
                        // switched on here, never hidden.
                        if (idcardCheck != null && idcardCheck.equals("1")) {
                            mTvGuiderId.setVisibility(View.VISIBLE);
                        }
                        if (guidecardCheck != null && guidecardCheck.equals("1")) {
                            mTvGuiderCard.setVisibility(View.VISIBLE);
                        }
                        if (personalSign != null) {
                            mTvGuiderLabel.setText(personalSign);
                        }
                        if (personalDesc != null) {
                            mTvGuiderIntroduce.setText(personalDesc);
                        }
                        // Codes "0", "1" and "2" map to three guide levels. Any other non-null
                        // code leaves the text as the layout set it, and only a null level shows
                        // "无".
                        if (guiderLevel != null) {
                            if (guiderLevel.equals("0")) {
                                mTvGuiderLeve.setText("初级导游");
                            } else if (guiderLevel.equals("1")) {
                                mTvGuiderLeve.setText("中级导游");
                            } else if (guiderLevel.equals("2")) {
                                mTvGuiderLeve.setText("高级导游");
                            }
                        } else {
                            mTvGuiderLeve.setText("无");
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Scenic_GuiderInfo_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    private static final int MY_PERMISSIONS_Call_Phone = 2;

    @OnClick({R.id.ly_Back, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.tv_call:
                // Null or empty numbers never reach showPhoneDialog; the user sees a toast
                // instead.
                if (mPhone != null && !mPhone.equals("")) {
                    showPhoneDialog(mPhone);
                }else {
                    Util_Toast.ToastShowText(this, "该商家暂时没有联系方式，请稍后再拨打");
                }
                break;
        }
    }
}
