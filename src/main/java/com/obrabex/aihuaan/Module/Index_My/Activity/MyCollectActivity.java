/*
 * Shows a user's saved items as a paged list with a five-tab category filter, and lets the user
 * select items and cancel them as saves. onCreate binds the views, then initData builds the
 * adapter and tab bar and starts the first fetch, and initListener wires up taps, paging and edit
 * mode. getCollectList reads the shared fields page and type to build a signed request, then
 * either replaces or extends dataList, which the adapter displays. Each CollectListBean's save
 * flag also serves as its selection state: the select-all box, the adapter callback and the cancel
 * button all scan it. cancelCollection removes the removeDataList snapshot once the server returns
 * ret 0.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.TestCollaspActivity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Index_My.Adapter.MyCollectAdapter;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Info_Back_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.MyCollectPresent;
import com.hf.retrofitlib.mine.bean.CollectListBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的——收藏
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.ly_Back)
    LinearLayout ly_Back;
    @BindView(R.id.ly_Action)
    LinearLayout ly_Action;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Bottom bar holding the select-all box and cancel button; it is visible only in edit mode.
     */
    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    /**
     * Select-all toggle; its background switches between check and check_ok to mirror isAllChoose.
     */
    @BindView(R.id.ivAllSelected)
    ImageView ivAllSelected;
    /**
     * Cancel-save button; its enabled state follows hasSelect, or isAllChoose after a select-all
     * tap.
     */
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvGoCollect)
    TextView tvGoCollect;

    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Backing list handed to the adapter at construction; every change to it is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<CollectListBean> dataList = new ArrayList<>();
    /**
     * Tab titles, kept parallel to titleType: index i in both arrays is the same tab, so the two
     * arrays must stay the same length.
     */
    private String [] titleArray = {"全部","美食","特产","住宿","娱乐"};
    /**
     * The goodsType value sent for each tab; the empty string for the first tab means no goodsType
     * parameter is sent at all.
     */
    private String [] titleType = {"","food","specialty","homestay","recreation"};
    /**
     * Index of the selected tab, starting at 0 (the all tab); used to ignore taps on the tab
     * already shown.
     */
    private int lastPosition = 0;
    /**
     * Page number, 1-based; load-more increments it and the failure paths step it back.
     */
    private int page = 1;
    /**
     * Not sent to the server; used only to guess whether another page exists.
     */
    private int pageSize = 5;
    private String type = "";
    /**
     * True when every loaded item is selected; drives the select-all icon.
     */
    private boolean isAllChoose = false;
    /**
     * True when at least one loaded item is selected; drives whether tvCancel is enabled.
     */
    private boolean hasSelect = false;
    /**
     * Items chosen for the pending cancel request; they leave dataList only after the server
     * accepts.
     */
    private ArrayList<CollectListBean> removeDataList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // Must run before initData, which uses the bound views straight away.
        ButterKnife.bind(this);
        // initData creates the adapter, and initListener calls setters on it, so swapping these
        // two calls would hit a null adapter.
        initData();
        initListener();
    }
    MyCollectAdapter adapter;
    private void initData(){
        ly_Action.setVisibility(View.VISIBLE);
        // Sets up the empty-state view; the clEmpty it controls is shown or hidden after each load
        // and delete.
        initEmptyLayout(R.mipmap.collect_blank,getString(R.string.collect_empty_text),getString(R.string.collect_empty_tip_text),"");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCollectAdapter(activity,R.layout.adapter_my_collect,dataList);
        recyclerView.setAdapter(adapter);
        tv_Title.setText(R.string.mFavorites);
        // The click handler on tv_text compares its text against this string to decide whether
        // edit mode is being entered or left.
        tv_text.setText(R.string.over_view_publish_edit_text);
        commonNavigator = new CommonNavigator(this);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titleArray[i]);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(activity,R.color.A333333));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(activity,R.color.A15A839));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No pager is attached, so the indicator is moved to the tapped tab by
                        // hand.
                        indicator.onPageSelected(i);
                        commonNavigator.notifyDataSetChanged();

                        // Any tab tap, including a tap on the current tab, clears the select-all
                        // state and disables cancel before the early return below.
                        isAllChoose = false;
                        ivAllSelected.setBackgroundResource(R.mipmap.check);

                        tvCancel.setEnabled(isAllChoose);

                        // Re-tapping the tab already shown stops here, so no reload happens.
                        if (lastPosition ==i){
                            return;
                        }
                        lastPosition = i;
                        type = titleType[i];
                        // A new category starts from page 1, and any running refresh or load-more
                        // animation is ended before the new request.
                        page = 1;
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        getCollectList();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setColors(getResources().getColor(R.color.A15A839));
                return linePagerIndicator;
            }
        };
        // Adjust mode spreads the five titles evenly across the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
        // First load: page 1 with type "" (all categories).
        getCollectList();
    }
    private void getCollectList(){
        RequestPresent<CollectListBean> present = new RequestPresent<>(dialog, activity, new NetInterface<CollectListBean>() {
            @Override
            public void onSuccessResult(Response response) {
                // Both indicators are finished because either a pull-to-refresh or a load-more may
                // have started this request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                BaseData<ArrayList<CollectListBean>> baseData = (BaseData<ArrayList<CollectListBean>>) response.body();
                // Page 1 replaces the list and later pages append to it; the clear runs even when
                // ret is non-zero, so a failed first page leaves an empty list and shows the empty
                // view.
                if (page == 1){
                    dataList.clear();
                }
                // ret 0 means success; each new item starts unselected.
                if (baseData.getRet() ==0){
                    for (int i = 0; i <baseData.getData().size() ; i++) {
                        CollectListBean collectListBean = baseData.getData().get(i);
                        collectListBean.setSave(false);
                        dataList.add(collectListBean);
                    }
                } else if (page > 1) {
                    page = page - 1;
                }
                adapter.notifyDataSetChanged();
                // More pages are assumed when the list is at least page*pageSize long; at page 2
                // with 10 items load-more stays on, and with 8 items it turns off.
                if (dataList.size()>=page * pageSize){
                    smartRefreshLayout.setEnableLoadMore(true);
                }else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                if (dataList.size()==0){
                    clEmpty.setVisibility(View.VISIBLE);
                }else {
                    clEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailResult(String msg) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // The same page rollback as for a non-zero ret.
                if (page > 1) {
                    page = page - 1;
                }
                Util_Toast.ToastShowText(activity,msg);
            }

            @Override
            public void onNetWorkError() {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                Util_Toast.ToastShowText(activity,"网络错误");
            }
        });
        Map<String,String> commonParam = new HashMap<>();
        // The list request names the user "id", while the cancel request uses "userId".
        commonParam.put("id",MainApplication.getUserId_2());
        // The all tab sends no goodsType, so the result is not filtered by category.
        if (!type.equals("")){
            commonParam.put("goodsType",type);
        }
        commonParam.put("page",page+"");
        // loginId is added only when MainApplication holds a non-empty value.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            commonParam.put("loginId", MainApplication.getLoginId());
        }
        // Merges in the extra parameters that SignatureUtil.getCommomPararem derives from the map
        // built so far.
        commonParam.putAll(SignatureUtil.getCommomPararem(commonParam));
        Call<BaseData<ArrayList<CollectListBean>>> call = present.apiService.getCollectList(commonParam);
        // getResult runs the call and reports back through the NetInterface callbacks above.
        present.getResult(call);
    }

    private void initListener(){
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // The item's goodsTypeCode picks the detail screen, and the item id is always
                // passed; scenic items get type "1", the others get "". "scenic" has no entry in
                // titleType.
                if (dataList.get(position).getGoodsTypeCode().equals("specialty")){
                    intent.setClass(activity, Goods_Goods_Info_Two_Activity.class);
                    intent.putExtra("id",dataList.get(position).getId());
                    intent.putExtra("type","");
                } else if (dataList.get(position).getGoodsTypeCode().equals("recreation")){
                    intent.setClass(activity, Amusement_info_Activity.class);
                    intent.putExtra("id",dataList.get(position).getId());
                    intent.putExtra("type","");


                }else if (dataList.get(position).getGoodsTypeCode().equals("homestay")){
                    intent.setClass(activity, Hotel_Hotel_Info_Two_Activity.class);
                    intent.putExtra("id",dataList.get(position).getId());
                    intent.putExtra("type","");
                }else if (dataList.get(position).getGoodsTypeCode().equals("food")){
                    intent.setClass(activity, TestCollaspActivity.class);
                    intent.putExtra("id",dataList.get(position).getId());
                    intent.putExtra("type","");
                }else if (dataList.get(position).getGoodsTypeCode().equals("scenic")){
                    intent.setClass(activity, Scenic_Info_Back_Activity.class);
                    intent.putExtra("id",dataList.get(position).getId());
                    intent.putExtra("type","1");
                }
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long clicks are not consumed.
                return false;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot is rebuilt from the current save flags on every tap.
                removeDataList.clear();
                // Selected ids are joined with a trailing comma, for example ids 12 and 40 give
                // "12,40,"; cancelCollection strips the last comma.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isSave()){
                        stringBuffer.append(dataList.get(i).getId());
                        stringBuffer.append(",");
                        removeDataList.add(dataList.get(i));
                    }
                }
                // If nothing is selected the string is empty, and cancelCollection only disables
                // the button.
                cancelCollection(stringBuffer.toString());
            }
        });
        adapter.setMyCollectionSelectInterface(new MyCollectAdapter.MyCollectionSelectInterface() {
            @Override
            public void checkAllSelect() {
                // isAllChoose ends true only if every item is saved; on an empty list the loop
                // does not run, so the previous value stays.
                for (int i = 0; i < dataList.size(); i++) {
                    if (!dataList.get(i).isSave()){
                        isAllChoose = false;
                        break;
                    }else {
                        isAllChoose = true;
                    }
                }
                if (isAllChoose){
                    ivAllSelected.setBackgroundResource(R.mipmap.check_ok);
                }else {
                    ivAllSelected.setBackgroundResource(R.mipmap.check);
                }
                // hasSelect becomes true at the first saved item; on an empty list the previous
                // value stays.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isSave()){
                        hasSelect = true;
                        break;
                    }else {
                        hasSelect = false;
                    }
                }
                tvCancel.setEnabled(hasSelect);
            }
        });
        ivAllSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips every item to the opposite of isAllChoose, redraws, then flips the flag;
                // cancel ends up enabled after selecting all and disabled after clearing all.
                if (isAllChoose){
                    ivAllSelected.setBackgroundResource(R.mipmap.check);
                    for (int i = 0; i <dataList.size() ; i++) {
                        dataList.get(i).setSave(false);
                    }
                }else {
                    ivAllSelected.setBackgroundResource(R.mipmap.check_ok);
                    for (int i = 0; i <dataList.size() ; i++) {
                        dataList.get(i).setSave(true);
                    }
                }
                adapter.notifyDataSetChanged();
                isAllChoose = !isAllChoose;
                tvCancel.setEnabled(isAllChoose);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is requested; the callbacks step page back if the request is
                // rejected.
                page = page +1;
                getCollectList();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success callback clear dataList before refilling
                // it.
                page = 1;
                getCollectList();
            }
        });
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In view mode the label reads edit: the tap switches it to finish, shows the item
                // checkboxes and the bottom bar, and recomputes hasSelect from the flags.
                // Otherwise the tap returns to view mode; item save flags are not reset.
                if (tv_text.getText().toString().equals(getString(R.string.over_view_publish_edit_text))){
                    tv_text.setText(getString(R.string.btn_finish));
                    adapter.setShow(true);
                    llBottom.setVisibility(View.VISIBLE);
                    for (int i = 0; i < dataList.size(); i++) {
                        if ( dataList.get(i).isSave()){
                            hasSelect = true;
                            break;
                        }else {
                            hasSelect = false;
                        }
                    }
                    tvCancel.setEnabled(hasSelect);
                }else {
                    tv_text.setText(R.string.over_view_publish_edit_text);

                    adapter.setShow(false);
                    llBottom.setVisibility(View.GONE);
                }

            }
        });
        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void cancelCollection(String ids){
        // With no ids selected, the request is skipped and only the reset at the end runs.
        if (ids.length()>0){
            // drop the trailing comma
            ids = ids.substring(0,ids.length()-1);
            MyCollectPresent present = new MyCollectPresent(dialog, activity, new NetInterface<CollectListBean>() {
                @Override
                public void onSuccessResult(Response response) {
                    // The server message is shown whether or not the cancel succeeded.
                    BaseData baseData = (BaseData) response.body();
                    Util_Toast.ToastShowText(activity,baseData.getMsg());
                    if (baseData.getRet() ==0){
                        // On success the snapshot items are removed from the displayed list, and
                        // the empty view is updated to match.
                        dataList.removeAll(removeDataList);
                        removeDataList.clear();
                        if (dataList.size()==0){
                            clEmpty.setVisibility(View.VISIBLE);
                        }else {
                            clEmpty.setVisibility(View.GONE);
                        }
                    }
                    // Redraws in both cases, so the checkboxes reflect the current flags.
                    adapter.notifyDataSetChanged();

                    isAllChoose = false;
                }

                @Override
                public void onFailResult(String msg) {
                    // On failure dataList is unchanged; the next cancel tap rebuilds
                    // removeDataList.
                    Util_Toast.ToastShowText(activity,msg);
                }

                @Override
                public void onNetWorkError() {
                    Util_Toast.ToastShowText(activity,"网络错误");
                }
            });
            Map<String,String> commonParam = new HashMap<>();
            commonParam.put("userId", MainApplication.getUserId_2());
            // The comma-separated ids built in the tvCancel handler, with the trailing comma
            // removed.
            commonParam.put("goodsIds",ids);
            if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                commonParam.put("loginId", MainApplication.getLoginId());
            }
            commonParam.putAll(SignatureUtil.getCommomPararem(commonParam));
            present.cancelCollect(commonParam);
        }
        // Runs right after sending, whether or not a request went out, so cancel stays disabled
        // until the selection callback or edit mode enables it again.
        hasSelect = false;
        tvCancel.setEnabled(hasSelect);
    }
}
