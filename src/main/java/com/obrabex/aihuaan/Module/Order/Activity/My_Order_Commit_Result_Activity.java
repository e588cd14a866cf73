/*
 * Shows the screen after an order is submitted, with a back control, a link to the order list and
 * a grid of suggested goods. InitView binds the views and wires the listeners, then InitData calls
 * guessYouLike. guessYouLike sends a GET to /goods/alike with the user id. Its success callback
 * parses the reply with Gson on the UI thread, appends the items to iLikeList and posts a message
 * to mHandler. The handler then attaches the adapter and the item-click navigation to the grid.
 */
package com.obrabex.aihuaan.Module.Order.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Goods.Adapter.My_Like_Back_Adapter;
import com.obrabex.aihuaan.Module.Goods.Data.Goods_ILike_Data;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyOrderListActivity;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Like_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.MyGridView;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The activity itself handles clicks only for the back layout; tv_See gets its own anonymous
 * listener.
 */
public class My_Order_Commit_Result_Activity extends BaseActivity
        implements View.OnClickListener {
    private LinearLayout ly_Back;
    private TextView tv_Title, tv_See;
    private MyGridView gv_like;
    private ImageView imgv_Icon;
    private Gson mGson;
    private My_Like_Back_Adapter my_like_adapter;


    private My_Like_Data my_like_datas = new My_Like_Data();
    /**
     * Shared by the network callback, which appends to it, and by the adapter and click handler,
     * which read from it; nothing clears it, so every response adds to the same list.
     */
    private ArrayList<Goods_ILike_Data.DataBean> iLikeList = new ArrayList<>();
    /**
     * The handler ignores the message's what value, and each message it receives replaces the
     * grid's adapter with a new one over iLikeList.
     */
    Handler mHandler = new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            my_like_adapter = new My_Like_Back_Adapter(activity, iLikeList);
            gv_like.setAdapter(my_like_adapter);
            gv_like.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(activity, Goods_Goods_Info_Two_Activity.class);
                    // The clicked position indexes iLikeList directly, because the adapter is
                    // built on that same list.
                    intent.putExtra("id", iLikeList.get(position).id);
                    startActivity(intent);
                }
            });
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate runs, so the views already exist when
        // it does.
        setContentView(R.layout.activity_my_order_commit_result);
        super.onCreate(savedInstanceState);
        InitView();
    }

    private void InitView() {
        mGson = new Gson();
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.mManageOrder);
        gv_like = (MyGridView) findViewById(R.id.gv_like);
        imgv_Icon = (ImageView) findViewById(R.id.imgv_Icon);
        tv_See = (TextView) findViewById(R.id.tv_See);
        tv_See.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MyOrderListActivity.class);
                startActivity(intent);
                // Finishing here means pressing back from the order list skips this result screen.
                finish();
            }
        });
        // The icon takes focus before the request starts.
        Location(imgv_Icon);
        InitData();
    }

    private void InitData() {
        guessYouLike();

    }

    /**
     * 猜你喜欢的物品
     */
    private void guessYouLike() {

        Map<String, String> map = new HashMap<>();
        // The current user's id is sent as the only query parameter, named id.
        map.put("id", MainApplication.getUserId_2());
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/goods/alike"), map, this, false, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The whole reply object is mapped onto Goods_ILike_Data, and only its
                        // data list is kept.
                        List<Goods_ILike_Data.DataBean> data = mGson.fromJson(jsonObject.toString(), Goods_ILike_Data.class).data;
                        iLikeList.addAll(data);
                        // The message is posted after addAll, so the adapter built by the handler
                        // sees the new items.
                        mHandler.sendEmptyMessage(1001);
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a network failure the user sees a toast and the grid stays empty.
                        Util_Toast.ToastShowText(activity, "网络错误");
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;


        }
    }

    /**
     * Requests focus for the given view and sets it focusable in touch mode and in general.
     */
    private void Location(View view) {
        // 获取并集焦点，返回当前布局才可以指定光标不在某个组件上
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }

}
