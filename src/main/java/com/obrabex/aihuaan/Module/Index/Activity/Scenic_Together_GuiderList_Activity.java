/*
 * Shows a paged, pull-to-refresh list of tour guides and lets the user phone one. InitView wires
 * the views and adapter, then loads page 1. guiderlist sends the current page number, and its
 * callback appends parsed entries to guiderList_datas, the same list the adapter reads. Pulling
 * down clears the list and reloads page 1, while pulling up asks for the next page. Tapping a row
 * goes through callPhone, which confirms in a dialog and asks for the call permission if needed;
 * onRequestPermissionsResult then places the call with the number kept in mPhone.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Index.Adapter.GuiderList_Adapter;
import com.obrabex.aihuaan.Module.Index.Data.GuiderList_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Scenic_Together_GuiderList_Activity extends BaseActivity {
    private LinearLayout ly_Back;
    private TextView tv_Title;

    private PullToRefreshListView lv_guider;//列表
    /**
     * 1-based page number sent as the request's page parameter. It is changed only by the refresh
     * listeners and by the step-back on failure.
     */
    private int page = 1;
    /**
     * The adapter holds this same list, so changes here appear on screen only after
     * notifyDataSetChanged.
     */
    private ArrayList<GuiderList_Data> guiderList_datas = new ArrayList<GuiderList_Data>();
    private GuiderList_Adapter mGuiderList_adapter;

    private static final int MY_PERMISSIONS_Call_Phone = 1;
    private static final int MY_PERMISSIONS_LOCATION = 2;
    /**
     * Number from the last tapped row. It is kept in a field because the call may happen later, in
     * the permission callback, after the dialog is gone.
     */
    private String mPhone;
    private LatLng startLatlng;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic__together__guiderlist);

        InitView();
    }


    private void InitView() {
        tv_Title = findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.mGuideAppointment);

        ly_Back = findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv_guider = findViewById(R.id.lv_guider);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        lv_guider.setMode(PullToRefreshBase.Mode.BOTH);

        lv_guider.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its own header row, so position 1 is
                // guiderList_datas item 0.
                callPhone(guiderList_datas.get((position - 1)).getPhone());
            }
        });

        lv_guider.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                page = 1;
                // Clear before requesting page 1, because results are appended. The adapter is
                // notified at once so the list count stays in step with the data.
                guiderList_datas.clear();
                mGuiderList_adapter.notifyDataSetChanged();
                guiderlist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                // page is advanced before the request goes out, and onFailure steps it back.
                page++;
                guiderlist();
            }
        });

        page = 1;
        guiderList_datas.clear();
        // The adapter must exist before the first request, because the response callback notifies
        // it.
        mGuiderList_adapter = new GuiderList_Adapter(Scenic_Together_GuiderList_Activity.this, guiderList_datas);
        lv_guider.setAdapter(mGuiderList_adapter);

        guiderlist();

    }


    /**
     * 获取导游列表
     */
    private void guiderlist() {
        // The page number is sent as text, so page 3 becomes "3".
        Map<String, String> mTokenMap = new HashMap<>();
        mTokenMap.put("page", page + "");
        // Both refresh handlers set ShowBar to false before calling here, and this request
        // receives that value.
        Http_Util.Http_Get_Map(HA_Config.GetUrl("/guider/list"), mTokenMap, this, true,
                ShowBar, new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        // Parsing and adapter updates run on the UI thread, since the list and
                        // adapter may only be touched there. Entries are appended, never replaced,
                        // so a page-1 reload depends on the caller having cleared the list first.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Expects data.list to be an array. A missing key throws
                                    // JSONException, which is only printed, and nothing is added.
                                    JSONArray mCommentArray = jsonObject.getJSONObject("data").getJSONArray("list");
                                    for (int i = 0; i < mCommentArray.length(); i++) {
                                        JSONObject mJSONObject = mCommentArray.getJSONObject(i);
                                        GuiderList_Data mComment = new GuiderList_Data(mJSONObject);
                                        guiderList_datas.add(mComment);
                                    }
                                    mGuiderList_adapter.notifyDataSetChanged();
                                    // Closing the refresh header here lets the user pull again.
                                    lv_guider.onRefreshComplete();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Undoes the page++ of a failed pull-up. If page 3 fails, page
                                // goes back to 2, so the next pull-up asks for 3 again. Page 1 is
                                // never lowered.
                                if (page > 1) {
                                    page--;
                                }
                                lv_guider.onRefreshComplete();
                                Util_Toast.ToastShowText(Scenic_Together_GuiderList_Activity.this, "网络错误");
                            }
                        });
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the call-permission request code is handled; any other code is ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_Call_Phone: {
                // An empty grantResults means the prompt was cancelled, and it is treated like a
                // refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent();
                    callIntent.setAction(Intent.ACTION_CALL);
                    // Uses mPhone because this runs in a separate callback, after callPhone has
                    // returned.
                    callIntent.setData(Uri.parse("tel:" + mPhone));
                    startActivity(callIntent);
                } else {
                    Util_Toast.ToastShowText(Scenic_Together_GuiderList_Activity.this, "获取通话权限失败");
                }
                break;
            }
        }
    }

    private void callPhone(String phone) {
        mPhone = phone;
        // Copied into a local so the dialog's inner class can read it.
        String phoneNum = mPhone;
        // An empty number shows a toast instead of the dialog.
        if (phoneNum.length() > 0) {
            Normal_Dialog mDialog = new Normal_Dialog(Scenic_Together_GuiderList_Activity.this, "是否拨打导游电话", mPhone,
                    "取消", "拨打", false, new NormalDialog_InterFace() {
                @Override
                public void onSure() {
                    // Without CALL_PHONE the call is put off. The prompt's answer comes back in
                    // onRequestPermissionsResult with code MY_PERMISSIONS_Call_Phone, which dials
                    // there.
                    if (ContextCompat.checkSelfPermission(Scenic_Together_GuiderList_Activity.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Scenic_Together_GuiderList_Activity.this,
                                new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_Call_Phone);
                    } else {
                        Intent callIntent = new Intent();
                        callIntent.setAction(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + phoneNum));
                        startActivity(callIntent);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            mDialog.show();
        } else {
            Util_Toast.ToastShowText(Scenic_Together_GuiderList_Activity.this, "该商家暂时没有联系方式，请稍后再拨打");
        }
    }
}
