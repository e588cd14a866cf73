/*
 * Shows a paged list of scenic areas. Results from getAllScenicList land in dataList, which the
 * adapter shares and the code changes in place. A pull-down resets page to 1 and reloads,
 * replacing the list. A pull-up moves to the next page and appends the results, and a failed
 * answer moves the page back. Tapping any row opens Panorama_Web_Activity with the URL this screen
 * received, whichever row was tapped.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Adapter.Index_Scenery_Adapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.AllScenicBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public class Index_Scenery_Activity extends BaseActivity implements View.OnClickListener {

    private ImageView imgv_back;
    private PullToRefreshListView lv_Scenery;
    /**
     * Handed to the adapter once in initView and never reassigned, so notifyDataSetChanged is
     * enough to refresh the list after changes.
     */
    private ArrayList<AllScenicBean> dataList = new ArrayList<>();
    private Index_Scenery_Adapter adapter;
    /**
     * A one-based page number; the request sends it, and the response handlers read it to choose
     * between replacing and appending.
     */
    private int page = 1;
    private int pageSize = 5;
    private View view;
    private String mUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        setContentView(R.layout.fragment_index_scenery);
        initView();
        super.onCreate(savedInstanceState);

    }

    private void initView() {
        // Read once; if the "url" extra is missing, mUrl is null and that null is what gets passed
        // on as "href".
        mUrl = getIntent().getStringExtra("url");
        lv_Scenery = (PullToRefreshListView) findViewById(R.id.lv_Scenery);
        imgv_back = (ImageView) findViewById(R.id.imgv_back);
        imgv_back.setOnClickListener(this);
        adapter = new Index_Scenery_Adapter(this, dataList);
        lv_Scenery.setAdapter(adapter);
        // The first load runs with page still at 1, so it fills an empty list.
        getAllScenicList();

        // 创建点击事件
        lv_Scenery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is not used; every row forwards the same mUrl.
                Intent intent = new Intent();
                intent.setClass(Index_Scenery_Activity.this, Panorama_Web_Activity.class);
                Bundle b = new Bundle();
                b.putString("href", mUrl);
                intent.putExtras(b);
                startActivity(intent);
            }
        });

        lv_Scenery.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                // Page 1 makes the success handler clear the list before adding, so a refresh
                // never duplicates rows.
                page = 1;
                getAllScenicList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                // For example, a pull-up on page 3 asks for page 4; if the answer is not a
                // success, the handler drops page back to 3, so the next pull-up asks for 4 again.
                page++;
                getAllScenicList();
            }
        });
    }


    /**
     * 获取景区列表数据
     */
    private void getAllScenicList() {

        RequestPresent present = new RequestPresent(this, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {

                // Called first, so the pull indicator stops whatever the response contains.
                lv_Scenery.onRefreshComplete();
                //1.获取后台的数据
                BaseData baseDatas = (BaseData) response.body();

                // A ret of 0 is the only value treated as success; any other value adds nothing to
                // the list.
                if (baseDatas.getRet() == 0) {
                    // the first page replaces what is already listed
                    if (page == 1) {
                        // On page 2 or later nothing is cleared, so new rows follow the existing
                        // ones.
                        dataList.clear();
                    }
                    //2. 将服务器的数据封装到list集合中
                    for (int i = 0; i < ((ArrayList) (baseDatas.getData())).size(); i++) {
                        // The data is cast to an ArrayList of AllScenicBean, and each element is
                        // appended in order.
                        dataList.add(((ArrayList<AllScenicBean>) baseDatas.getData()).get(i));
                    }
                    adapter.notifyDataSetChanged();

                } else if (page > 1) {
                    // Undoes the pull-up increment; page 1 is never lowered below 1.
                    page--;
                }

            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(Index_Scenery_Activity.this, message);
                lv_Scenery.onRefreshComplete();
                // Same rollback as for a non-zero ret, with the message shown as a toast.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onNetWorkError() {
                // Shows a network-error toast and stops the indicator; page is not changed here.
                Util_Toast.ToastShowText(Index_Scenery_Activity.this, "网络错误");
                lv_Scenery.onRefreshComplete();
            }
        });

        HashMap<String, String> params = new HashMap<>();
        // page is sent as a decimal string; loginId is added only when MainApplication has a
        // non-empty value.
        params.put("page", page + "");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        // getCommomPararem receives the map as built so far, so every request parameter must be
        // put before this line for it to be seen.
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getResult(present.apiService.getAllScenicList(params));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
        }
    }
}
