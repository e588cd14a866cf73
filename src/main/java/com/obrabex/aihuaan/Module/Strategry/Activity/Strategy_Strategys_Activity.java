/*
 * Shows a paged list of entries fetched from the /journal/list endpoint with type 2, in a
 * pull-to-refresh list whose adapter reads the same ArrayList this activity fills. The page field
 * tracks which page to request next. Pulling down resets page to 1 and replaces the list, pulling
 * up requests the next page and appends to it, and a failed load steps page back so the same page
 * is asked for again. Tapping a row opens Strategy_Info_New_Activity for that entry. The two edit
 * and add buttons open the login screen or OverViewActivity, depending on the stored user id.
 */
package com.obrabex.aihuaan.Module.Strategry.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;
import com.obrabex.aihuaan.Module.Strategry.Adapter.Strategy_Strategys_Adapter;
import com.obrabex.aihuaan.Module.Strategry.Data.Strategy_Strategys_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.overviews.OverViewActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Strategy_Strategys_Activity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ly_Search;//搜索框
    private PullToRefreshListView lv_Record;
    /**
     * This one list instance is handed to the adapter, so it must be changed in place (clear, add)
     * and never reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<Strategy_Strategys_Data> strategy_strategys_datas = new ArrayList<>();
    private Strategy_Strategys_Adapter _strategy_Strategys_adapter;
    private ImageView ivBottomAdd, imgv_back, ivEditNote, imgv_Search;
    private AutoLinearLayout alHead;
    private ImageView ivHead;
    private TextView tvHeadContent;
    private TextView tv_Title, edt_search;
    /**
     * 1-based page number sent as the "page" query parameter; it never drops below 1 because both
     * error paths only decrement when it is above 1.
     */
    private int page = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_strategy);
        Log.e("--","onCreate");
        InitView();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("--","onNewIntent");
    }


    private void InitView() {
        Log.e("--","InitView");
        ivBottomAdd = (ImageView) findViewById(R.id.ivBottomAdd);
        //设置显示头部
        alHead = (AutoLinearLayout) findViewById(R.id.alHead) ;
        alHead.setVisibility(View.VISIBLE);
        ivEditNote = (ImageView) findViewById(R.id.ivEditNote);
        ivHead = (ImageView) findViewById(R.id.ivHead);
        tvHeadContent = (TextView) findViewById(R.id.tvHeadContent);

        imgv_back = (ImageView) findViewById(R.id.imgv_back);
        imgv_back.setOnClickListener(this);
        imgv_Search = (ImageView) findViewById(R.id.imgv_Search);
        ly_Search = (LinearLayout) findViewById(R.id.ly_Search);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("攻略");
        edt_search = (TextView) findViewById(R.id.edt_search);
        edt_search.setHint("请输入关键字");
        edt_search.setOnClickListener(this);
        //数据的设置
        lv_Record = (PullToRefreshListView) findViewById(R.id.lv_Record);

        _strategy_Strategys_adapter = new Strategy_Strategys_Adapter(this, strategy_strategys_datas);
        lv_Record.setAdapter(_strategy_Strategys_adapter);
        // BOTH enables pull-down and pull-up, which map to the two callbacks of the
        // OnRefreshListener2 registered below.
        lv_Record.setMode(PullToRefreshBase.Mode.BOTH);
        //事件监听
        ivBottomAdd.setVisibility(View.VISIBLE);
        ivEditNote.setVisibility(View.VISIBLE);
        lv_Record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                page = 1;
                // Clearing and notifying before the request empties the list on screen right away,
                // so the fresh page 1 results replace the old rows instead of appending after
                // them.
                strategy_strategys_datas.clear();
                _strategy_Strategys_adapter.notifyDataSetChanged();
                serverjournallist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                // Incremented before the request. For example, with pages 1 and 2 loaded, a
                // pull-up asks for page 3; if that fails, page returns to 2 and the next pull-up
                // asks for page 3 again.
                page++;
                serverjournallist();
            }
        });

        lv_Record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by one because of the pull-to-refresh header
                Intent intent = new Intent();
                intent.setClass(Strategy_Strategys_Activity.this, Strategy_Info_New_Activity.class);
                Bundle bundle = new Bundle();
                // The detail URL is the result of ServerHost.of followed directly by the tapped
                // entry's id, and the id is also passed on its own as "id".
                bundle.putString("href",ServerHost.of("http://192.168.0.109:8083/hfBeam-tims-api//h5/journal/")+strategy_strategys_datas.get(position-1).getId());
                bundle.putString("id",strategy_strategys_datas.get(position-1).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // First load when the screen is built. The list is already empty here, so this requests
        // page 1 into an empty list.
        page = 1;
        strategy_strategys_datas.clear();
        serverjournallist();


        ivEditNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // A user id of "-1" sends the tap to Login_Activity; any other id opens
                // OverViewActivity with from=home. The add button below repeats this exact
                // routing.
                if(MainApplication.getUserId_2().equals("-1"))
                {
                    intent.setClass(Strategy_Strategys_Activity.this, Login_Activity.class);
                }else {
                    intent.setClass(Strategy_Strategys_Activity.this, OverViewActivity.class);
                    intent.putExtra("from", "home");
                }
                startActivity(intent);
            }
        });
        ivBottomAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if(MainApplication.getUserId_2().equals("-1"))
                {
                    intent.setClass(Strategy_Strategys_Activity.this, Login_Activity.class);
                }else {
                    intent.setClass(Strategy_Strategys_Activity.this, OverViewActivity.class);
                    intent.putExtra("from", "home");
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only imgv_back and edt_search are registered with this listener, and only the back image
        // has an action; a tap on the search field falls through and does nothing.
        if (id == R.id.imgv_back) {
            finish();
        }
    }

    private void serverjournallist() {
        Map<String, String> map = new HashMap<>();
        // Every request is fixed to type 2; only the page parameter changes between calls.
        map.put("type", "2");
        map.put("page", "" + page);
        Http_Util.Http_Get_Map(HA_Config.GetUrl("/journal/list"), map, Strategy_Strategys_Activity.this, true, false, new HttpResult_InterFace() {

            @Override
            public void onResponse(Call call, JSONObject jsonObject) {

                // The response is handled inside runOnUiThread, so the shared list, the adapter
                // and page are only changed on the UI thread.
                Strategy_Strategys_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Expects the entries under data.list. Each element is parsed into a
                            // Strategy_Strategys_Data and appended in server order; an empty array
                            // adds nothing but still ends the refresh.
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject j1 = jsonArray.getJSONObject(i);
                                Strategy_Strategys_Data data = new Strategy_Strategys_Data(j1);
                                strategy_strategys_datas.add(data);
                            }
                            _strategy_Strategys_adapter.notifyDataSetChanged();
                            lv_Record.onRefreshComplete();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util_Toast.ToastShowText(Strategy_Strategys_Activity.this, "数据错误");
                            // A malformed response is handled like a network failure: page steps
                            // back so a pull-up retries the same page, and the refresh spinner is
                            // stopped.
                            if (page > 1) {
                                page--;
                            }
                            lv_Record.onRefreshComplete();
                        }

                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Strategy_Strategys_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request shows a toast, steps a pull-up's page back and ends
                        // the refresh indicator.
                        Util_Toast.ToastShowText(Strategy_Strategys_Activity.this, "网络错误");
                        if (page > 1) {
                            page--;
                        }
                        lv_Record.onRefreshComplete();
                    }
                });

            }
        });
    }


}
