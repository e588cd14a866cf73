/*
 * Binds a list of scenic entries to list-view rows. getView builds each row from scratch and fills
 * in the name, click count, collection count and address. A non-empty price shows the
 * entrance-ticket label and the price, and otherwise the row shows the free text. Up to two tags
 * are split on a full-width or ASCII comma, and the first image of a comma-separated list is
 * appended to the base address returned by ServerHost.of. The adapter reads the caller's list
 * directly at draw time, so it holds no row state of its own.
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
import com.obrabex.aihuaan.Module.Index.Data.Fragment_Sceniclist_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.util.List;

public class Index_Secnic_Adapter extends BaseAdapter {
    private Context context;

    private List<Fragment_Sceniclist_Data.Sceniclist_Data> index_near_datas;
    private LatLng startLatlng; //项目的位置

    private String lng = "", lat = "";

    private Activity mActivity;

    //请求的权限返回码;
    private static final int MY_PERMISSIONS_LOCATION = 1;

    /**
     * Stores the caller's list reference, not a copy, so later edits to that list appear once the
     * caller invokes notifyDataSetChanged.
     */
    public Index_Secnic_Adapter(Context context, List<Fragment_Sceniclist_Data.Sceniclist_Data> index_near_datas) {
        this.context = context;
        this.index_near_datas = index_near_datas;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    private void toMapRoute(final int list_position) {
        if (lat.length() > 0 && lng.length() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //检查权限
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //权限未打开，发出请求
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_LOCATION);
                } else {
                    //开始获取定位
                    GetPoint();
                }
            } else {
                //开始获取定位
                GetPoint();
            }

        } else {
            Util_Toast.ToastShowText(context, "该商家还未提供地址信息");
        }

    }

    //获取经纬度
    private void GetPoint() {
        GaodeMapUtil.Get_Point(context, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(AMapLocation aMapLocation) {
                //将高德的火星系接转化为国标 84
                final Gps GPS_To_Gps84 = PositionUtil.gcj_To_Gps84(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                String lat_map = GPS_To_Gps84.getWgLat() + "";
                String lng_map = GPS_To_Gps84.getWgLon() + "";
                //打开地图
                ToMap(lat_map, lng_map, lat, lng);
            }

            @Override
            public void onFailure() {
                Util_Toast.ToastShowText(context, "获取经纬度失败");
            }
        });
    }

    //开始跳转到地图

    /**
     * 使用高德地图进行导航
     */
    private void ToMap(String lat_map, String lng_map, String lat, String lng) {
        //开始构造intent实体对象
        Intent intent = new Intent();
        intent.setClass(context, Gaode_Route_Activity.class);
        intent.putExtra("latStart", lat_map + "");
        intent.putExtra("lngStart", lng_map + "");
        intent.putExtra("latEnd", lat + "");
        intent.putExtra("lngEnd", lng + "");
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        // The row count is the list size, so a null list passed to the constructor fails here on
        // the first layout pass.
        return index_near_datas.size();

    }

    @Override
    public Object getItem(int position) {

        return index_near_datas.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The id is just the position, so ids shift along with the rows when items are inserted,
        // removed or reordered.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused. Each row therefore
        // starts from the layout's default texts and visibilities, and nothing set for one
        // position carries over to another.
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_index_list_food_two, parent, false);

        TextView txtName = (TextView) convertView.findViewById(R.id.txt_name);
        TextView txtClickCount = (TextView) convertView.findViewById(R.id.txt_clickcount);
        TextView tvCollections = (TextView) convertView.findViewById(R.id.tv_collections);
        TextView tvTagOne = (TextView) convertView.findViewById(R.id.tv_tagOne);
        TextView tvTagTwo = (TextView) convertView.findViewById(R.id.tv_tagTwo);
        TextView txtPrice = (TextView) convertView.findViewById(R.id.txt_price);
        TextView txtPeople = (TextView) convertView.findViewById(R.id.txt_people);
        TextView txtMoney = (TextView) convertView.findViewById(R.id.txt_money);
        TextView txtStart = (TextView) convertView.findViewById(R.id.txt_start);
        TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_address);

        SimpleDraweeView imgvImgv = (SimpleDraweeView) convertView.findViewById(R.id.imgv_imgv);

        //设置内容
        {

            txtName.setText(index_near_datas.get(position).getName());
            txtClickCount.setText(index_near_datas.get(position).getClickCount());
            tvCollections.setText(index_near_datas.get(position).getCollectionNum());

            // Null or an empty string counts as free. In that case the people label is removed
            // with GONE, the money and price views are hidden with INVISIBLE so they still hold
            // their space, and the start view shows the free string. Any other value shows the
            // ticket label and the raw price text.
            if (index_near_datas.get(position).getPrice() != null && !index_near_datas.get(position).getPrice().equals("")) {
                txtPeople.setText(context.getResources().getString(R.string.mEntranceTicket));
                txtPrice.setText(index_near_datas.get(position).getPrice());
            } else {
                txtPeople.setVisibility(View.GONE);
                txtMoney.setVisibility(View.INVISIBLE);
                txtPrice.setVisibility(View.INVISIBLE);
                txtStart.setText(context.getResources().getString(R.string.mFree));
            }

            tvAddress.setText(index_near_datas.get(position).getAddress());

            //美食标签  逗号类型
            tvTagOne.setVisibility(View.GONE);
            // Both tag views start hidden and only the branch that fills a tag makes it visible,
            // so a null or empty tags value leaves the row with no tags.
            tvTagTwo.setVisibility(View.GONE);

            // When both kinds of comma appear, only the full-width comma is used as the separator.
            // Two or more parts show the first two: "A，B，C" gives A and B and drops C. A leading
            // separator, as in "，A", gives an empty first tag and A as the second.
            if (index_near_datas.get(position).getTags() != null) {
                String tags = index_near_datas.get(position).getTags();
                if (!tags.equals("")) {
                    //先判断是否有逗号
                    if (tags.contains(",") || tags.contains("，")) {
                        //再判断是否逗号分开
                        if (tags.contains("，")) {
                            //逗号再切分
                            if (tags.split("，").length > 1) {
                                tvTagOne.setVisibility(View.VISIBLE);
                                tvTagOne.setText(tags.split("，")[0]);

                                tvTagTwo.setVisibility(View.VISIBLE);
                                tvTagTwo.setText(tags.split("，")[1]);
                            } else {
                                // This runs when split yields one part. For example, in "A，" the
                                // trailing empty string is dropped, and the unsplit text,
                                // separator included, goes into the first tag.
                                tvTagOne.setVisibility(View.VISIBLE);
                                tvTagOne.setText(index_near_datas.get(position).getTags());
                            }
                        } else if (tags.contains(",")) {
                            //逗号切分
                            if (tags.split(",").length > 1) {
                                tvTagOne.setVisibility(View.VISIBLE);
                                tvTagOne.setText(tags.split(",")[0]);

                                tvTagTwo.setVisibility(View.VISIBLE);
                                tvTagTwo.setText(tags.split(",")[1]);
                            } else {
                                // This follows the same rule for the ASCII comma. "A," yields one
                                // part after split, so the whole "A," becomes the first tag.
                                tvTagOne.setVisibility(View.VISIBLE);
                                tvTagOne.setText(index_near_datas.get(position).getTags());
                            }
                        }
                    } else {
                        //直接显示当前
                        tvTagOne.setVisibility(View.VISIBLE);
                        tvTagOne.setText(index_near_datas.get(position).getTags());
                    }
                }
            }

            //填充图片
            String images = index_near_datas.get(position).getImages();
            imgvImgv.setImageURI("");
            //找个字符串上找没有","
            if (images != null && !images.equals("")) {
                // Only the first image is loaded, and the full-width comma is tried before the
                // ASCII one, so "a.jpg,b.jpg" requests a.jpg. When splitting gives just one part,
                // as with "a.jpg，", the whole string including the separator is appended to the
                // base address.
                if (images.contains("，")) {
                    if (images.split("，").length > 1) {
                        imgvImgv.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/") + images.split("，")[0]));
                    } else {
                        imgvImgv.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/") + images));
                    }
                } else if (images.contains(",")) {
                    if (images.split(",").length > 1) {
                        imgvImgv.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/") + images.split(",")[0]));
                    } else {
                        imgvImgv.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/") + images));
                    }
                } else {
                    //只有一张图片
                    imgvImgv.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/") + images));
                }
            }
        }

        return convertView;
    }

}
