/*
 * Shows one category of messages as a paged list with pull-to-refresh and load more. initData
 * reads the type and title extras and requests page 1. Refresh clears the rows and starts again at
 * page 1, and load more asks for the following page. Each successful response tags its rows with
 * the type, appends them, and turns load more on or off from hasNext. Rows of type "1" open
 * My_Message_Detail_Activity with the row id and the category title.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Adapter.MyMessageListAdapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.MessagePresent;
import com.hf.retrofitlib.mine.bean.MyMessageListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public class My_Message_List_Activity extends BaseActivity {
    @BindView(R.id.ly_Back)
    LinearLayout ly_Back;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llNoMessage)
    LinearLayout llNoMessage;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private MyMessageListAdapter adapter;
    /**
     * Rows shared with the adapter. Refresh clears it, and every successful response appends to
     * it.
     */
    private ArrayList<MyMessageListBean.ListBean> dataList=new ArrayList<>();
    /**
     * messageType is the int extra turned into a string, so 1 becomes "1". It selects the detail
     * screen, the request's type, and whether userId is sent.
     */
    private String messageType,messageTitle;

    /**
     * A 1-based page index sent as pageNum. Only refresh resets it, load more raises it, and
     * onFailResult lowers it.
     */
    private int page=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is inflated before BaseActivity.onCreate runs, as in My_Message_Activity.
        setContentView(R.layout.activity_message_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initData creates the adapter that initListener uses, so this order is required.
        initData();
        initListener();


    }

    private void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only rows of type "1" open details, and taps on rows of other types do nothing.
                if(messageType.equals("1")){
                    Intent intent=new Intent(activity,My_Message_Detail_Activity.class);
                    intent.putExtra("MESSAGE_TYPE",messageType);
                    // The detail screen reads MESSAGE_ID and MESSAGE_TITLE. MESSAGE_TYPE is passed
                    // as a string here.
                    intent.putExtra("MESSAGE_ID",dataList.get(position).getId());
                    intent.putExtra("MESSAGE_TITLE",messageTitle);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request keeps page 1 from being appended after the old rows,
                // and the list stays empty until the response arrives.
                dataList.clear();
                adapter.notifyDataSetChanged();
                page=1;
                getMessageList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more asks for the next page, keeps the existing rows and appends the response
                // to them; a failed request moves the page back.
                page++;
                getMessageList();
            }
        });

        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        initEmptyLayout(R.mipmap.msg_empty, getResources().getString(R.string.msg_empty_text),"","");
        // A missing extra defaults to type 1, so the screen then behaves as the "1" category.
        messageType=getIntent().getIntExtra("MESSAGE_TYPE",1)+"";
        messageTitle=getIntent().getStringExtra("MESSAGE_TYPE_TITLE");

        tv_Title.setText(messageTitle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new MyMessageListAdapter(activity,R.layout.adapter_my_message_list,dataList);
        recyclerView.setAdapter(adapter);

        getMessageList();


    }


    private void getMessageList() {
        MessagePresent messagePresent=new MessagePresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData<MyMessageListBean> baseData= (BaseData<MyMessageListBean>) response.body();
                for(int i=0;i<baseData.getData().getList().size();i++){
                    MyMessageListBean.ListBean listBean=baseData.getData().getList().get(i);
                    // Each row is tagged with the category type before it is appended. For
                    // example, every row of a type "1" page gets type "1".
                    listBean.setType(messageType);
                    dataList.add(listBean);
                }
                adapter.notifyDataSetChanged();

                // When hasNext is false, load more is disabled, so after the last page only
                // refresh is left. A later response with hasNext true turns load more back on.
                if (baseData.getData().isHasNext()) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }

                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();


                // The empty layout follows all rows so far, not just this page. For example, an
                // empty page 3 after two full pages keeps the list visible.
                if(dataList.size()==0){
                    clEmpty.setVisibility(View.VISIBLE);
                }else {
                    clEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailResult(String error) {
                Util_Toast.ToastShowText(activity,error);
                // Example: a failed load more of page 3 sets page back to 2, so the next load more
                // asks for page 3 again. A failure on page 1 leaves page at 1.
                if(page>1){
                    page--;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

            }

            @Override
            public void onNetWorkError() {
                // This callback shows the toast and closes the indicators, and page keeps its
                // current value.
                Util_Toast.ToastShowText(activity,"网络错误");
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

            }
        });
        HashMap<String,String> requestMap=new HashMap<>();
        // type and pageNum are always sent. userId is added only for type "2", and loginId only
        // when it is non-empty.
        requestMap.put("type",messageType);
        requestMap.put("pageNum",page+"");


        if(messageType.equals("2")){
            requestMap.put("userId", MainApplication.getUserId_2());
        }


        if(!TextUtils.isEmpty(MainApplication.getLoginId())){
            requestMap.put("loginId",MainApplication.getLoginId());
        }
        // Signing comes after every other key is in the map, because getCommomPararem only sees
        // what is there at this point.
        requestMap.putAll(SignatureUtil.getCommomPararem(requestMap));
        messagePresent.getMsgList(requestMap);
        // The refresh and load-more indicators are closed as soon as the request is issued, and
        // each callback closes them again.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

    }
}
