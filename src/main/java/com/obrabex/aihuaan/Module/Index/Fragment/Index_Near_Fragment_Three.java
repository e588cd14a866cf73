/*
 * Shows places near the device in a list split into five categories, with an AMap map that can be
 * shown over it. On startup the code checks location and storage permissions and gets a fix
 * through GaodeMapUtil.Get_Point, which it stores in lat/lng. packageslistScenery then queries
 * /homenearby/recommend with the current type and position and refills index_scenic_datas, the
 * list the adapter shows. When the map is visible, every item with a cover image gets a marker:
 * its layout is drawn to a bitmap once Glide has loaded the image, and the marker carries an id
 * that intoDetail opens. Tab clicks, pull-to-refresh and onActivityResult all reset state and
 * reload through the same request method.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.TestCollaspActivity;
import com.obrabex.aihuaan.Module.Goods.Activity.Home_Store_Back_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Index.Adapter.NearFragmentAdapter;
import com.obrabex.aihuaan.Module.Index.Data.IndexNearData;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Info_Back_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.obrabex.aihuaan.Widget.GlideCircleTransform;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Handles tab and map-toggle clicks itself in onClick. The fields below hold the views, the
 * current category and the last location fix, which every callback in the class reads and writes.
 */
public class Index_Near_Fragment_Three extends Base_Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout. InitView looks up every child view in it, so it has to be set
     * before InitView runs.
     */
    private View view;
    private ImageView iv_break;
    private TextView tv_Title;
    private ImageView imgv_ChangeShow;
    /**
     * Pull-to-refresh list with both directions enabled. Each request path calls onRefreshComplete
     * to end its refresh state: on success, on network failure, and when no location is known yet.
     */
    private PullToRefreshListView lv_Secnic;
    private Gson mGson;
    private NearFragmentAdapter mNearFragmentAdapter;
    /**
     * A single list object that is shared with NearFragmentAdapter (handed over at construction),
     * the item click handler and the marker callbacks. It is always cleared and refilled in place
     * rather than replaced, so the adapter keeps pointing at the same data.
     */
    private List<IndexNearData.DataBean> index_scenic_datas = new ArrayList<IndexNearData.DataBean>();

    private MapView mv_Map;
    /**
     * Mirrors whether mv_Map is visible. It is written only by ShowMap(boolean), and
     * packageslistScenery redraws markers only while it is true.
     */
    private boolean ShowMap = false;
    /**
     * Reused by every marker callback, so after a redraw it holds the position of whichever marker
     * was added last.
     */
    private LatLng latlng;
    private MarkerOptions markerOption;

    /**
     * Two request codes keep the startup request apart from the map-toggle request. The startup
     * request asks for location plus storage and continues with GetPoint; the map-toggle request
     * asks for location only and continues with ShowMap(true).
     */
    private static final int MY_PERMISSIONS_LOCATION = 2;
    private static final int MY_PERMISSIONS_LOCATION_map = 3;

    /**
     * Last converted position. Both fields start at 0.0, and packageslistScenery treats 0.0 in
     * either one as "no location yet".
     */
    private double lat;
    private double lng;
    private LatLng startLatlng;
    private AMap aMap;

    private TextView tv_scenery;//景点
    private TextView tv_hotel;//酒店
    private TextView tv_food;//美食
    private TextView tv_goods;//特产
    private TextView tv_amusement;//游乐
    private LinearLayout ly_scenery_line;//景点指示线
    private LinearLayout ly_hotel_line;//酒店指示线
    private LinearLayout ly_food_line;//美食指示线
    private LinearLayout ly_goods_line;//特产指示线
    private LinearLayout ly_amusement_line;//游乐指示线
    private TextView tv_text;
    private int page = 1;
    /**
     * Current category: one of "scenic", "food", "recreation", "homestay" or "specialty". It is
     * sent as the query parameter, passed to the adapter, and decides which detail screen list and
     * marker clicks open. It starts as "scenic" to match the tab that InitView highlights.
     */
    private String type = "scenic";

    /**
     * Request codes for detail screens started from the list. onActivityResult maps each code back
     * to its tab and reloads that category.
     */
    private static final int REQUESTCODE_HOMESTAY=301;
    private static final int REQUESTCODE_FOOD=302;
    private static final int REQUESTCODE_RECREATION=303;
    private static final int REQUESTCODE_SPECIALTY=304;
    private static final int REQUESTCODE_SCENIC=305;




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index_near, container, false);

        // The MapView must receive the saved state in onCreate before it is used. Its other
        // lifecycle calls are forwarded in onResume, onPause, onSaveInstanceState and onDestroy
        // below.
        mv_Map = (MapView) view.findViewById(R.id.mv_Map);
        mv_Map.onCreate(savedInstanceState);
        Fresco.initialize(getActivity());

        mGson = new Gson();

        // InitView relies on both view and mv_Map already being set, because it takes aMap from
        // mv_Map and looks up all other views under view.
        InitView();
        return view;
    }

    private void InitView() {
        // Fetched once here. Every marker, camera move and click listener afterwards goes through
        // this instance.
        aMap = mv_Map.getMap();

        tv_text = view.findViewById(R.id.tv_text);
        tv_text.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_map));

        tv_Title = view.findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.near_name);
        iv_break = view.findViewById(R.id.iv_break);
        iv_break.setVisibility(View.INVISIBLE);

        tv_scenery = view.findViewById(R.id.tv_scenery);
        tv_scenery.setOnClickListener(this);
        tv_hotel = view.findViewById(R.id.tv_hotel);
        tv_hotel.setOnClickListener(this);
        tv_food = view.findViewById(R.id.tv_food);
        tv_food.setOnClickListener(this);
        tv_goods = view.findViewById(R.id.tv_goods);
        tv_goods.setOnClickListener(this);
        tv_amusement = view.findViewById(R.id.tv_amusement);
        tv_amusement.setOnClickListener(this);

        ly_scenery_line = view.findViewById(R.id.ly_scenery_line);
        ly_hotel_line = view.findViewById(R.id.ly_hotel_line);
        ly_food_line = view.findViewById(R.id.ly_food_line);
        ly_goods_line = view.findViewById(R.id.ly_goods_line);
        ly_amusement_line = view.findViewById(R.id.ly_amusement_line);

        imgv_ChangeShow = (ImageView) view.findViewById(R.id.imgv_ChangeShow);
        imgv_ChangeShow.setOnClickListener(this);
        imgv_ChangeShow.setVisibility(View.VISIBLE);

        // The initial highlight must agree with the starting type "scenic"; setView does the same
        // colouring for later tab changes.
        tv_scenery.setTextColor(Color.parseColor("#1C960A"));
        ly_scenery_line.setVisibility(View.VISIBLE);

        lv_Secnic = (PullToRefreshListView) view.findViewById(R.id.lv_Secnic);

        // The adapter receives the shared list and the starting type. Later category changes reach
        // it through setType in the response handler.
        mNearFragmentAdapter = new NearFragmentAdapter(getActivity(), index_scenic_datas,type);
        lv_Secnic.setAdapter(mNearFragmentAdapter);

        lv_Secnic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull refreshes pass ShowBar as false to Http_Util, whereas tab taps and returns
                // from detail screens set it to true. The list is emptied before the request is
                // sent.
                ShowBar = false;
                index_scenic_datas.clear();
                packageslistScenery();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sends the same query as pull-down. Because the response handler clears the list
                // before adding results, this reloads the list instead of appending to it.
                ShowBar = false;
                packageslistScenery();
            }
        });
        lv_Secnic.setMode(PullToRefreshBase.Mode.BOTH);

        lv_Secnic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The code treats list position 0 as a non-data row, so position 1 maps to index 0
                // and position 3 maps to index 2.
                String goodsId = index_scenic_datas.get(position - 1).getGoodsId();

                String businessid = index_scenic_datas.get(position - 1).getId();

                // homestay, food and recreation open their detail screen with goodsId and source
                // "near" through the activity's startActivityForResult. specialty and scenic use
                // getId instead. A null id shows a toast rather than opening anything.
                if (type.equals("homestay")) {
                    System.out.println(index_scenic_datas.size() + "----------" + position + "=========");
                    if(goodsId!=null){
                        Intent intent=new Intent();
                        intent.setClass(getActivity(), Hotel_Hotel_Info_Two_Activity.class);
                        intent.putExtra("id",goodsId);
                        intent.putExtra("source","near");
                        getActivity().startActivityForResult(intent,REQUESTCODE_HOMESTAY);
                    }else {
                        ToastUtils.showToast(getActivity(), "店铺暂无商品");

                    }
                } else if (type.equals("food")) {
                    if(goodsId!=null){
                        Intent intent=new Intent();
                        intent.setClass(getActivity(), TestCollaspActivity.class);
                        intent.putExtra("id",goodsId);
                        intent.putExtra("source","near");
                        getActivity().startActivityForResult(intent,REQUESTCODE_FOOD);

                    }else {
                        ToastUtils.showToast(getActivity(), "店铺暂无商品");

                    }

                } else if (type.equals("recreation")) {
                    if(goodsId!=null){
                        Intent intent=new Intent();
                        intent.setClass(getActivity(), Amusement_info_Activity.class);
                        intent.putExtra("id",goodsId);
                        intent.putExtra("source","near");
                        getActivity().startActivityForResult(intent,REQUESTCODE_RECREATION);

                    }else {
                        ToastUtils.showToast(getActivity(), "店铺暂无商品");

                    }

                } else if (type.equals("specialty")) {
                    // This branch uses plain startActivity with the key "businessid", so no
                    // request code comes back for it.
                    if(businessid!=null){
                        Intent intent=new Intent();
                        intent.setClass(getActivity(), Home_Store_Back_Activity.class);
                        intent.putExtra("businessid",businessid);
                        getActivity().startActivity(intent);
                    }else {
                        ToastUtils.showToast(getActivity(), "店铺暂无商品");
                    }

                } else if (type.equals("scenic")) {
                    if(businessid!=null){
                        Intent intent=new Intent();
                        intent.setClass(getActivity(), Scenic_Info_Back_Activity.class);
                        intent.putExtra("id",businessid);
                        intent.putExtra("type","1");
                        intent.putExtra("source","near");
                        getActivity().startActivityForResult(intent,REQUESTCODE_SCENIC);
                    }else {
                        ToastUtils.showToast(getActivity(), "暂无景区");

                    }

                }

            }
        });

        // The map starts hidden. ShowMap(false) only sets the icon and hides the view; it does not
        // request a location.
        ShowMap(false);

        // A location fix is requested only when all three permissions are already granted.
        // Otherwise the system asks the user, and onRequestPermissionsResult continues with
        // GetPoint or the location dialog.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {


            GetPoint();


        } else {

            requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_LOCATION);
        }
    }

    private void GetPoint() {
        // The conversion and the list request run inside runOnUiThread, so lat/lng are set and the
        // request is started on the UI thread.
        GaodeMapUtil.Get_Point(getActivity(), new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The raw fix goes through PositionUtil.gcj_To_Gps84, and its WgLat/WgLon
                        // values are the ones stored and sent to the server.
                        Gps gps = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(), amapLocation.getLongitude());
                        lat = gps.getWgLat();
                        lng = gps.getWgLon();
                        startLatlng = new LatLng(gps.getWgLat(), gps.getWgLon());
                        packageslistScenery();
                    }
                });

            }

            @Override
            public void onFailure() {
                showDialogLocation();
            }
        });
    }

    /**
     * Only grantResults[0], the first permission asked for (fine location), decides the outcome.
     * For example, fine location granted with storage denied still goes on to GetPoint. Each
     * branch returns, so any other request code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GetPoint();
            } else {
                showDialogLocation();
                Util_Toast.ToastShowText(getActivity(), "定位失败，点击重试");


            }
            return;
        }
        if (requestCode == MY_PERMISSIONS_LOCATION_map) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ShowMap(true);
            } else {
                Util_Toast.ToastShowText(getActivity(), "定位失败，点击重试");


            }
            return;
        }
    }

    /**
     * Sets the flag before changing the icon and visibility. Showing the map also calls
     * Getaddress, which takes a new fix and draws markers from whatever the list holds at that
     * moment.
     */
    private void ShowMap(boolean Show) {
        ShowMap = Show;
        if (Show == true) {
            imgv_ChangeShow.setImageResource(R.mipmap.icon_map_check);
            mv_Map.setVisibility(View.VISIBLE);
            Getaddress();
        } else {
            imgv_ChangeShow.setImageResource(R.mipmap.icon_map_green);
            mv_Map.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        // Every tab case does the same steps in the same order: show the bar, highlight the tab,
        // set type, reset page, clear the list, then reload. The map icon hides the map directly,
        // while showing it goes through Apply for the permission check.
        switch (v.getId()) {
            case R.id.tv_scenery://景点
                ShowBar = true;
                setView(tv_scenery, ly_scenery_line);
                type = "scenic";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case R.id.tv_food://美食
                ShowBar = true;
                setView(tv_food, ly_food_line);
                type = "food";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case R.id.tv_amusement://游乐
                ShowBar = true;
                setView(tv_amusement, ly_amusement_line);
                type = "recreation";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case R.id.tv_hotel://住宿
                ShowBar = true;
                setView(tv_hotel, ly_hotel_line);
                type = "homestay";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case R.id.tv_goods://特产
                ShowBar = true;
                setView(tv_goods, ly_goods_line);
                type = "specialty";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case R.id.imgv_ChangeShow:
                if (ShowMap == true) {
                    ShowMap(false);
                } else {
                    Apply();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks only the two location permissions. If both are granted the map is shown at once;
     * otherwise the request uses MY_PERMISSIONS_LOCATION_map, so the result path calls
     * ShowMap(true).
     */
    private void Apply() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            ShowMap(true);

        } else {
            requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,},
                    MY_PERMISSIONS_LOCATION_map);

        }
    }

    /**
     * Takes a fresh fix, redraws the own-position marker, then adds one marker per list item that
     * has a non-empty cover image. Items without an image get no marker.
     */
    private void Getaddress() {
        GaodeMapUtil.Get_Point(getActivity(), new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {
                Gps gps = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(), amapLocation.getLongitude());
                lat = gps.getWgLat();
                lng = gps.getWgLon();
                // Clearing first removes markers from earlier redraws, so hiding and showing the
                // map repeatedly does not pile markers up.
                aMap.clear();
                latlng = new LatLng(lat, lng);
                markerOption = new MarkerOptions()
                        .icon(BitmapDescriptorFactory
                                .defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                        .position(latlng)
                        .draggable(true);
                // The own-position marker is added without an object, which is how the click
                // listener tells it apart from item markers.
                aMap.addMarker(markerOption);
                // Uses the list as it is now. If it is empty, only the own-position marker
                // appears.
                for (int i = 0; i < index_scenic_datas.size(); i++) {


                    final View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_gaodemap_market, null, false);
                    final ImageView sv_map = view.findViewById(R.id.sv_map);
                    TextView tv_title = view.findViewById(R.id.tv_title);
                    String name = index_scenic_datas.get(i).getName();
                    String cover_img = null;
                    // Scenic items use getMapImg here, while packageslistScenery uses getImages
                    // for the same case.
                    if (type.equals("scenic")) {
                        cover_img = index_scenic_datas.get(i).getMapImg();
                    } else {
                        // Appending "" turns a null logo into the text "null", and that text
                        // passes the non-empty check below.
                        cover_img = index_scenic_datas.get(i).getShopLogo() + "";
                    }
                    Log.e("cover_img", "" + cover_img);
                    tv_title.setText(name);
                    // position and item are captured as finals so the asynchronous image callback
                    // can later check whether the list still holds the same item.
                    final int position = i;
                    final IndexNearData.DataBean item = index_scenic_datas.get(i);

                    if (cover_img != null && !cover_img.equals("")) {
                        // The image URL is ServerHost.of(base) followed by cover_img. The loaded
                        // drawable is shaped by GlideCircleTransform, and a colour placeholder is
                        // used while it loads.
                        Glide.with(getActivity())
                                .load(ServerHost.of("http://203.0.113.1:8880/hfBeam-tims-api/ViewUpFile/") + cover_img)
                                .placeholder(R.color.A999999)
                                .transform(new GlideCircleTransform(getActivity(), 6, getResources().getColor(R.color.AFFFFFF)))
                                .into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        // Render the marker layout with the loaded image into a bitmap
                                        sv_map.setBackground(resource);
                                        Bitmap bitmap = convertViewToBitmap(view);
                                        // Images load asynchronously, so a reload may have cleared
                                        // or shortened the list before this runs. An index past
                                        // the end is skipped instead of throwing, and so is an
                                        // item that has since been replaced.
                                        if (position >= index_scenic_datas.size() || index_scenic_datas.get(position) != item) {
                                            return;
                                        }
                                        // The marker goes at the item's own coordinates from the
                                        // server, not at the device position.
                                        latlng = new LatLng(index_scenic_datas.get(position).getLat(), index_scenic_datas.get(position).getLng());
                                        MarkerOptions options = new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                                .position(latlng)
                                                .draggable(true);
                                        // The tag is getId for scenic items and getGoodsId for the
                                        // others. intoDetail reads it using the type current at
                                        // click time.
                                        String id = "";
                                        if (type.equals("scenic")) {
                                            id = index_scenic_datas.get(position).getId();
                                        } else {
                                            id = index_scenic_datas.get(position).getGoodsId();
                                        }


                                        aMap.addMarker(options).setObject(id);
                                        // The camera is moved for each marker as its image
                                        // arrives, so the final view centres on whichever image
                                        // loaded last, at zoom level 12.
                                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                                        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));


                                    }
                                });
                    }
                }


                // Set again on every redraw, which replaces the previous listener.
                aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // The own-location marker carries no id
                        if (marker.getObject() == null) {
                            return false;
                        }
                        Log.d("请求marker", marker.getObject().toString());
                        // The marker's tag is passed as a String, and the screen it opens depends
                        // on the type at the moment of the click.
                        intoDetail(marker.getObject().toString());
                        return false;
                    }
                });
            }

            @Override
            public void onFailure() {
                showDialogLocation();
            }
        });
    }

    /**
     * Resets all five tabs to #666666 and hides all five indicator lines, then highlights only the
     * chosen pair. Calling it with any pair therefore leaves exactly that one highlighted.
     */
    private void setView(TextView textView, LinearLayout linearLayout) {
        tv_scenery.setTextColor(Color.parseColor("#666666"));
        tv_hotel.setTextColor(Color.parseColor("#666666"));
        tv_food.setTextColor(Color.parseColor("#666666"));
        tv_goods.setTextColor(Color.parseColor("#666666"));
        tv_amusement.setTextColor(Color.parseColor("#666666"));

        ly_scenery_line.setVisibility(View.INVISIBLE);
        ly_hotel_line.setVisibility(View.INVISIBLE);
        ly_food_line.setVisibility(View.INVISIBLE);
        ly_goods_line.setVisibility(View.INVISIBLE);
        ly_amusement_line.setVisibility(View.INVISIBLE);

        textView.setTextColor(Color.parseColor("#1C960A"));
        linearLayout.setVisibility(View.VISIBLE);

    }

    /**
     * MapView needs these lifecycle calls forwarded to it. Each override calls super first and
     * then mv_Map.
     */
    @Override
    public void onResume() {
        super.onResume();
        mv_Map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mv_Map.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mv_Map.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mv_Map.onDestroy();
    }


    /**
     * Sends a request only if both lat and lng are non-zero. Before the first fix both are 0.0, so
     * a pull or tab tap at that point shows the location dialog and ends the refresh instead.
     */
    private void packageslistScenery() {

        if (lat != 0.0 && lng != 0.0) {
            Map<String, String> map = new HashMap<>();
            map.put("type", type);
            map.put("lat", lat + "");
            map.put("lng", lng + "");
            // The doubles are turned into strings by concatenation; for example, 30.5 becomes
            // "30.5". The two booleans (true and ShowBar) go straight to Http_Util.
            Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/homenearby/recommend"), map, getActivity(), true, ShowBar, new HttpResult_InterFace() {
                @Override
                public void onResponse(Call call, final JSONObject jsonObject) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing again here means every response replaces the whole list,
                            // including after a pull-up.
                            index_scenic_datas.clear();
                            IndexNearData mIndexNearData = mGson.fromJson(jsonObject.toString(), IndexNearData.class);
                            // If the body or its data is missing, the list stays empty, the
                            // adapter still receives the current type, and the refresh ends.
                            if (mIndexNearData == null || mIndexNearData.data == null) {
                                mNearFragmentAdapter.setType(type);
                                lv_Secnic.onRefreshComplete();
                                return;
                            }
                            index_scenic_datas.addAll(mIndexNearData.data);
                            mNearFragmentAdapter.setType(type);
                            lv_Secnic.onRefreshComplete();
                            // Markers are redrawn only while the map is visible. Otherwise they
                            // are drawn later by Getaddress when the user shows the map.
                            if (ShowMap == true) {
                                aMap.clear();
                                for (int i = 0; i < index_scenic_datas.size(); i++) {
                                    final View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_gaodemap_market, null, false);
                                    final ImageView sv_map = view.findViewById(R.id.sv_map);
                                    TextView tv_title = view.findViewById(R.id.tv_title);
                                    final int position = i;
                                    final IndexNearData.DataBean item = index_scenic_datas.get(i);
                                    String name = index_scenic_datas.get(i).getName();
                                    String cover_img = null;
                                    if (type.equals("scenic")) {
                                        // Scenic items use getImages here, while Getaddress uses
                                        // getMapImg.
                                        cover_img = index_scenic_datas.get(i).getImages();
                                    } else {
                                        cover_img = index_scenic_datas.get(i).getShopLogo() + "";
                                    }
                                    tv_title.setText(name);
                                    Log.e("cover_img_pack", "" + cover_img);
                                    if (cover_img != null && !cover_img.equals("")) {
                                        Glide.with(getActivity())
                                                .load(ServerHost.of("http://203.0.113.1:8880/hfBeam-tims-api/ViewUpFile/") + cover_img)
                                                .placeholder(R.color.A999999)
                                                .transform(new GlideCircleTransform(getActivity(), 6, getResources().getColor(R.color.AFFFFFF)))
                                                .into(new SimpleTarget<GlideDrawable>() {
                                                    @Override
                                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                                        // Render the marker layout with the loaded image into a bitmap
                                                        sv_map.setBackground(resource);
                                                        Bitmap bitmap = convertViewToBitmap(view);
                                                        // Images load asynchronously, so a reload may have
                                                        // cleared or shortened the list before this runs. An
                                                        // index past the end is skipped instead of throwing,
                                                        // and so is an item that has since been replaced.
                                                        if (position >= index_scenic_datas.size() || index_scenic_datas.get(position) != item) {
                                                            return;
                                                        }
                                                        latlng = new LatLng(index_scenic_datas.get(position).getLat(), index_scenic_datas.get(position).getLng());
                                                        MarkerOptions options = new MarkerOptions()
                                                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                                                .position(latlng)
                                                                .draggable(true);
                                                        String id = "";
                                                        if (type.equals("scenic")) {
                                                            id = index_scenic_datas.get(position).getId();
                                                        } else {
                                                            id = index_scenic_datas.get(position).getGoodsId();
                                                        }
                                                        aMap.addMarker(options).setObject(id);
                                                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                                                        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));


                                                    }
                                                });
                                    }
                                }


                                aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                                    @Override
                                    public boolean onMarkerClick(Marker marker) {
                                        if (marker.getObject() == null) {
                                            return false;
                                        }
                                        Log.d("请求marker", marker.getObject().toString());
                                        intoDetail(marker.getObject().toString());
                                        return false;
                                    }
                                });
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // On failure the toast and onRefreshComplete run on the UI thread. Any
                    // clearing the caller already did stays in effect, so a failed tab switch
                    // leaves the list empty.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Util_Toast.ToastShowText(getActivity(), "网络错误");
                            lv_Secnic.onRefreshComplete();
                        }
                    });
                }
            });
        } else {
            showDialogLocation();
            lv_Secnic.onRefreshComplete();
        }

    }

    /**
     * Maps the current type to a detail screen. specialty passes the id under "businessid", scenic
     * also sends type "1", and any other type string opens nothing. All five branches use plain
     * startActivity, so no result comes back to onActivityResult.
     */
    private void intoDetail(String id) {
        if (type.equals("scenic")) {//景点
            Intent intent = new Intent();
            intent.setClass(getActivity(), Scenic_Info_Back_Activity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", "1");
            getActivity().startActivity(intent);
        } else if (type.equals("homestay")) {//住宿
            Intent intent = new Intent();
            intent.setClass(getActivity(), Hotel_Hotel_Info_Two_Activity.class);
            intent.putExtra("id", id);
            getActivity().startActivity(intent);
        } else if (type.equals("food")) {//美食
            Intent intent = new Intent();
            intent.setClass(getActivity(), TestCollaspActivity.class);
            intent.putExtra("id", id);
            getActivity().startActivity(intent);
        } else if (type.equals("specialty")) {//特产
            Intent intent = new Intent();
            intent.setClass(getActivity(), Home_Store_Back_Activity.class);
            intent.putExtra("businessid", id);
            getActivity().startActivity(intent);
        } else if (type.equals("recreation")) {//娱乐
            Intent intent = new Intent();
            intent.setClass(getActivity(), Amusement_info_Activity.class);
            intent.putExtra("id", id);
            getActivity().startActivity(intent);
        }
    }

    /**
     * view 转 bitmap
     */
    private Bitmap viewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return Bitmap.createBitmap(view.getDrawingCache());
    }

    /**
     * Lets a view that was inflated but never attached, such as the marker layout, size itself.
     * UNSPECIFIED measure specs give the view its natural size, and layout at 0,0 applies that
     * size before the drawing cache is built. Being static, it can be called from the Glide
     * callbacks.
     */
    public static Bitmap convertViewToBitmap(View view){
        // Drops any earlier cache so the capture reflects the image that was just set as the
        // background.
        view.destroyDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        // The returned bitmap is the view's own drawing cache; this method makes no copy of it.
        Bitmap bitmap = view.getDrawingCache(true);
        return bitmap;
    }


    /**
     * View 转化为 Bitmap
     */
    private Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); //创建一个相同大小的bitmap
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */

        view.layout(0, 0, w, h);
        view.draw(c);

        return bmp;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each known request code re-selects its tab and reloads with the progress bar shown, in
        // the same steps as the tab clicks in onClick. Any other code is ignored.
        switch (requestCode){
            case REQUESTCODE_HOMESTAY:
                ShowBar = true;
                setView(tv_hotel, ly_hotel_line);
                type = "homestay";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case REQUESTCODE_FOOD:
                ShowBar = true;
                setView(tv_food, ly_food_line);
                type = "food";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case REQUESTCODE_RECREATION:
                ShowBar = true;
                setView(tv_amusement, ly_amusement_line);
                type = "recreation";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case REQUESTCODE_SPECIALTY:
                ShowBar = true;
                setView(tv_goods, ly_goods_line);
                type = "specialty";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case REQUESTCODE_SCENIC:
                ShowBar = true;
                setView(tv_scenery, ly_scenery_line);
                type = "scenic";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
                default:
                    break;

        }

    }
}
