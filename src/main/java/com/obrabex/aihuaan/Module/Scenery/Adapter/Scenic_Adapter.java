/*
 * Builds scenic-spot list rows showing name, address, click and collection counts, a free or
 * priced entrance label, up to two tags and an image. It also holds a route-navigation chain.
 * toMapRoute needs stored coordinates, checks or requests location and storage permissions, and
 * calls GetPoint. GetPoint fetches the device location through GaodeMapUtil, converts it with
 * PositionUtil to WGS-84 and hands it to ToMap, which starts Gaode_Route_Activity. The permission
 * request uses the activity set by setActivity, so that must be called first.
 */
package com.obrabex.aihuaan.Module.Scenery.Adapter;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Index.Activity.Gaode_Route_Activity;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenic_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.util.List;

public class Scenic_Adapter extends BaseAdapter {
    private Context context;
    private List<Scenic_Data.DataBean> index_near_datas;
    /**
     * The permission request needs an Activity rather than a plain Context, which is why this is
     * set separately.
     */
    private Activity mActivity;

    /**
     * Request code for the permission dialog; the outcome arrives in the activity's
     * onRequestPermissionsResult under code 1.
     */
    private final static int MY_PERMISSIONS_LOCATION = 1;

    public Scenic_Adapter(Context context,List<Scenic_Data.DataBean> index_near_datas) {
        this.context = context;
        this.index_near_datas=index_near_datas;
    }
    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Destination coordinates; they start as empty strings, which toMapRoute treats as no address.
     */
    private String lng="",lat="";
    private void toMapRoute(int position){
        // Both coordinates must be non-empty. Otherwise a toast says the merchant has given no
        // address and nothing else happens.
        if (lat.length()>0&&lng.length()>0){
            // Runtime permission checks apply only from Android 6.0 (API 23). Below that, the
            // location is fetched directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        ) {
                    //是获取地址坐标接口
                    GetPoint();
                } else {
                    // When any of the three permissions is missing, all three are requested and no
                    // location is fetched in this call.
                    ActivityCompat.requestPermissions(mActivity, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_LOCATION);
                }
            } else {
                GetPoint();
            }
        }else {
            Util_Toast.ToastShowText(context,"该商家还未提供地址信息");
        }



    }


    /***
     *  1、获取经纬度
     *  2、获取原地址纬度和经度
     */
    private void GetPoint() {
        // The location arrives asynchronously. On success the route screen is started from the
        // callback, and on failure only a toast is shown.
        GaodeMapUtil.Get_Point(context, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(AMapLocation aMapLocation) {
                //GPS纠偏
                Gps gps = PositionUtil.gcj_To_Gps84(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The converted coordinates become strings by concatenation with an empty string,
                // matching the String extras ToMap sends.
                String latStart = gps.getWgLat() + "";
                String lngStart = gps.getWgLon() + "";
                // The start point is the device's converted position; the end point is the stored
                // destination.
                ToMap(latStart, lngStart, lat, lng);
            }

            @Override
            public void onFailure() {
                Util_Toast.ToastShowText(context, "获取经纬度失败");
            }
        });
    }


    /***
     * 跳转地图导航
     * @param latStart      开始地址的纬度
     * @param lngStart      开始地址的经度
     * @param latEnd        结束地址的纬度
     * @param lngEnd        结束地址的经度
     */
    private void ToMap(String latStart, String lngStart, String latEnd, String lngEnd) {
        // All four coordinates are passed as String extras under the keys the route screen reads.
        Intent intent = new Intent();
        intent.setClass(context, Gaode_Route_Activity.class);
        intent.putExtra("latStart", latStart);
        intent.putExtra("lngStart", lngStart);
        intent.putExtra("latEnd", latEnd);
        intent.putExtra("lngEnd", lngEnd);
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // All displayed fields are read from the entry first; each may be null and is checked
        // before use.
        String adress=index_near_datas.get(position).getAddress();
        String clickCount=index_near_datas.get(position).getClickCount();
        String collectionNum=index_near_datas.get(position).getCollectionNum();
        String id=index_near_datas.get(position).getId();
        String images=index_near_datas.get(position).getImages();
        String mapImg=index_near_datas.get(position).getMapImg();
        String name=index_near_datas.get(position).getName();
        String price=index_near_datas.get(position).getPrice();
        String tags=index_near_datas.get(position).getTags();

        // A new row is inflated on every call and convertView is never reused. Fields skipped for
        // null values therefore show the layout defaults, not an earlier row's data.
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_index_list_food_two,parent,false);

        SimpleDraweeView imgv_imgv =(SimpleDraweeView)convertView.findViewById(R.id.imgv_imgv);
        TextView txt_name=(TextView)convertView.findViewById(R.id.txt_name);
        TextView tv_distance_str=(TextView)convertView.findViewById(R.id.tv_distance_str);
        TextView txt_clickcount=(TextView)convertView.findViewById(R.id.txt_clickcount);
        TextView tv_collections=(TextView)convertView.findViewById(R.id.tv_collections);
        TextView tv_tagOne=(TextView)convertView.findViewById(R.id.tv_tagOne);
        TextView tv_tagTwo=(TextView)convertView.findViewById(R.id.tv_tagTwo);
        TextView txt_price=(TextView)convertView.findViewById(R.id.txt_price);
        TextView tv_address=(TextView)convertView.findViewById(R.id.tv_address);
        TextView txt_people=(TextView)convertView.findViewById(R.id.txt_people);
        TextView txt_start=(TextView)convertView.findViewById(R.id.txt_start);
        TextView txt_money=(TextView)convertView.findViewById(R.id.txt_money);
        TextView tv_free=(TextView)convertView.findViewById(R.id.tv_free);

        if (name!=null){
            txt_name.setText(name);
        }

        if (adress!=null) {
            tv_address.setText(adress);
        }

        if (clickCount!=null) {
            txt_clickcount.setText(clickCount);
        }

        if (collectionNum!=null) {
            tv_collections.setText(collectionNum);
        }
        if (price!=null){
            // A price of "0" hides the ticket label and price parts and shows the free marker. Any
            // other non-null price shows the entrance-ticket label and the amount. A null price
            // leaves the layout defaults.
            if (price.equals("0")){
                txt_people.setVisibility(View.GONE);
                tv_free.setVisibility(View.VISIBLE);
                txt_money.setVisibility(View.INVISIBLE);
                txt_start.setVisibility(View.INVISIBLE);
            }else {
                txt_people.setText(context.getResources().getString(R.string.mEntranceTicket));
                txt_price.setText(price);
                tv_free.setVisibility(View.GONE);
                txt_money.setVisibility(View.VISIBLE);
                txt_start.setVisibility(View.VISIBLE);
            }
        }
        // Both tags start hidden, so only the branches below can show them.
        tv_tagOne.setVisibility(View.GONE);
        tv_tagTwo.setVisibility(View.GONE);

        if (tags != null&&!tags.equals("")) {
            // A tag string with neither an ASCII nor a full-width comma is shown whole as the
            // first tag.
            if(!tags.contains(",")&&!tags.contains("，")){
                tv_tagOne.setVisibility(View.VISIBLE);
                tv_tagOne.setText(index_near_datas.get(position).getTags());
            }else {
                // The full-width comma is checked first, so a string with both kinds is split only
                // on the full-width one. "A，B" shows two tags. "A，" splits to one piece (trailing
                // empties are dropped) and shows only "A". "A，B，C" gives three pieces, matches
                // neither branch, and leaves both tags hidden.
                if (tags.contains("，")){
                    if (tags.split("，").length == 2){
                        tv_tagOne.setVisibility(View.VISIBLE);
                        tv_tagOne.setText(tags.split("，")[0]);
                        tv_tagTwo.setVisibility(View.VISIBLE);
                        tv_tagTwo.setText(tags.split("，")[1]);
                    }else if (tags.split("，").length==1){
                        tv_tagOne.setVisibility(View.VISIBLE);
                        tv_tagOne.setText(tags.split("，")[0]);
                    }

                }else if (tags.contains(",")){
                    // Splitting on the ASCII comma follows the same rules: exactly two pieces fill
                    // both tags, one piece fills the first, and three or more show none.
                    if (tags.split(",").length==2){
                        tv_tagOne.setVisibility(View.VISIBLE);
                        tv_tagOne.setText(tags.split(",")[0]);
                        tv_tagTwo.setVisibility(View.VISIBLE);
                        tv_tagTwo.setText(tags.split(",")[1]);
                    }else if (tags.split(",").length==1){
                        tv_tagOne.setVisibility(View.VISIBLE);
                        tv_tagOne.setText(tags.split(",")[0]);
                    }


                }

            }

        }

        // The image URL is ServerHost.of applied to a fixed base, with the entry's image name
        // appended; a null or empty name leaves the layout's default image.
        if (images!=null&&!images.equals("")) {
            imgv_imgv.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/s") + images));
        }

        return convertView;
    }


}
