/*
 * Fills a ListView with goods rows from a list of Index_Near_Data_Two items. Each row shows the
 * name, price, comment count, positive rating, image, up to two tags, and badges for source, group
 * buy and flash sale. A separate route path exists as well. toMapRoute checks the stored
 * destination and location permissions, GetPoint obtains the device position through GaodeMapUtil
 * and converts it, and ToMap opens Gaode_Route_Activity with start and end as string extras. The
 * permission request on that path goes through the Activity given to setActivity.
 */
package com.obrabex.aihuaan.Module.Index.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Index.Activity.Gaode_Route_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Data.Http_CallData;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.util.List;

public class Index_Goods_Adapter extends BaseAdapter {

    private Context context;
    /**
     * 地图获取定位回调的数据
     */
    private LatLng startLatlng;
    /**
     * 定位权限请求码
     */
    private static final int MY_PERMISSIONS_LOCATION = 1;
    /**
     * 数据源
     */
    private List<Http_CallData.Index_Near_Data_Two> index_near_datas;
    /**
     * 纬度
     */
    private String lat = "";
    /**
     * 经度
     */
    private String lng = "";
    /**
     * 设置来自哪个activity
     */
    private Activity mActivity;

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in getCount
     * and getView.
     */
    public Index_Goods_Adapter(Context context, List<Http_CallData.Index_Near_Data_Two> guiders) {
        this.context = context;
        index_near_datas = guiders;

    }


