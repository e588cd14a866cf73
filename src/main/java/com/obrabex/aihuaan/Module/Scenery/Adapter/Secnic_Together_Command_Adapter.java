/*
 * Displays recommended scenic-spot reviews, one reused row per review. Each row contains a
 * horizontal list, which getView fills with a fresh image adapter built from that review's image
 * data list. The nested adapter is rebuilt on every bind, so a recycled row always shows the
 * images of its current review.
 */
package com.obrabex.aihuaan.Module.Scenery.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrabex.aihuaan.Module.Scenery.Data.Scenic_Together_Command_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.HorizontalListView;

import java.util.ArrayList;

/**
 * 推荐中的景区点评的展示Adapter
 */
public class Secnic_Together_Command_Adapter extends BaseAdapter
{
    private Context context;
    private ArrayList<Scenic_Together_Command_Data> _scenic_together_command_data ;
    /**
     * Overwritten on every getView call, so it only ever refers to the adapter of the row bound
     * most recently.
     */
    private Secnic_Together_Command_Imgv_Adapter _secnic_together_command_imgv_adapter;
    public Secnic_Together_Command_Adapter(Context context, ArrayList<Scenic_Together_Command_Data> data)
    {
        this.context = context;
        this._scenic_together_command_data = data;
    }

    @Override
    public int getCount()
    {
        // One row per review entry; the list is read live, so changes to it show after
        // notifyDataSetChanged.
        return _scenic_together_command_data.size();
    }

    @Override
    public Object getItem(int position)
    {
        return _scenic_together_command_data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // An existing row is reused, and only its inner list's adapter is replaced below.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_home_scenic_together_command, parent, false);
        }

        HorizontalListView hsvRecord = (HorizontalListView) convertView.findViewById(R.id.hsv_record);
        // A new adapter is created for each bind instead of updating the old one, so the
        // horizontal list never keeps images from an earlier review.
        _secnic_together_command_imgv_adapter = new Secnic_Together_Command_Imgv_Adapter(context,
              _scenic_together_command_data.get(position).getHome_scenic_together_command_imgv_datas());
        hsvRecord.setAdapter(_secnic_together_command_imgv_adapter);

        return convertView;
    }


}
