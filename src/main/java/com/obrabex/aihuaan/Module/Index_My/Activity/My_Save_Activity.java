/*
 * Lists the signed-in user's saved favorites, filtered by category tab, in a paged pull-to-refresh
 * list, and lets the user untick and cancel them in an edit mode. collectionslistByUserId appends
 * each fetched page to dataList, the same list the adapter renders; setView and pull-down reset
 * page and list before fetching again, and the isAll and goodsType fields decide the filter sent.
 * The text of tv_text serves as the edit-mode state: item taps open a detail screen only outside
 * edit mode. Each item's save flag holds its selection: the adapter calls checkAllSelect after a
 * tick, and the cancel button sends the flagged ids and removes those items once the server
 * accepts.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Action.Activity.Action_Actions_Info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.Food_Info_Activity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Activity;
import com.obrabex.aihuaan.Module.Index_My.Adapter.My_Save_Adapter;
import com.obrabex.aihuaan.Module.Index_My.interfaces.MyCollectionSelectInterface;
import com.obrabex.aihuaan.Module.Scenery.Activity.Secnic_Info_Activity;
import com.obrabex.aihuaan.Module.Strategry.Activity.Strategy_Info_New_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.MyCollectPresent;
import com.hf.retrofitlib.mine.bean.CollectListBean;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

/**
 * Implements MyCollectionSelectInterface so the adapter, given this activity as its callback, can
 * call checkAllSelect whenever an item's tick changes.
 */
public class My_Save_Activity extends BaseActivity implements View.OnClickListener, MyCollectionSelectInterface {

    private LinearLayout ly_Back, ly_Action;
    private TextView tv_Title, tv_text, tv_All, tv_scenery, tv_hotel, tv_Strategy, tv_food, tv_amusement, tv_empty;
    private LinearLayout ly_All_line, ly_scenery_line, ly_hotel_line, ly_Strategy_line, ly_food_line, ly_amusement_line;
    private LinearLayout ly_Pay;
    private LinearLayout llRecreation;
    private LinearLayout llRecreationLine;
    private TextView tvRecreation;
    private TextView tvCancel;
    private ImageView imgv_Selected;
    private PullToRefreshListView lv_All;
    private My_Save_Adapter my_save_adapter;
    /**
     * Passed to the adapter by reference, so it is only cleared and appended in place, never
     * reassigned; replacing it would leave the adapter showing a stale list.
     */
    private ArrayList<CollectListBean> dataList = new ArrayList<>();
    /**
     * One-based page number: incremented on pull-up, reset to 1 on pull-down or a tab change, and
     * moved back by one when a fetch fails.
     */
    private int page = 1;
    private String type = "";
    /**
     * Mirrors the select-all icon, so check and check_ok always match this flag.
     */
    private boolean All_Choose = false;
    /**
     * True when at least one item is flagged; it drives whether the cancel button is enabled.
     */
    private boolean hasSelect = false;
    /**
     * Items included in the cancel request in flight; they are removed from dataList when the
     * server replies ret 0, and the list is emptied after every outcome.
     */
    private ArrayList<CollectListBean> selectCancelList = new ArrayList<>();

