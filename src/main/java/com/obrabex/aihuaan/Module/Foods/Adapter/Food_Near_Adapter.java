/*
 * Renders nearby food entries into a ListView, one row per FoodsNearby.DataBean, showing name,
 * image, rounded distance, click count and collection count. getView reuses convertView when the
 * list supplies one, but looks up its child views again on every call. Each text field falls back
 * to an empty string on null, so reused rows do not show stale values.
 */
package com.obrabex.aihuaan.Module.Foods.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Foods.Data.FoodsNearby;
import com.obrabex.aihuaan.R;

import java.math.BigDecimal;
import java.util.List;

public class Food_Near_Adapter extends BaseAdapter {

    private Context context;
    private List<FoodsNearby.DataBean> nearbyData;
    private double startLng, startLat;
    public Food_Near_Adapter(Context context, List<FoodsNearby.DataBean> nearbyData, double startLng, double startLat) {
        this.context = context;
        this.nearbyData = nearbyData;
        this.startLng = startLng;
        this.startLat = startLat;
    }

    @Override
    public int getCount() {
        return nearbyData.size();
    }

    @Override
    public Object getItem(int position) {
        return nearbyData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_index_home_hotel_near_two, parent, false);
        }
        SimpleDraweeView img_imgUrls = (SimpleDraweeView) convertView.findViewById(R.id.img_imgUrls);
        TextView tv_distance_str = (TextView) convertView.findViewById(R.id.tv_distance_str);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_near_name);
        TextView tv_clickCount = (TextView) convertView.findViewById(R.id.tv_near_clickcount);
        TextView tv_collection = (TextView) convertView.findViewById(R.id.tv_near_collections);
        String mImgUrls = nearbyData.get(position).getImgs();
        String mName = nearbyData.get(position).getName();
        double mDistance = nearbyData.get(position).getDistance();
        String mClickCount = nearbyData.get(position).getClickCount();
        String mCollection = nearbyData.get(position).getCollectionNum();

        if (mName != null) {
            tv_name.setText(mName);
        } else {
            tv_name.setText("");
        }
        if (mImgUrls != null) {
            // The image name is appended to the upload prefix returned by ServerHost.of to form
            // the full URL.
            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + mImgUrls);
            img_imgUrls.setImageURI(uri);
        } else {
            // A null URI clears the image, so a reused row does not keep the previous entry's
            // picture.
            img_imgUrls.setImageURI((Uri) null);
        }
        // Formatting the double as a string and parsing it back yields the same value as
        // mDistance.
        double distance = Double.parseDouble(mDistance+"");
        // The BigDecimal is built from the exact binary value of the double and rounded half-up to
        // two places. For example, 123.456 becomes 123.46 and is shown as "123.46m", while 2.675,
        // which is stored just below that value, becomes 2.67.
        BigDecimal p = new BigDecimal(distance);
        // 保留2位小数
        double doubleValue = p.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // A distance that rounds to zero, such as 0.004, hides the label; any other value shows
        // it.
        if (doubleValue != 0){
            tv_distance_str.setVisibility(View.VISIBLE);
            tv_distance_str.setText(doubleValue + "m");
        }else{
            tv_distance_str.setVisibility(View.GONE);
        }
        if (mClickCount != null) {
            tv_clickCount.setText(mClickCount);
        } else {
            tv_clickCount.setText("");
        }
        if (mCollection != null) {
            tv_collection.setText(mCollection);
        } else {
            tv_collection.setText("");
        }
        return convertView;
    }
}
