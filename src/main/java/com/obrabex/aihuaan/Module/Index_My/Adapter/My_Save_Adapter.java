/*
 * Fills each row of a saved-items list from a CollectListBean: a cover thumbnail, the name, the
 * saved time, a type tag and a price field. editSaveList switches an edit mode that shows a check
 * icon on every row. Tapping that icon flips the bean's save flag in the shared list and then
 * calls MyCollectionSelectInterface.checkAllSelect, so the owner can recheck the overall
 * selection. The adapter keeps a reference to the caller's list and copies nothing, so the owner's
 * changes appear after a notifyDataSetChanged.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Index_My.interfaces.MyCollectionSelectInterface;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.hf.retrofitlib.mine.bean.CollectListBean;

import java.util.ArrayList;

public class My_Save_Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<CollectListBean> dataList;
    /**
     * When true, every row shows its check icon; it starts false, so icons stay hidden until
     * editSaveList(true) is called.
     */
    private boolean mIsSaveList = false;

    /**
     * Callback used after each check toggle; the constructor takes it as given and the click
     * handler calls it with no null check.
     */
    MyCollectionSelectInterface myCollectionSelectInterface;

    public My_Save_Adapter(Context context, ArrayList<CollectListBean> mineBeanArrayList, MyCollectionSelectInterface myCollectionSelectInterface) {
        this.context = context;
        this.dataList = mineBeanArrayList;
        this.myCollectionSelectInterface = myCollectionSelectInterface;
    }

    /**
     * Redraws every visible row after the flag changes, so the icons appear or disappear right
     * away.
     */
    public void editSaveList(boolean edit) {
        this.mIsSaveList = edit;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view state set below is set on each call rather than only
        // when the row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_my_save, parent, false);

        }

        SimpleDraweeView coverImg = convertView.findViewById(R.id.sdv_cover_img);

        // The value from ServerHost.of is put directly in front of the thumb path with no
        // separator added, so the thumb must be a path relative to that base.
        String baseUrl = ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/");
        Glide.with(context).load(baseUrl+ dataList.get(position).getGoodsThumb()).into(coverImg);

        TextView nameText = convertView.findViewById(R.id.tv_name);
        TextView priceText = convertView.findViewById(R.id.tv_curr_price);
        TextView typeText = convertView.findViewById(R.id.tv_type);
        TextView timeText = convertView.findViewById(R.id.tv_create_time);

        final ImageView imgv_Selected =  convertView.findViewById(R.id.imgv_Selected);

        // Icon visibility follows the adapter-wide mode, while the icon image below follows the
        // row's own save flag.
        if(mIsSaveList){
            imgv_Selected.setVisibility(View.VISIBLE);
        }else{
            imgv_Selected.setVisibility(View.GONE);
        }

        if(dataList.get(position).isSave()){

            imgv_Selected.setImageResource(R.mipmap.check_ok);
        }else {

            imgv_Selected.setImageResource(R.mipmap.check);
        }
        // The position is captured as final, so the listener acts on the bean bound when the row
        // was last drawn.
        imgv_Selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataList.get(position).isSave()){
                    imgv_Selected.setImageResource(R.mipmap.check);
                }else{
                    imgv_Selected.setImageResource(R.mipmap.check_ok);
                }

                // The image is swapped first and then the flag is flipped, so both change in one
                // tap without a full redraw; a bean that was saved becomes unsaved and shows the
                // empty check.
                dataList.get(position).setSave(!dataList.get(position).isSave());
                myCollectionSelectInterface.checkAllSelect();
            }
        });

        nameText.setText(dataList.get(position).getGoodsName());

        // The add time goes through Long.valueOf before it is formatted as a date and placed after
        // a fixed Chinese prefix.
        timeText.setText("收藏于" + DateUtils.timeStampToDateString(Long.valueOf(dataList.get(position).getAddTime())));


        // The price is made visible again first, because only the guide branch hides it and a
        // recycled row may still be hidden.
        priceText.setVisibility(View.VISIBLE);
        // The type is matched against fixed Chinese labels in order; the first match sets the tag
        // text and colours, and a type matching none of them leaves the tag as the recycled view
        // had it.
        if (dataList.get(position).getGoodsType().equals("攻略")){
            typeText.setText("攻略");
            typeText.setBackgroundResource(R.drawable.util_shape_gray_white_full);
            typeText.setTextColor(context.getResources().getColor(R.color.AB2C650));
            priceText.setVisibility(View.INVISIBLE);
        } else if (dataList.get(position).getGoodsType().equals("景点")){
            typeText.setText("景点");
            typeText.setBackgroundResource(R.drawable.util_shape_gray_white_full);
            typeText.setTextColor(context.getResources().getColor(R.color.AB2C650));
        } else if (dataList.get(position).getGoodsType().equals("酒店")){
            typeText.setText("酒店");
            typeText.setTextColor(context.getResources().getColor(R.color.my_save_hotel_color));
        } else if (dataList.get(position).getGoodsType().equals("美食")){
            typeText.setText(R.string.mGourmet);
            typeText.setBackgroundResource(R.drawable.util_shape_gray_white_full);
            typeText.setTextColor(context.getResources().getColor(R.color.AB2C650));
        } else if (dataList.get(position).getGoodsType().equals("娱乐")){
            typeText.setText(R.string.mEntertainment);
            typeText.setBackgroundResource(R.drawable.util_shape_gray_white_full);
            typeText.setTextColor(context.getResources().getColor(R.color.AB2C650));
        } else if (dataList.get(position).getGoodsType().equals("特产")){
            typeText.setText(R.string.mSpeciality);
            typeText.setBackgroundResource(R.drawable.util_shape_gray_white_full);
            typeText.setTextColor(context.getResources().getColor(R.color.AB2C650));
        } else if (dataList.get(position).getGoodsType().equals(context.getResources().getString(R.string.mEvents))){
            typeText.setText(context.getResources().getString(R.string.mEvents));
            typeText.setBackgroundResource(R.drawable.util_shape_gray_white_full);
            typeText.setTextColor(context.getResources().getColor(R.color.AB2C650));
        }

        return convertView;
    }

}
