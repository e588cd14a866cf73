/*
 * Runs a survey screen. It loads the question list from the API into a RecyclerView. As the user
 * picks options, it records for each question the chosen option id in QuestionMap, keyed by the
 * question's attrTitle. Submit is allowed only when the map holds one entry per question. It then
 * adds userId (when logged in) and deviceId, the latter gated by READ_PHONE_STATE on Android M and
 * above, and posts the map with SignatureUtil's common parameters. A reply with data and ret 0
 * sets result code QUESTION and closes the screen.
 */
package com.obrabex.aihuaan.Module.Question;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.question.QuestionBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.hf.retrofitlib.utils.VersionUtil;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

/**
 * 问卷调查
 */
public class Question_Info_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Result code given to setResult after a successful submit.
     */
    private static final int QUESTION = 801;
    /**
     * Shared with the adapter; it is filled in place by questionList so the adapter sees new
     * items.
     */
    ArrayList<QuestionBean> questionList = new ArrayList<>();
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.ly_Back)
    LinearLayout mLyBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.imgv_ChangeShow)
    ImageView mImgvChangeShow;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.ly_Action)
    LinearLayout mLyAction;
    @BindView(R.id.rv_question)
    RecyclerView mRvQuestion;
    private Gson mGson;
    //申请动态权限的标记
    private static final int MY_PERMISSIONS_LOCATION = 2;

    /**
     * Holds attrTitle → chosen option id per question, plus userId and deviceId during a submit.
     * Two questions with the same attrTitle share one key, so they count as one entry.
     */
    private HashMap<String, String> QuestionMap = new HashMap<>();


    private Question_Recy_Adapter mQuestionRecyAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_info);
        super.onCreate(savedInstanceState);

        // Binding must follow setContentView, since the generated binding looks the views up under
        // the window's decor view.
        ButterKnife.bind(this);
        InitView();
    }

    private void InitView() {
        mGson = new Gson();
        mLyBack.setOnClickListener(this);
        mTvSubmit.setVisibility(View.VISIBLE);
        mTvSubmit.setOnClickListener(this);
        mTvTitle.setText("问卷调查");

        //给rv添加layoutmanager
        mRvQuestion.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the same list and the RecyclerView; its selection callback is
        // registered just below.
        mQuestionRecyAdapter = new Question_Recy_Adapter(activity, questionList, mRvQuestion);
        mRvQuestion.setAdapter(mQuestionRecyAdapter);

        //初始化数据源
        questionList();

        // pos is the option index and position is the question index. Picking another option in
        // the same question overwrites the earlier id because the key is the same attrTitle.
        mQuestionRecyAdapter.setOutAdapterInterface(new Question_Recy_Adapter.OutAdapterInterface() {
            //适配器接口的回调 将选中的内容存入map
            @Override
            public void selectQuestions(int pos, int position) {
                //获取问题bean,取出属性name
                String mQuesion = new Gson().toJson(questionList.get(position));
                String attrTitle = mGson.fromJson(mQuesion, QuestionBean.class).getAttrTitle();

                //获取问题中某选项的bean ，取出id
                String infoJson = new Gson().toJson(questionList.get(position).getSumQ().get(pos));
                String info = mGson.fromJson(infoJson, QuestionBean.SumQBean.class).getId();

                Log.e("==选中了=", attrTitle);
                Log.e("==选中了里面=", info);
                // Logged before the put below, so the output shows the map without the current
                // choice.
                Log.e("==选中了里面QuestionMap=",new Gson().toJson(QuestionMap));

                //将选项键值对存入map
                QuestionMap.put(attrTitle, info);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.tv_submit:
                // Strips keys left by an earlier submit, so the size check counts answers only.
                // For example, with 4 questions and a previous attempt that added userId and
                // deviceId, the size drops from 6 back to 4.
                QuestionMap.remove("userId");
                QuestionMap.remove("deviceId");
                // With an empty question list the map is also empty, so 0 equals 0 and submit goes
                // ahead.
                if (QuestionMap.size() == questionList.size()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On Android M and above the device id is read only if READ_PHONE_STATE is
                        // already granted; otherwise this click only shows a toast.
                        int isPermissions = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
                        if (isPermissions == PackageManager.PERMISSION_GRANTED) {
                            // An empty user id means nobody is logged in, so the userId key is
                            // left out.
                            if (!MainApplication.getUserId_2().equals("")) {
                                //避免用户没登录问题
                                QuestionMap.put("userId", MainApplication.getUserId_2());
                            }
                            QuestionMap.put("deviceId", VersionUtil.GetDeviceId(activity));
                            questionPost();
                        } else {
                            Util_Toast.ToastShowText(activity, "获取手机信息权限失败,请打开权限");
                        }
                    } else {
                        if (!MainApplication.getUserId_2().equals("")) {
                            QuestionMap.put("userId", MainApplication.getUserId_2());
                        }
                        QuestionMap.put("deviceId", VersionUtil.GetDeviceId(activity));
                        questionPost();
                    }
                } else {
                    Util_Toast.ToastShowText(activity, "您还有选项未选择");
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // This path re-checks the permission and posts with deviceId but does not add userId.
            case MY_PERMISSIONS_LOCATION:
                //判断用户同意的权限中是否包含我们要的权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int isPermissions = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
                    if (isPermissions == PackageManager.PERMISSION_GRANTED) {
                        QuestionMap.put("deviceId", VersionUtil.GetDeviceId(activity));
                        questionPost();
                    }
                } else {
                    QuestionMap.put("deviceId", VersionUtil.GetDeviceId(activity));
                    questionPost();
                }
                break;
            default:
                Util_Toast.ToastShowText(this, "请去设置界面将所需权限打开才能使用APP");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 问卷调查 数据源
     */
    private void questionList() {
        RequestPresent<BaseData<ArrayList<QuestionBean>>> present =
                new RequestPresent<>(dialog, activity, new NetInterface() {

                    public void onSuccessResult(Response response) {
                        // The body is cast without a check; a null body or null data leaves the
                        // list untouched.
                        BaseData<ArrayList<QuestionBean>> body = (BaseData<ArrayList<QuestionBean>>) response.body();
                        if (body != null && body.getData() != null) {
                            ArrayList<QuestionBean> data = body.getData();
                            questionList.addAll(data);
                            mQuestionRecyAdapter.notifyDataSetChanged();
                        } else {
                            return;
                        }
                    }

                    public void onFailResult(String s) {
                        Log.e("Question_Info_Activity", s);
                        Util_Toast.ToastShowText(Question_Info_Activity.this, "网络错误" + s);
                    }

                    public void onNetWorkError() {
                        Util_Toast.ToastShowText(Question_Info_Activity.this, "网络错误onNetWorkError");
                    }
                });
        HashMap<String, String> map = new HashMap<>();
        // The map is still empty here, so only SignatureUtil's common parameters are sent.
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getResult(present.apiService.postQuestionList(map));
    }

    /**
     * 上传提交的数据
     */
    private void questionPost() {
        // Unlike questionList, no dialog is passed to this presenter.
        RequestPresent<BaseData> present = new RequestPresent<>(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData<ArrayList<QuestionBean>> body = (BaseData<ArrayList<QuestionBean>>) response.body();
                if (body != null && body.getData() != null) {
                    // Success needs both non-null data and ret 0; any other ret with data does
                    // nothing visible.
                    if (body.getRet() == 0) {
                        Util_Toast.ToastShowText(activity, "问卷调查提交成功");
                        Intent intent = new Intent();
                        setResult(QUESTION, intent);
                        finish();
                    }
                } else {
                    return;
                }
            }

            @Override
            public void onFailResult(String s) {
                Util_Toast.ToastShowText(activity, s);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        HashMap<String, String> map = new HashMap<>();
        // Answers go in first, so getCommomPararem receives them in the map it is given before its
        // own entries are merged.
        map.putAll(QuestionMap);
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getResult(present.apiService.postQuestion(map));
    }


    private void Location(View view) {
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }
}
