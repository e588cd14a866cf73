/*
 * Shows the notification categories for the current user. onCreate binds the views. initData
 * builds a RecyclerView adapter over dataList and requests the categories, and initListener wires
 * the row and back clicks. The response rows are appended to dataList, the adapter is told to
 * redraw, and the empty layout is visible only while dataList is empty. A tap on a row of type 1
 * opens My_Message_List_Activity with that row's type and title, and a tap on any other row opens
 * MySystemMsgActivity.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.obrabex.aihuaan.Module.Index_My.Adapter.MyMessageAdapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.MessagePresent;
import com.hf.retrofitlib.mine.bean.MessageListBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public class My_Message_Activity extends BaseActivity {
    @BindView(R.id.ly_Back)
    LinearLayout ly_Back;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyMessageAdapter adapter;
    /**
     * Rows shown by the list. It is passed to the adapter in initData and only grown by
     * getMessageTypeList, so it starts empty and nothing here clears it.
     */
    private ArrayList<MessageListBean> dataList=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is inflated before BaseActivity.onCreate runs, and ButterKnife.bind below
        // needs it in place to find the bound views.
        setContentView(R.layout.activity_my_message);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initData must run before initListener, because initListener sets the click listener on
        // the adapter that initData creates.
        initData();
        initListener();


    }

    private void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Type 1 rows open a paged list of that category. The int type is passed as is,
                // and My_Message_List_Activity turns it into the string "1" for its own checks and
                // request.
                if(dataList.get(position).getType()==1){
                    Intent intent=new Intent(My_Message_Activity.this,My_Message_List_Activity.class);
                    intent.putExtra("MESSAGE_TYPE",dataList.get(position).getType());
                    intent.putExtra("MESSAGE_TYPE_TITLE",dataList.get(position).getTitle());
                    startActivity(intent);
                }else {

                        // Every type other than 1 opens the same screen with no extras.
                        Intent intent = new Intent(activity, MySystemMsgActivity.class);
                        startActivity(intent);

                }


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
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
        // Sets up the empty-state image and text that the success callback shows or hides through
        // clEmpty.
        initEmptyLayout(R.mipmap.msg_empty, getResources().getString(R.string.msg_empty_text),"","");
        tv_Title.setText(R.string.mNotifications);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new MyMessageAdapter(activity,R.layout.adapter_my_message,dataList);
        recyclerView.setAdapter(adapter);
        getMessageTypeList();



    }


    /**
     * Builds and sends the category request. The presenter gets the activity's dialog and reports
     * back through the three NetInterface callbacks.
     */
    private void getMessageTypeList() {
        MessagePresent messagePresent=new MessagePresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // Each returned category is appended in server order, so calling this again would
                // add the same categories a second time rather than replace them.
                BaseData<ArrayList<MessageListBean>> baseData= (BaseData<ArrayList<MessageListBean>>) response.body();

                for(int i=0;i<baseData.getData().size();i++){
                    dataList.add(baseData.getData().get(i));
                }
                adapter.notifyDataSetChanged();
                // Example: a response with zero categories leaves dataList empty and shows the
                // empty layout, while one category hides it.
                if(dataList.size()==0){
                    clEmpty.setVisibility(View.VISIBLE);
                }else {
                    clEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailResult(String error) {
                // A failure only shows a toast, and the list and empty view stay as they were.
                Util_Toast.ToastShowText(activity,error);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity,"网络错误");
            }
        });
        HashMap<String,String> requestMap=new HashMap<>();
        // userId is always sent, and loginId only when MainApplication holds a non-empty one.
        requestMap.put("userId", MainApplication.getUserId_2());
        if(!TextUtils.isEmpty(MainApplication.getLoginId())){
            requestMap.put("loginId",MainApplication.getLoginId());
        }
        // getCommomPararem is given the map as built so far and its result is merged back in, so
        // keys put after this line are not passed to it.
        requestMap.putAll(SignatureUtil.getCommomPararem(requestMap));
        messagePresent.getMsgType(requestMap);

    }
}
