/*
 * Shows a pull-to-refresh list of goods, loaded page by page from /goods/list and optionally
 * filtered by a spotId taken from the intent. Tapping a row opens a detail screen. Every load goes
 * through packageslist, which reads the shared page counter. Pull-down and a return from the
 * detail screen reset the counter to 1 and empty the list, while pull-up advances it. Responses
 * are appended on the UI thread and a failed page rolls the counter back. Leaving the screen posts
 * a ShopCarEvent before finishing.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Index.Adapter.Index_Goods_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Data.Http_CallData;
import com.obrabex.aihuaan.Module.Order.Data.ShopCarEvent;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class Goods_Goods_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back;
    private LinearLayout ly_Search;


    private PullToRefreshListView lv_Record;
    /**
     * Rows appended by each response. The adapter is built with this list, and every change to it
     * is followed by notifyDataSetChanged.
     */
    private  List<Http_CallData.Index_Near_Data_Two> goods_goods_data = new ArrayList<>() ; //请求的集合

    private Index_Goods_Adapter good_goods_adapter;


    private TextView tv_Title;


    private Gson mGson;

    /**
     * Read from the intent's "spotId" extra; when it is null, the request leaves out that
     * parameter.
     */
    private String mSpotId;

    /**
     * Page to request next, starting at 1. The refresh handlers and the failure rollback keep it
     * in step with what the list holds.
     */
    private int page=1;

    /**
     * Tags results coming back from the detail screen so that onActivityResult reloads the list.
     */
    private static final int REQUESTCODE_SPECIALTY = 304;
    private TextView edt_search;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout and views are set up, and the first request is sent, before super.onCreate
        // runs.
        setContentView(R.layout.activity_home_scenic);
        mGson = new Gson();
        InitView();
        super.onCreate(savedInstanceState);
    }



    private void InitView() {

        Intent intent = getIntent();
        mSpotId = intent.getStringExtra("spotId");

        ly_Back = findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        ly_Search = findViewById(R.id.ly_Search);

        tv_Title = findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.near_good);



        lv_Record = findViewById(R.id.lv_Record);
        lv_Record.setMode(PullToRefreshBase.Mode.BOTH);

        good_goods_adapter =new Index_Goods_Adapter(this,goods_goods_data);

        lv_Record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView >() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // ShowBar is cleared for loads started by a pull and is passed to Http_Util with
                // the request.
                ShowBar=false;
                page=1;
                // The list is emptied before the request, so page 1 replaces the old rows instead
                // of following them.
                goods_goods_data.clear();
                good_goods_adapter.notifyDataSetChanged();
                packageslist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar=false;
                // The counter advances before the request. If the request fails, onFailure steps
                // it back so the next pull asks for the same page.
                page++;
                packageslist();
            }
        });


        lv_Record.setAdapter(good_goods_adapter);

        lv_Record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // the list's header takes position 0
                Intent intent = new Intent();
                intent.setClass(Goods_Goods_Activity.this, Goods_Goods_Info_Two_Activity.class);
                intent.putExtra("id",goods_goods_data.get(position -1).getId());
                // The tapped row's id goes in the "id" extra. The request code makes the list
                // reload when the detail screen returns.
                startActivityForResult(intent, REQUESTCODE_SPECIALTY);
            }
        });
        // Initial load of page 1 when the screen opens.
        page=1;
        goods_goods_data.clear();
        packageslist();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ly_Back:
                onBackPressed();
                break;
            case R.id.imgv_Search: {


                // Swaps the title and the search bar so only one of them is visible at a time.
                if (tv_Title.getVisibility() == View.VISIBLE) {
                    tv_Title.setVisibility(View.GONE);
                    ly_Search.setVisibility(View.VISIBLE);
                } else {
                    tv_Title.setVisibility(View.VISIBLE);
                    ly_Search.setVisibility(View.GONE);
                }
            }


            break;
            default:
                break;
        }
    }


    private void packageslist() {

        Map<String,String> map =new HashMap<>();
        map.put("type","specialty");
        if (mSpotId !=null){
            map.put("spotId",mSpotId);
        }
        // The page is sent as a decimal string; for example, page 3 is sent as "3".
        map.put("page",page+"");

        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/goods/list"), map, this, true,ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {

                // List and adapter changes are posted to the UI thread, where the adapter and the
                // pull-to-refresh view are touched.
                Goods_Goods_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Http_CallData data = mGson.fromJson(jsonObject.toString(), Http_CallData.class);
                        // Items are appended as received, with no check for duplicates, so the
                        // list grows page by page in request order.
                        goods_goods_data.addAll(data.data);
                        good_goods_adapter.notifyDataSetChanged();
                        // Ends the pull animation. It also runs after the initial load, which no
                        // gesture started.
                        lv_Record.onRefreshComplete();
                    }
                });


            }

            @Override
            public void onFailure(Call call, IOException e) {

                Goods_Goods_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Goods_Goods_Activity.this,
                                "网络错误");
                        // Undoes the pull-up increment. A failed page 3 leaves page at 2, so the
                        // next pull-up asks for 3 again; a failed page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        lv_Record.onRefreshComplete();
                    }
                });

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail screen reloads from page 1, whatever its result code.
        if (requestCode == REQUESTCODE_SPECIALTY){
            //刷新
            page=1;
            goods_goods_data.clear();
            good_goods_adapter.notifyDataSetChanged();
            packageslist();
        }
    }

    @Override
    public void onBackPressed() {
        // Both the back row and the system back key end up here, so each exit through either of
        // them posts this event.
        EventBus.getDefault().post(new ShopCarEvent(""));
        finish();
    }
}
