/*
 * Fills a ListView with city culture articles; each row shows an article's title, abstract and
 * front image from the CityCulture list passed in. The image address is the base returned by
 * ServerHost.of with the item's FrontImg path appended.
 */
package com.obrabex.aihuaan.Module.Index.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.home.bean.CityCulture;

import java.util.ArrayList;

public class Index_Culture_Adapter extends BaseAdapter {
    private Context context;
    /**
     * 数据源
     */
    private ArrayList<CityCulture> CityCultureList;

    private Activity mActivity;
    private String type;

    public Index_Culture_Adapter(Context context, ArrayList<CityCulture> Data) {
        this.context = context;
        this.CityCultureList = Data;
    }

    /**
     * Stores the type and calls notifyDataSetChanged so the list redraws its rows.
     */
    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }


    @Override
    public int getCount() {
        return CityCultureList.size();
    }

    @Override
    public Object getItem(int i) {
        return CityCultureList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflates a new row on every call and does not reuse the recycled view argument, so every
     * field below is set from scratch.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = LayoutInflater.from(context);
        /**关联布局*/
        View convertView = inflater.inflate(R.layout.adapter_index_culture, viewGroup, false);
        /**初始化*/
        SimpleDraweeView imgv_culture = convertView.findViewById(R.id.imgv_culture_item);
        TextView tv_culture_item_title = convertView.findViewById(R.id.tv_culture_item_title);
        TextView tv_culture_item_content = convertView.findViewById(R.id.tv_culture_item_content);

        // Title, abstract and image path are read once from the item. Each may be null, and a null
        // title or abstract leaves its TextView with the layout's text.
        String ArticleTitle = CityCultureList.get(position).getArticleTitle();
        String ConAbstract = CityCultureList.get(position).getConAbstract();
        String FrontImg = CityCultureList.get(position).getFrontImg();
        /**设置图片*/
        imgv_culture.setImageURI("");
        // FrontImg is appended directly after the ServerHost base with no separator added. For
        // example, "a/b.jpg" is joined straight onto the end of the base, so the stored path must
        // continue exactly where the base ends.
        if (FrontImg != null) {
            //图片地址不带路径，需要拼接
            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/beam-tims-api/ViewUpFile/s") + FrontImg);
            imgv_culture.setImageURI(uri);
        }
        /**设置列表项标题*/
        if (ArticleTitle != null) {
            tv_culture_item_title.setText(ArticleTitle);
        }
        if (ConAbstract != null) {
            tv_culture_item_content.setText(ConAbstract);
        }
        return convertView;
    }
}
