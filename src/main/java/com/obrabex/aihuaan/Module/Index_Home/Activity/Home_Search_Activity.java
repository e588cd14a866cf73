/*
 * Runs a search screen that mixes typed suggestions, saved history, server hot keywords and paged
 * results. initData loads the hot keywords once and binds the saved history. Every edit of the
 * search box asks the server for suggestions, with the typed text coloured red inside each name.
 * The keyboard search action starts a paged search through getResult, whose goods and scenic
 * entries share one list. Tapping a result opens a detail screen picked by its type code.
 * historyList is saved through SearchHistoryDataManager whenever it changes, and page and
 * scenicNum are carried from one result request to the next.
 */
package com.obrabex.aihuaan.Module.Index_Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.Food_Info_Activity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Home_Search_History_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Home_Search_HotWords_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.SearchClickResultAdapter;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.SearchHistoryAdapter;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.SearchHotKeyAdapter;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.SearchHotKeyResultAdapter;
import com.obrabex.aihuaan.Module.Index_Home.SharePreference.SearchHistoryDataManager;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Info_Back_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.search.HotKeyPresent;
import com.hf.retrofitlib.search.SearchHotKeyResultPresent;
import com.hf.retrofitlib.search.SearchResultPresent;
import com.hf.retrofitlib.search.bean.HotKeyBean;
import com.hf.retrofitlib.search.bean.SearchHotKeyBean;
import com.hf.retrofitlib.search.bean.SearchResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * Screen state lives in fields that the anonymous listeners and network callbacks read and change
 * on the UI thread.
 */
public class Home_Search_Activity extends BaseActivity implements View.OnClickListener {
    private TextView tv_Clear;
    private RecyclerView hotRecyclerView;
    private RecyclerView historyRecyclerView;
    private RecyclerView searchHotRecyclerView;
    private RecyclerView searchClickRecyclerView;

    /**
     * Each adapter is built in initData around one of the lists below and shows that list
     * directly, so the code changes the list and then calls notifyDataSetChanged.
     */
    private SearchHotKeyAdapter searchHotKeyAdapter;
    private Home_Search_HotWords_Adapter home_search_hotWords_adapter;
    private SearchHotKeyResultAdapter searchHotKeyResultAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchClickResultAdapter searchClickResultAdapter;

    private Home_Search_History_Adapter home_search_history_adapter;
    /**
     * Filled once by getHotKey. Items are only ever appended, never cleared.
     */
    private ArrayList<HotKeyBean> hotKeyList = new ArrayList<>();
    /**
     * This starting list is replaced in initData by the saved history. From then on it is changed
     * only in place, because searchHistoryAdapter keeps this same object.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    private ArrayList<SearchHotKeyBean> searchHotList = new ArrayList<>();
    /**
     * Result rows for the current query. Goods and scenic entries are stored together, and each
     * page's rows are appended after the earlier ones.
     */
    private ArrayList<SearchResultBean.GoodsListBean> searchClickList = new ArrayList<>();
    private EditText edt_search;
    /**
     * Holds the launching intent, whose "type" extra picks the search hint in initView.
     */
    private Intent intent;

    /**
     * 1-based page of the result query. The search action resets it to 1, load-more raises it, and
     * a failed request lowers it again.
     */
    private int page = 1;

    private LinearLayout ly_SearchIng, ly_hotSearch;
    private SmartRefreshLayout smartRefreshLayout;
    private RelativeLayout llContent;
    /**
     * Number of scenic entries in the last result response. It is sent back as "scenicNum" with
     * the next result request.
     */
    private int scenicNum = 0;
    private ArrayList<String> strings_search_history;
    private LinearLayout llNoContent;
    private TextView tv_Clear_History;

