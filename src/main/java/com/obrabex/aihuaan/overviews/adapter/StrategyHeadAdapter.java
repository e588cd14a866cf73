/*
 * Binds a StrategyBean whose list type is "0" into the large head card of a multi-type strategy
 * list. It is paired with StrategyListAdapter for "1". convert loads the cover from the ServerHost
 * base, sets the title, styles a type tag by the bean's type, and writes a date-and-views
 * subtitle.
 */
package com.obrabex.aihuaan.overviews.adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.hf.retrofitlib.overview.bean.StrategyBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 攻略List Adapter
 */
public class StrategyHeadAdapter implements ItemViewDelegate<StrategyBean> {

    private Context context;

    public StrategyHeadAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_strategy_head;
    }

    @Override
    public boolean isForViewType(StrategyBean item, int position) {
        // Only list type "0" matches, and getListType() must be non-null.
        return item.getListType().equals("0");
    }

    @Override
    public void convert(ViewHolder holder, StrategyBean strategyBean, int position) {
        ImageView imgHead = holder.getView(R.id.ivHead);
        Glide.with(context).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + strategyBean.getFrontImg()).into(imgHead);
        holder.setText(R.id.tvStrategyTitle,strategyBean.getArticleTitle());
        TextView tvTitleType = holder.getView(R.id.tvStrategyType);

        // Type "1" gets the 攻略 tag in orange, and every other value, including unknown ones, gets
        // the 游记 tag in green.
        if(strategyBean.getType().equals("1")) {
            tvTitleType.setText("攻略");
            tvTitleType.setBackgroundResource(R.drawable.util_shape_full_f9af4d);
            tvTitleType.setTextColor(context.getResources().getColor(R.color.F9AF4D));
        } else {
            tvTitleType.setText("游记");
            tvTitleType.setBackgroundResource(R.drawable.util_shape_green_white_full_20c759);
            tvTitleType.setTextColor(context.getResources().getColor(R.color.A3ACE5A));
        }



        // addTime is turned into a string, then formatted to a day. A view count of 12 gives the
        // formatted date, then " | 12", then the mBrowse text.
        String strSubtitle = DateUtils.timeStampToDateString("" + strategyBean.getAddTime(), "yyyy-MM-dd") + " | " + strategyBean.getViewCount() + context.getResources().getString(R.string.mBrowse);
        holder.setText(R.id.tvTime,strSubtitle);


    }
}
