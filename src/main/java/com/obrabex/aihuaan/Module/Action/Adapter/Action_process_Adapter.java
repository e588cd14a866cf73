/*
 * Draws a vertical timeline of process steps, each row showing a time, its content, and connector
 * line segments above and below a center point. Which segments show depends only on the row's
 * position in the list: the first row drops its upper segment and the last row drops its lower
 * ones.
 */
package com.obrabex.aihuaan.Module.Action.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Action.Data.Action_Process_Data;
import com.obrabex.aihuaan.R;

import java.util.List;

public class Action_process_Adapter  extends BaseAdapter{
    private Context context;
    private List<Action_Process_Data> list;

    public Action_process_Adapter(Context context, List<Action_Process_Data> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.adapter_action_process,parent,false);
        }
        TextView tv_process_time=(TextView)convertView.findViewById(R.id.tv_process_time);
        LinearLayout ly_line_center_up=(LinearLayout)convertView.findViewById(R.id.ly_line_center_up);
        LinearLayout ly_line_center_down=(LinearLayout)convertView.findViewById(R.id.ly_line_center_down);
        TextView tv_process_content=(TextView)convertView.findViewById(R.id.tv_process_content);
        LinearLayout ly_line_bottom=(LinearLayout)convertView.findViewById(R.id.ly_line_bottom);

        tv_process_time.setText(list.get(position).getProcessTime());
        tv_process_content.setText(list.get(position).getProcessContent());
        // Hide the connecting line above the first step and below the last step
        ly_line_center_up.setVisibility(View.VISIBLE);
        // Setting all three segments back to VISIBLE before the checks is needed because a reused
        // row may still have segments hidden from an end position.
        ly_line_center_down.setVisibility(View.VISIBLE);
        ly_line_bottom.setVisibility(View.VISIBLE);
        // The checks are exclusive, so in a one-item list position 0 takes only the first branch:
        // the row loses its upper segment but keeps both lower ones.
        if (position==0){
            ly_line_center_up.setVisibility(View.INVISIBLE);
        }else if(position==list.size()-1){
            ly_line_center_down.setVisibility(View.INVISIBLE);
            ly_line_bottom.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
