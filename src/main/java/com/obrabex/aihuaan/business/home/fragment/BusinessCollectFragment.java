/*
 * Shows the signed-in user's favourites as a paged list, filtered by category tabs, and lets the
 * user select items and remove them from favourites. onCreateView inflates and binds the layout,
 * then initData builds the list adapter, tab bar and countdown timer and fires the first fetch,
 * and initListener wires the controls. getCollectList reads the shared fields page and type, and
 * its reply fills dataList, which the adapter renders. The selection flags isAllChoose and
 * hasSelect drive the select-all icon and the enabled state of tvCancel. Removal gathers the
 * selected beans, sends their ids, and drops them from dataList once the server replies with ret
 * 0.
 */
package com.obrabex.aihuaan.business.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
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

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import retrofit2.Response;

/**
 * A favourites screen with a login panel (llLogin) and a list panel (llCollect), of which initData
 * shows one.
 */
public class BusinessCollectFragment extends Base_Fragment {

    @BindView(R.id.imgv_Back)
    ImageView imgv_Back;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.ly_Back)
    LinearLayout ly_Back;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvGoCollect)
    TextView tvGoCollect;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.ivAllSelected)
    ImageView ivAllSelected;
    @BindView(R.id.llLogin)
    LinearLayout llLogin;
    @BindView(R.id.llCollect)
    LinearLayout llCollect;

    @BindView(R.id.edt_phonenumber)
    EditText edt_phonenumber;
    @BindView(R.id.edt_securitycode)
    EditText edt_securitycode;
    @BindView(R.id.imgv_Clean_phonenumber)
    ImageView imgv_Clean_phonenumber;
    @BindView(R.id.imgv_Clean_securitycode)
    ImageView imgv_Clean_securitycode;
    @BindView(R.id.tv_Get_Securitycode)
    TextView tv_Get_Securitycode;
    @BindView(R.id.btn_Login)
    Button btn_Login;

    /**
     * The same list object is handed to the adapter in initData, so it must be changed in place
     * and followed by notifyDataSetChanged rather than replaced.
     */
    private ArrayList<CollectListBean>  dataList=new ArrayList<>();
    MyCollectAdapter  adapter;
    /**
     * Tab labels; each index matches the same index in titleType, so both arrays must keep the
     * same length and order.
     */
    private String[]  titleArray={"全部","美食","特产","住宿","娱乐"};
    /**
     * The empty first entry means no category filter, because getCollectList only sends goodsType
     * when type is non-empty.
     */
    private String[]  titleType={"","food","specialty","homestay","recreation"};
    public ConstraintLayout   clEmpty;
    public  TextView tvGo;
    @BindView(R.id.ly_Action)
    LinearLayout ly_Action;
    /**
     * Reads from the inflated root in view, so it must run after onCreateView has assigned and
     * bound it. It fills the empty-state image and texts and makes ly_Action visible.
     */
    protected void initEmptyLayout(int img,String emptyStr,String tip,String tipAction){
        clEmpty = view.findViewById(R.id.clEmpty);
        ((ImageView) view.findViewById(R.id.ivTip)).setImageResource(img);
        ((TextView) view.findViewById(R.id.tvEmptyTip)).setText(emptyStr);
        ((TextView) view.findViewById(R.id.tvTip)).setText(tip);
        tvGo = view.findViewById(R.id.tvGo);
        tvGo.setText(tipAction);
        ly_Action.setVisibility(View.VISIBLE);
    }
    /**
     * isAllChoose mirrors the select-all icon; hasSelect is true when at least one item is marked,
     * and it gates tvCancel.
     */
    private  boolean isAllChoose=false;
    private  boolean hasSelect=false;
    /**
     * Holds the beans whose ids went into the last removal request, so the success callback knows
     * which entries to drop.
     */
    private  ArrayList<CollectListBean> removeDataList=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // view is assigned before binding and before initData, because initEmptyLayout looks up
        // views through it.
        view = inflater.inflate(R.layout.fragment_business_collect, container, false);
        ButterKnife.bind(this, view);
        // Order matters: initData creates adapter, and initListener registers callbacks on it, so
        // swapping them would leave adapter null.
        initView();
        initData();
        initListener();
        return view;
    }

    private View view;

    /**
     * lastPosition is the selected tab index, page is the 1-based page being fetched, pageSize is
     * used only to judge whether another page may exist, requestSeq numbers fetches so stale
     * replies can be spotted, and type is the goodsType filter for the current tab.
     */
    private  int     lastPosition=0;
    private  int     page=1;
    private  int     pageSize=5;
    private  int     requestSeq=0;
    private   String  type="";
    private void initView() {
    }
    /**
     * Counts down the resend delay for the verification-code control; onTick and onFinish update
     * its label and the phone field.
     */
    private CountDownTimer timer;
    private void initData() {
        Log.e("fragment","----"+MainApplication.getUserId_2());
        // An empty user id is taken as signed out, so the login panel replaces the favourites
        // panel; the fetch at the end of initData still runs either way.
        if(MainApplication.getUserId_2().equals("")){
            llCollect.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
        }else{
            llCollect.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
        }
        // The empty-state action text is blank here.
        initEmptyLayout(R.mipmap.collect_blank,getString(R.string.collect_empty_text),getString(R.string.collect_empty_tip_text),"");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter=new MyCollectAdapter(getActivity(),R.layout.adapter_my_collect,dataList);
        recyclerView.setAdapter(adapter);
        tv_Title.setText(getString(R.string.mFavorites));
        tv_text.setText(getString(R.string.over_view_publish_edit_text));
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One title per label, so adding a tab means adding to both titleArray and
                // titleType.
                return titleArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titleArray[i]);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.A333333));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.A15A839));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No pager is bound here, so the click itself tells the indicator which
                        // title is selected and redraws the navigator.
                        indicator.onPageSelected(i);
                        commonNavigator.notifyDataSetChanged();
                        // Switching or re-tapping a tab clears the select-all state and disables
                        // tvCancel before the early return, so even a tap on the current tab
                        // resets them.
                        isAllChoose=false;
                        ivAllSelected.setBackgroundResource(R.mipmap.check);
                        tvCancel.setEnabled(isAllChoose);
                        if(lastPosition==i){
                            return;
                        }
                        lastPosition=i;
                        // The new tab's filter and page 1 are set before fetching, so the reply
                        // replaces the list instead of appending to the old tab's rows.
                        type=titleType[i];
                        page=1;
                        // Stops any pull-to-refresh or load-more still running for the previous
                        // tab.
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
                // Underline height of 2 dp, converted to pixels for the current screen density.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setColors((getResources().getColor(R.color.A15A839)));
                return linePagerIndicator;
            }
        };
        // Adjust mode spreads the five titles across the full width instead of making them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
        getCollectList();
        // 6000 ms total with a tick every 1000 ms. For example, a tick with 4500 ms left shows 4
        // seconds, because the division truncates.
        timer = new CountDownTimer(6000, 1000) {
            public void onTick(long millisUntilFinished) {
                String str = "重新获取（" + millisUntilFinished/1000 + "S)";
                tv_Get_Securitycode.setText(str);
                // The phone field stays locked while counting down and is unlocked again in
                // onFinish.
                edt_phonenumber.setEnabled(false);
            }

            public void onFinish() {
                Set_btn_Get_Securitycode_enable();
                tv_Get_Securitycode.setText("获取验证码");
                edt_phonenumber.setEnabled(true);
            }
        };
    }
    private void getCollectList(){
        // Each call takes a new number; the callbacks compare it with requestSeq, so that after a
        // tab switch and then a quick refresh, only the refresh's reply is shown.
        final int seq=++requestSeq;
        RequestPresent requestPresent=new RequestPresent<BaseData<ArrayList<CollectListBean>>>(getActivity(), new NetInterface<BaseData<ArrayList<CollectListBean>>>() {
            @Override
            public void onSuccessResult(Response<BaseData<ArrayList<CollectListBean>>> response) {
                // A reply to an older request is ignored; the latest request fills the list.
                if(seq!=requestSeq){
                    return;
                }
                // Both indicators are stopped, since this one method serves the first load,
                // refresh and load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
               BaseData<ArrayList<CollectListBean>>  bean=response.body();
                // Page 1 replaces the list and later pages append. The clear happens before the
                // ret check, so a failed page-1 reply leaves the list empty and shows the empty
                // view.
                if(page==1){
                    dataList.clear();
                }
                if(bean.getRet()==0){
                    for(int i=0;i<bean.getData().size();i++){
                        CollectListBean collectListBean=bean.getData().get(i);
                        // Incoming items start unselected.
                        collectListBean.setSave(false);
                        dataList.add(collectListBean);
                    }
                }
                adapter.notifyDataSetChanged();
                // More pages are assumed only while each page has come back full. With page 2 and
                // pageSize 5, 10 rows keep load-more enabled, while 7 rows turn it off.
                if(dataList.size()>=page*pageSize){
                    smartRefreshLayout.setEnableLoadMore(true);
                }else{
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                // The empty view follows the list size after merging, not the size of this reply.
                if(dataList.size()==0){
                    clEmpty.setVisibility(View.VISIBLE);
                }else{
                    clEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailResult(String msg) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again. For example, a failed page 3 sets page back to 2, and the next
                // attempt requests 3. Page 1 is never lowered.
                if(page>1){
                    page=page-1;
                }
                Util_Toast.ToastShowText(getActivity(),msg);
            }

            @Override
            public void onNetWorkError() {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                Util_Toast.ToastShowText(getActivity(),"网络错误");
            }
        });
        HashMap<String,String>   map=new HashMap<>();
        map.put("id",MainApplication.getUserId_2());
        // The first tab's empty type leaves goodsType out, so all categories are returned.
        if(!type.equals("")){
            map.put("goodsType",type);
        }
        map.put("page",page+"");
        if(!TextUtils.isEmpty(MainApplication.getLoginId())){
            map.put("loginId",MainApplication.getLoginId());
        }
        // Runs after every other key has been put, so the signing helper receives the complete
        // parameter set; whatever it returns is merged into the same map.
        map.putAll(SignatureUtil.getCommomPararem(map));
        requestPresent.getResult(requestPresent.apiService.getCollectList(map));
    }
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private void initListener() {
        // Touching either field shows its own clear icon only when it has text and hides the other
        // field's icon. Returning false lets the EditText still handle the touch for focus and
        // cursor placement.
        edt_securitycode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imgv_Clean_phonenumber.setVisibility(View.INVISIBLE);
                if(edt_securitycode.getText().toString().length()>0){
                    imgv_Clean_securitycode.setVisibility(View.VISIBLE);
                }else{
                    imgv_Clean_securitycode.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });
        edt_phonenumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imgv_Clean_securitycode.setVisibility(View.INVISIBLE);
                if(edt_phonenumber.getText().toString().length()>0){
                    imgv_Clean_phonenumber.setVisibility(View.VISIBLE);
                }else{
                    imgv_Clean_phonenumber.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });
        // Chooses the detail screen by the item's goodsTypeCode and passes its id. The scenic
        // screen gets type "1", while the other screens get an empty type.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent   intent=new Intent();
                if(dataList.get(position).getGoodsTypeCode().equals("specialty")){
                    intent.setClass(getActivity(),Goods_Goods_Info_Two_Activity.class);
                    intent.putExtra("id",dataList.get(position).getId());
                    intent.putExtra("type","");
                }else if(dataList.get(position).getGoodsTypeCode().equals("recreation")){
                    intent.setClass(getActivity(),Amusement_info_Activity.class);
                    intent.putExtra("id",dataList.get(position).getId());
                    intent.putExtra("type","");
                }else if(dataList.get(position).getGoodsTypeCode().equals("homestay")){
                    intent.setClass(getActivity(), Hotel_Hotel_Info_Two_Activity.class);
                    intent.putExtra("id",dataList.get(position).getId());
                    intent.putExtra("type","");
                }else if(dataList.get(position).getGoodsTypeCode().equals("food")){
                    intent.setClass(getActivity(), TestCollaspActivity.class);
                    intent.putExtra("id",dataList.get(position).getId());
                    intent.putExtra("type","");
                }else if(dataList.get(position).getGoodsTypeCode().equals("scenic")){
                    intent.setClass(getActivity(), Scenic_Info_Back_Activity.class);
                    intent.putExtra("id",dataList.get(position).getId());
                    intent.putExtra("type","1");
                }
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Builds the comma-joined id list and removeDataList in the same pass, so the ids sent and
        // the beans later removed always match. For example, marked ids 12 and 34 give "12,34,".
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeDataList.clear();
                StringBuffer   stringBuffer=new StringBuffer();
                for(int i=0;i<dataList.size();i++){
                    if(dataList.get(i).isSave()){
                        stringBuffer.append(dataList.get(i).getId());
                        stringBuffer.append(",");
                        removeDataList.add(dataList.get(i));
                    }
                }
                cancelCollection(stringBuffer.toString());
            }
        });
        adapter.setMyCollectionSelectInterface(new MyCollectAdapter.MyCollectionSelectInterface() {
            @Override
            public void checkAllSelect() {
                // isAllChoose ends true only if every item is marked, since any unmarked item sets
                // it false and breaks. With an empty list the loop never runs and the flag keeps
                // its old value.
                for(int i=0;i<dataList.size();i++){
                    if(!dataList.get(i).isSave()){
                        isAllChoose=false;
                        break;
                    }else{
                        isAllChoose=true;
                    }
                }
                if(isAllChoose){
                    ivAllSelected.setBackgroundResource(R.mipmap.check_ok);
                }else{
                    ivAllSelected.setBackgroundResource(R.mipmap.check);
                }
                // hasSelect becomes true at the first marked item; if none is marked, it ends
                // false.
                for(int i=0;i<dataList.size();i++){
                    if(dataList.get(i).isSave()){
                        hasSelect=true;
                        break;
                    }else{
                        hasSelect=false;
                    }
                }
                tvCancel.setEnabled(hasSelect);
            }
        });
        ivAllSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles from the current flag: when all are marked, every item is cleared, and
                // otherwise every item is marked. The flag is flipped only after the rows are
                // updated.
                if(isAllChoose){
                    ivAllSelected.setBackgroundResource(R.mipmap.check);
                    for(int i=0;i<dataList.size();i++){
                        dataList.get(i).setSave(false);
                   }
                }else{
                    ivAllSelected.setBackgroundResource(R.mipmap.check_ok);
                    for(int i=0;i<dataList.size();i++){
                        dataList.get(i).setSave(true);
                    }
                }
                adapter.notifyDataSetChanged();
                isAllChoose=!isAllChoose;
                // After a select-all, tvCancel is enabled, and after clearing all, it is disabled.
                // On an empty list it is still enabled, and cancelCollection then gets an empty id
                // string and turns it back off.
                tvCancel.setEnabled(isAllChoose);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before fetching; a failed reply rolls this back in
                // onFailResult.
                page=page+1;
                getCollectList();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, keeping the current tab's type.
                page=1;
                getCollectList();
            }
        });
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit mode is detected by comparing the label with the edit string resource, so
                // the label must stay in step with the mode it shows.
                if(tv_text.getText().toString().equals(getString(R.string.over_view_publish_edit_text))){
                    tv_text.setText(getString(R.string.btn_finish));
                    adapter.setShow(true);
                    llBottom.setVisibility(View.VISIBLE);
                    // On entering edit mode, hasSelect is recomputed from the items, so marks made
                    // earlier are reflected in tvCancel right away.
                    for(int i=0;i<dataList.size();i++){
                        if(dataList.get(i).isSave()){
                            hasSelect=true;
                            break;
                        }else{
                            hasSelect=false;
                        }
                    }
                    tvCancel.setEnabled(hasSelect);
                }else{
                    tv_text.setText(getString(R.string.over_view_publish_edit_text));
                    adapter.setShow(false);
                    llBottom.setVisibility(View.GONE);
                }
            }
        });
        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }
    /**
     * Expects a comma-terminated id list as built by the tvCancel handler; an empty string means
     * nothing is selected.
     */
    private void cancelCollection(String   ids){
        if(ids.length()>0){
            // Strips the trailing comma, turning "12,34," into "12,34".
            ids=ids.substring(0,ids.length()-1);
            MyCollectPresent myCollectPresent =new MyCollectPresent(getActivity(), new NetInterface<BaseData>() {
                @Override
                public void onSuccessResult(Response<BaseData> response) {
                    BaseData    bean=response.body();
                    Util_Toast.ToastShowText(getActivity(),bean.getMsg());
                    // The server message is shown whatever the result, but only ret 0 removes the
                    // rows. removeAll matches by equals, dropping the beans gathered in
                    // removeDataList.
                    if(bean.getRet()==0){
                        dataList.removeAll(removeDataList);
                        removeDataList.clear();
                        if(dataList.size()==0){
                            clEmpty.setVisibility(View.VISIBLE);
                        }else{
                            clEmpty.setVisibility(View.GONE);
                        }
                        hasSelect=false;
                        tvCancel.setEnabled(hasSelect);
                    }
                    // Whether or not the removal succeeded, the rows are redrawn and the
                    // select-all icon and flag are reset.
                    adapter.notifyDataSetChanged();
                    isAllChoose=false;
                    ivAllSelected.setBackgroundResource(R.mipmap.check);
                }

                @Override
                public void onFailResult(String msg) {
                    Util_Toast.ToastShowText(getActivity(),msg);
                }

                @Override
                public void onNetWorkError() {
                    Util_Toast.ToastShowText(getActivity(),"网络错误");
                }
            });
            HashMap<String,String>  map=new HashMap<>();
            // This request sends the user id under userId, while the list request uses id.
            map.put("userId",MainApplication.getUserId_2());
            map.put("goodsIds",ids);
            if(!TextUtils.isEmpty(MainApplication.getLoginId())){
                map.put("loginId",MainApplication.getLoginId());
            }
            map.putAll(SignatureUtil.getCommomPararem(map));
            myCollectPresent.cancelCollect(map);
        }else{
            // Runs when no request was sent.
            hasSelect=false;
            // Nothing is sent in this branch.
            tvCancel.setEnabled(hasSelect);
        }
    }


    /***
     * 设置获取验证码按钮可点击
     */
    private  void Set_btn_Get_Securitycode_enable(){
        // Called from the timer's onFinish to make the code control tappable again and recolour
        // its text.
        tv_Get_Securitycode.setEnabled(true);
        tv_Get_Securitycode.setTextColor(Color.parseColor("#00D681"));
    }
}
