/*
 * Lists introduction blocks, each a text or an image chosen by its type, and caps the row count at
 * max. Rows are recycled, so getView hides both views before showing the one the block's type
 * calls for.
 */
package com.obrabex.aihuaan.Module.Index.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Index.Data.Util_Introduce_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.MyTextView;

import java.util.ArrayList;

public class Util_Introduce_Adapter extends BaseAdapter{
    private ArrayList<Util_Introduce_Data> util_introduce_data;
    private Context context;
    private int max;

    public Util_Introduce_Adapter(Context context, ArrayList<Util_Introduce_Data> util_introduce_data, int max) {
        this.context = context;
        this.util_introduce_data = util_introduce_data;
        this.max = max;
    }

    /**
     * Only updates the cap, so the caller must call notifyDataSetChanged for the list to show more
     * or fewer rows.
     */
    public void SetMax(int max){
        this.max = max;
    }

    @Override
    public int getCount() {
        // The count is the smaller of the list size and max: ten blocks with max 3 show three
        // rows, and two blocks with max 3 show two.
        if (util_introduce_data.size()>max){
            return max;
        }
        return util_introduce_data.size();
    }

    @Override
    public Object getItem(int position) {
        return util_introduce_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_home_food_introduce,parent,false);
        } else {
            view = convertView;
        }

        SimpleDraweeView sdv_Urls = (SimpleDraweeView) view.findViewById(R.id.sdv_Urls);
        // Both views are hidden first so that a recycled row does not keep the previous block's
        // text or image.
        sdv_Urls.setVisibility(View.GONE);

        MyTextView tv_content = (MyTextView) view.findViewById(R.id.tv_content);
        tv_content.setVisibility(View.GONE);

        // The "text", "title" and "center" types all render the same way in tv_content. "img"
        // parses content as an image URI. Any other type leaves both views hidden, giving an empty
        // row.
        if (util_introduce_data.get(position).getType().equals("text")||
                util_introduce_data.get(position).getType().equals("title")||
                util_introduce_data.get(position).getType().equals("center")){
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(util_introduce_data.get(position).getContent());
        } else if(util_introduce_data.get(position).getType().equals("img")){
            sdv_Urls.setVisibility(View.VISIBLE);
            sdv_Urls.setImageURI("");
            sdv_Urls.setImageURI(Uri.parse(util_introduce_data.get(position).getContent()));
        }

        return view;
    }
}