    private ImageView imgv_All_Delete;
    private LinearLayout ly_Delete;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_save);
        super.onCreate(savedInstanceState);
        InitView();
    }

    private void InitView() {
        llRecreation = findViewById(R.id.llRecreation);
        tvRecreation = findViewById(R.id.tvRecreation);
        llRecreationLine = findViewById(R.id.llRecreationLine);
        tvCancel = findViewById(R.id.tvCancel);
        ly_Back = findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        ly_Action = findViewById(R.id.ly_Action);
        ly_Action.setOnClickListener(this);
        tv_Title = findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.mFavorites);
        tv_text = findViewById(R.id.tv_text);
        tv_text.setText(R.string.over_view_publish_edit_text);

        tv_All = findViewById(R.id.tv_All);
        tv_All.setOnClickListener(this);
        tv_scenery = findViewById(R.id.tv_scenery);
        tv_scenery.setOnClickListener(this);
        tv_hotel = findViewById(R.id.tv_hotel);
        tv_hotel.setOnClickListener(this);
        tv_Strategy = findViewById(R.id.tv_Strategy);
        tv_Strategy.setOnClickListener(this);
        tv_food = findViewById(R.id.tv_food);
        tv_food.setOnClickListener(this);
        tv_amusement = findViewById(R.id.tv_amusement);
        tv_amusement.setOnClickListener(this);
        tv_empty = findViewById(R.id.tv_empty);


        ly_All_line = findViewById(R.id.ly_All_line);
        ly_scenery_line = findViewById(R.id.ly_scenery_line);
        ly_hotel_line = findViewById(R.id.ly_hotel_line);
        ly_Strategy_line = findViewById(R.id.ly_Strategy_line);
        ly_food_line = findViewById(R.id.ly_food_line);
        ly_amusement_line = findViewById(R.id.ly_amusement_line);

        ly_Pay = findViewById(R.id.ly_Pay);
        // The bottom bar with select-all and cancel stays hidden until edit mode is switched on.
        ly_Pay.setVisibility(View.GONE);
        imgv_Selected = findViewById(R.id.imgv_Selected);
        imgv_Selected.setOnClickListener(this);


        my_save_adapter = new My_Save_Adapter(this, dataList, this);
        lv_All = findViewById(R.id.lv_All);
        // BOTH lets pull-down reload from the first page and pull-up load the next page.
        lv_All.setMode(PullToRefreshBase.Mode.BOTH);
        lv_All.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before the fetch makes the response replace the list instead of being
                // appended after the old rows.
                page = 1;
                dataList.clear();
                my_save_adapter.notifyDataSetChanged();
                collectionslistByUserId();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page is appended on success; on a failure the callback moves page back
                // so the next pull-up asks for the same page again.
                page++;
                collectionslistByUserId();
            }
        });
        lv_All.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the label reads "finish", edit mode is on and taps are ignored here,
                // leaving selection to the adapter.
                if (!tv_text.getText().equals(getString(R.string.over_view_publish_edit_text)))
                    return;
                Intent intent = new Intent();
                // the pull-to-refresh header takes list position 0
                String goodsType = dataList.get(position - 1).getGoodsType();
                // The item's goodsType label picks the detail screen, and two of the labels open
                // the same goods detail screen. Only the strategy type also gets an "href" built
                // from the ServerHost base and the item id.
                if (goodsType.equals("攻略")) {
                    intent.setClass(My_Save_Activity.this, Strategy_Info_New_Activity.class);
                    intent.putExtra("href", ServerHost.of("http://192.168.0.109:8083/hfBeam-tims-api//h5/journal/") + dataList.get(position - 1).getId());
                } else if (dataList.get(position - 1).getGoodsType().equals("景点")) {
                    intent.setClass(My_Save_Activity.this, Secnic_Info_Activity.class);
                } else if (dataList.get(position - 1).getGoodsType().equals("酒店")) {
                    intent.setClass(My_Save_Activity.this, Hotel_Hotel_Info_Activity.class);
                } else if (dataList.get(position - 1).getGoodsType().equals("美食")) {
                    intent.setClass(My_Save_Activity.this, Food_Info_Activity.class);
                } else if (dataList.get(position - 1).getGoodsType().equals("娱乐")) {
                    intent.setClass(My_Save_Activity.this, Goods_Goods_Info_Activity.class);
                } else if (dataList.get(position - 1).getGoodsType().equals("特产")) {
                    intent.setClass(My_Save_Activity.this, Goods_Goods_Info_Activity.class);
                } else if (dataList.get(position - 1).getGoodsType().equals("活动")) {
                    intent.setClass(My_Save_Activity.this, Action_Actions_Info_Activity.class);
                }
                // Every target screen receives the favorite's id under the "id" extra.
                intent.putExtra("id", dataList.get(position - 1).getId());
                startActivity(intent);
            }
        });
        lv_All.setAdapter(my_save_adapter);
        // The first load uses page 1 and isAll's initial true, so no goodsType filter is sent.
        collectionslistByUserId();

        // Kept disabled until a tick (checkAllSelect) or select-all enables it.
        tvCancel.setEnabled(false);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a comma-joined id list with a trailing comma, e.g. flagged ids 5 and 9
                // give "5,9,". The same beans are kept in selectCancelList so they can be removed
                // locally once the server confirms.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isSave()) {
                        stringBuffer.append(dataList.get(i).getId());
                        stringBuffer.append(",");
                        selectCancelList.add(dataList.get(i));
                    }
                }
                cancelCollection(stringBuffer.toString());
            }
        });

        llRecreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAll must be false before setView, because setView fetches at once and the
                // request reads isAll to decide whether to send goodsType.
                isAll = false;
                setView(tvRecreation, llRecreationLine, "4");
            }
        });
    }

    private void cancelCollection(String goodsIds) {
        // An empty string means nothing was flagged, so no request is sent, but the selection
        // state below is still reset.
        if (goodsIds.length() > 0) {
            // The log drops the trailing comma, but the request still sends the string with it.
            Log.e("===", "id==" + goodsIds.substring(0, goodsIds.length() - 1));
            MyCollectPresent myCollectPresent = new MyCollectPresent(dialog, activity, new NetInterface<BaseData>() {
                @Override
                public void onSuccessResult(Response<BaseData> response) {
                    // Items leave dataList only on ret 0; removal matches each pending bean
                    // against dataList, and the empty view appears when nothing is left.
                    if (response.body().getRet() == 0) {
                        for (int i = 0; i < selectCancelList.size(); i++) {
                            dataList.remove(selectCancelList.get(i));
                        }
                        if (dataList.size() == 0) {
                            tv_empty.setVisibility(View.VISIBLE);
                        } else {
                            tv_empty.setVisibility(View.GONE);
                        }
                    }
                    // The refresh and the clearing of pending items happen even when ret is
                    // non-zero, so a rejected cancel leaves the list unchanged.
                    my_save_adapter.notifyDataSetChanged();
                    selectCancelList.clear();
                }

                @Override
                public void onFailResult(String error) {
                    selectCancelList.clear();
                    Util_Toast.ToastShowText(activity, error);
                }

                @Override
                public void onNetWorkError() {
                    selectCancelList.clear();
                    Util_Toast.ToastShowText(activity, "网络错误");
                }
            });
            HashMap<String, String> param = new HashMap<>();
            param.put("userId", MainApplication.getUserId_2());
            param.put("goodsIds", goodsIds);
            // loginId is added only when present, so anonymous requests omit the key instead of
            // sending an empty value.
            if (!TextUtils.isEmpty(MainApplication.getLoginId())){
                param.put("loginId",MainApplication.getLoginId());
            }
            // The signature parameters are computed from the map built so far, so every other
            // parameter has to be put before this call.
            param.putAll(SignatureUtil.getCommomPararem(param));
            myCollectPresent.cancelCollect(param);
        }
        // Runs as soon as the request is sent, not when it answers, so cancel turns off at once
        // and needs a new tick to turn back on.
        hasSelect = false;
        tvCancel.setEnabled(hasSelect);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.tv_All:
                // The All tab sets isAll so goodsType is left out of the request. Each other tab
                // clears isAll first and passes its own filter string.
                isAll = true;
                this.setView(tv_All, ly_All_line, "");
                break;
            case R.id.tv_scenery:
                isAll = false;
                this.setView(tv_scenery, ly_scenery_line, "1");
                break;
            case R.id.tv_food:
                isAll = false;
                this.setView(tv_food, ly_food_line, "food");
                break;
            case R.id.tv_Strategy:
                isAll = false;
                this.setView(tv_Strategy, ly_Strategy_line, "0");
                break;
            case R.id.tv_amusement:
                isAll = false;
                this.setView(tv_amusement, ly_amusement_line, "specialty");
                break;
            case R.id.tv_hotel:
                isAll = false;
                this.setView(tv_hotel, ly_hotel_line, "homestay");
                break;
            case R.id.imgv_Selected:
                setAll_Choose();
                break;
            // Switches edit mode: the label changes between edit and finish, the select-all/cancel
            // bar is shown or hidden, and the adapter is told to show or hide its tick boxes.
            case R.id.ly_Action:
                if (tv_text.getText().equals(getString(R.string.over_view_publish_edit_text))) {
                    tv_text.setText(getString(R.string.btn_finish));
                    ly_Pay.setVisibility(View.VISIBLE);
                    my_save_adapter.editSaveList(true);
                } else {
                    tv_text.setText(getString(R.string.over_view_publish_edit_text));
                    ly_Pay.setVisibility(View.GONE);
                    my_save_adapter.editSaveList(false);
                }
                break;
        }
    }

    private void setAll_Choose() {
        // Flips the select-all state and writes it to every item's save flag, so one tap ticks or
        // unticks the whole loaded list.
        if (All_Choose) {
            All_Choose = false;
            imgv_Selected.setImageResource(R.mipmap.check);
        } else {
            All_Choose = true;
            imgv_Selected.setImageResource(R.mipmap.check_ok);
        }
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setSave(All_Choose);
        }
        my_save_adapter.notifyDataSetChanged();
        tvCancel.setEnabled(true);
    }

    /**
     * The current tab's filter; it is sent only while isAll is false.
     */
    private String goodsType = "";

    /**
     * Greys out every tab and hides every underline, then highlights the chosen one, so exactly
     * one tab looks active. It then stores the filter and reloads from page 1.
     */
    private void setView(TextView tv, LinearLayout ly, String goodsType) {
        tv_All.setTextColor(Color.parseColor("#666666"));
        tv_scenery.setTextColor(Color.parseColor("#666666"));
        tv_hotel.setTextColor(Color.parseColor("#666666"));
        tv_Strategy.setTextColor(Color.parseColor("#666666"));
        tv_food.setTextColor(Color.parseColor("#666666"));
        tv_amusement.setTextColor(Color.parseColor("#666666"));
        tvRecreation.setTextColor(Color.parseColor("#666666"));

        ly_All_line.setVisibility(View.INVISIBLE);
        ly_scenery_line.setVisibility(View.INVISIBLE);
        ly_hotel_line.setVisibility(View.INVISIBLE);
        ly_Strategy_line.setVisibility(View.INVISIBLE);
        ly_food_line.setVisibility(View.INVISIBLE);
        ly_amusement_line.setVisibility(View.INVISIBLE);
        llRecreationLine.setVisibility(View.INVISIBLE);

        tv.setTextColor(Color.parseColor("#1C960A"));
        ly.setVisibility(View.VISIBLE);

        this.goodsType = goodsType;
        page = 1;
        dataList.clear();
        my_save_adapter.notifyDataSetChanged();
        collectionslistByUserId();
    }

    /**
     * Starts true to match the All tab being active when the screen opens.
     */
    private boolean isAll = true;

    private void collectionslistByUserId() {
        MyCollectPresent myCollectPresent = new MyCollectPresent(activity, new NetInterface<BaseData<ArrayList<CollectListBean>>>() {
            @Override
            public void onSuccessResult(Response<BaseData<ArrayList<CollectListBean>>> response) {
                BaseData<ArrayList<CollectListBean>> baseData = response.body();
                Log.e("--", "=11==" + new Gson().toJson(baseData));
                // Each incoming item has its save flag cleared, so newly loaded rows start
                // unticked even during a select-all. Rows are appended, which is what lets pull-up
                // paging build on earlier pages.
                for (int i = 0; i < baseData.getData().size(); i++) {
                    CollectListBean collectListBean = baseData.getData().get(i);
                    collectListBean.setSave(false);
                    dataList.add(collectListBean);
                }
                my_save_adapter.notifyDataSetChanged();
                lv_All.onRefreshComplete();
            }

            @Override
            public void onFailResult(String error) {
                lv_All.onRefreshComplete();
                // Moving page back lets the next pull-up retry the page that failed. Page 1 is
                // never lowered.
                if (page > 1) page--;
                Util_Toast.ToastShowText(activity, error);
            }

            @Override
            public void onNetWorkError() {
            }
        });
        HashMap<String, String> param = new HashMap<>();
        param.put("id", "1");
        if (!isAll)
            param.put("goodsType", goodsType);
        param.put("page", page + "");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())){
            param.put("loginId",MainApplication.getLoginId());
        }
        param.putAll(SignatureUtil.getCommomPararem(param));
        myCollectPresent.getCollectList(param);
    }

    @Override
    public void checkAllSelect() {
        // All_Choose ends true only if every item is flagged, and the loop stops at the first
        // unflagged one. On an empty list it keeps its previous value.
        for (int i = 0; i < dataList.size(); i++) {
            if (!dataList.get(i).isSave()) {
                All_Choose = false;
                break;
            } else {
                All_Choose = true;
            }
        }
        if (All_Choose) {
            imgv_Selected.setImageResource(R.mipmap.check_ok);
        } else {
            imgv_Selected.setImageResource(R.mipmap.check);
        }
        // hasSelect becomes true at the first flagged item. For example, flags [false, true] give
        // All_Choose false, hasSelect true and an enabled cancel button.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSave()) {
                hasSelect = true;
                break;
            } else {
                hasSelect = false;
            }
        }
        tvCancel.setEnabled(hasSelect);
    }
}
