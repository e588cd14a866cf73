/*
 * Shows the home screen's eight-entry menu in a RecyclerView and opens a different activity when
 * an entry is tapped. Icons come from the fixed imgArray and labels from the string array resource
 * mIndexMenu. Both arrays are indexed by the same position, so their orders must match.
 * onBindViewHolder loads the icon and label, then attaches a click listener whose switch on
 * position picks the target screen.
 */
package com.obrabex.aihuaan.Module.Index.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.Module.City.City_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Index_Near_Two_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Activity.AllViewActivity;
import com.obrabex.aihuaan.Module.Index_Home.Activity.Home_Headlines_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Activity.PolicyReadListActivity;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_PlayList_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.business.BusinessHomeActivity;
import com.obrabex.aihuaan.overviews.activity.StrategyViewActivity;

public class IndexHomeMenuAdapter extends RecyclerView.Adapter<IndexHomeMenuAdapter.MyViewHolder> {
    private Context mContext;
    private String[] textArray;
    private boolean gpsState;
    /**
     * The length of this array sets getItemCount, so mIndexMenu must hold at least eight strings
     * or textArray[position] throws ArrayIndexOutOfBoundsException. A new icon also needs a label
     * and a case in the click switch.
     */
    private int[] imgArray = new int[]{
            R.mipmap.menu_hatoutiao,
            R.mipmap.menu_scenic_spot,
            R.mipmap.menu_hot_sale,
            R.mipmap.menu_action,
            R.mipmap.menu_near_food,
            R.mipmap.menu_gl,
            R.mipmap.menu_zc,
            R.mipmap.menu_traffic,
    };


    public IndexHomeMenuAdapter(Context context, boolean gpsState) {
        this.mContext = context;
        this.gpsState = gpsState;
        // Labels are read once at construction and reused for every bind.
        this.textArray = mContext.getResources().getStringArray(R.array.mIndexMenu);
    }


    /**
     * Holds the row view with its icon and label, so binding needn't look them up by id again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        ImageView mImageView;

        TextView mTextView;

        public MyViewHolder(View itemView, ImageView mImageView, TextView mTextView) {
            super(itemView);

            this.itemView = itemView;
            this.mImageView = mImageView;
            this.mTextView = mTextView;

        }

    }

    //define interface
    public interface OnItemClickListener {

        void onClick(View view, int i);

    }


    private OnItemClickListener mOnItemClickListener = null;

    //setter
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against parent but not attached (false), because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_menu_item, parent, false);

        ImageView mImageView = view.findViewById(R.id.ly_menu_img);
        TextView mTextView = view.findViewById(R.id.ly_menu_text);

        return new MyViewHolder(view, mImageView, mTextView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //加载图片
        Glide.with(mContext).load(imgArray[position]).into(holder.mImageView);
        //加载文字
        holder.mTextView.setText(textArray[position]);

        //监听实现
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch uses the position captured when the row was bound; with the fixed
                // arrays here it matches the entry shown.
                switch (position){
                    case 0:
                        // Entries 0 and 4 are the only ones that pass extras: messagetype "home"
                        // here, and state "food" for entry 4.
                        Intent mIntent =new Intent(mContext, Home_Headlines_Activity.class);
                        mIntent.putExtra("messagetype","home");
                        mContext.startActivity(mIntent);
                        break;
                    case 1:
                        toActivity(AllViewActivity.class);
                        break;
                    case 2:
                        toActivity(BusinessHomeActivity.class);
                        break;
                    case 3:
                        toActivity(Scenic_PlayList_Activity.class);
                        break;
                    case 4:
                        Intent intent = new Intent(mContext, Index_Near_Two_Activity.class);//附近
                        intent.putExtra("state", "food");
                        mContext.startActivity(intent);
                        break;
                    case 5:
                        toActivity(StrategyViewActivity.class);
                        break;
                    case 6:
                        toActivity(PolicyReadListActivity.class);//政策
                        break;
                    case 7:
                        toActivity(City_Activity.class);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the icon array: eight entries.
        return imgArray.length;
    }

    /**
     * Starts the given activity from mContext with a plain intent that carries no extras or flags.
     */
    private void toActivity(Class activityClass) {
        Intent intent = new Intent(mContext, activityClass);
        mContext.startActivity(intent);
    }
}
