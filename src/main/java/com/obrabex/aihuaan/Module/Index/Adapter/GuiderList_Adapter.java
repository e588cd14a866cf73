/*
 * Fills each row of a ListView with one guide from the list given to the constructor: name,
 * personal description, a rating, up to two tags and a head image. getView inflates a new row on
 * every call and reads each field straight from the item at that position, so the row shows the
 * list's current contents.
 */
package com.obrabex.aihuaan.Module.Index.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Index.Data.GuiderList_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.FlexibleRatingBar;

import java.util.ArrayList;

public class GuiderList_Adapter extends BaseAdapter {
    private final static int MY_PERMISSIONS_Call_Phone = 1;
    private Context context;

    //数据源
    private ArrayList<GuiderList_Data> mGuiderList_data;

    /**
     * The list is stored by reference, not copied, so getCount and getView follow later changes
     * the caller makes to it.
     */
    public GuiderList_Adapter(Context context, ArrayList<GuiderList_Data> guiders) {
        this.context = context;
        mGuiderList_data = guiders;
    }

    @Override
    public int getCount() {
        return mGuiderList_data.size();
    }

    @Override
    public Object getItem(int i) {
        return mGuiderList_data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply positions, so an item's id changes when items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        /**关联布局*/
        View convertView = inflater.inflate(R.layout.adapter_home_scenic_guiderlist,viewGroup,false);
        //initView
        TextView guiderName = convertView.findViewById(R.id.tv_guiderName);
        TextView guiderDesc = convertView.findViewById(R.id.tv_personalDesc);
        TextView guiderTag = convertView.findViewById(R.id.tv_tags);
        TextView guiderTag1 = convertView.findViewById(R.id.tv_tags1);
        SimpleDraweeView guiderImage=convertView.findViewById(R.id.sdv_guiderlist);
        FlexibleRatingBar mScore=convertView.findViewById(R.id.fb_score);
        // The score is a numeric string; null or empty leaves the bar at its layout default, and a
        // non-numeric value such as "abc" makes Float.parseFloat throw NumberFormatException.
        if(mGuiderList_data.get(position).getScore()!=null&&!mGuiderList_data.get(position).getScore().equals("")){
            mScore.setRating(Float.parseFloat(mGuiderList_data.get(position).getScore()));
        }
        //初始化设置隐藏
        guiderTag.setText("");
        guiderTag.setVisibility(View.GONE);
        guiderTag1.setText("");
        guiderTag1.setVisibility(View.GONE);

        //下方设置导游数据
        guiderName.setText(mGuiderList_data.get(position).getName());
        guiderDesc.setText(mGuiderList_data.get(position).getPersonal_desc());
        if(mGuiderList_data.get(position).getTags()!=null&&!mGuiderList_data.get(position).getTags().equals("")){
            // Tags are split on the full-width comma "，". For "A，B，C" the split gives three parts
            // and only A and B are shown. A string with no such comma, even "A,B" with an ASCII
            // comma, goes whole into the first tag.
            if(mGuiderList_data.get(position).getTags().split("，").length>1){//标签为两个或者两个以上才进行设置
                guiderTag.setVisibility(View.VISIBLE);
                guiderTag.setText(mGuiderList_data.get(position).getTags().split("，")[0]);//取第0个
                guiderTag1.setVisibility(View.VISIBLE);
                guiderTag1.setText(mGuiderList_data.get(position).getTags().split("，")[1]);//取第1个
            }else {//只取第0个
                guiderTag.setVisibility(View.VISIBLE);
                guiderTag.setText(mGuiderList_data.get(position).getTags());
            }
        }
        // A null or empty head image path sets no image, so the view keeps what its layout gives
        // it.
        if(mGuiderList_data.get(position).getHead_img()!=null&&!mGuiderList_data.get(position).getHead_img().equals("")){
            guiderImage.setImageURI(Uri.parse(mGuiderList_data.get(position).getHead_img()));
        }
        return convertView;
    }
}
