/*
 * Feeds a list of FoodsNearby.DataBean places to an AdapterView, each row showing an image, name,
 * distance in metres, view count and collection count. getView reuses convertView or inflates the
 * row layout, reads the item's fields and writes each into its view. It clears the text or image
 * when that field is null. The distance is rounded to two decimals before it is shown.
 */
package com.obrabex.aihuaan.Module.Goods.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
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

public class Good_Near_Adapter extends BaseAdapter {


    private Context context;
    private List<FoodsNearby.DataBean> nearbyData;
    /**
     * startLng and startLat are stored from the constructor; the distance each row shows comes
     * from that item's own getDistance value.
     */
    private double startLng;
    private double startLat;

    public Good_Near_Adapter(Context context, List<FoodsNearby.DataBean> nearbyData,double startLng, double startLat) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_index_home_hotel_near_two, parent, false);
        } else {
            view = convertView;
        }

        SimpleDraweeView img_imgUrls = (SimpleDraweeView) view.findViewById(R.id.img_imgUrls);
        TextView tv_distance_str = (TextView) view.findViewById(R.id.tv_distance_str);//距离
        TextView near_name = (TextView) view.findViewById(R.id.tv_near_name);//名称
        TextView tv_near_clickcount = (TextView) view.findViewById(R.id.tv_near_clickcount);//浏览量
        TextView tv_near_collections = (TextView) view.findViewById(R.id.tv_near_collections);//收藏量

        nearbyData.get(position).getId();
        String imgs = nearbyData.get(position).getImgs();
        nearbyData.get(position).getLat();
        nearbyData.get(position).getLng();
        String name = nearbyData.get(position).getName();
        double distance = nearbyData.get(position).getDistance();//距离 单位 米
        String clickCount = nearbyData.get(position).getClickCount();//浏览量
        String collectionNum = nearbyData.get(position).getCollectionNum();//收藏量

        // A null name or image clears that view, so a recycled row shows nothing from the earlier
        // item.
        if (name != null) {
            near_name.setText(name);
        } else {
            near_name.setText("");
        }
        if (imgs != null) {
            // imgs is appended to the base returned by ServerHost.of to form the image address.
            img_imgUrls.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/") + imgs));

        } else {
            img_imgUrls.setImageURI((Uri) null);
        }
        // new BigDecimal(double) keeps the exact binary value and then rounds half up to two
        // places: 123.456 becomes 123.46 and shows "123.46m", while 120 shows "120.0m" because the
        // double is joined as text. 1.005 is stored as slightly less than 1.005, so it rounds to
        // 1.0. A NaN or infinite distance makes the constructor throw NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP);
        double distanceM = bigDecimal.doubleValue();
        tv_distance_str.setText(distanceM+"m");
        // The counts are shown as given, and a null count clears the text.
        if (clickCount != null) {
            tv_near_clickcount.setText(clickCount);
        } else {
            tv_near_clickcount.setText("");
        }
        if (collectionNum != null) {
            tv_near_collections.setText(collectionNum);
        } else {
            tv_near_collections.setText("");
        }

        return view;
    }
}
