/*
 * Shows a report list screen with four status tabs tied to a ViewPager whose pages come from
 * ReportFragmentAdapter. Tab labels in names and status strings in typeList are parallel by index.
 * Selecting a tab moves the pager to the same index and stores that index's status in type.
 * getReport builds a signed request for the first page of reports and logs how many came back.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.Module.Index.Adapter.ReportFragmentAdapter;
import com.obrabex.aihuaan.Module.Index.Data.IndexNearData;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.ReportListBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class My_Report_List_Activity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.ly_Back)
    LinearLayout lyBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.imgv_ChangeShow)
    ImageView imgv_ChangeShow;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ly_Action)
    LinearLayout lyAction;
    @BindView(R.id.lvCommonTitle)
    LinearLayout lvCommonTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_near)
    ViewPager viewPagerNear;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    private PagerAdapter adapter;
    private List<IndexNearData.DataBean> index_scenic_datas = new ArrayList<IndexNearData.DataBean>();
    private boolean ShowMap = false;
    private int page = 1;
    private Gson mGson;
    /**
     * lines holds drawable ids and names holds string resource ids, one per tab in tab order.
     */
    private List<Integer> lines;
    private List<Integer> names;
    /**
     * setTabs selects the tab whose status string equals this; when it is null no tab is picked
     * there.
     */
    private String mState;
    /**
     * Status of the current tab, set by the tab listener; it is "" until a tab is selected.
     */
    private String type = "";
    /**
     * Status per tab, index for index with names and the pager pages.
     */
    private List<String> typeList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: views are bound before use, initData fills the lists that initPager and
        // setTabs read, and the tab listener is added before the tabs. Adding the first tab to an
        // empty TabLayout selects it, which fires onTabSelected, so type becomes "ALL" and page 0
        // shows.
        setContentView(R.layout.fragment_index_near_two);
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
        initPager();//设置fragment,
        setTabs(tabLayout, LayoutInflater.from(this), names,lines);//设置样式
        Fresco.initialize(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound view fields are null.
        unbinder.unbind();
    }

    private void initView() {
        tvTitle.setText(R.string.myreport_title);
        lyBack.setOnClickListener(this);
        mGson = new Gson();
    }

    /**
     * The names and lines parameters hide the fields of the same name. One tab with a custom view
     * is built per label.
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, List<Integer> names, List<Integer> lines) {

        for (int i = 0; i < names.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();//获得每一个tab
            View view = inflater.inflate(R.layout.item_near_menu, null);//给每一个tab设置view
            tab.setCustomView(view);
            TextView tv = (TextView) view.findViewById(R.id.tv_near_menu_name);
            // The size is in sp, the TextView default unit.
            tv.setTextSize(12);//设置属性
            tv.setText(names.get(i));
            tabLayout.addTab(tab);//把每一个tab添加到tablayout


        }
            // typeList positions are used as tab positions, so both lists must have the same
            // length and order. For example, mState "LOGOUT" is found at index 3 and selects the
            // fourth tab.
            for (int i = 0; i < typeList.size(); i++) {
                if (mState!=null){
                    if(mState.equals(typeList.get(i))){
                        TabLayout.Tab tab= tabLayout.getTabAt(i);//获得每一个tab
                        tab.select();
        }
    }
}
    }


    private void initPager() {
        FragmentManager fm = getSupportFragmentManager();
        // The adapter's pages are matched to tabs by position, so its page count must equal the
        // tab count.
        adapter = new ReportFragmentAdapter(fm);
        viewPagerNear.setAdapter(adapter);
        //下面是tablayout与ViewPager建立联系的两种方法
        //第一种添加监听器的方法来响应页卡的变化
        viewPagerNear.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        //第二种用TabLayout的监听器来响应页卡的变化
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {//页卡切换的监听器
            @Override
            public void onTabSelected(TabLayout.Tab tab) {//选中某页
                // Switches pages without a scroll animation. The status is read at the same index,
                // so tab 2 gives "WAITING,DEALING", two statuses in one comma-separated value.
                viewPagerNear.setCurrentItem(tab.getPosition(), false);//参数1为根据tab的位置获得该tab切换到的页卡
                type = typeList.get(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initData() {
        names = new ArrayList(); //存放tab的标题.也可自定义属性，表明每个tab的不同
        names.add(R.string.report_all);
        names.add(R.string.report_one);
        names.add(R.string.report_two);
        names.add(R.string.report_three);
        lines = new ArrayList();
        lines.add(R.drawable.tab_city_txtcolor_selector);
        lines.add(R.drawable.tab_city_txtcolor_selector);
        lines.add(R.drawable.tab_city_txtcolor_selector);
        lines.add(R.drawable.tab_city_txtcolor_selector);
        typeList = new ArrayList();
        typeList.add("ALL");
        typeList.add("COMPLETE");
        // A single tab covers two statuses, sent as one comma-joined string.
        typeList.add("WAITING,DEALING");
        typeList.add("LOGOUT");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
        }
    }

    private void getReport() {
        // The callbacks receive the reply for postMyReportList once getResult runs the call.
        RequestPresent<ReportListBean> requestPresent = new RequestPresent<ReportListBean>(this, new NetInterface<BaseData<ReportListBean>>() {
            @Override
            public void onSuccessResult(Response<BaseData<ReportListBean>> response) {
                BaseData<ReportListBean> body = response.body();
                // A ret of 0 counts as success, and then only the list size is logged; any other
                // ret does nothing.
                if (body.getRet() == 0) {
                    ReportListBean data = body.getData();
                    Log.e("ReportListBean", data.getList().size() + "");
                }
            }

            @Override
            public void onFailResult(String message) {
                // Shows the message the request layer supplies.
                Util_Toast.ToastShowText(activity, message);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        HashMap<String, String> map = new HashMap<>();
        // Fixed query: a set user id, first page, five per page, and status "ALL" rather than the
        // selected tab's type.
        map.put("reportUserId", "953040356A6942B18E3E1F6DE168FCD1");
        map.put("current_page", "1");
        map.put("pagesize", "5");
        map.put("status", "ALL");
        // The common parameters are computed from the map as filled so far, so a parameter added
        // after this line is not passed to that computation.
        map.putAll(SignatureUtil.getCommomPararem(map));
        requestPresent.getResult(requestPresent.apiService.postMyReportList(map));
    }
}
