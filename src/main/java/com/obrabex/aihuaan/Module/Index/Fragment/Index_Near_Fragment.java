/*
 * Shows nearby items of one of four categories as a paged pull-to-refresh list with an optional
 * map of markers, and opens the matching detail screen when a row or marker is tapped.
 * onCreateView builds the views, and once location permission is granted GetPoint waits for a
 * location fix before the first packageslist request. packageslist fetches one page for the
 * current typt and page, appends it to index_near_datas, and redraws the markers when the map is
 * showing. Tab clicks, pull gestures and the map toggle all change the shared typt, page, ShowMap
 * and latlng fields. GetPoint and packageslist hop to the UI thread before touching views.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Foods.Activity.Food_Info_Activity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Activity;
import com.obrabex.aihuaan.Module.Index.Adapter.Index_Near_Adapter;
import com.obrabex.aihuaan.Module.Index.Data.Index_Near_Data;
import com.obrabex.aihuaan.Module.Scenery.Activity.Secnic_Info_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Widget.GlideCircleTransform;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on ShowBar from Base_Fragment as the flag handed to Http_Util for each request; tab
 * clicks set it true and pull gestures set it false.
 */
public class Index_Near_Fragment extends Base_Fragment implements View.OnClickListener {

    private TextView tv_scenery, tv_hotel, tv_food, tv_amusement;
    private LinearLayout ly_scenery_line, ly_hotel_line, ly_food_line, ly_amusement_line;
    private View view;

    private PullToRefreshListView lv_Secnic;
    /**
     * Backing rows for both the list adapter and the map markers; cleared on pull-down and tab
     * switch and appended to by every parsed page, so list rows match it shifted by the refresh
     * header.
     */
    private ArrayList<Index_Near_Data> index_near_datas = new ArrayList<>();
    private Index_Near_Adapter index_near_adapter;

    private ImageView imgv_ChangeShow;

    //定义一个AMap
    private AMap aMap;
    private MapView mv_Map;

    private MarkerOptions markerOption;

    /**
     * Last position handed to a marker: Getaddress sets it to the own location and each finished
     * marker image load overwrites it with that item's coordinates, so the camera move in
     * packageslist centers on whichever was set last.
     */
    private LatLng latlng;
    private LatLng startLatlng;

    /**
     * Read by packageslist to decide whether a finished page also redraws the markers, and by the
     * toggle button to choose between showing and hiding the map.
     */
    private boolean ShowMap = false;
    /**
     * One-based page number sent with each request; pull-up increments it before loading and a
     * failed request steps it back.
     */
    private int page = 1;

    /**
     * Category code sent as "type" and used to pick the detail screen: 1 scenery, 2 hotel, 3 food,
     * 4 the amusement tab, which opens the goods detail screen.
     */
    private int typt = 1;

