/*
 * Shows the device's images in a four-column grid, newest first, and lets the user pick up to
 * selectMaxCount of them before returning their paths to the caller. onCreate binds the views and
 * sets the title and counter. It then starts a loader whose callbacks query MediaStore and refill
 * the list the adapter draws from. Taps on grid cells toggle each bean's selected flag and keep
 * selectCount and selectList in step. The next button sends the collected paths back and finishes,
 * and a reload keeps earlier picks by matching file paths.
 */
package com.obrabex.aihuaan.overviews.activity;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.overviews.adapter.OverViewAddPhotoImgAdapter;
import com.obrabex.aihuaan.overviews.bean.OverViewPhotoBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

/**
 * 从相册中选择图片
 */
public class OverViewAddPhotoActivity extends BaseActivity {
    private LinearLayout llBack;
    private TextView tvTitle;
    private TextView tvNext;
    private RecyclerView recyclerView;
    /**
     * Passed to the adapter at construction and refilled in place by onLoadFinished, followed by
     * notifyDataSetChanged, so the grid follows this instance.
     */
    private ArrayList<OverViewPhotoBean> list = new ArrayList<>();
    private OverViewAddPhotoImgAdapter adapter;

    /**
     * Number of picked photos, kept equal to selectList.size() by the click handler, which also
     * clamps it to the range 0..selectMaxCount.
     */
    private int selectCount = 0;
    /**
     * Once selectCount reaches this, taps on unpicked cells only refresh the counter text.
     */
    private int selectMaxCount = 10;
    //选择的照片
    private ArrayList<OverViewPhotoBean> selectList = new ArrayList<>();
    private CursorLoader cursorLoader;

    /**
     * Query projection; code elsewhere reads it by index: 0 is the path, 1 the display name and 2
     * the modification date, which is also the sort column.
     */
    private static final String[] STORE_IMAGES = {
            MediaStore.Images.Media.DATA,               //图片的绝对路径
            MediaStore.Images.Media.DISPLAY_NAME,       //图片名称
            MediaStore.Images.Media.DATE_MODIFIED,      //图片的修改日期
            MediaStore.Images.Media._ID                 //图片id
    };
    /**
     * Result code handed to setResult when the user confirms a pick, so the calling screen has to
     * test for this value.
     */
    private static final int SELECT_PHOTO = 0x5D;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_view_add_photo);

        initViews();

        initDatas();

        initListener();
    }

    /**
     * The adapter starts with an empty list and gets its rows only when the loader delivers a
     * cursor.
     */
    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvNext = (TextView) findViewById(R.id.tvNext);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new OverViewAddPhotoImgAdapter(this, R.layout.item_photo, list);
        recyclerView.setAdapter(adapter);
    }

    private void initDatas() {
        tvTitle.setText(getString(R.string.over_view_add_photo_title));
        // The counter starts at zero picks.
        tvNext.setText(getString(R.string.over_view_add_photo_count_title, "0"));

        getImageData();
    }

    private void initListener() {
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing picked is ignored, so no result is set and the screen
                // stays open.
                if (selectCount > 0) {
                    ArrayList<String> pathList = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        Log.e("--", "你选了:" + new Gson().toJson(selectList.get(i)));
                        pathList.add(selectList.get(i).getImgPath());
                    }
                    //选择完所有后然后跳转到上一级页面
                    Intent intent = new Intent();
                    // Paths are returned in the order they were picked.
                    intent.putExtra("list", pathList);
                    setResult(SELECT_PHOTO, intent);
                    finish();
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap counts when there is room for another pick or when it unpicks an item;
                // with 10 of 10 picked, tapping an unpicked photo changes nothing, while tapping a
                // picked one drops the count to 9.
                if (selectCount < selectMaxCount || list.get(position).isSelected()) {
                    OverViewPhotoBean bean = list.get(position);
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                        selectCount -= 1;
                        if (selectCount < 0) {
                            selectCount = 0;
                        }
                        // Removal finds the bean held in selectList, which onLoadFinished keeps
                        // pointing at the current bean after a reload.
                        selectList.remove(bean);
                    } else {
                        bean.setSelected(true);
                        selectCount += 1;
                        if (selectCount > selectMaxCount) {
                            selectCount = selectMaxCount;
                        }
                        selectList.add(bean);
                    }
                }
                // The counter is rewritten even when the tap was ignored at the limit.
                tvNext.setText(getString(R.string.over_view_add_photo_count_title, "" + selectCount));

                // Only the tapped cell is redrawn to show its new state.
                adapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getImageData() {
        // Loader id 0 with no args; if a loader with this id already exists, initLoader reuses it
        // and redelivers its last cursor instead of querying again.
        getLoaderManager().initLoader(0, null, callbacks);
    }

    //获取媒体数据
    LoaderManager.LoaderCallbacks<Cursor> callbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {

            // Queries every image on external storage with no selection filter, sorted by
            // modification date, newest first.
            cursorLoader = new CursorLoader(
                    OverViewAddPhotoActivity.this,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    STORE_IMAGES,
                    null,
                    null,
                    STORE_IMAGES[2] + "  desc");//根据时间排序
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // A null cursor leaves the grid unchanged.
            if (data == null) {
                return;
            }
            // Cleared first so a repeated cursor delivery does not duplicate rows.
            list.clear();
            for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                String path = data.getString(data.getColumnIndex(STORE_IMAGES[0]));
                Log.e("time", DateUtils.timeStampToDateString(data.getString(data.getColumnIndex(STORE_IMAGES[2]))));

                // Constructor arguments are the date, path and name columns, in that order.
                OverViewPhotoBean bean = new OverViewPhotoBean(data.getString(data.getColumnIndex(STORE_IMAGES[2])),
                        data.getString(data.getColumnIndex(STORE_IMAGES[0])),
                        data.getString(data.getColumnIndex(STORE_IMAGES[1])));
                // A photo chosen before the reload stays chosen.
                for (int i = 0; i < selectList.size(); i++) {
                    // On a path match the new bean is marked selected and replaces the old one in
                    // selectList, so a later unpick removes the object that is actually in the
                    // grid.
                    if (path != null && path.equals(selectList.get(i).getImgPath())) {
                        bean.setSelected(true);
                        selectList.set(i, bean);
                    }
                }
                list.add(bean);
            }
            // Full refresh, since any row may have changed.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };
}
