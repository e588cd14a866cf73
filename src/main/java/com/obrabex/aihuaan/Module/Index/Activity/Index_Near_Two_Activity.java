/*
 * Shows places near the user in five categories, as a tab strip over a pager and, on demand, as
 * markers on an AMap map. Selecting a tab stores the category key in type and calls GetPoint.
 * GetPoint gets a device fix, passes it through PositionUtil.gcj_To_Gps84, stores it in lat and
 * lng, and calls packageslistScenery to fetch nearby items into index_scenic_datas. While the map
 * is visible, each item with an image path gets a marker whose icon is a rendered view and whose
 * object is the item id; tapping it opens the detail screen that intoDetail picks from type. The
 * map toggle checks location permission first, and markerGeneration makes image callbacks from an
 * older list drop their results.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.TestCollaspActivity;
import com.obrabex.aihuaan.Module.Goods.Activity.Home_Store_Back_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Index.Adapter.IndexNearAdapter;
import com.obrabex.aihuaan.Module.Index.Adapter.NearFragmentAdapter;
import com.obrabex.aihuaan.Module.Index.Data.IndexNearData;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Info_Back_Activity;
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
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Function: 附近
 */

public class Index_Near_Two_Activity extends BaseActivity implements View.OnClickListener {


    private static final int REQUESTCODE_HOMESTAY = 301;

    private static final int REQUESTCODE_FOOD = 302;

    private static final int REQUESTCODE_RECREATION = 303;

    private static final int REQUESTCODE_SPECIALTY = 304;

    private static final int REQUESTCODE_SCENIC = 305;

    /**
     * Request code for a location permission result handled in onRequestPermissionsResult; a grant
     * selects the first category and fetches a fix, a denial shows the location dialog.
     */
    private static final int MY_PERMISSIONS_LOCATION = 2;