    /**
     * Own position as text, filled by Getaddress and parsed back into doubles for latlng.
     */
    private String lat = "";
    private String lng = "";
    /**
     * Request codes that tell onRequestPermissionsResult whether the first list load or the map
     * toggle asked for the permissions.
     */
    private final static int MY_PERMISSIONS_LOCATION = 2;
    private final static int MY_PERMISSIONS_LOCATION_map = 3;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index_near, container, false);
        mv_Map = (MapView) view.findViewById(R.id.mv_Map);
        // The MapView must receive onCreate with the saved state before use; its remaining
        // lifecycle calls are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mv_Map.onCreate(savedInstanceState);
        Fresco.initialize(getActivity());

        InitView();
        return view;
    }

    private void InitView() {

        aMap = mv_Map.getMap();

        tv_scenery = (TextView) view.findViewById(R.id.tv_scenery);
        tv_scenery.setOnClickListener(this);
        tv_hotel = (TextView) view.findViewById(R.id.tv_hotel);
        tv_hotel.setOnClickListener(this);
        tv_food = (TextView) view.findViewById(R.id.tv_food);
        tv_food.setOnClickListener(this);
        tv_amusement = (TextView) view.findViewById(R.id.tv_amusement);
        tv_amusement.setOnClickListener(this);

        ly_scenery_line = (LinearLayout) view.findViewById(R.id.ly_scenery_line);
        ly_hotel_line = (LinearLayout) view.findViewById(R.id.ly_hotel_line);
        ly_food_line = (LinearLayout) view.findViewById(R.id.ly_food_line);
        ly_amusement_line = (LinearLayout) view.findViewById(R.id.ly_amusement_line);

        imgv_ChangeShow = (ImageView) view.findViewById(R.id.imgv_ChangeShow);
        imgv_ChangeShow.setOnClickListener(this);


        lv_Secnic = (PullToRefreshListView) view.findViewById(R.id.lv_Secnic);
        lv_Secnic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 with an empty list, so the reply replaces the rows
                // instead of extending them.
                ShowBar = false;
                page = 1;
                index_near_datas.clear();
                packageslist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                // Pull-up asks for the next page and keeps the existing rows; if that request
                // fails, onFailure steps page back so the next pull retries it, e.g. a failed page
                // 3 returns page to 2.
                page = page + 1;
                packageslist();
            }
        });
        // BOTH enables pull-down refresh and pull-up loading of further pages on the same list.
        lv_Secnic.setMode(PullToRefreshBase.Mode.BOTH);
        lv_Secnic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The pull-to-refresh list counts its refresh header as row 0, so position - 1
                // indexes index_near_datas; typt picks the screen with the same mapping intoDetail
                // uses for marker taps.
                switch (typt) {
                    case 1:
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), Secnic_Info_Activity.class);
                        intent.putExtra("id", index_near_datas.get(position - 1).getId());
                        getActivity().startActivity(intent);
                        break;
                    case 2:
                        Intent intent2 = new Intent();
                        intent2.setClass(getActivity(), Hotel_Hotel_Info_Activity.class);
                        intent2.putExtra("id", index_near_datas.get(position - 1).getId());
                        getActivity().startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent();
                        intent3.setClass(getActivity(), Food_Info_Activity.class);
                        intent3.putExtra("id", index_near_datas.get(position - 1).getId());
                        getActivity().startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent();
                        intent4.setClass(getActivity(), Goods_Goods_Info_Activity.class);
                        intent4.putExtra("id", index_near_datas.get(position - 1).getId());
                        intent4.putExtra("play", "play");
                        getActivity().startActivity(intent4);
                        break;
                }
            }
        });


        // Starts in list mode, so the map stays hidden until the toggle button is tapped.
        ShowMap(false);

        // The first load waits for a location fix, so the list is requested here only when fine
        // location, coarse location and storage are all granted; otherwise it waits for the user's
        // answer in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_LOCATION);
        } else {
            GetPoint();
        }


    }

    private void GetPoint() {

        // GaodeMapUtil.Get_Point reports a location through onResponse; onFailure does nothing, so
        // no list request is sent without a fix.
        GaodeMapUtil.Get_Point(getActivity(), new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {

                // Posted to the UI thread because it sets the list adapter and starts a request
                // whose reply updates views.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fix is converted with PositionUtil.gcj_To_Gps84 and kept in
                        // startLatlng; the list request itself sends only type and page, no
                        // coordinates.
                        Gps gps = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(), amapLocation.getLongitude());
                        startLatlng = new LatLng(gps.getWgLat(), gps.getWgLon());

                        lv_Secnic.setAdapter(index_near_adapter);
                        packageslist();

                    }
                });

            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // MY_PERMISSIONS_LOCATION resumes the first list load and MY_PERMISSIONS_LOCATION_map
        // resumes the map toggle; a denial only shows a toast, so the user has to trigger the
        // action again.
        if (requestCode == MY_PERMISSIONS_LOCATION) {
            // Only the first result, fine location, is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GetPoint();
            } else {
                Util_Toast.ToastShowText(getActivity(), "定位失败，点击重试");
            }
        } else if (requestCode == MY_PERMISSIONS_LOCATION_map) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ShowMap(true);
            } else {
                Util_Toast.ToastShowText(getActivity(), "定位失败，点击重试");
            }
        }

    }

    /**
     * Stores the new mode in the field first, then swaps the toggle icon and the map visibility;
     * showing the map also fetches a fresh location through Getaddress, which rebuilds all
     * markers.
     */
    private void ShowMap(boolean ShowMap) {
        this.ShowMap = ShowMap;
        if (ShowMap) {
            imgv_ChangeShow.setImageResource(R.mipmap.icon_type);
            mv_Map.setVisibility(View.VISIBLE);

            Getaddress();
        } else {
            imgv_ChangeShow.setImageResource(R.mipmap.icon_map);
            mv_Map.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_scenery:
                // Each category tab highlights itself, switches typt and reloads from page 1 with
                // an empty list.
                ShowBar = true;
                setView(tv_scenery, ly_scenery_line);
                typt = 1;
                page = 1;
                index_near_datas.clear();
                packageslist();
                break;
            case R.id.tv_food:
                ShowBar = true;
                setView(tv_food, ly_food_line);
                typt = 3;
                page = 1;
                index_near_datas.clear();
                packageslist();
                break;
            case R.id.tv_amusement:
                ShowBar = true;
                setView(tv_amusement, ly_amusement_line);
                typt = 4;
                page = 1;
                index_near_datas.clear();
                packageslist();
                break;
            case R.id.tv_hotel:
                ShowBar = true;
                setView(tv_hotel, ly_hotel_line);
                typt = 2;
                page = 1;
                index_near_datas.clear();
                packageslist();
                break;
            case R.id.imgv_ChangeShow:
                // Hiding needs no permission; showing goes through Apply, which asks for location
                // permissions first when they are missing.
                if (ShowMap) {
                    ShowMap(false);
                } else {
                    Apply();
                }
                break;
        }
    }

    private void Apply() {
        // Unlike the check in InitView, this asks only for the two location permissions, not
        // storage.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_LOCATION_map);
        } else {
            ShowMap(true);

        }
    }

    /**
     * Fetches the own location, then rebuilds the map: clears it, adds an azure marker at the own
     * position, centers there at zoom 12, and adds one image marker per loaded item.
     */
    private void Getaddress() {

        GaodeMapUtil.Get_Point(getActivity(), new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {

                Gps gps = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Converted with the same PositionUtil.gcj_To_Gps84 call as GetPoint and kept as
                // strings in lat and lng before being parsed back into latlng.
                lat = gps.getWgLat() + "";
                lng = gps.getWgLon() + "";
                // Clearing first drops markers left by earlier toggles or page loads, so each item
                // appears once.
                aMap.clear();
                latlng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));


                markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.
                        defaultMarker(BitmapDescriptorFactory.HUE_AZURE)).position(latlng).draggable(true);
                aMap.addMarker(markerOption);


                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(12));

                // Each item's marker is an inflated layout titled with the item name and showing
                // its cover image, loaded by Glide with a circular transform; the marker is added
                // only once its image is ready, so markers appear one by one in no fixed order.
                for (int i = 0; i < index_near_datas.size(); i++) {
                    final View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.view_gaodemap_market, null, false);
                    final ImageView sv_map = (ImageView) view1.findViewById(R.id.sv_map);
                    TextView tv_title = (TextView) view1.findViewById(R.id.tv_title);
                    tv_title.setText(index_near_datas.get(i).getName());
                    final int position = i;
                    Log.e("cover_img", index_near_datas.get(i).getCover_img());

                    Glide.with(getActivity())
                            .load(index_near_datas.get(i).getCover_img())
                            .placeholder(R.color.A999999)
                            .transform(new GlideCircleTransform(getActivity(), 6, getResources().getColor(R.color.AFFFFFF))).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            sv_map.setBackground(resource);

                            // Renders the inflated, unattached layout into the bitmap used as the
                            // marker icon.
                            Bitmap mBmp = convertViewToBitmap(view1);
                            // The list may have been cleared or shortened while the image was
                            // loading, so a position that no longer exists is skipped.
                            if (position >= index_near_datas.size()){
                                return;
                            }
                            latlng = new LatLng(Double.valueOf(index_near_datas.get(position).getLat()), Double.valueOf(index_near_datas.get(position).getLng()));
                            MarkerOptions options1 = new MarkerOptions().icon(BitmapDescriptorFactory.
                                    fromBitmap(mBmp)).position(latlng).draggable(true);
                            // The item id is stored on the marker so a tap can pass it to
                            // intoDetail.
                            aMap.addMarker(options1).setObject(index_near_datas.get(position).getId());

                        }
                    });
                }


                aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // the own-position marker carries no id
                        if (marker.getObject() == null) {
                            // Returning false leaves the map's default marker-click handling in
                            // place.
                            return false;
                        }
                        Log.d("请求marker",marker.getObject().toString());
                        intoDetail(marker.getObject().toString());

                        return false;
                    }
                });



            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Resets all four tabs to the unselected text color with hidden underlines, then gives the
     * chosen tab the selected color and shows its underline.
     */
    private void setView(TextView tv_, LinearLayout ly_) {
        tv_scenery.setTextColor(Color.parseColor("#666666"));
        tv_hotel.setTextColor(Color.parseColor("#666666"));
        tv_food.setTextColor(Color.parseColor("#666666"));
        tv_amusement.setTextColor(Color.parseColor("#666666"));

        ly_scenery_line.setVisibility(View.INVISIBLE);
        ly_hotel_line.setVisibility(View.INVISIBLE);
        ly_food_line.setVisibility(View.INVISIBLE);
        ly_amusement_line.setVisibility(View.INVISIBLE);

        tv_.setTextColor(Color.parseColor("#1C960A"));
        ly_.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the map view pauses and resumes together with the fragment.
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
     * Requests one page of items for the current typt and page from /goods/list through
     * Http_Util.Http_Get_Map and appends the parsed rows; callers reset page and clear
     * index_near_datas first when they want a fresh list.
     */
    private void packageslist() {
        Map<String, String> params = new HashMap<>();
        params.put("type", typt + "");
        params.put("page", page + "");
        Http_Util.Http_Get_Map(HA_Config.GetUrl("/goods/list"), params, getActivity(), true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                // The reply can arrive after the fragment has left its activity; with no activity
                // there is nothing to update, so the reply is dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Expects data.list to be an array of item objects, each wrapped in
                            // Index_Near_Data and appended; an empty array only ends the refresh,
                            // and a missing key throws the JSONException handled below.
                            JSONArray array = jsonObject.getJSONObject("data").getJSONArray("list");
                            for (int a = 0; a < array.length(); a++) {
                                JSONObject object1 = array.getJSONObject(a);
                                Index_Near_Data index_near_data = new Index_Near_Data(object1);
                                index_near_datas.add(index_near_data);
                            }
                            index_near_adapter.notifyDataSetChanged();
                            lv_Secnic.onRefreshComplete();

                            // With the map showing, every loaded row, not only the new page, gets
                            // its marker again after aMap.clear, which also removes the
                            // own-position marker added by Getaddress.
                            if (ShowMap) {
                                aMap.clear();
                                for (int i = 0; i < index_near_datas.size(); i++) {
                                    final View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.view_gaodemap_market, null, false);
                                    final ImageView sv_map = (ImageView) view1.findViewById(R.id.sv_map);
                                    TextView tv_title = (TextView) view1.findViewById(R.id.tv_title);
                                    tv_title.setText(index_near_datas.get(i).getName());
                                    final int position = i;
                                    Log.e("cover_img", index_near_datas.get(i).getCover_img());

                                    Glide.with(getActivity())
                                            .load(index_near_datas.get(i).getCover_img())
                                            .placeholder(R.color.A999999)
                                            .transform(new GlideCircleTransform(getActivity(), 6, getResources().getColor(R.color.AFFFFFF))).into(new SimpleTarget<GlideDrawable>() {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            sv_map.setBackground(resource);

                                            Bitmap mBmp = convertViewToBitmap(view1);
                                            if (position >= index_near_datas.size()){
                                                return;
                                            }
                                            latlng = new LatLng(Double.valueOf(index_near_datas.get(position).getLat()), Double.valueOf(index_near_datas.get(position).getLng()));
                                            MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.
                                                    fromBitmap(mBmp)).position(latlng).draggable(true);
                                            aMap.addMarker(options).setObject(index_near_datas.get(position).getId());

                                        }
                                    });
                                }
                                // Centers on the current latlng, set by Getaddress or by an item
                                // marker whose image already loaded, since the image callbacks
                                // above may not have run yet.
                                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                                aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                                aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                                    @Override
                                    public boolean onMarkerClick(Marker marker) {
                                        Log.d("请求marker",marker.getObject().toString());
                                        intoDetail(marker.getObject().toString());

                                        return false;
                                    }
                                });


                            }

                        } catch (JSONException e) {
                            // On a malformed reply the refresh indicator is still stopped so the
                            // list leaves its loading state, and rows parsed before the error stay
                            // in the list.
                            e.printStackTrace();
                            lv_Secnic.onRefreshComplete();
                            Util_Toast.ToastShowText(getActivity(), "加载失败");
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the refresh indicator and rolls back a pull-up increment; page 1
                        // stays 1, since pull-down and tab switches already reset it.
                        lv_Secnic.onRefreshComplete();
                        if (page > 1) {
                            page = page - 1;
                        }
                        Util_Toast.ToastShowText(getActivity(), "网络错误");
                    }
                });
            }
        });
    }

    /**
     * Opens the detail screen for the current typt with the given id, the same mapping row clicks
     * use, with the goods screen also getting a "play" extra; any other typt opens nothing.
     */
    private void intoDetail(String id){
        switch (typt) {
            case 1:
                Intent intent = new Intent();
                intent.setClass(getActivity(), Secnic_Info_Activity.class);
                intent.putExtra("id", id);
                getActivity().startActivity(intent);
                break;
            case 2:
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), Hotel_Hotel_Info_Activity.class);
                intent2.putExtra("id", id);
                getActivity().startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), Food_Info_Activity.class);
                intent3.putExtra("id", id);
                getActivity().startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent();
                intent4.setClass(getActivity(), Goods_Goods_Info_Activity.class);
                intent4.putExtra("id", id);
                intent4.putExtra("play", "play");
                getActivity().startActivity(intent4);
                break;
        }
    }
    /**
     * Captures a view through its drawing cache without measuring or laying it out, so the view
     * must already have a size.
     */
    private Bitmap viewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        return bitmap;
    }

    /**
     * Measures with UNSPECIFIED specs so an unattached view takes its natural content size, lays
     * it out at that size and returns its drawing cache; destroying the cache first makes a view
     * that was rendered before get drawn again with its current content.
     */
    public static Bitmap convertViewToBitmap(View view){
        view.destroyDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache(true);
        return bitmap;
    }


    /**
     * Draws the view onto a new ARGB_8888 bitmap at its current width and height; a view not yet
     * laid out has size 0, and Bitmap.createBitmap throws for a zero size.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
    /* 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }


}
