/*
 * Binds daily weather entries into RecyclerView rows with a day label and a temperature range. The
 * first row reads "today" and each later row uses the entry's weekday text.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.home.bean.WeatherInfoBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WeatherAdapter extends CommonAdapter<WeatherInfoBean>{


    public WeatherAdapter(Context context, int layoutId, List<WeatherInfoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WeatherInfoBean weatherInfoBean, int position) {
        if (position==0){
            holder.setText(R.id.tv_date,"今天");
        }else {
            holder.setText(R.id.tv_date,weatherInfoBean.getWeek());
        }
        // Low comes first, then high, so 3 and 9 give "3℃-9℃".
        holder.setText(R.id.tv_temper,weatherInfoBean.getLowT()+"℃"+"-"+weatherInfoBean.getHighT()+"℃");
        ImageView iv_weather = (ImageView) holder.getView(R.id.iv_weather);

    }

}
