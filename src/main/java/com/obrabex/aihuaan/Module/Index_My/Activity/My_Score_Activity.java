/*
 * Shows the user's points: the total from a user-info request and a paged history of point records
 * in a pull-to-refresh list. Both requests go out together on start, on either pull gesture, and
 * whenever a ShopCarEvent arrives through EventBus. The subscription runs from onCreate to
 * onDestroy, and the ButterKnife binding is released there too. dataList backs the adapter and is
 * appended page by page, and page is shared by every path that fetches. A zero total or a non-zero
 * ret shows the empty layout, whose button opens the goods list.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Activity;
import com.obrabex.aihuaan.Module.Index_My.Adapter.My_Score_Adapter;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Score_Data;
import com.obrabex.aihuaan.Module.Order.Data.ShopCarEvent;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.MyIntegralPresent;
import com.hf.retrofitlib.mine.UserInfoPresent;
import com.hf.retrofitlib.mine.bean.IntegralBean;
import com.hf.retrofitlib.mine.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class My_Score_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back;
    private TextView tv_Title;

    /**
     * ButterKnife fills this when bind runs in onCreate, and it is the view that receives the
     * total. The field below is looked up by the same id in InitView.
     */
    @BindView(R.id.tv_all_point_str)
    TextView tvAllPointStr;
    private TextView tv_all_point_str;
    private PullToRefreshListView lv_record;
    private My_Score_Adapter my_score_adapter;
    private ArrayList<My_Score_Data> my_score_datas = new ArrayList<>();
    private ArrayList<IntegralBean.DataBean> dataList = new ArrayList<>();
    private int page = 1;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_score);
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, because it looks views up in the inflated layout.
        // The returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // Registration lets onGetList receive events; the matching unregister in onDestroy stops
        // delivery to a finished activity.
        EventBus.getDefault().register(this);
        InitView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode lets the handler reset and refetch views directly. It restarts from page 1
     * and reloads the total too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetList(ShopCarEvent shopCarEvent) {
        page = 1;
        my_score_datas.clear();
        dataList.clear();
        userpointlogList();
        userinfo();
    }

    private void InitView() {
        // Sets up the empty layout's icon, title, hint and button text, which are shown when the
        // user has no points.
        initEmptyLayout(R.mipmap.icon_empty_score,getString(R.string.mNoPoints),getResources().getString(R.string.mLikeRewardedpoints),getResources().getString(R.string.mGoShopping));
        ly_Back = findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.mMyPoints);

        tv_all_point_str = findViewById(R.id.tv_all_point_str);
        lv_record = findViewById(R.id.lv_record);
        my_score_adapter = new My_Score_Adapter(this, dataList);
        lv_record.setAdapter(my_score_adapter);
        // BOTH allows pull-down to reload from page 1 and pull-up to fetch the next page of
        // records.
        lv_record.setMode(PullToRefreshBase.Mode.BOTH);
        lv_record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                my_score_datas.clear();
                dataList.clear();
                my_score_adapter.notifyDataSetChanged();
                userpointlogList();
                userinfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up also requests the user info again, so the total is refreshed along with
                // each new page.
                page++;
                userpointlogList();
                userinfo();
            }
        });
        // The first load follows the same reset as pull-down: page 1 and both lists emptied before
        // fetching.
        page = 1;
        my_score_datas.clear();
        dataList.clear();
        userpointlogList();
        userinfo();
        // The empty layout's button leads to the goods list.
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Goods_Goods_Activity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                this.finish();
                break;

        }
    }

    private void userpointlogList() {
        HashMap<String, String> param = new HashMap<>();
        // The user id goes under "id" with the page number, and the signature is added last.
        param.put("id", MainApplication.getUserId_2());
        param.put("page", page + "");
        MyIntegralPresent myIntegralPresent = new MyIntegralPresent(activity, new NetInterface<IntegralBean>() {
            @Override
            public void onSuccessResult(Response<IntegralBean> response) {
                // The list is updated only when the body and its data are both present; the refresh
                // indicator is stopped in every case.
                if (response.body() != null && response.body().getData() != null) {
                    IntegralBean integralBean = response.body();
                    for (int i = 0; i < integralBean.getData().size(); i++) {
                        dataList.add(integralBean.getData().get(i));
                    }
                    my_score_adapter.notifyDataSetChanged();
                } else if (page > 1) {
                    page--;
                }
                lv_record.onRefreshComplete();
            }

            @Override
            public void onFailResult(String error) {
                lv_record.onRefreshComplete();
                // A failure moves page back only above 1, and the refresh indicator always stops.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onNetWorkError() {
                // A network error only stops the indicator, so page stays advanced.
                lv_record.onRefreshComplete();
            }
        });
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            param.put("loginId", MainApplication.getLoginId());
        }
        param.putAll(SignatureUtil.getCommomPararem(param));
        myIntegralPresent.getIntegralList(param);
    }

    private void userinfo() {
        UserInfoPresent userInfoPresent = new UserInfoPresent(activity, new NetInterface<BaseData<UserInfoBean>>() {
            @Override
            public void onSuccessResult(Response<BaseData<UserInfoBean>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    BaseData<UserInfoBean> baseData = response.body();
                    // With ret 0, a zero total shows the empty layout and leaves the old total
                    // text; a non-zero total, e.g. 120, is written as "120" and hides it. A
                    // non-zero ret shows the empty layout, and a null body or data leaves the
                    // views untouched.
                    if (baseData.getRet() == 0) {
                        if (baseData.getData().getBonusPoints() == 0) {
                            clEmpty.setVisibility(View.VISIBLE);
                        } else {
                            tvAllPointStr.setText(baseData.getData().getBonusPoints() + "");
                            clEmpty.setVisibility(View.GONE);
                        }
                    } else {
                        clEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Failures and network errors leave the total and empty layout as they were.
            @Override
            public void onFailResult(String error) {
            }

            @Override
            public void onNetWorkError() {
            }
        });
        HashMap<String, String> param = new HashMap<>();
        param.put("id", MainApplication.getUserId_2());
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            param.put("loginId", MainApplication.getLoginId());
        }
        // Merged after all other parameters because the signature is computed from the map's
        // contents at this point.
        param.putAll(SignatureUtil.getCommomPararem(param));
        userInfoPresent.getUserInfo(param);
    }

}
