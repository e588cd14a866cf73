/*
 * Lists daily weather entries in a BaseAdapter, each row showing a day label, an icon fetched over
 * the network and a low-to-high temperature range. The icon address is the base returned by
 * ServerHost.of, followed by the entry's picture code and ".png". Glide loads it asynchronously
 * into the row's ImageView.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.home.bean.WeatherInfoBean;

import java.util.ArrayList;

public class Index_Home_Weather_Adapter extends BaseAdapter{
    private Context context;
    /**
     * The empty list created here is replaced by the constructor argument, which is the only
     * constructor, so the field ends up as the caller's list.
     */
    private ArrayList<WeatherInfoBean> dataList = new ArrayList<WeatherInfoBean>();

    public Index_Home_Weather_Adapter(Context context, ArrayList<WeatherInfoBean> dataList) {
        this.context = context;
        this.dataList = dataList;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_home_weather,parent,false);
        }
        TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        TextView tv_temper = (TextView) convertView.findViewById(R.id.tv_temper);
        ImageView iv_weather= (ImageView) convertView.findViewById(R.id.iv_weather);
        Log.e("===",ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/")+dataList.get(position).getType()+".png");
        Glide.with(context).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/")+dataList.get(position).getPicCode()+".png").into(iv_weather);

        // The first two rows get fixed labels meaning "today" and "tomorrow". Every later row
        // shows the entry's weekday text.
        if (position==0){
            tv_date.setText("今天");
        }else if (position==1){
            tv_date.setText("明天");
        }else {
            tv_date.setText(dataList.get(position).getWeek());
        }
        // Low comes first, then high, so 12 and 20 render as "12℃-20℃".
        tv_temper.setText(dataList.get(position).getLowT()+"℃"+"-"+dataList.get(position).getHighT()+"℃");
        return convertView;
    }
}
