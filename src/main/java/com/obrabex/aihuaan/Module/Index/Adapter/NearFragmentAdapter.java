/*
 * Binds nearby-place entries to list rows, choosing the layout and fields from the type string.
 * "specialty" rows show the name, address, distance and shop logo. Every other type also shows
 * click and collection counts, a price or free badge, up to two comma-separated tags and an image.
 * Each row computes its distance from startLatlng to the item's coordinates. getView calls
 * type.equals, so a type has to be set, through the second constructor or setType, before the list
 * is drawn.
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
import com.obrabex.aihuaan.Module.Index.Data.IndexNearData;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.util.ArrayList;
import java.util.List;

public class NearFragmentAdapter extends BaseAdapter {
    private Context context;

    private List<IndexNearData.DataBean> index_near_datas;
    private LatLng startLatlng; //项目的位置
    private String type;
    private String lng = "", lat = "";

    private Activity mActivity;

    //请求的权限返回码;
    private static final int MY_PERMISSIONS_LOCATION = 1;

    /**
     * This scratch list is shared by all getView calls. It collects one scenic row's image names
     * and is cleared before that call returns, so it is empty between rows.
     */
    private List<String> bannerStrList = new ArrayList<>();

    /**
     * Leaves type null, so setType must run before the first getView.
     */
    public NearFragmentAdapter(Context context, List<IndexNearData.DataBean> index_near_datas,LatLng startlatlng) {
        this.context = context;
        this.index_near_datas = index_near_datas;
        this.startLatlng = startlatlng;
    }
    /**
     * Leaves startLatlng null until setStartLatlng supplies the origin used for each row's
     * distance.
     */
    public NearFragmentAdapter(Context context, List<IndexNearData.DataBean> index_near_datas,String type) {
        this.context = context;
        this.index_near_datas = index_near_datas;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        // Redraws the visible rows so they switch to the layout and fields that belong to the new
        // type.
        notifyDataSetChanged();
    }

    public void setStartLatlng(LatLng startLatlng) {
        this.startLatlng = startLatlng;
        // Every row's distance is measured from this point, so the visible rows are redrawn to
        // recompute them.
        notifyDataSetChanged();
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
        // The row count is the size of the list passed to the constructor, read live because no
        // copy is kept.
        return index_near_datas.size();

    }

    @Override
    public Object getItem(int position) {

        return index_near_datas.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The id is the position, so it is not tied to a particular item.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Item fields are read once into finals so that both layout branches use the same values.
        final String address, clickCount, collectionNum, images, name, price, tags,shopLogo;

        address = index_near_datas.get(position).getAddress();
        clickCount = index_near_datas.get(position).getClickCount();
        collectionNum = index_near_datas.get(position).getCollectionNum();
        index_near_datas.get(position).getId();
        images = index_near_datas.get(position).getImages();
        index_near_datas.get(position).getMapImg();
        name = index_near_datas.get(position).getName();
        price = index_near_datas.get(position).getPrice();
        tags = index_near_datas.get(position).getTags();
        shopLogo = index_near_datas.get(position).getShopLogo();
        //距离  经纬度
        LatLng latLng = new LatLng(index_near_datas.get(position).getLat(),index_near_datas.get(position).getLng());
        // The distance comes from GaodeMapUtil without a unit. Each branch appends "km" and skips
        // the label when the result is null.
        String DIstance = GaodeMapUtil.getDistanceNoUnit(startLatlng,latLng);


        //开始判断类型
        if (type.equals("specialty")) {
            // Specialty rows use the smaller layout and ignore counts, price, tags and images. A
            // new view is inflated on every call and convertView is never reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_index_list_food_four, parent, false);
            SimpleDraweeView imgvImgv = (SimpleDraweeView) convertView.findViewById(R.id.imgv_imgv);
            TextView tv_distance_str = (TextView) convertView.findViewById(R.id.tv_distance_str);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            {
                if (name != null) {
                    tvName.setText(name);
                }
                if (address != null) {
                    tvAddress.setText(address);
                }
                if (DIstance!= null) {
                    tv_distance_str.setText(DIstance + "km");
                }
                imgvImgv.setImageURI("");

                if (shopLogo!=null) {
                    // The logo uses the same ServerHost.of base as non-scenic rows below. That
                    // base is not the one used for scenic images.
                    imgvImgv.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/s") + shopLogo));
                }

            }
        } else {
            // Every type other than "specialty", including "scenic", takes this fuller layout,
            // again inflated fresh on each call.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_index_list_food_two, parent, false);

            SimpleDraweeView imgvImgv = (SimpleDraweeView) convertView.findViewById(R.id.imgv_imgv);
            TextView txtName = (TextView) convertView.findViewById(R.id.txt_name);
           
            TextView tv_distance_str = (TextView) convertView.findViewById(R.id.tv_distance_str);

            TextView txtClickCount = (TextView) convertView.findViewById(R.id.txt_clickcount);
            TextView tvCollections = (TextView) convertView.findViewById(R.id.tv_collections);

            TextView tvTagOne = (TextView) convertView.findViewById(R.id.tv_tagOne);
            TextView tvTagTwo = (TextView) convertView.findViewById(R.id.tv_tagTwo);

            TextView txtPrice = (TextView) convertView.findViewById(R.id.txt_price);

            TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_address);

            TextView txtPeople = (TextView) convertView.findViewById(R.id.txt_people);  //门票 或者人 前面的textview
            TextView txtStart = (TextView) convertView.findViewById(R.id.txt_start);  //起
            TextView txtMoney = (TextView) convertView.findViewById(R.id.txt_money); //元
            TextView tvFree = (TextView) convertView.findViewById(R.id.tv_free);

            //设置内容
            {
                // Only scenic rows replace this label with the entrance-ticket string, and other
                // types keep the layout's text.
                if (type.equals("scenic")) {
                    txtPeople.setText(context.getResources().getString(R.string.mEntranceTicket));   //门票
                }

                tv_distance_str.setVisibility(View.VISIBLE);
                if (name!= null) {
                    txtName.setText(name);
                }
                if (address!= null) {
                    tvAddress.setText(address);
                }
                if (clickCount!= null) {
                    txtClickCount.setText(clickCount);
                }
                if (collectionNum!= null) {
                    tvCollections.setText(collectionNum);
                }
                if (DIstance!=null) {
                    tv_distance_str.setText(DIstance + "km");
                }

               // The exact string "0" shows the free badge and hides the start and money markers,
               // leaving the price text at its layout default. Any other string, including "0.0",
               // is shown as a paid price with both markers. A null price leaves all four views as
               // inflated.
               if (price != null) {
                   if (price.equals("0")){
                       tvFree.setVisibility(View.VISIBLE);
                       txtMoney.setVisibility(View.INVISIBLE);
                       txtStart.setVisibility(View.INVISIBLE);
                   } else {
                       tvFree.setVisibility(View.GONE);
                       txtPrice.setText(price);
                       txtMoney.setVisibility(View.VISIBLE);
                       txtStart.setVisibility(View.VISIBLE);
                   }
                }

                //美食标签  逗号类型
                tvTagOne.setVisibility(View.GONE);
                // Both tags start hidden, so a null or empty tags value leaves the row without
                // tags.
                tvTagTwo.setVisibility(View.GONE);

                if (tags != null) {
                    if (!tags.equals("")) {
                        //先判断是否有逗号
                        if (tags.contains(",") || tags.contains("，")) {
                            //再判断是否逗号分开
                            if (tags.contains("，")) {
                                //逗号再切分
                                if (tags.split("，").length == 2) {
                                    tvTagOne.setVisibility(View.VISIBLE);
                                    tvTagOne.setText(tags.split("，")[0]);

                                    tvTagTwo.setVisibility(View.VISIBLE);
                                    tvTagTwo.setText(tags.split("，")[1]);
                                } else if (tags.split("，").length == 1){
                                    tvTagOne.setVisibility(View.VISIBLE);
                                    tvTagOne.setText(tags.split("，")[0]);
                                }
                            } else if (tags.contains(",")) {
                                //逗号切分
                                if (tags.split(",").length == 2) {
                                    tvTagOne.setVisibility(View.VISIBLE);
                                    tvTagOne.setText(tags.split(",")[0]);

                                    tvTagTwo.setVisibility(View.VISIBLE);
                                    tvTagTwo.setText(tags.split(",")[1]);
                                } else if (tags.split(",").length == 1){
                                    tvTagOne.setVisibility(View.VISIBLE);
                                    tvTagOne.setText(tags.split(",")[0]);
                                }
                            }
                        } else {
                            //直接显示当前
                            tvTagOne.setVisibility(View.VISIBLE);
                            tvTagOne.setText(index_near_datas.get(position).getTags());
                        }
                    }
                }

                //判断类型，填充图片
                if (type.equals("scenic")){
                    if(images!=null) {
                        //含有","表示多张图片
                        if (!images.contains(",")){
                            bannerStrList.add(images);
                        } else {
                            //含有逗号，开始进行分割
                            bannerStrList.clear();
                            String[] split = images.split(",");
                            for(int i = 0;i<split.length;i++){
                                bannerStrList.add(split[i]);
                            }
                        }
                        final Uri uriLogo = Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/")+bannerStrList.get(0));
                        imgvImgv.setImageURI(uriLogo);
                        // Emptying the list here keeps the add for the next row's single image at
                        // index 0.
                        bannerStrList.clear();
                    }
                } else {
                    // Non-scenic rows show the shop logo, and leave the view as inflated when
                    // shopLogo is null.
                    if (shopLogo != null) {
                        imgvImgv.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/s") + shopLogo));
                    }
                }

            }
        }
        return convertView;
    }

}
