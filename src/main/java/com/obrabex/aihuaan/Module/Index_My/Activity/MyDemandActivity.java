/*
 * Lets the user pick demand categories from a tag list loaded from the server, add a free-text
 * description and submit them, then opens a list of the returned DemandBean items. onCreate binds
 * the views with ButterKnife, then initData sets the title and loads the tags, and initListener
 * wires the buttons; the tag adapter is only installed once that load succeeds. Tag selections are
 * mirrored into selectList by position in dataList, and the commit button turns that list into a
 * comma-separated category string for the submit request. A non-empty result is passed to
 * DemandListActivity; an empty one only shows a toast.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.DemandBean;
import com.hf.retrofitlib.mine.bean.MyDemandBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import retrofit2.Response;

public class MyDemandActivity extends BaseActivity {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    /**
     * Tags loaded by getRequirementList; selected positions from tagFlowLayout index into this
     * list, so its order must match the adapter's.
     */
    private ArrayList<MyDemandBean> dataList = new ArrayList<>();
    /**
     * Rebuilt on every selection change; holds the tags currently selected in tagFlowLayout.
     */
    private ArrayList<MyDemandBean> selectList = new ArrayList<>();
    /**
     * Result of the last submit, cleared before each successful response is copied in.
     */
    private ArrayList<DemandBean> demandBeanList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_demand);
        // Must run before initData and initListener, both of which use the bound views.
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initListener() {
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The set is copied so positions can be read by index; selectList follows the
                // set's iteration order, which fixes the order of the category string.
                ArrayList<Integer> integerArrayList = new ArrayList<>(selectPosSet);
                selectList.clear();
                for (int i = 0; i < integerArrayList.size(); i++) {
                    selectList.add(dataList.get(integerArrayList.get(i)));
                }
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one tag is required; otherwise the request is never built.
                if (selectList.size() == 0) {
                    Util_Toast.ToastShowText(activity, "请至少选择一个标签");
                    return;
                }
                RequestPresent requestPresent = new RequestPresent(dialog, activity, new NetInterface() {
                    @Override
                    public void onSuccessResult(Response response) {
                        BaseData commonAjaxResult = (BaseData) response.body();
                        if (commonAjaxResult.getRet() == 0) {
                            demandBeanList.clear();
                            if (commonAjaxResult.getData() != null) {
                                // Copies item by item from the response data cast to
                                // ArrayList<DemandBean>; a null data field leaves the list empty
                                // and leads to the toast below.
                                for (int i = 0; i < ((ArrayList<DemandBean>) commonAjaxResult.getData()).size(); i++) {
                                    demandBeanList.add(((ArrayList<DemandBean>) commonAjaxResult.getData()).get(i));
                                }
                            }
                            if (demandBeanList.size() > 0) {
                                Intent intent = new Intent(activity, DemandListActivity.class);
                                // An ArrayList matches the Serializable overload of putExtra, so
                                // the list is sent serialized and each DemandBean must be
                                // serializable at runtime.
                                intent.putExtra("data", demandBeanList);
                                startActivity(intent);
                            } else {
                                Util_Toast.ToastShowText(activity, "暂无数据");
                            }
                        }
                    }

                    @Override
                    public void onFailResult(String failResult) {
                        Util_Toast.ToastShowText(activity, failResult);
                    }

                    @Override
                    public void onNetWorkError() {
                        Util_Toast.ToastShowText(activity, "网络错误");
                    }
                });
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < selectList.size(); i++) {
                    // A comma goes after every element but the last: types A and B become "A,B",
                    // and a single type A stays "A".
                    if (i != selectList.size() - 1) {
                        stringBuffer.append(selectList.get(i).getRequireType());
                        stringBuffer.append(",");
                    } else {
                        stringBuffer.append(selectList.get(i).getRequireType());
                    }
                }
                HashMap<String, String> params = new HashMap<>();
                // Each field is sent only when non-empty; userId is optional here, unlike in
                // getRequirementList, where it is always put.
                if (!TextUtils.isEmpty(MainApplication.getUserId_2())) {
                    params.put("userId", MainApplication.getUserId_2());
                }
                if (!TextUtils.isEmpty(stringBuffer.toString())) {
                    params.put("category", stringBuffer.toString());
                }
                if (!TextUtils.isEmpty(etContent.getText().toString())) {
                    params.put("desc", etContent.getText().toString());
                }
                // Common parameters are computed after every request field is in the map, then
                // merged into the same map.
                params.putAll(SignatureUtil.getCommomPararem(params));
                requestPresent.getResult(requestPresent.apiService.submitRequirement(params));
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        tvTitle.setText(R.string.mMydemands);
        getRequirementList();
    }

    private void getRequirementList() {
        RequestPresent requestPresent = new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData commonAjaxResult = (BaseData) response.body();
                if (commonAjaxResult.getRet() == 0) {
                    if (commonAjaxResult.getData() != null) {
                        // Appends without clearing; initData calls this once, so dataList starts
                        // empty.
                        for (int i = 0; i < ((ArrayList<MyDemandBean>) commonAjaxResult.getData()).size(); i++) {
                            dataList.add(((ArrayList<MyDemandBean>) commonAjaxResult.getData()).get(i));
                        }
                    }
                    // The adapter is created only after dataList is filled; each tag shows the
                    // bean's remarks in a TextView inflated against tagFlowLayout without
                    // attaching it.
                    tagFlowLayout.setAdapter(new TagAdapter<MyDemandBean>(dataList) {
                        @Override
                        public View getView(FlowLayout parent, int position, MyDemandBean demandList) {
                            TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_textview, tagFlowLayout, false);
                            textView.setText(demandList.getRemarks());
                            return textView;
                        }
                    });
                }
            }

            @Override
            public void onFailResult(String failResult) {
                Util_Toast.ToastShowText(activity, failResult);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MainApplication.getUserId_2());
        params.putAll(SignatureUtil.getCommomPararem(params));
        requestPresent.getResult(requestPresent.apiService.getRequirementList(params));
    }
}