    /**
     * The three init steps must run in this order. initListener attaches listeners to adapters
     * that only exist after initData has run, and initData needs the views that initView finds.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_search);
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    private void initListener() {

        // Opens the detail screen for a tapped search result. The row's type code picks the target
        // activity, and the row id is always passed as "id".
        searchClickResultAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();

                // Codes handled here are "specialty" for goods, "recreation" for amusement,
                // "homestay" for hotel, "food", and "scenic". The scenic code is set locally in
                // getResult on scenic-area rows. "recreation" and "scenic" also pass "source" =
                // "near", and "scenic" adds "type" = "1".
                if (searchClickList.get(position).getTypeCode().equals("specialty")) {
                    intent.setClass(activity, Goods_Goods_Info_Two_Activity.class);
                } else if (searchClickList.get(position).getTypeCode().equals("recreation")) {
                    intent.setClass(activity, Amusement_info_Activity.class);
                    intent.putExtra("source", "near");
                } else if (searchClickList.get(position).getTypeCode().equals("homestay")) {
                    intent.setClass(activity, Hotel_Hotel_Info_Two_Activity.class);
                } else if (searchClickList.get(position).getTypeCode().equals("food")) {
                    intent.setClass(activity, Food_Info_Activity.class);
                } else if (searchClickList.get(position).getTypeCode().equals("scenic")) {
                    intent.setClass(activity, Scenic_Info_Back_Activity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("source", "near");
                }
                intent.putExtra("id", searchClickList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Handles taps on a live suggestion. It first saves the text typed in the box, not the
        // name of the tapped suggestion, to history. Then it opens the detail screen the same way
        // as the result list does.
        searchHotKeyResultAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                int search = 0;
                // This counts exact matches of the typed text in historyList. The text is stored
                // only when it has no match.
                for (int i = 0; i < historyList.size(); i++) {
                    if (historyList.get(i).equals(edt_search.getText().toString())) {
                        search++;
                    }
                }
                // For example, with history ["tea", "hotel"] and "tea" in the box, search is 1, so
                // nothing is added and nothing is saved.
                if (search == 0) {
                    historyList.add(edt_search.getText().toString());
                    SearchHistoryDataManager.UpdataDta(Home_Search_Activity.this, historyList);
                    searchHistoryAdapter.notifyDataSetChanged();
                }
                // This routing matches the result-list listener above, with the same codes,
                // targets and extras, but reads from searchHotList.
                Intent intent = new Intent();
                if (searchHotList.get(position).getTypeCode().equals("specialty")) {
                    intent.setClass(activity, Goods_Goods_Info_Two_Activity.class);
                } else if (searchHotList.get(position).getTypeCode().equals("recreation")) {
                    intent.setClass(activity, Amusement_info_Activity.class);
                    intent.putExtra("source", "near");
                } else if (searchHotList.get(position).getTypeCode().equals("homestay")) {
                    intent.setClass(activity, Hotel_Hotel_Info_Two_Activity.class);
                } else if (searchHotList.get(position).getTypeCode().equals("food")) {
                    intent.setClass(activity, Food_Info_Activity.class);
                } else if (searchHotList.get(position).getTypeCode().equals("scenic")) {
                    intent.setClass(activity, Scenic_Info_Back_Activity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("source", "near");
                }
                intent.putExtra("id", searchHotList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        // Reacts only to the keyboard's search action. Returning true consumes it, and any other
        // action returns false for default handling.
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索功能在这里实现
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //如果输入法在窗口上已经显示，则隐藏，反之则显示
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Starting a new query resets paging and empties the old rows before getResult
                    // appends page 1. When the box is blank, getResult returns without a request,
                    // so the list stays empty.
                    page = 1;
                    searchClickList.clear();
                    getResult();

                    // The submitted text is added to history only when non-blank and absent, which
                    // keeps the entries unique.
                    if (!TextUtils.isEmpty(v.getText().toString().trim()) && !historyList.contains(v.getText().toString())) {
                        // The raw text is stored, not the trimmed one. So "tea " and "tea" would
                        // be two separate entries.
                        historyList.add(v.getText().toString());
                        SearchHistoryDataManager.UpdataDta(Home_Search_Activity.this, historyList);
                    }
                    SearchHistoryDataManager.UpdataDta(Home_Search_Activity.this, historyList);
                    searchHistoryAdapter.notifyDataSetChanged();


                    return true;
                }
                return false;
            }
        });




        // Tapping a history entry only fills the box and puts the cursor at the end. It runs no
        // search, but the text watcher then asks for suggestions.
        searchHistoryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                edt_search.setText(historyList.get(position));
                edt_search.setSelection(historyList.get(position).length());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Tapping a hot keyword fills the box the same way as a history tap. It does not search.
        searchHotKeyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                edt_search.setText(hotKeyList.get(position).getKeyWord());
                edt_search.setSelection(hotKeyList.get(position).getKeyWord().length());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Restarts the result list from page 1. initData turns pull-to-refresh off, so a pull
        // gesture does not reach this listener while that setting holds.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                searchClickList.clear();
                getResult();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With a blank box there is nothing to page. The loader is closed at once and page
                // is left unchanged.
                if (TextUtils.isEmpty(edt_search.getText().toString().trim())) {
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                // The page number is raised before the request. If the request fails, onFailResult
                // lowers it again, so the next load-more asks for the same page.
                page = page + 1;
                getResult();
            }
        });
    }

    /**
     * Requests one page of results for the text in the box and appends them to searchClickList.
     * Callers set page first and clear the list when starting over.
     */
    private void getResult() {
        if (TextUtils.isEmpty(edt_search.getText().toString().trim())) {
            return;
        }
        SearchResultPresent present = new SearchResultPresent(activity, new NetInterface<BaseData<SearchResultBean>>() {
            @Override
            public void onSuccessResult(Response<BaseData<SearchResultBean>> response) {
                // Both loaders are closed on every success, whichever gesture started the request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                BaseData<SearchResultBean> baseData = response.body();
                if (baseData != null) {
                    if (baseData.getData() != null) {
                        if (baseData.getData().getGoodsList() != null) {
                            for (int i = 0; i < baseData.getData().getGoodsList().size(); i++) {
                                searchClickList.add(baseData.getData().getGoodsList().get(i));
                            }
                        }
                    }
                }

                // Scenic-area rows are tagged with the code "scenic" so the click listener can
                // route them, then added after the goods rows. scenicNum keeps how many came back
                // for the next request.
                if (baseData != null && baseData.getData() != null && baseData.getData().getScenicAreaList() != null) {
                    scenicNum = baseData.getData().getScenicAreaList().size();
                    for (int i = 0; i < baseData.getData().getScenicAreaList().size(); i++) {
                        baseData.getData().getScenicAreaList().get(i).setTypeCode("scenic");
                        searchClickList.add(baseData.getData().getScenicAreaList().get(i));
                    }
                } else {
                    scenicNum = 0;
                }
                if (searchClickList == null) {
                    return;
                }
                // Load-more stays on only while the list holds at least five rows per page loaded.
                // For example, with page 2 and 8 rows, 8 < 10, so load-more is turned off. Scenic
                // rows count toward the total too.
                if (searchClickList.size() < page * 5) {
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                }
                searchClickResultAdapter.notifyDataSetChanged();
                // When there are rows, the result list replaces the history/hot panel and the
                // suggestion list. When there are none, only the empty view is shown, and the
                // other panels keep their current visibility.
                if (searchClickList.size() > 0) {
                    searchClickRecyclerView.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                    llNoContent.setVisibility(View.GONE);
                    searchHotRecyclerView.setVisibility(View.GONE);
                } else {
                    llNoContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailResult(String msg) {
                // The server message is shown as a toast. Page 1 is never lowered, so page stays
                // at least 1.
                Util_Toast.ToastShowText(activity, msg);
                if (page > 1) {
                    page = page - 1;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            // On a network error the loaders are closed, and page keeps its raised value.
            @Override
            public void onNetWorkError() {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
        // Request fields are the raw box text, the page and the scenic count, plus loginId only
        // when a login id exists. Entries from SignatureUtil.getCommomPararem for this map are
        // then merged in, and they overwrite any field with the same key.
        Map<String, String> map = new HashMap<>();
        map.put("keyWord", edt_search.getText().toString());
        map.put("page", page + "");
        map.put("scenicNum", scenicNum + "");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        Map<String, String> map1 = SignatureUtil.getCommomPararem(map);
        map.putAll(map1);
        present.searchResultList(map);
    }

    /**
     * Binds each list to its adapter and RecyclerView. It loads the saved history into historyList
     * and asks for hot keywords.
     */
    private void initData() {
        searchHotKeyAdapter = new SearchHotKeyAdapter(activity, R.layout.adapter_home_search_hotsords, hotKeyList);
        // Hot keywords are laid out in a grid four cells wide. The other lists use one vertical
        // column.
        hotRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        hotRecyclerView.setAdapter(searchHotKeyAdapter);

        // historyList is replaced here before the adapter is built, so the adapter and the
        // listeners share this one loaded list.
        historyList = SearchHistoryDataManager.GetSubject_Data(Home_Search_Activity.this);
        searchHistoryAdapter = new SearchHistoryAdapter(activity, R.layout.adapter_home_search_history, historyList);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        historyRecyclerView.setAdapter(searchHistoryAdapter);

        searchClickResultAdapter = new SearchClickResultAdapter(activity, R.layout.item_demand_list, searchClickList);
        searchClickRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        searchClickRecyclerView.setAdapter(searchClickResultAdapter);

        searchHotKeyResultAdapter = new SearchHotKeyResultAdapter(activity, R.layout.adapter_home_search_result, searchHotList);
        searchHotRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        searchHotRecyclerView.setAdapter(searchHotKeyResultAdapter);

        // Hot keywords are fetched only once, when the screen is created. Load-more starts on and
        // pull-to-refresh starts off.
        getHotKey();
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(false);
    }

    /**
     * 获取热门搜索
     */
    private void getHotKey() {
        // Appends the server's hot keywords to hotKeyList. Failures and network errors are
        // ignored, so the grid simply stays empty.
        HotKeyPresent present = new HotKeyPresent(activity, new NetInterface<BaseData<ArrayList<HotKeyBean>>>() {
            @Override
            public void onSuccessResult(Response<BaseData<ArrayList<HotKeyBean>>> response) {
                BaseData<ArrayList<HotKeyBean>> baseData = response.body();
                if (baseData != null) {
                    if (baseData.getData() != null) {
                        // Items are appended only when ret is 0. The adapter is notified whenever
                        // the data is not null, even when nothing was added.
                        if (baseData.getRet() == 0) {
                            for (int i = 0; i < baseData.getData().size(); i++) {
                                hotKeyList.add(baseData.getData().get(i));
                            }
                        }
                        searchHotKeyAdapter.notifyDataSetChanged();
                    }
                }

            }


            @Override
            public void onFailResult(String msg) {


            }

            @Override
            public void onNetWorkError() {

            }
        });
        // Sends only loginId when it is present, plus the merged common parameters.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        Map<String, String> map1 = SignatureUtil.getCommomPararem(map);
        map.putAll(map1);
        present.getSearchHotKey(map);
    }

    /**
     * Finds the views, applies the hint chosen by the "type" extra, and installs the text watcher
     * and the click handlers.
     */
    private void initView() {
        intent = getIntent();
        searchHotRecyclerView = (RecyclerView) findViewById(R.id.searchHotRecyclerView);
        searchClickRecyclerView = (RecyclerView) findViewById(R.id.searchClickRecyclerView);
        historyRecyclerView = (RecyclerView) findViewById(R.id.historyRecyclerView);
        hotRecyclerView = (RecyclerView) findViewById(R.id.hotRecyclerView);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        llContent = (RelativeLayout) findViewById(R.id.llContent);
        llNoContent = (LinearLayout) findViewById(R.id.llNoContent);
        ly_SearchIng = (LinearLayout) findViewById(R.id.ly_SearchIng);
        ly_hotSearch = (LinearLayout) findViewById(R.id.ly_hotSearch);
        ly_SearchIng.setVisibility(View.VISIBLE);
        edt_search = (EditText) findViewById(R.id.edt_search);
        // A "type" of 1, 2, 3 or 5 sets a hint for scenic spots, hotels, food or local goods and
        // hides the hot-keyword panel. Any other number leaves the default hint and the panel as
        // they are.
        if (!intent.getStringExtra("type").equals("")) {
            switch (Integer.valueOf(intent.getStringExtra("type"))) {
                case 1:
                    edt_search.setHint("请输入景点");
                    ly_hotSearch.setVisibility(View.GONE);
                    break;
                case 2:
                    edt_search.setHint("请输入酒店");
                    ly_hotSearch.setVisibility(View.GONE);
                    break;
                case 3:
                    edt_search.setHint("请输入美食");
                    ly_hotSearch.setVisibility(View.GONE);
                    break;
                case 5:
                    edt_search.setHint("请输入特产");
                    ly_hotSearch.setVisibility(View.GONE);
                    break;
            }
        }
        // This watcher fires on every edit, including setText from the history and hot-key clicks
        // and from tv_Clear.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // A non-empty box switches to the suggestion list and sends a new suggestion request
            // on each change. An empty box hides both lists and shows the history/hot panel again.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    tv_Clear.setText("取消");

                    llContent.setVisibility(View.GONE);
                    llNoContent.setVisibility(View.GONE);
                    searchHotRecyclerView.setVisibility(View.VISIBLE);
                    searchClickRecyclerView.setVisibility(View.GONE);
                    searchHotList();

                } else {
                    // The button keeps the same label in both states. onClick decides whether it
                    // clears the text or closes the screen.
                    tv_Clear.setText("取消");
                    ly_SearchIng.setVisibility(View.VISIBLE);
                    searchHotRecyclerView.setVisibility(View.GONE);
                    searchClickRecyclerView.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                    llNoContent.setVisibility(View.GONE);
                }

            }
        });

        // tv_Clear is found after the watcher is installed. The watcher only reads it when the
        // text changes, and that happens after initView has returned.
        tv_Clear = findViewById(R.id.tv_Clear);
        tv_Clear.setOnClickListener(this);

        // A second copy of the saved history is loaded here, separate from historyList, for
        // home_search_history_adapter.
        strings_search_history = SearchHistoryDataManager.GetSubject_Data(this);
        home_search_history_adapter = new Home_Search_History_Adapter(this, strings_search_history);

        tv_Clear_History = findViewById(R.id.tv_Clear_History);
        tv_Clear_History.setOnClickListener(this);

    }

    /**
     * Fetches suggestions for the current box text and replaces searchHotList with them. Each
     * suggestion is given a span that colours the typed text red inside its name.
     */
    private void searchHotList() {
        SearchHotKeyResultPresent present = new SearchHotKeyResultPresent(activity, new NetInterface<BaseData<ArrayList<SearchHotKeyBean>>>() {
            @Override
            public void onSuccessResult(Response<BaseData<ArrayList<SearchHotKeyBean>>> response) {
                // The list is emptied on each response instead of being appended to, so only the
                // latest suggestions are shown.
                searchHotList.clear();
                BaseData<ArrayList<SearchHotKeyBean>> baseData = response.body();
                if (baseData != null) {
                    if (baseData.getData() != null) {
                        Log.e("-searchHotList--", "==" + new Gson().toJson(baseData));
                        for (int i = 0; i < baseData.getData().size(); i++) {
                            SearchHotKeyBean bean = baseData.getData().get(i);
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bean.getName());
                            // Only the first match is coloured. For example, with the name "Old
                            // Tea House" and "Tea" typed, indexOf gives 4, so the span covers
                            // characters 4 to 7.
                            if (bean.getName().indexOf(edt_search.getText().toString()) != -1) {
                                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), bean.getName().indexOf(edt_search.getText().toString()), bean.getName().indexOf(edt_search.getText().toString()) + edt_search.getText().toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            bean.setSpan(spannableStringBuilder);
                            searchHotList.add(bean);
                        }
                        searchHotKeyResultAdapter.notifyDataSetChanged();
                        // The empty view follows whether this response returned any suggestions.
                        if (searchHotList.size() > 0) {
                            llNoContent.setVisibility(View.GONE);
                        } else {
                            llNoContent.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {

            }
        });
        // Suggestions are keyed on the raw box text, plus loginId when present and the merged
        // common parameters.
        Map<String, String> map = new HashMap<>();
        map.put("keyWord", edt_search.getText().toString());
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        Map<String, String> map1 = SignatureUtil.getCommomPararem(map);
        map.putAll(map1);
        present.searchHotResultList(map);
    }

    /**
     * Both buttons are handled in this one switch, keyed by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Clear:
                // With text present, clearing it fires the watcher's empty branch, which brings
                // the history/hot panel back. With the box already empty, the button closes the
                // screen.
                if (edt_search.getText().toString().length() > 0) {
                    edt_search.setText("");
                } else {
                    finish();
                }

                break;
            case R.id.tv_Clear_History:
                // Clearing in place keeps searchHistoryAdapter bound to the same list. The empty
                // list is then saved, so the history stays empty the next time the screen opens.
                historyList.clear();
                searchHistoryAdapter.notifyDataSetChanged();
                SearchHistoryDataManager.UpdataDta(this, historyList);
                break;
        }
    }

}
