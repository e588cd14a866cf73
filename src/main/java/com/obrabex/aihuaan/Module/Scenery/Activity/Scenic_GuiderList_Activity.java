/*
 * Shows a paged list of guides fetched from the "/guaides/list" endpoint and opens a detail screen
 * for a tapped guide. InitView wires the views, creates the adapter over the shared guiderList and
 * requests page 1. guiderlist() sends the current page number, then on the UI thread appends the
 * parsed items and ends the refresh animation. Pull-down resets the page and the list before
 * fetching, pull-up advances the page and appends, and a failed request rolls the page back. The
 * call path shows a confirm dialog and checks CALL_PHONE, then either dials at once or requests
 * the permission and dials in onRequestPermissionsResult.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Scenery.Adapter.Scenery_GuiderList_Adapter;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenic_GuiderList_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class Scenic_GuiderList_Activity extends BaseActivity {
    private TextView tv_Title;
    private LinearLayout ly_Back;
    private PullToRefreshListView lv_guider;
    private Scenery_GuiderList_Adapter mGuiderList_adapter;
    /**
     * Next page to request, starting at 1; raised by pull-up, reset by pull-down, and lowered
     * again when a request fails.
     */
    private int page = 1;
    private Gson mGson;
    private LatLng startLatlng;
    /**
     * Backing list shared with the adapter, so every change here must be followed by
     * notifyDataSetChanged on the UI thread.
     */
    private ArrayList<Scenic_GuiderList_Data.DataBean> guiderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_guiderlist);
        InitView();
    }

    private void InitView() {
        mGson = new Gson();

        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.mGuideAppointment);

        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        lv_guider = (PullToRefreshListView) findViewById(R.id.lv_guider);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        lv_guider.setMode(PullToRefreshBase.Mode.BOTH);
        lv_guider.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list's position 0 is the pull-to-refresh header row, so the data index is
                // the click position minus one; tapping position 1 opens guiderList.get(0). Items
                // without an id do nothing.
                if (guiderList.get(i - 1).getId() != null) {
                    Intent intent = new Intent(Scenic_GuiderList_Activity.this, Scenic_GuiderInfo_Activity.class);
                    intent.putExtra("guiderid", guiderList.get(i - 1).getId());
                    startActivity(intent);
                }
            }
        });

        // The adapter is only assigned further down, which works because these callbacks can fire
        // only after InitView has returned.
        lv_guider.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                page = 1;
                // Clearing before the fetch keeps page 1 from being appended after the old rows.
                guiderList.clear();
                mGuiderList_adapter.notifyDataSetChanged();
                guiderlist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                // Incremented before the request so guiderlist() sends the next page; onFailure
                // undoes it.
                page++;
                guiderlist();
            }
        });
        page = 1;
        guiderList.clear();
        mGuiderList_adapter = new Scenery_GuiderList_Adapter(Scenic_GuiderList_Activity.this,
                guiderList);
        lv_guider.setAdapter(mGuiderList_adapter);

        guiderlist();
    }

    /**
     * Requests the page held in page and appends the result; it never clears the list, so callers
     * decide whether a load replaces or extends it.
     */
    private void guiderlist() {
        Map<String, String> reMap = new HashMap<String, String>();
        reMap.put("page", page + "");
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/guaides/list"), reMap, this, true, false,
                new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        // Adapter data and refresh state are changed on the UI thread, as Android
                        // requires for anything that touches views.
                        Scenic_GuiderList_Activity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Scenic_GuiderList_Data mGuiderData = mGson.fromJson(jsonObject.toString(),
                                        Scenic_GuiderList_Data.class);
                                guiderList.addAll(mGuiderData.data);
                                mGuiderList_adapter.notifyDataSetChanged();
                                // Ends the pull animation started by either gesture.
                                lv_guider.onRefreshComplete();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Scenic_GuiderList_Activity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util_Toast.ToastShowText(Scenic_GuiderList_Activity.this, "网络错误");
                                // Rolling back lets a retry ask for the same page: if loading page
                                // 3 fails, page returns to 2 and the next pull-up asks for 3
                                // again. Page 1 is never lowered.
                                if (page > 1) {
                                    page--;
                                }
                                lv_guider.onRefreshComplete();
                            }
                        });
                    }
                });


    }

    /**
     * 检测的结果回调
     */
    @Override
    public void onRequestPermissionsResult(int permsRequestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);

        /**
         *对应任务的判断
         */
        if (permsRequestCode == MY_PERMISSIONS_Call_Phone) {
            // An empty grantResults, as when the request is interrupted, falls through to the
            // failure toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // Dials the number held in mPhone.
                intent.setData(Uri.parse("tel:" + mPhone));
                startActivity(intent);
            } else {
                //未获得权限，提示失败
                Util_Toast.ToastShowText(Scenic_GuiderList_Activity.this, "获取通话权限失败");
            }

        }


    }
    /**===================权限操作================================**/

    private String mPhone;
    /**
     * Request code that routes the CALL_PHONE permission result back to
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_Call_Phone = 1;
    private static final int MY_PERMISSIONS_LOCATION = 2;

    /**
     * 弹框确认后拨打电话，未授权时先申请通话权限
     */
    private void callPhone(final String phone) {
        // An empty number skips the dialog and only shows a toast.
        if (phone.length() > 0) {
            new Normal_Dialog(Scenic_GuiderList_Activity.this, "是否拨打导游电话", phone, "取消",
                    "拨打", false, new NormalDialog_InterFace() {
                @Override
                public void onSure() {
                    /**
                     * 动态检测通话权限
                     */
                    if (ContextCompat.checkSelfPermission(Scenic_GuiderList_Activity.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        //尚未授权，请求权限
                        ActivityCompat.requestPermissions(Scenic_GuiderList_Activity.this
                                , new String[]{Manifest.permission.CALL_PHONE}
                                , MY_PERMISSIONS_Call_Phone);
                    } else {//已经授权
                        /**
                         * 直接发出一个拨出电话的意图
                         */
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }

                @Override
                public void onCancel() {

                }
            }).show();
        } else {
            Util_Toast.ToastShowText(Scenic_GuiderList_Activity.this,
                    "该商家暂时没有联系方式，请稍后再拨打");
        }


    }

}
