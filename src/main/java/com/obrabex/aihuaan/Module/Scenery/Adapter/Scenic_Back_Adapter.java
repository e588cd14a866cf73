/*
 * Binds a list of scenic-spot entries into rows and holds private helpers that open a driving
 * route to a spot. getView builds each row from one DataBean: name, address, click and collection
 * counts, a ticket price or a free label, up to two tags, and a cover image with rounded top
 * corners. The route path runs toMapRoute, then GetPoint, then ToMap. GetPoint asynchronously
 * obtains the device location and converts it to WGS-84 as the start point. The destination is the
 * lat/lng fields, and an empty value means no address is available.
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
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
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

public class Scenic_Back_Adapter extends BaseAdapter{
    private Context context;
    private List<Scenic_Data.DataBean> index_near_datas;
    /**
     * Request code handed to requestPermissions; the Activity's permission-result callback
     * receives it to tell this request apart.
     */
    private static final int MY_PERMISSIONS_LOCATION = 1;
    /**
     * Only used as the target of the runtime permission request, so it must be set through
     * setActivity before toMapRoute can ask for permissions.
     */
    private Activity mActivity;

    /**
     * Destination coordinates kept as strings; toMapRoute treats an empty string in either one as
     * a missing address and shows a toast instead of routing.
     */
    private String lng = "";
    private String lat = "" ;

    public Scenic_Back_Adapter(Context context, List<Scenic_Data.DataBean> index_near_datas)
    {
        this.context = context;
        this.index_near_datas = index_near_datas;
    }

    /**
     * Needed on Android 6.0 and later whenever a permission is still missing, because
     * requestPermissions requires an Activity and the constructor only takes a Context.
     */
    public void setActivity(Activity activity){
        this.mActivity = activity;
    }

    /**
     * Starts routing only when both destination values are non-empty; position is not read, so the
     * destination is always the adapter-wide lat/lng pair.
     */
    private void toMapRoute(final int position) {
        if (lat.length()>0&&lng.length()>0){
            //判断版本型号
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//大于6.0的判断方法
                // All three permissions must be granted; if any one is missing, all three are
                // requested and this call ends without starting a route.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    GetPoint();
                } else {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_LOCATION);
                }
            } else {//小于6.0手机
                // Below 6.0, permissions are granted at install time, so the location is fetched
                // directly.
                GetPoint();
            }
        }else {
            Util_Toast.ToastShowText(this.context,"该商家还未提供地址信息");
        }
    }

    /**
     * The result arrives through a callback, so ToMap runs later, only on success; on failure the
     * user gets a toast and nothing is opened.
     */
    private void GetPoint() {
        GaodeMapUtil.Get_Point(context, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(AMapLocation aMapLocation) {
                // The location from the map SDK is in GCJ-02, so it is converted to WGS-84 before
                // use as the route start; the destination strings are passed on unchanged.
                Gps bGps = PositionUtil.gcj_To_Gps84(aMapLocation.getLatitude(),
                        aMapLocation.getLongitude());
                // String concatenation turns the double into its decimal text, for example 31.2
                // becomes "31.2".
                String latStart = "" + bGps.getWgLat();
                String lngStart = "" + bGps.getWgLon();
                ToMap(latStart, lngStart, lat, lng);
            }

            @Override
            public void onFailure() {
                Util_Toast.ToastShowText(context,"获取经纬度失败");
            }
        });
    }

    /**
     * Sends both endpoints as four string extras to the route screen and starts it from the
     * adapter's Context.
     */
    private void ToMap(String latStart, String lngStart, String latEnd, String lngEnd) {
        Intent intent = new Intent();
        intent.setClass(context, Gaode_Route_Activity.class);
        intent.putExtra("latStart",latStart);
        intent.putExtra("lngStart",lngStart);
        intent.putExtra("latEnd",latEnd);
        intent.putExtra("lngEnd",lngEnd);
        context.startActivity(intent);

    }

    @Override
    public int getCount() {
        // The list is held by reference, so its size is read live; after the list is changed, the
        // ListView needs notifyDataSetChanged to refresh.
        return index_near_datas.size();
    }

    @Override
    public Object getItem(int position)
    {
        return index_near_datas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        String address = index_near_datas.get(position).getAddress();
        String clickCount = index_near_datas.get(position).getClickCount();
        String collectionNum = index_near_datas.get(position).getCollectionNum();
        String id = index_near_datas.get(position).getId();
        String images = index_near_datas.get(position).getImages();
         String mapImg = index_near_datas.get(position).getMapImg();
        String name = index_near_datas.get(position).getName();
        String price = index_near_datas.get(position).getPrice();
        String tags = index_near_datas.get(position).getTags();

        // A new row is inflated on every call and convertView is ignored; because of this, a
        // visibility set to GONE below never carries over to another item.
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_index_secnic, parent, false);
        SimpleDraweeView sdvItemImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_itemImg);
        // Corner radii run top-left, top-right, bottom-right, bottom-left, so only the top two
        // corners get a radius of 20 px.
        RoundingParams cornersRadii = RoundingParams.fromCornersRadii(20, 20, 0, 0);
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                .setRoundingParams(cornersRadii).build();
        sdvItemImg.setHierarchy(hierarchy);

        TextView txt_price = (TextView) convertView.findViewById(R.id.txt_price);
        TextView txt_start = (TextView) convertView.findViewById(R.id.txt_start);
        TextView txt_money= (TextView) convertView.findViewById(R.id.txt_money);
        TextView txt_people= (TextView) convertView.findViewById(R.id.txt_people);
        TextView tvFree = (TextView) convertView.findViewById(R.id.tv_free);
        TextView tv_clickcount = (TextView) convertView.findViewById(R.id.txt_clickcount);
        TextView tv_collections = (TextView) convertView.findViewById(R.id.tv_collections);
        TextView txtScenicName = (TextView) convertView.findViewById(R.id.txt_name);
        TextView tvTagOne = (TextView) convertView.findViewById(R.id.tv_tagOne);
        TextView tvTagTwo = (TextView) convertView.findViewById(R.id.tv_tagTwo);
        TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
        //名称与地址信息
        if(name!=null){
            txtScenicName.setText(name);
        }
        if (address!=null){
            tvAddress.setText(address);
        }
        //点击数量
        if (clickCount!=null){
            tv_clickcount.setText(clickCount);
        }
        //收藏的数量
        if (collectionNum!=null){
            tv_collections.setText(collectionNum);
        }
        //价格
        if (price!=null && !price.equals("0") && !price.equals("")){
            txt_people.setText(context.getResources().getString(R.string.mEntranceTicket));
            txt_price.setText(price);
            tvFree.setVisibility(View.GONE);
            txt_money.setVisibility(View.VISIBLE);
            txt_start.setVisibility(View.VISIBLE);
        }else {
            txt_people.setVisibility(View.GONE);
            tvFree.setVisibility(View.VISIBLE);
            txt_money.setVisibility(View.INVISIBLE);
            txt_start.setVisibility(View.INVISIBLE);
        }

        // Both tag views start hidden and each branch below reveals only what it fills, so three
        // or more parts show no tag at all; "a,b,c" splits into three and both stay GONE.
        tvTagOne.setVisibility(View.GONE);
        tvTagTwo.setVisibility(View.GONE);

        if (tags!=null && !tags.equals("")){
           // With no ASCII or full-width comma, the whole string is shown as the single tag.
           if (!tags.contains(",") && !tags.contains("，")){
               tvTagOne.setVisibility(View.VISIBLE);
               tvTagOne.setText(index_near_datas.get(position).getTags());
           }else {
               // The full-width comma is checked first, so "a，b,c" splits into "a" and "b,c" and
               // the second tag shows "b,c".
               if (tags.contains("，")) {
                   if (tags.split("，").length == 2) {
                       tvTagOne.setVisibility(View.VISIBLE);
                       tvTagOne.setText(tags.split("，")[0]);
                       tvTagTwo.setVisibility(View.VISIBLE);
                       tvTagTwo.setText(tags.split("，")[1]);
                   } else if (tags.split("，").length == 1) {
                       tvTagOne.setVisibility(View.VISIBLE);
                       tvTagOne.setText(tags.split("，")[0]);
                   }
               }else if (tags.contains(",")){
                   if (tags.split(",").length==2){
                       tvTagOne.setVisibility(View.VISIBLE);
                       tvTagOne.setText(tags.split(",")[0]);
                       tvTagTwo.setVisibility(View.VISIBLE);
                       tvTagTwo.setText(tags.split(",")[1]);
                   }else if (tags.split(",").length==1){
                          tvTagOne.setVisibility(View.VISIBLE);
                          tvTagOne.setText(tags.split(",")[0]);
                   }
               }
           }
        }

        if (images!=null && !images.equals("")) {
            // The images path is appended directly to the base returned by ServerHost.of, with no
            // separator added; no image is requested when the path is null or empty.
            sdvItemImg.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/s") + images));
        }
        return convertView;
    }
}
