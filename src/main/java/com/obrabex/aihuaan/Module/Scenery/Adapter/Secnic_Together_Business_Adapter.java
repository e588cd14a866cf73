/*
 * Binds a list of merchant deals into reused rows showing a cover image, name, tags, current
 * price, original price and sold count. Each call to getView rewrites every field of the row, so a
 * recycled row keeps no data from its previous item.
 */
package com.obrabex.aihuaan.Module.Scenery.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Scenery.Data.Seenic_Together_Business_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class Secnic_Together_Business_Adapter extends BaseAdapter
{
    private Context context;
    /**
     * Held by reference, so the adapter's count always follows the list's current size.
     */
    private ArrayList<Seenic_Together_Business_Data> _seenic_together_business_data ;

    public Secnic_Together_Business_Adapter(Context context, ArrayList<Seenic_Together_Business_Data> data)
    {
        this.context = context;
        this._seenic_together_business_data = data;
    }

    @Override
    public int getCount()
    {
        return _seenic_together_business_data.size();
    }

    @Override
    public Object getItem(int position)
    {
        return _seenic_together_business_data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Rows are recycled: a new view is inflated only when the ListView supplies none.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_home_scenic_together_business, parent, false);
        }

        SimpleDraweeView sdvUrls = (SimpleDraweeView) convertView.findViewById(R.id.sdv_Urls);
        // The image is cleared first, so a recycled row whose item has no cover shows nothing
        // instead of the previous item's picture.
        sdvUrls.setImageURI("");
        if (_seenic_together_business_data.get(position).getCover_img()!=null){
            sdvUrls.setImageURI(Uri.parse(_seenic_together_business_data.get(position).getCover_img()));
        }

        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(_seenic_together_business_data.get(position).getName());

        TextView tvTags = (TextView) convertView.findViewById(R.id.tv_tags);
        tvTags.setText(_seenic_together_business_data.get(position).getTags());

        TextView tvCurrPrice= (TextView) convertView.findViewById(R.id.tv_curr_price);
        tvCurrPrice.setText( _seenic_together_business_data.get(position).getCurr_price());

        TextView tvOrigPrice = (TextView) convertView.findViewById(R.id.tv_orig_price);
        // The original price gets a yuan sign prepended; the current price above is set as given,
        // with no prefix.
        tvOrigPrice.setText("￥"+ _seenic_together_business_data.get(position).getOrig_price());

        TextView tvSellNums= (TextView) convertView.findViewById(R.id.tv_sell_nums);
        // A sold prefix is prepended to the count, so a value of 12 shows the prefix followed by
        // 12.
        tvSellNums.setText("已售"+ _seenic_together_business_data.get(position).getSell_nums());

        return convertView;
    }


}
