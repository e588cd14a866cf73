/*
 * Shows booking-notice lines in a list, reusing recycled rows. Each content string is split at the
 * first full-width colon into a title and a body, and a string without that colon fills the body
 * alone.
 */
package com.obrabex.aihuaan.Module.Index.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Index.Data.Util_Introduce_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class Util_Buy_Note_Adapter extends BaseAdapter{
    private Context context;
    private ArrayList<Util_Introduce_Data> util_introduce_datas;

    public Util_Buy_Note_Adapter(Context context, ArrayList<Util_Introduce_Data> util_introduce_datas) {
        this.context = context;
        this.util_introduce_datas = util_introduce_datas;
    }
    @Override
    public int getCount() {
        return util_introduce_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return util_introduce_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Reuses a recycled row when available, so every view state set below must be reset on
        // each call.
        if (convertView == null){
            //预定及通知
            view = LayoutInflater.from(context).inflate(R.layout.adapter_action_buy_note,parent,false);
        } else {
            view = convertView;
        }
        TextView tv_Title = (TextView) view.findViewById(R.id.tv_Title);
        // Hidden first because a recycled row may still show the previous line's title.
        tv_Title.setVisibility(View.GONE);
        TextView tv_Text = (TextView) view.findViewById(R.id.tv_Text);

        //开始判断   内容 必然存在，点位符 "："可能不存在
        String content = util_introduce_datas.get(position).getContent();
        // "Key：Value" shows Key as the title and Value as the text. "A：B：C" shows A and B and
        // drops C. With no colon, the title stays hidden and the whole content goes into the text.
        if (content.split("：").length > 1) {
            tv_Title.setVisibility(View.VISIBLE);
            tv_Title.setText(content.split("：")[0]);
            tv_Text.setText(content.split("：")[1]);
        } else {
            tv_Text.setText(content);
        }

        return view;
    }
}
