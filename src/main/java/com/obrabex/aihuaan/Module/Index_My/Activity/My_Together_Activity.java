/*
 * Cooperation screen that loads contact entries from the server into a RecyclerView and lets the
 * user call a listed phone number. The list field is passed to the adapter; the network callback
 * appends to it and then notifies the adapter. A tap on an entry's phone opens a confirmation
 * dialog. The call starts at once if CALL_PHONE is already granted. Otherwise the number waits in
 * callPhoneString and is dialed from onRequestPermissionsResult once the user grants the
 * permission.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Adapter.CooperationAdapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.MyDialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.CooperationPresent;
import com.hf.retrofitlib.mine.bean.CooperationBean;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

//寻求合作
public class My_Together_Activity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * The list passed to CooperationAdapter; the response callback adds to this same instance and
     * then calls notifyDataSetChanged.
     */
    private ArrayList<CooperationBean.CtypesBean> list = new ArrayList<>();
    private CooperationAdapter adapter;
    /**
     * Request code that links the permission prompt in callPhone to the matching branch in
     * onRequestPermissionsResult; other codes are ignored there.
     */
    private static final int MY_PERMISSIONS_Call_Phone = 2;  //使用phone打电话需要获取的权限
    /**
     * Keeps the number across the permission prompt, because onRequestPermissionsResult receives
     * no phone number of its own.
     */
    private String callPhoneString;  //电话

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_together_back);
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置item间的分隔线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter is attached before togetherList runs, so it already exists when the response
        // arrives and notifies it.
        adapter = new CooperationAdapter(this, list);
        recyclerView.setAdapter(adapter);

        LinearLayout linearLayout = findViewById(R.id.ly_Back);
        TextView textView = findViewById(R.id.tv_Title);
        textView.setText(R.string.mSeekCooperation);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        togetherList();
        //点击拨打电话
        adapter.setCallPhoneInterface(new CooperationAdapter.CallPhoneInterface() {
            @Override
            public void callCooperationPhone(String callPhone) {
                // Stored before callPhone, so a later permission grant dials the most recently
                // tapped number.
                callPhoneString = callPhone;
                callPhone(callPhone);
            }
        });
    }

    //  获取寻求合作列表
    private void togetherList() {
        CooperationPresent present = new CooperationPresent(dialog, activity,
                new NetInterface() {
                    @Override
                    public void onSuccessResult(Response response) {
                        CooperationBean cooperationBean = (CooperationBean) response.body();

                        // Appends every ctypes entry to list without clearing it first;
                        // togetherList runs once, from initView. Failure and network-error
                        // callbacks do nothing, so the list just stays empty.
                        for (int i = 0; i < cooperationBean.getCtypes().size(); i++) {
                            list.add(cooperationBean.getCtypes().get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailResult(String msg) {

                    }

                    @Override
                    public void onNetWorkError() {

                    }
                });
        // loginId is included only when non-empty, and it goes in before getCommomPararem is given
        // the map and its result merged in.
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            hashMap.put("loginId", MainApplication.getLoginId());
        }
        hashMap.putAll(SignatureUtil.getCommomPararem(hashMap));
        present.getCooperationList(hashMap);
    }

    // 拨打电话
    private void callPhone(final String phonNumString) {
        // An empty number skips the dialog and shows a no-contact toast instead.
        if (phonNumString.length() > 0) {
            new MyDialog(activity).builder()
                    .setTitle("是否拨打商家电话")
                    .setMsg(phonNumString)
                    .setPositiveButton("拨打", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Permission is checked when the user confirms. ACTION_CALL dials
                            // directly, so it is used only once CALL_PHONE is granted; otherwise
                            // the request is raised and dialing continues in
                            // onRequestPermissionsResult.
                            boolean PremissionGot = (ContextCompat.checkSelfPermission(
                                    My_Together_Activity.this, Manifest.permission.CALL_PHONE) ==
                                    PackageManager.PERMISSION_GRANTED);
                            if (PremissionGot) {
                                // 已有权限，直接拨打
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + phonNumString));
                                startActivity(intent);
                            } else {
                                // 没有权限，申请权限。
                                ActivityCompat.requestPermissions(My_Together_Activity.this,
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        MY_PERMISSIONS_Call_Phone);
                            }
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        } else {
            Util_Toast.ToastShowText(this, "该商家暂时没有联系方式，请稍后再拨打");
        }
    }

    //重写onRequestPermissionsResult方法。 在这个方法中实现电话拨打逻辑
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, matching the single permission requested. A cancelled
        // prompt therefore ends in the refusal toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_Call_Phone: {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager
                        .PERMISSION_GRANTED)) {
                    // 权限被允许是，进行相应的操作
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + callPhoneString));
                    startActivity(intent);
                } else {
                    // 权限被拒绝是，进行相应的操作
                    Util_Toast.ToastShowText(this, "获取通话权限失败");
                }
                break;
            }

        }
    }
}
