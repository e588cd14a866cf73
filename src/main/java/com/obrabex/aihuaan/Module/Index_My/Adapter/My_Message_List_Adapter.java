/*
 * Renders the messages held in My_Message_List_Data, one row per element of data.list. Each row
 * inflates adapter_my_message_list and binds title, description and createTime to three text
 * views. The item's type then controls two extra parts: type 2 shows an image, and type 3 hides
 * the ll_show_detail section. Each of these settings is written on every call, so a recycled row
 * carries no state from another message.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Message_List_Data;
import com.obrabex.aihuaan.R;

public class My_Message_List_Adapter extends BaseAdapter {
    private Context context;
    private My_Message_List_Data my_message_datas;

    public My_Message_List_Adapter(Context context, My_Message_List_Data my_message_datas) {
        this.context = context;
        this.my_message_datas = my_message_datas;
    }

    @Override
    public int getCount() {
        // Requires data and data.list to be non-null; an empty list gives zero rows.
        return my_message_datas.data.list.size();
    }

    @Override
    public Object getItem(int position) {
        return my_message_datas.data.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_message_list, parent, false);
        }
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
        TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        LinearLayout ll_show_detail = (LinearLayout) convertView.findViewById(R.id.ll_show_detail);
        SimpleDraweeView sdv_iv = (SimpleDraweeView) convertView.findViewById(R.id.imgv_imgv);
        // Clears the previous image first, so a recycled row starts blank before the type check
        // sets a new image or hides the view.
        sdv_iv.setImageURI("");
        // The image is shown for type-2 messages and hidden for every other type.
        if (my_message_datas.data.list.get(position).type == 2) {
            sdv_iv.setVisibility(View.VISIBLE);

            // A null or empty coverImg falls back to the bg_my mipmap; otherwise the string is
            // parsed as a Uri and loaded.
            if (TextUtils.isEmpty(my_message_datas.data.list.get(position).coverImg)) {
                sdv_iv.setImageResource(R.mipmap.bg_my);
            } else {
                sdv_iv.setImageURI(Uri.parse(my_message_datas.data.list.get(position).coverImg));

            }
        } else {
            sdv_iv.setVisibility(View.GONE);
        }
        
        // This check is separate from the image check. A type-3 item hides the detail area while
        // its image also stays hidden, and a type-2 item keeps both visible.
        if (my_message_datas.data.list.get(position).type==3){
            ll_show_detail.setVisibility(View.GONE);
        } else {
            ll_show_detail.setVisibility(View.VISIBLE);
        }
        
        // The text fields are overwritten on every bind, so they need no clearing step like the
        // image does.
        tv_title.setText(my_message_datas.data.list.get(position).title);
        tv_detail.setText(my_message_datas.data.list.get(position).description);
        tv_date.setText(my_message_datas.data.list.get(position).createTime);
        return convertView;
    }

}
