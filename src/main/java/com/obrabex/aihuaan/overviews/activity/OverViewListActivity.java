/*
 * Lists the signed-in author's overview articles, loaded once on creation, and shows the
 * empty-state layout when none come back. Tapping an item with checkStatus "1" fetches its detail
 * and may open the change-publish screen, while any other item opens OverViewDetailActivity for a
 * result. Each item's firstClick flag blocks repeat detail requests until a callback resets it.
 * onActivityResult uses the returned position to add one to that item's string view count. The add
 * icon and the empty-state button both send a user with an empty id to Login_Activity and anyone
 * else to OverViewActivity.
 */
package com.obrabex.aihuaan.overviews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.overviews.OverViewActivity;
import com.obrabex.aihuaan.overviews.OverViewChangePublishActivity;
import com.obrabex.aihuaan.overviews.adapter.OverViewListAdapter;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.overview.OverViewDetailPresent;
import com.hf.retrofitlib.overview.OverViewListPresent;
import com.hf.retrofitlib.overview.bean.OverViewDetailBean;
import com.hf.retrofitlib.overview.bean.OverViewListBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public class OverViewListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter at construction. The load callback appends to it, and
     * click handlers and onActivityResult index into it by adapter position, so it must stay in
     * step with what the adapter shows.
     */
    private ArrayList<OverViewListBean.ListBean> list = new ArrayList<>();
    private OverViewListAdapter adapter;
    private LinearLayout llBack;
    private ImageView ivRight;
    private TextView tvTitle;

    /**
     * Request code for the detail screen; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int VIEW_COUNT=99;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_view_list);
        // Order matters: views must be found before initDatas sets them up, and initDatas creates
        // the adapter that initListener attaches its item click listener to, so swapping these
        // calls would hit null fields.
        initViews();
        initDatas();
        initListener();
    }

    private void initViews(){
        recyclerView = findViewById(R.id.recyclerView);
        llBack = findViewById(R.id.llBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivRight = findViewById(R.id.ivRight);
    }

    private void initDatas(){
        initEmptyLayout(R.mipmap.overview_empty,
                getResources().getString(R.string.overview_empty_text),
                getResources().getString(R.string.overview_empty_tip_text),
                getResources().getString(R.string.overview_go_text));
        tvTitle.setText(getString(R.string.over_view_list_title));
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.overview_add);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new OverViewListAdapter(this,R.layout.item_over_view_list,list);
        recyclerView.setAdapter(adapter);

        // Success appends every returned item and only then checks the total, so an empty response
        // leaves the list empty and shows the empty layout. Failure shows the server message, and
        // a network error changes nothing on screen.
        OverViewListPresent present=new OverViewListPresent(new NetInterface<OverViewListBean>() {
            @Override
            public void onSuccessResult(Response<OverViewListBean> response) {
                OverViewListBean bean=response.body();
                // The list is not cleared first, so each successful call adds to whatever is
                // already shown; here the request is made once per creation.
                for(int i=0;i<bean.getList().size();i++){
                    list.add(bean.getList().get(i));
                }
                adapter.notifyDataSetChanged();
                if(list.size()==0){
                    clEmpty.setVisibility(View.VISIBLE);
                }else {
                    clEmpty.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(OverViewListActivity.this,msg);
            }

            @Override
            public void onNetWorkError() {
            }
        },this);

        // The map already holding author is passed to getCommomPararem, and its result is merged
        // back, so author must be put before that call to be among the parameters it receives.
        HashMap map=new HashMap();
        map.put("author",MainApplication.getUserId_2());
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getList(map);
    }

    private void initListener(){
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // An empty user id sends the user to Login_Activity; any other id opens
                // OverViewActivity with from set to home.
                if(MainApplication.getUserId_2().equals("")){
                    intent.setClass(activity, Login_Activity.class);
                }else {
                    intent.setClass(activity, OverViewActivity.class);
                    intent.putExtra("from","home");
                }
                startActivity(intent);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // For status "1", firstClick works as an in-flight guard: it is set false before
                // the detail request and set true again in each of its three callbacks, so taps
                // made while a request is pending do nothing. Other statuses open the detail
                // screen with type fixed at "2", the position, author name and photo, and from set
                // to list.
                if(list.get(position).getCheckStatus().equals("1")){
                    if(list.get(position).isFirstClick()) {
                        list.get(position).setFirstClick(false);
                        adapter.notifyDataSetChanged();
                        getOverViewDetail(list.get(position).getId(), position);
                    }
                }else {
                    Intent intent = new Intent(activity, OverViewDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("type", "2");
                    intent.putExtra("position", position);
                    intent.putExtra("authorname",list.get(position).getAuthorname());
                    intent.putExtra("authorPhoto",list.get(position).getAuthorPhoto());
                    intent.putExtra("from","list");
                    // Started for a result so the detail screen can hand back the position whose
                    // view count should change.
                    OverViewListActivity.this.startActivityForResult(intent,VIEW_COUNT);

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                if(MainApplication.getUserId_2().equals("")){
                    intent.setClass(OverViewListActivity.this, Login_Activity.class);
                }else {
                    intent.setClass(OverViewListActivity.this, OverViewActivity.class);
                    intent.putExtra("from","home");
                }
                startActivity(intent);
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OverViewListActivity.this.finish();
            }
        });
    }

    /**
     * 没有审批通过再点提示
     * @param id
     * @param position
     */
    private void getOverViewDetail(final String id, final int position){
        // Each callback sets firstClick back to true and refreshes the adapter, re-enabling taps
        // on the item. The change-publish screen opens only when ret is 0 and the fresh detail
        // still has status "1", carrying its initial text, title, front image and the check
        // opinion as the reason.
        OverViewDetailPresent present=new OverViewDetailPresent(new NetInterface<OverViewDetailBean>() {
            @Override
            public void onSuccessResult(Response<OverViewDetailBean> response) {
                OverViewDetailBean bean=response.body();

                list.get(position).setFirstClick(true);

                if(bean.getRet()==0) {
                    if (bean.getData().getMsgDetail().getCheckStatus().equals("1")) {
                        Intent intent = new Intent(activity, OverViewChangePublishActivity.class);
                        intent.putExtra("contents", bean.getData().getMsgDetail().getInitText());
                        intent.putExtra("title", bean.getData().getMsgDetail().getArticleTitle());
                        intent.putExtra("titleBg", bean.getData().getMsgDetail().getFrontImg());
                        intent.putExtra("reason", bean.getData().getCheckOpinion());
                        startActivity(intent);
                    }
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(activity,msg);
                list.get(position).setFirstClick(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNetWorkError() {
                list.get(position).setFirstClick(true);
                adapter.notifyDataSetChanged();
            }
        },activity);
        // The detail request is keyed by the item id plus the common signature parameters built
        // from it.
        HashMap map=new HashMap();
        map.put("id",id);
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getOverViewDetail(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored, so the list is left as it was.
        if (data == null) {
            return;
        }
        if(requestCode==VIEW_COUNT){
            // The position comes back from the detail screen. Only items with status "2" count a
            // view: a stored viewCount of "14" is parsed, becomes 15 and is saved back as "15". A
            // non-numeric string would make Integer.parseInt throw NumberFormatException.
            int position=data.getExtras().getInt("position");
            if(list.get(position).getCheckStatus().equals("2")) {
                int viewCount=Integer.parseInt(list.get(position).getViewCount())+1;
                list.get(position).setViewCount(viewCount+"");
            }
            adapter.notifyDataSetChanged();
        }
    }
}