    /**
     * Must be called before toMapRoute reaches the permission request, because
     * ActivityCompat.requestPermissions takes an Activity, not a Context.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * The lat and lng fields are the route's destination and start as empty strings. The route
     * proceeds only when both are non-empty; otherwise only a toast is shown.
     */
    private void toMapRoute(int position) {
        if (lat.length() > 0 && lng.length() > 0) {

            // Android 6.0 以上需动态申请权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                /**
                 * request permission to get location permission
                 */

                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED

                ) {
                    //已获取到权限
                    GetPoint();

                } else {
                    // If any of the three permissions is not granted, all three are requested
                    // together with code 1 and no route starts now. The grant result goes to
                    // mActivity's onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_LOCATION);

                }
            } else {
                // Below API 23, permissions are granted at install time, so the position is
                // fetched straight away.
                GetPoint();
            }
        } else {
            Util_Toast.ToastShowText(context, "该商家还未提供地址信息");
        }
    }

    private void GetPoint() {
        GaodeMapUtil.Get_Point(context, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(AMapLocation aMapLocation) {
                // The location fix is passed through PositionUtil.gcj_To_Gps84, and its getWgLat
                // and getWgLon become the start point. The destination fields are sent unchanged.
                Gps gps = PositionUtil.gcj_To_Gps84(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                String Slat = String.valueOf(gps.getWgLat());
                String Slng = String.valueOf(gps.getWgLon());
                ToMap(Slat, Slng, lat, lng);
            }

            @Override
            public void onFailure() {
                // On failure only a toast is shown and no activity starts.
                Util_Toast.ToastShowText(context, "获取经纬度失败");
            }
        });
    }


    /**
     * The parameters lat and lng shadow the fields of the same name; GetPoint passes the fields
     * in. All four extras are strings, so the receiving activity has to read them with
     * getStringExtra.
     */
    private void ToMap(String Slat, String Slng, String lat, String lng) {
        Intent intent = new Intent();
        intent.setClass(context, Gaode_Route_Activity.class);
        intent.putExtra("latStart", Slat);
        intent.putExtra("lngStart", Slng);
        intent.putExtra("latEnd", lat);
        intent.putExtra("lngEnd", lng);

        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        return index_near_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return index_near_datas.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call, and every text and visibility below comes from the
        // item at position and the layout defaults.
        LayoutInflater inflater = LayoutInflater.from(context);
        /**关联布局*/
        View convertView = inflater.inflate(R.layout.adapter_index_list_food_three, viewGroup, false);
        /**初始化*/
        TextView txt_name_goods = convertView.findViewById(R.id.txt_name_goods);
        TextView txt_comments_goods = convertView.findViewById(R.id.txt_comments_goods);
        TextView tv_goodpercent_goods = convertView.findViewById(R.id.tv_goodpercent_goods);
        TextView tv_tagOne_goods = convertView.findViewById(R.id.tv_tagOne_goods);
        TextView tv_tagTwo_goods = convertView.findViewById(R.id.tv_tagTwo_goods);
        TextView txt_price_goods = convertView.findViewById(R.id.txt_price_goods);
        TextView tv_sourceId = convertView.findViewById(R.id.tv_sourceid);
        TextView tv_goods_group = convertView.findViewById(R.id.tv_goods_group);
        TextView tv_goods_seckill = convertView.findViewById(R.id.tv_goods_seckill);
        SimpleDraweeView imgv_imgv = convertView.findViewById(R.id.imgv_imgv);
        String sourceId = index_near_datas.get(position).getSourceId();
        String isGroup = index_near_datas.get(position).getIsGroup();
        // A non-empty sourceId shows the tv_sourceid badge and prefixes the name with two
        // full-width spaces. A null or empty sourceId hides the badge and shows the name
        // unchanged.
        if (sourceId != null && !sourceId.equals("")) {
            tv_sourceId.setVisibility(View.VISIBLE);
            txt_name_goods.setText("　　" + index_near_datas.get(position).getGoodsName());
        } else {
            tv_sourceId.setVisibility(View.GONE);
            txt_name_goods.setText(index_near_datas.get(position).getGoodsName());
        }
        //isGroup为2显示拼团，为3显示秒杀
        if (isGroup != null) {
            // isGroup "1" hides both badges. Null, or any value other than 1, 2 or 3, leaves both
            // at the visibility the layout sets.
            if (isGroup.equals("1")) {
                tv_goods_group.setVisibility(View.GONE);
                tv_goods_seckill.setVisibility(View.GONE);
            } else if (isGroup.equals("2")) {
                tv_goods_group.setVisibility(View.VISIBLE);
                tv_goods_seckill.setVisibility(View.GONE);
            } else if (isGroup.equals("3")) {
                tv_goods_group.setVisibility(View.GONE);
                tv_goods_seckill.setVisibility(View.VISIBLE);
            }
        }
        txt_price_goods.setText(index_near_datas.get(position).getShopPrice());
        /**设置图片*/
        imgv_imgv.setImageURI("");
        if (index_near_datas.get(position).getGoodsThumb() != null) {
            // The thumbnail path is appended to the ServerHost base in the same way as the culture
            // list; a null path loads no image.
            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/beam-tims-api/ViewUpFile/s") + index_near_datas.get(position).getGoodsThumb());
            imgv_imgv.setImageURI(uri);
        }
        // Missing values fall back to fixed text: null comments show "0", and a null good
        // percentage shows "0%".
        if (index_near_datas.get(position).getComments() != null) {
            txt_comments_goods.setText(index_near_datas.get(position).getComments());
        } else {
            txt_comments_goods.setText("0");
        }
        if (index_near_datas.get(position).getGoodPercent() != null) {
            tv_goodpercent_goods.setText(index_near_datas.get(position).getGoodPercent());
        } else {
            tv_goodpercent_goods.setText("0%");
        }
        // Both tag views start hidden, so only the tags found below become visible.
        tv_tagOne_goods.setVisibility(View.GONE);
        tv_tagTwo_goods.setVisibility(View.GONE);
        String tags = index_near_datas.get(position).getTags();
        if (tags != null && !tags.equals("")) {
            // The full-width comma is checked first and wins when both kinds appear: "A,B，C"
            // splits on "，" into "A,B" and "C". Only one or two parts show anything, so "A，B，C"
            // gives three parts and shows no tag. "A，" gives one part, because split drops
            // trailing empty strings, so only A shows.
            if (tags.contains(",") || tags.contains("，")) {//先判断是否是多个标签
                if (tags.contains("，")) {//是中文逗号
                    if (tags.split("，").length == 2) {//是两个标签
                        tv_tagOne_goods.setVisibility(View.VISIBLE);
                        tv_tagOne_goods.setText(tags.split("，")[0]);
                        tv_tagTwo_goods.setVisibility(View.VISIBLE);
                        tv_tagTwo_goods.setText(tags.split("，")[1]);
                    } else if (tags.split("，").length == 1) {//是中文逗号一个标签
                        tv_tagOne_goods.setVisibility(View.VISIBLE);
                        tv_tagOne_goods.setText(tags.split("，")[0]);
                    }
                } else if (tags.contains(",")) {
                    if (tags.split(",").length == 2) {//是两个标签
                        tv_tagOne_goods.setVisibility(View.VISIBLE);
                        tv_tagOne_goods.setText(tags.split(",")[0]);
                        tv_tagTwo_goods.setVisibility(View.VISIBLE);
                        tv_tagTwo_goods.setText(tags.split(",")[1]);
                    } else if (tags.split(",").length == 1) {//是逗号一个标签
                        tv_tagOne_goods.setVisibility(View.VISIBLE);
                        tv_tagOne_goods.setText(tags.split(",")[0]);
                    }
                }
            } else {
                // Text with no comma of either kind goes whole into the first tag.
                tv_tagOne_goods.setVisibility(View.VISIBLE);//只有一个标签
                tv_tagOne_goods.setText(index_near_datas.get(position).getTags());
            }
        }
        return convertView;
    }

}
