/*
 * Binds a list of nearby goods or shops into rows. Each getView call inflates a fresh row and
 * fills in the name, counts, price and address, the source and group or seckill badges, up to two
 * tags and a thumbnail. A second path runs from toMapRoute through GetPoint to ToMap. It checks
 * the location and storage permissions, gets the current position from GaodeMapUtil, and opens
 * Gaode_Route_Activity with the start and end coordinates as string extras. That path reads the
 * lat and lng fields as the destination, and it needs mActivity from setActivity for the
 * permission request.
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

//局部列表展示
public class Index_Near_Adapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up after
     * notifyDataSetChanged.
     */
    private List<Http_CallData.Index_Near_Data_Two> index_near_datas;
    private String type;//附近或者周边标识
    /**
     * Destination latitude and longitude as text; toMapRoute treats an empty string in either one
     * as no address and shows a toast instead of navigating.
     */
    private String lat = "";
    private String lng = "";
    private LatLng startLatlng;
    /**
     * Used only by the permission request in toMapRoute, which is issued on this Activity, so
     * setActivity must be called before that path runs.
     */
    private Activity mActivity;
    //用于Android6.0以上申请定位权限的
    private static final int MY_PERMISSIONS_LOCATION = 0X01;

    /**
     * With this constructor startLatlng stays null.
     */
    public Index_Near_Adapter(Context context, List<Http_CallData.Index_Near_Data_Two> index_near_datas, String type) {
        this.context = context;
        this.index_near_datas = index_near_datas;
        this.type = type;
    }

    /**
     * With this constructor type stays null until setType is called.
     */
    public Index_Near_Adapter(Context context, List<Http_CallData.Index_Near_Data_Two> index_near_datas, LatLng latLng) {
        this.context = context;
        this.index_near_datas = index_near_datas;
        this.startLatlng = latLng;
    }

    //刷新切换类型数据
    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return index_near_datas.size();
    }

    @Override
    public Object getItem(int i) {
        return index_near_datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the position and not the item when the
        // list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is never reused, so each row
        // starts from the layout's default visibilities; the badge branches below rely on that for
        // values they do not handle.
        view = LayoutInflater.from(context).inflate(R.layout.adapter_index_list_food_two, viewGroup, false);
        TextView txt_name = (TextView) view.findViewById(R.id.txt_name);//店铺名称
        TextView txt_clickcount = (TextView) view.findViewById(R.id.txt_clickcount);//浏览量
        TextView tv_collections = (TextView) view.findViewById(R.id.tv_collections);//收藏量
        TextView tv_tagOne = (TextView) view.findViewById(R.id.tv_tagOne);
        TextView tv_tagTwo = (TextView) view.findViewById(R.id.tv_tagTwo);
        TextView txt_price = (TextView) view.findViewById(R.id.txt_price);//价格
        TextView tv_address = (TextView) view.findViewById(R.id.tv_address);//地址
        SimpleDraweeView imgv_imgv = (SimpleDraweeView) view.findViewById(R.id.imgv_imgv);//店铺图片

        txt_name.setText(index_near_datas.get(i).getGoodsName());
        txt_clickcount.setText(index_near_datas.get(i).getClickCount());
        tv_collections.setText(index_near_datas.get(i).getCollectionNum());
        txt_price.setText(index_near_datas.get(i).getShopPrice());
        tv_address.setText(index_near_datas.get(i).getAddress());

        TextView tv_sourceId = (TextView) view.findViewById(R.id.tv_sourceid);//店铺来源类型
        TextView tv_goods_group = (TextView) view.findViewById(R.id.tv_goods_group);//店铺类型
        TextView tv_goods_seckill = (TextView) view.findViewById(R.id.tv_goods_seckill);//店铺类型
        String goods_type = index_near_datas.get(i).getIsGroup();//店铺类型

        //来源类型
        if (index_near_datas.get(i).getSourceId() != null) {
            if (index_near_datas.get(i).getSourceId().equals("")) {
                tv_sourceId.setVisibility(View.GONE);
            } else {
                tv_sourceId.setVisibility(View.VISIBLE);
            }
        } else {
            tv_sourceId.setVisibility(View.GONE);
        }
        // A null isGroup, or any value other than 1, 2 or 3, sets nothing, so both badges keep
        // their layout defaults.
        if (goods_type != null) {
            if (goods_type.equals("1")) {//1为正常店铺
                tv_goods_group.setVisibility(View.GONE);
                tv_goods_seckill.setVisibility(View.GONE);
            } else if (goods_type.equals("2")) {//2为拼团
                tv_goods_group.setVisibility(View.VISIBLE);
                tv_goods_seckill.setVisibility(View.GONE);
            } else if (goods_type.equals("3")) {//3为秒杀
                tv_goods_group.setVisibility(View.GONE);
                tv_goods_seckill.setVisibility(View.VISIBLE);
            }
        }
        //=================标签======================
        tv_tagOne.setVisibility(View.GONE);
        tv_tagTwo.setVisibility(View.GONE);
        String tags = index_near_datas.get(i).getTags();
        if (tags != null) {
            if (!tags.equals("")) {
                // The full-width comma is tested first, so a string holding both kinds is split
                // only on the full-width one. For example, "A,B" gives A and B. "A,B,C" has length
                // 3 and matches neither branch, so no tag shows. "A," gives just A, because
                // String.split drops trailing empty parts.
                if (tags.contains(",") || tags.contains("，")) {
                    if (tags.contains("，")) {
                        if (tags.split("，").length == 2) {//有两个标签
                            tv_tagOne.setVisibility(View.VISIBLE);
                            tv_tagOne.setText(tags.split("，")[0]);
                            tv_tagTwo.setVisibility(View.VISIBLE);
                            tv_tagTwo.setText(tags.split("，")[1]);
                        } else if (tags.split("，").length == 1) {//有一个标签
                            tv_tagOne.setVisibility(View.VISIBLE);
                            tv_tagOne.setText(tags.split("，")[0]);
                        }
                    } else if (tags.contains(",")) {
                        if (tags.split(",").length == 2) {//有两个标签
                            tv_tagOne.setVisibility(View.VISIBLE);
                            tv_tagOne.setText(tags.split(",")[0]);
                            tv_tagTwo.setVisibility(View.VISIBLE);
                            tv_tagTwo.setText(tags.split(",")[1]);
                        } else if (tags.split(",").length == 1) {//有一个标签
                            tv_tagOne.setVisibility(View.VISIBLE);
                            tv_tagOne.setText(tags.split(",")[0]);
                        }
                    }
                } else {//只有一个标签
                    // With no separator at all, the whole string becomes the single tag.
                    tv_tagOne.setVisibility(View.VISIBLE);
                    tv_tagOne.setText(index_near_datas.get(i).getTags());
                }

            }
        }
        //=================标签======================
        imgv_imgv.setImageURI(Uri.parse(""));
        if (index_near_datas.get(i).getGoodsThumb() != null) {
            imgv_imgv.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/img-api/ViewUpFile/s") + index_near_datas.get(i).getGoodsThumb()));
        }

        return view;
    }

    /**
     * 一键导航
     */
    private void toMapRoute(int i) {
        // Navigation starts only when both destination strings are non-empty and, on API 23 and
        // above, all three permissions are already granted. If any is missing, all three are
        // requested through mActivity with MY_PERMISSIONS_LOCATION, and the result goes to that
        // Activity's onRequestPermissionsResult, not back to this method.
        if (lat.length() > 0 && lng.length() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //判断是否有权限
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //申请相应的权限
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_LOCATION);
                } else {//已经有相应权限，开始地图导航
                    GetPoint();
                }
            } else {
                // Below API 23 these permissions are granted at install, so the position is
                // fetched directly.
                GetPoint();//如果版本在Android6.0以下需要获取坐标点
            }
        } else {
            Util_Toast.ToastShowText(context, "该商家还未提供地址信息");
        }
    }

    /**
     * 获取当前位置经纬度并跳转导航
     */
    private void GetPoint() {
        // The position arrives asynchronously through the callback; only onResponse goes on to
        // ToMap, and onFailure only shows a toast.
        GaodeMapUtil.Get_Point(context, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(AMapLocation aMapLocation) {
                // The fix goes through PositionUtil.gcj_To_Gps84, and the start point is taken
                // from its getWgLat and getWgLon; the end point is the lat and lng fields as
                // stored, with no conversion.
                Gps Location = PositionUtil.gcj_To_Gps84(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                // Doubles become text by string concatenation, so 30.5 becomes "30.5", because the
                // route screen receives all four coordinates as String extras.
                String lat_start = Location.getWgLat() + "";
                String lng_start = Location.getWgLon() + "";

                ToMap(lat_start, lng_start, lat, lng);
            }

            @Override
            public void onFailure() {
                Util_Toast.ToastShowText(context, "获取经纬度失败");
            }
        });
    }

    /**
     * 跳转到地图页面
     */
    private void ToMap(String lat_start, String lng_start, String lat_end, String lng_end) {
        // These four extra keys must match the keys Gaode_Route_Activity reads, and each value is
        // a String.
        Intent intent = new Intent();
        intent.setClass(context, Gaode_Route_Activity.class);
        intent.putExtra("latStart", lat_start);//起始纬度
        intent.putExtra("lngStart", lng_start);//起始经度
        intent.putExtra("latEnd", lat_end);//结束纬度
        intent.putExtra("lngEnd", lng_end);//结束经度
        context.startActivity(intent);
    }
}
