/*
 * Supplies the rows of the horizontal image strip inside a review row, one row per entry in the
 * image data list it is given. Rows are inflated once and then recycled, and the layout is
 * returned as inflated.
 */
package com.obrabex.aihuaan.Module.Scenery.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrabex.aihuaan.Module.Scenery.Data.Scenic_Together_Command_Imgv_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class Secnic_Together_Command_Imgv_Adapter extends BaseAdapter
{
    private Context context;
    /**
     * The list passed in by the review adapter, read live for the count.
     */
    private ArrayList<Scenic_Together_Command_Imgv_Data> _scenic_together_command_imgv_data ;

    public Secnic_Together_Command_Imgv_Adapter(Context context, ArrayList<Scenic_Together_Command_Imgv_Data> data)
    {
        this.context = context;
        this._scenic_together_command_imgv_data = data;
    }

    @Override
    public int getCount()
    {
        // The count sets how many image slots the horizontal list shows, one for each entry.
        return _scenic_together_command_imgv_data.size();
    }

    @Override
    public Object getItem(int position)
    {
        return _scenic_together_command_imgv_data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new view is inflated only when no recycled one is supplied; no item data is written
        // into it afterwards.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_my_discuss_imgv, parent, false);
        }

        return convertView;
    }


}