    /**
     * Request code used by Apply when asking for location permission to show the map; only a grant
     * is acted on, by calling ShowMap(true).
     */
    private static final int MY_PERMISSIONS_LOCATION_map = 3;
    @BindView(R.id.lvCommonTitle)
    LinearLayout lvCommonTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_near)
    ViewPager viewPagerNear;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ly_Back)
    LinearLayout lyBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.imgv_ChangeShow)
    ImageView imgv_ChangeShow;
    @BindView(R.id.ly_Action)
    LinearLayout lyAction;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.mv_Map)
    MapView mv_Map;
    /**
     * Last converted fix from GetPoint, stored as a LatLng.
     */
    private LatLng startLatlng;
    /**
     * Passed to Http_Util as its fifth argument for the nearby request; nothing in this class
     * reassigns it, so it stays false.
     */
    private Boolean ShowBar = false;
    private Gson mGson;
    private NearFragmentAdapter mNearFragmentAdapter;
    /**
     * Items from the last nearby response; each response clears and refills it, and both marker
     * loops read it by position.
     */
    private List<IndexNearData.DataBean> index_scenic_datas = new ArrayList<>();
    private LinearLayout ly_Back;
    private PullToRefreshListView lv_Secnic;
    private TextView tv_Title;
    /**
     * Coordinates of the latest fix after conversion; both start at 0, and packageslistScenery
     * treats a zero in either one as no fix yet.
     */
    private double lat;
    private double lng;
    /**
     * Reused by Getaddress for the own-location marker, then overwritten with each item marker's
     * position as its image arrives.
     */
    private LatLng latlng;
    private AMap aMap;
    private MarkerOptions markerOption;
    /**
     * Whether the map view is shown; packageslistScenery redraws markers only while this is true.
     */
    private boolean ShowMap = false;
    private int page = 1;//加载页
    /**
     * Raised on every nearby response before the list is refilled; each marker image callback
     * captures the value when its load starts and drops its result once the value has moved on.
     */
    private int markerGeneration;
    //景区 美食 购物 住宿 娱乐
    private String type = "";//请求标识；
    /**
     * Category key from the launching intent's state extra; setTabs selects the tab whose key
     * equals it.
     */
    private String mState;
    private PagerAdapter adapter;
    /**
     * Request keys indexed like the tabs, so a tab position maps straight to the value stored in
     * type.
     */
    private List<String> typeList;
    private List<Integer> names;
    private List<Integer> lines;
    private Unbinder unbinder;

    /**
     * Limits the failure dialog in GetPoint to one showing per activity instance; once set it is
     * never reset.
     */
    private boolean isShowDialogLocation = false;//判断是否第一次弹框

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The layout, binding and lists must exist before initView and initPager read them.
        // initPager adds the tab listener before setTabs adds tabs, so when the first added tab is
        // selected automatically, onTabSelected already fires and starts the first fetch.
        setContentView(R.layout.fragment_index_near_two);
        unbinder = ButterKnife.bind(this);
        initData();
        initView();

        initPager();
        setTabs(tabLayout, LayoutInflater.from(this), names, lines);
        // MapView needs its lifecycle forwarded from the activity, starting with onCreate here and
        // continuing in onResume, onPause, onSaveInstanceState and onDestroy.
        mv_Map.onCreate(savedInstanceState);
        Fresco.initialize(this);
        super.onCreate(savedInstanceState);
    }

    public void onResume() {
        super.onResume();
        mv_Map.onResume();
    }

    public void onPause() {
        super.onPause();
        mv_Map.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mv_Map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed before unbinder.unbind(), because unbinding clears the
        // ButterKnife-bound fields, mv_Map among them.
        if (mv_Map != null) {
            mv_Map.onDestroy();
        }
        unbinder.unbind();
    }

    private void initView() {
        tvTitle.setText(R.string.near_name);

        lyBack.setOnClickListener(this);
        mGson = new Gson();

        // Read before setTabs runs, because that method matches it against typeList to pick the
        // starting tab; it is null when the extra is absent, which leaves the first tab selected.
        mState = getIntent().getStringExtra("state");

        // The map object is taken once here and reused by Getaddress and packageslistScenery for
        // clearing, markers and camera moves.
        aMap = mv_Map.getMap();

        imgv_ChangeShow.setVisibility(View.VISIBLE);

        imgv_ChangeShow.setOnClickListener(this);
    }

    /**
     * Requests one location fix through GaodeMapUtil and, on success, stores it and loads nearby
     * items for the current type. It runs on every tab selection, so each tab switch fetches both
     * a new fix and a new list.
     */
    private void GetPoint() {
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(AMapLocation amapLocation) {
                // The fields are updated and the request started on the UI thread, the same thread
                // the response handler uses to change index_scenic_datas.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Getaddress applies the same conversion, so both paths store coordinates
                        // of the same kind in lat and lng.
                        Gps gps = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(), amapLocation.getLongitude());
                        lat = gps.getWgLat();
                        lng = gps.getWgLon();
                        startLatlng = new LatLng(lat, lng);
                        packageslistScenery();
                    }
                });
            }

            @Override
            public void onFailure() {
                // Only the first failure shows the dialog; later failures, such as those from
                // further tab switches, stay silent.
                if (isShowDialogLocation == false) {
                    isShowDialogLocation = true;
                    showDialogLocation();
                }
            }
        });
    }

    /**
     * 权限申请结果回调处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // A denied, cancelled or empty result shows the location dialog; a grant selects the first
        // category and starts a location fetch.
        if (requestCode == MY_PERMISSIONS_LOCATION) {
            if (grantResults == null || grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showDialogLocation();
            } else {
                // typeList.get(0) is the scenic key.
                type = typeList.get(0);
                GetPoint();
            }
        } else if (requestCode == MY_PERMISSIONS_LOCATION_map) {

            // A denial for the map request is ignored, leaving the map hidden and ShowMap false.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                ShowMap(true);

            }
        }
    }

    /**
     * Sets the flag, swaps the toggle icon and shows or hides the map view. Showing also calls
     * Getaddress to rebuild the markers, while hiding leaves the existing markers on the hidden
     * map.
     */
    private void ShowMap(boolean show) {

        ShowMap = show;

        if (show) {
            imgv_ChangeShow.setImageResource(R.mipmap.icon_map_check);
            mv_Map.setVisibility(View.VISIBLE);

            Getaddress();
        } else {
            imgv_ChangeShow.setImageResource(R.mipmap.icon_map_green);
            mv_Map.setVisibility(View.GONE);
        }
    }

    /**
     * Gets a new fix and rebuilds all markers from the list of the last response, without fetching
     * the list again. It clears the map, adds an azure own-location marker with no object, then
     * adds one image marker for each item whose image path is non-empty. Its body runs directly in
     * the location callback, not through runOnUiThread.
     */
    private void Getaddress() {
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(AMapLocation amapLocation) {

                Gps gps = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(), amapLocation.getLongitude());
                lat = gps.getWgLat();
                lng = gps.getWgLon();
                // Clearing first removes markers from any earlier draw, including image markers
                // added by the response handler.
                aMap.clear();
                latlng = new LatLng(lat, lng);
                markerOption = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                        .position(latlng)
                        .draggable(true);

                aMap.addMarker(markerOption);

                // Each marker is added only when its image load completes, so the marker order and
                // the final camera position depend on which image finishes last.
                for (int i = 0; i < index_scenic_datas.size(); i++) {
                    final int position = i;
                    // Snapshot of markerGeneration for this pass, compared in the image callback.
                    final int gen = markerGeneration;

                    // Each item gets its own freshly inflated marker view, because each view is
                    // rendered to a separate bitmap once its image is set.
                    final View view = LayoutInflater.from(Index_Near_Two_Activity.this).inflate(R.layout.view_gaodemap_market, null, false);

                    final ImageView sv_map = (ImageView) view.findViewById(R.id.sv_map);
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

                    String title = index_scenic_datas.get(position).getName();

                    String path;

                    // Scenic items use their map image; other categories use the shop logo, joined
                    // to an empty string to turn the value into text.
                    if (type.equals("scenic")) {

                        path = index_scenic_datas.get(position).getMapImg();

                    } else {
                        path = "" + index_scenic_datas.get(position).getShopLogo();
                    }

                    Log.e("cover_img", String.valueOf(path));

                    tv_title.setText(title);

                    // Items with a null or empty path get no marker at all, so they can't be
                    // reached from the map.
                    if (path != null && !path.equals("")) {
                        // The relative path is appended to the file-server base that ServerHost.of
                        // returns.
                        String img = ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/") + path;
                        // Glide loads the image with a grey placeholder and a GlideCircleTransform
                        // built with 6 and the AFFFFFF colour, and hands the drawable to a
                        // SimpleTarget instead of a view.
                        Glide.with(Index_Near_Two_Activity.this)
                                .load(img)
                                .placeholder(R.color.A999999)
                                .transform(new GlideCircleTransform(Index_Near_Two_Activity.this, 6, Index_Near_Two_Activity.this.getResources().getColor(R.color.AFFFFFF)))
                                .into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                                        // The drawable becomes the view's background, and the
                                        // whole view, title included, is rendered to the bitmap
                                        // that becomes the marker icon.
                                        sv_map.setBackground(resource);
                                        Bitmap bitmap = Index_Near_Two_Activity.convertViewToBitmap(view);

                                        // The list may have been cleared and refilled by a later
                                        // response while this image loaded. Positions past the
                                        // current size, or from an earlier list, are dropped
                                        // instead of indexing out of range.
                                        if (gen != markerGeneration || position >= index_scenic_datas.size()) {
                                            return;
                                        }

                                        // The marker sits at the item's own coordinates from the
                                        // response, not at the device fix.
                                        latlng = new LatLng(index_scenic_datas.get(position).getLat(), index_scenic_datas.get(position).getLng());
                                        MarkerOptions options = new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                                .position(latlng)
                                                .draggable(true);

                                        String markerId;

                                        // Scenic and specialty items are identified by getId, the
                                        // other categories by getGoodsId; intoDetail receives this
                                        // value through the marker's object.
                                        if (type.equals("scenic") || type.equals("specialty")) {
                                            markerId = index_scenic_datas.get(position).getId();

                                        } else {
                                            markerId = index_scenic_datas.get(position).getGoodsId();
                                        }

                                        aMap.addMarker(options).setObject(markerId);
                                        // Every added marker moves the camera to itself at zoom
                                        // level 12, so the view ends on the last marker added.
                                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                                        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                                    }
                                });
                    }
                }
                // Set after the loop; taps read only the stored marker objects and the type
                // current at tap time.
                aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {

                        // the own-location marker carries no id
                        if (marker.getObject() == null) {
                            return false;
                        }

                        Log.e("请求markerGetaddress", marker.getObject().toString());

                        // The object is the id stored when the marker was added; intoDetail picks
                        // the screen from the current type.
                        intoDetail(marker.getObject().toString());

                        // Returning false in both branches leaves the map's own marker click
                        // handling in effect.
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
     * Shows the map at once when fine and coarse location are both already granted. Otherwise it
     * asks for both under MY_PERMISSIONS_LOCATION_map, and the result handler shows the map only
     * when the first result is a grant.
     */
    private void Apply() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            ShowMap(true);

        } else {

            //没有权限，申请权限。
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_LOCATION_map);

        }
    }

    /**
     * Adds one custom tab per label, each inflated from item_near_menu with its text set from the
     * string resource id, then selects the tab whose typeList key equals mState. Tab positions
     * line up with typeList because initData fills both lists in the same order.
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, List<Integer> tabNames, List<Integer> tabLine) {
        for (int i = 0; i < tabNames.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.item_near_menu, null);
            tab.setCustomView(view);
            TextView name = (TextView) view.findViewById(R.id.tv_near_menu_name);
            name.setText(tabNames.get(i));
            tabLayout.addTab(tab);
        }

        // Selecting a matching tab fires onTabSelected, which sets type and fetches again; with a
        // null or unmatched mState the first tab stays selected.
        for (int i = 0; i < typeList.size(); i++) {
            if (mState != null && mState.equals(typeList.get(i))) {
                tabLayout.getTabAt(i).select();
            }
        }
    }

    /**
     * Builds the pager adapter and links pager and tabs both ways: page swipes move the tab
     * selection, and selecting a tab moves the pager and starts a fetch.
     */
    private void initPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // lat, lng and type are passed by value while they are still 0.0, 0.0 and empty, since no
        // fix or tab selection exists yet; later changes to the fields don't reach the adapter
        // through these arguments.
        adapter = new IndexNearAdapter(fragmentManager, lat, lng, type);
        viewPagerNear.setAdapter(adapter);
        viewPagerNear.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // false jumps to the page without smooth scrolling.
                viewPagerNear.setCurrentItem(tab.getPosition(), false);

                // tab.getPosition() indexes typeList; for example, position 3 gives homestay.
                type = typeList.get(tab.getPosition());

                // Every selection, including the automatic one when tabs are first added, gets a
                // new fix and reloads the list.
                GetPoint();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Fills three parallel lists in one category order, scenic, food, specialty, homestay,
     * recreation: tab labels, tab selectors and request keys. The positions must stay aligned,
     * since setTabs and onTabSelected rely on index i meaning the same category in every list.
     */
    private void initData() {
        names = new ArrayList<>();
        names.add(R.string.near_scenery);
        names.add(R.string.near_food);
        names.add(R.string.near_good);
        names.add(R.string.near_hotel);
        names.add(R.string.near_amusement);

        lines = new ArrayList<>();
        lines.add(R.drawable.tab_city_txtcolor_selector);
        lines.add(R.drawable.tab_city_txtcolor_selector);
        lines.add(R.drawable.tab_city_txtcolor_selector);
        lines.add(R.drawable.tab_city_txtcolor_selector);
        lines.add(R.drawable.tab_city_txtcolor_selector);

        typeList = new ArrayList<>();
        typeList.add("scenic");
        typeList.add("food");
        typeList.add("specialty");
        typeList.add("homestay");
        typeList.add("recreation");


    }

    //----------------------------------------------------------------------------------------------
    //刷新获取数据
    private void packageslistScenery() {
        // A zero in either coordinate means no fix has been stored yet, so nothing is requested;
        // for example, lat 30.5 with lng 0 still returns here.
        if (lat == 0 || lng == 0) {
            return;
        }

        // Query parameters: the category key and both coordinates as decimal text made by string
        // concatenation.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("lat", lat + "");
        map.put("lng", lng + "");

        // GET to the /homenearby/recommend URL built by HA_Config.GetUrlHfTwo, with the activity
        // and the ShowBar flag passed to Http_Util.
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/homenearby/recommend"), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The list is emptied and markerGeneration raised before parsing, so image
                        // callbacks from the previous list stop adding markers even when this
                        // response turns out empty. For example, callbacks that captured
                        // generation 1 see 2 here and return.
                        index_scenic_datas.clear();
                        markerGeneration++;
                        IndexNearData data = mGson.fromJson(jsonObject.toString(), IndexNearData.class);

                        // A null body or a null data array leaves the list empty and the map
                        // untouched.
                        if (data == null || data.data == null) {
                            return;
                        }

                        index_scenic_datas.addAll(data.data);

                        // Markers are redrawn only while the map is visible; a hidden map gets its
                        // markers when ShowMap(true) calls Getaddress.
                        if (ShowMap) {
                            // This clear also removes the own-location marker, and this path
                            // doesn't add it back.
                            aMap.clear();

                            for (int i = 0; i < index_scenic_datas.size(); i++) {
                                final int position = i;
                                final int gen = markerGeneration;
                                final View view = LayoutInflater.from(Index_Near_Two_Activity.this).inflate(R.layout.view_gaodemap_market, null, false);
                                final ImageView sv_map = (ImageView) view.findViewById(R.id.sv_map);
                                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

                                String title = index_scenic_datas.get(position).getName();

                                String path;

                                if (type.equals("scenic")) {
                                    path = index_scenic_datas.get(position).getMapImg();
                                } else {
                                    path = "" + index_scenic_datas.get(position).getShopLogo();
                                }

                                tv_title.setText(title);

                                if (path != null && !path.equals("")) {
                                    String img = ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/") + path;
                                    Glide.with(Index_Near_Two_Activity.this)
                                            .load(img)
                                            .placeholder(R.color.A999999)
                                            .transform(new GlideCircleTransform(Index_Near_Two_Activity.this, 6, Index_Near_Two_Activity.this.getResources().getColor(R.color.AFFFFFF)))
                                            .into(new SimpleTarget<GlideDrawable>() {
                                                @Override
                                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                                                    sv_map.setBackground(resource);
                                                    Bitmap bitmap = Index_Near_Two_Activity.convertViewToBitmap(view);

                                                    // Same generation and bounds guard as in Getaddress.
                                                    if (gen != markerGeneration || position >= index_scenic_datas.size()) {
                                                        return;
                                                    }

                                                    latlng = new LatLng(index_scenic_datas.get(position).getLat(), index_scenic_datas.get(position).getLng());
                                                    MarkerOptions options = new MarkerOptions()
                                                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                                            .position(latlng)
                                                            .draggable(true);

                                                    String markerId;

                                                    if (type.equals("scenic") || type.equals("specialty")) {
                                                        markerId = index_scenic_datas.get(position).getId();

                                                    } else {
                                                        markerId = index_scenic_datas.get(position).getGoodsId();
                                                    }

                                                    aMap.addMarker(options).setObject(markerId);
                                                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                                                    aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                                                }
                                            });
                                }
                            }
                            // Taps open the detail screen for the stored id, under the type that
                            // is current when the marker is tapped.
                            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(Marker marker) {

                                    Log.e("请求marker初始化数据", marker.getObject().toString());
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

                // A network failure only shows a toast on the UI thread; the list and markers keep
                // what the last successful response left.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Index_Near_Two_Activity.this, "网络错误");
                    }
                });
            }
        });


    }

    /**
     * Renders a view with no parent, such as the inflated marker layouts, to a bitmap. It measures
     * with UNSPECIFIED specs so the view takes its content size, lays it out at that size from the
     * origin, and returns the view's drawing cache.
     */
    public static Bitmap convertViewToBitmap(View view) {
        // Dropping the old cache first keeps getDrawingCache from returning an image made before
        // the background was set.
        view.destroyDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache(true);
        return bitmap;
    }

    //----------------------------------------------------------------------------------------------
    //跳转
    private void intoDetail(String id) {
        // Each category opens its own detail screen: specialty passes the id under businessid,
        // scenic adds type 1, and any other value of type, including empty, opens nothing.
        if (type.equals("scenic")) {
            Intent intent = new Intent();
            intent.setClass(Index_Near_Two_Activity.this, Scenic_Info_Back_Activity.class);

            intent.putExtra("id", id);
            intent.putExtra("type", "1");
            startActivity(intent);

        } else if (type.equals("homestay")) {
            Intent intent = new Intent();
            intent.setClass(Index_Near_Two_Activity.this, Hotel_Hotel_Info_Two_Activity.class);
            intent.putExtra("id", id);
            startActivity(intent);

        } else if (type.equals("food")) {

            Intent intent = new Intent();
            intent.setClass(Index_Near_Two_Activity.this, TestCollaspActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);

        } else if (type.equals("specialty")) {
            Intent intent = new Intent();
            intent.setClass(Index_Near_Two_Activity.this, Home_Store_Back_Activity.class);
            intent.putExtra("businessid", id);
            startActivity(intent);

        } else if (type.equals("recreation")) {
            Intent intent = new Intent();
            intent.setClass(Index_Near_Two_Activity.this, Amusement_info_Activity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.ly_Back:
                finish();
                break;

            case R.id.imgv_ChangeShow://显示地图

                // The icon toggles the map: a visible map is hidden directly, while a hidden one
                // goes through the permission check in Apply.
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
}
