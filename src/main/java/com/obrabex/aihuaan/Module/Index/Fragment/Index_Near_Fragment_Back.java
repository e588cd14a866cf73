/*
 * Shows nearby places in five categories as tabs over a ViewPager, plus an AMap map that can be
 * toggled on. Picking a tab sets the category string `type` and asks for one location fix. The fix
 * is converted from GCJ-02 to WGS-84, stored in lat/lng, and sent to /homenearby/recommend, whose
 * results replace index_scenic_datas. While the map is shown, each result with an image becomes a
 * marker drawn from a small inflated layout, and tapping it opens the detail screen chosen by the
 * current `type`. initData must run before onCreateView, because initPager, setTabs and the tab
 * listener read the lists it builds.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.app.Activity;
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
import android.view.ViewGroup;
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
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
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
 * 周边界面
 */

public class Index_Near_Fragment_Back extends Base_Fragment implements View.OnClickListener {
    /**
     * Gets its lifecycle calls forwarded from this fragment's onCreateView, onResume, onPause,
     * onSaveInstanceState and onDestroyView.
     */
    @BindView(R.id.mv_Map)
    MapView mv_Map;
    @BindView(R.id.iv_break)
    ImageView ivBreak;

    @BindView(R.id.lvCommonTitle)
    LinearLayout lvCommonTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_near)
    ViewPager viewPagerNear;
    @BindView(R.id.ly_Back)
    LinearLayout lyBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.ly_Action)
    LinearLayout lyAction;
    /**
     * Toggle button for the map; its icon shows whether the map is on (see ShowMap(boolean)).
     */
    @BindView(R.id.imgv_ChangeShow)
    ImageView imgv_ChangeShow;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_text)
    TextView tvText;

    private Unbinder unbinder;

    private View view;
    /**
     * Reused for the own-position marker and then for each place marker, so it holds whichever
     * position was written last.
     */
    private LatLng latlng;

    private Gson mGson;

    private NearFragmentAdapter mNearFragmentAdapter;

    /**
     * WGS-84 values converted from the AMap fix; while both are still 0, packageslistScenery sends
     * no request.
     */
    private double lat;//纬度
    private double lng;//经度

    private PagerAdapter adapter;//Fragment适配器
    /**
     * String resource ids of the tab labels; index i is tab i, matching typeList.
     */
    private List<Integer> names;
    /**
     * Selector drawable ids, one per tab, parallel to names.
     */
    private List<Integer> lines;
    private static final int REQUESTCODE_HOMESTAY = 301;//民宿
    private static final int REQUESTCODE_FOOD = 302;//美食
    private static final int REQUESTCODE_RECREATION = 303;//娱乐
    private static final int REQUESTCODE_SPECIALTY = 304;//特产商品
    private static final int REQUESTCODE_SCENIC = 305;//景点
    private PullToRefreshListView lv_Secnic;
    /**
     * Results of the latest nearby request, cleared and refilled on each response; pending marker
     * callbacks check against it before adding a marker.
     */
    private List<IndexNearData.DataBean> index_scenic_datas = new ArrayList<>();

    private LatLng startLatlng;//开始位置坐标
    private AMap aMap;
    private MarkerOptions markerOption;
    /**
     * True while the map is visible; a response draws markers only when this is set, otherwise
     * Getaddress draws them when the map is opened.
     */
    private boolean ShowMap = false;
    /**
     * Request code that Apply uses for the map permission request; it is matched in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_LOCATION_map = 3;//申请地图显示
    /**
     * Request code whose grant resets the category to the first tab and fetches again.
     */
    private static final int MY_PERMISSIONS_LOCATION = 2;//位置权限
    /**
     * Category keys in tab order; the selected tab's position indexes into this list to set type.
     */
    private List<String> typeList;
    private int page = 1;
    /**
     * Current category: it is sent as the "type" query value, and it picks the image field, the
     * marker id field and the detail activity.
     */
    private String type = "scenic";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the tab lists here so they exist before onCreateView wires the tabs and pager.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_near_two, container, false);
        unbinder = ButterKnife.bind(this, view);
        // MapView must receive onCreate with the saved state before getMap is used in initView.
        mv_Map.onCreate(savedInstanceState);
        Fresco.initialize(getActivity());

        mGson = new Gson();

        // initPager attaches the tab listener before setTabs adds tabs, so the first added tab,
        // which TabLayout selects, fires onTabSelected for position 0 and starts the first fix and
        // fetch.
        initPager();

        setTabs(tabLayout, LayoutInflater.from(getContext()), names, lines);

        // Runs after binding, because it reads the bound title, back button, map and toggle views.
        initView();


        return view;
    }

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
    public void onDestroyView() {
        super.onDestroyView();
        // The null check keeps unbind from being skipped if the bound map view is absent.
        if (mv_Map != null)
            mv_Map.onDestroy();
        unbinder.unbind();
    }

    private void initView() {
        tvTitle.setText(R.string.near_name);
        lyBack.setOnClickListener(this);

        aMap = mv_Map.getMap();//初使化地图

        imgv_ChangeShow.setVisibility(View.VISIBLE);

        imgv_ChangeShow.setOnClickListener(this);
    }


    /**
     * Requests one location fix, stores the converted coordinates, then fetches the nearby list
     * for the current type.
     */
    private void GetPoint() {
        GaodeMapUtil.Get_Point(getContext(), new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {
                // The callback can arrive after the fragment has detached, when getActivity()
                // returns null; the result is dropped in that case.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Moves to the main thread, because the fields written here are also read by UI
                // callbacks and the fetch touches the map.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // AMap reports GCJ-02 coordinates; they are converted to WGS-84 before
                        // they are stored and sent to the server.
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
                // Shows the base class's location dialog when no fix is obtained.
                showDialogLocation();
            }
        });
    }


    //动态权限申请处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For the location request, a grant resets type to the first category ("scenic") before
        // fetching, and a denial shows the location dialog.
        if (requestCode == MY_PERMISSIONS_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                type = typeList.get(0);
                GetPoint();
            } else {
                showDialogLocation();

            }
        } else if (requestCode == MY_PERMISSIONS_LOCATION_map) {
            // For the map request, a grant turns the map on; a denial leaves it hidden with no
            // message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ShowMap(true);
            }
        }
    }

    /**
     * 展示或隐藏地图
     */
    private void ShowMap(boolean show) {
        // The flag is set first so that a response arriving during the new fix sees the current
        // visibility.
        ShowMap = show;

        if (show) {
            imgv_ChangeShow.setImageResource(R.mipmap.icon_map_check);
            mv_Map.setVisibility(View.VISIBLE);

            // Opening the map takes a new fix and redraws all markers from the current
            // index_scenic_datas.
            Getaddress();


        } else {
            imgv_ChangeShow.setImageResource(R.mipmap.icon_map_green);
            // Hiding leaves the markers on aMap; only the view is gone.
            mv_Map.setVisibility(View.GONE);
        }
    }

    /**
     * 定位当前位置，并在地图上标出当前位置和周边数据
     */

    private void Getaddress() {

        // Takes a new fix, then draws the own-position marker and one image marker per current
        // result on the map.
        GaodeMapUtil.Get_Point(getContext(), new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(AMapLocation amapLocation) {
                // Returns when the fragment's view is already destroyed, since aMap and the bound
                // views belong to it.
                if (getView() == null) {
                    return;
                }
                // Same GCJ-02 to WGS-84 conversion as in GetPoint, so lat/lng stay in one
                // coordinate system.
                Gps gps = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(), amapLocation.getLongitude());
                lat = gps.getWgLat();
                lng = gps.getWgLon();

                //清除所有的mark
                aMap.clear();

                latlng = new LatLng(lat, lng);
                markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                        .position(latlng)
                        .draggable(true);
                // The own-position marker carries no object, which the click listener below uses
                // to ignore it.
                aMap.addMarker(markerOption);

                for (int i = 0; i < index_scenic_datas.size(); i++) {
                    // A fresh layout is inflated for each marker, so each bitmap comes from its
                    // own view.
                    final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_gaodemap_market, null, false);
                    final ImageView sv_map = (ImageView) view.findViewById(R.id.sv_map);
                    final TextView titleView = (TextView) view.findViewById(R.id.tv_title);
                    String title = index_scenic_datas.get(i).getName();
                    String cover_img = "";
                    // Scenic items use the map image field; every other category uses the shop
                    // logo.
                    if (type.equals("scenic")) {
                        cover_img = index_scenic_datas.get(i).getMapImg();
                    }else {
                        cover_img = index_scenic_datas.get(i).getShopLogo() + "";
                    }
                    Log.e("cover_img", "" + cover_img);
                    titleView.setText(title);


                    // Items without an image get no marker at all; markers are added only once
                    // Glide delivers the image.
                    if (cover_img != null && !cover_img.equals("")) {
                        final int position = i;
                        // Captures the index and item, because the list may be replaced before the
                        // asynchronous image load finishes.
                        final IndexNearData.DataBean item = index_scenic_datas.get(i);
                        Glide.with(getActivity())
                                .load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + cover_img)
                                .placeholder(R.color.A999999)
                                .transform(new GlideCircleTransform(getContext(), 6, getResources().getColor(R.color.AFFFFFF)))
                                .into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        // The circular image becomes the background of the marker
                                        // layout, which is then rendered into the marker bitmap.
                                        sv_map.setBackground(resource);

                                        Bitmap bitmap = convertViewToBitmap(view);


                                        // If a newer response cleared or refilled the list while
                                        // the image loaded, the slot no longer holds the same
                                        // object (for example, index 3 of a list that now has 2
                                        // items), so the stale marker is skipped.
                                        if (position >= index_scenic_datas.size() || index_scenic_datas.get(position) != item) {//防止数组越界
                                            return;
                                        }

                                        // The marker uses the place's own coordinates from the
                                        // response, not the converted device position.
                                        latlng = new LatLng(index_scenic_datas.get(position).getLat(), index_scenic_datas.get(position).getLng());

                                        MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                                .position(latlng)
                                                .draggable(true);
                                        String markerId = "";
                                        // The marker's object is the id that is passed to
                                        // intoDetail: getId for scenic and specialty, getGoodsId
                                        // for the other categories.
                                        if (type.equals("scenic") || type.equals("specialty")) {
                                            markerId = index_scenic_datas.get(position).getId();
                                        } else {
                                            markerId = index_scenic_datas.get(position).getGoodsId();
                                        }

                                        aMap.addMarker(markerOption).setObject(markerId);
                                        // The camera re-centres on each marker as its image
                                        // arrives, so it ends on whichever image loaded last, at
                                        // zoom level 12.
                                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));

                                        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                                    }
                                });
                    }

                }

                // Set again on every redraw; returning false leaves AMap's default marker-click
                // handling in place after the detail screen is started.
                aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        if (marker.getObject() == null) {//当前位置的marker没有详情
                            return false;
                        }
                        Log.d("请求marker", marker.getObject().toString());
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
     * Shows the map only if both fine and coarse location are granted; otherwise it requests both,
     * and the answer returns through onRequestPermissionsResult under the map code.
     */
    private void Apply() {

        int firstPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int secondPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (firstPermission == PackageManager.PERMISSION_GRANTED && secondPermission == PackageManager.PERMISSION_GRANTED) {
            ShowMap(true);
        } else {
            // Ask for both permissions
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_LOCATION_map);
        }

    }

    /**
     * Adds one tab per label id, each with a custom view whose text is that label.
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, List<Integer> tabNames, List<Integer> tabLines) {
        for (int i = 0; i < tabNames.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.item_near_menu, null);
            tab.setCustomView(view);
            TextView nameTextView = (TextView) view.findViewById(R.id.tv_near_menu_name);
            nameTextView.setText(tabNames.get(i));

            tabLayout.addTab(tab);

        }
    }

    /**
     * The adapter is built with lat, lng and type as they are at this moment: zeros and "scenic"
     * on the first creation, because no fix has arrived yet.
     */
    private void initPager() {
        FragmentManager fm = getChildFragmentManager();
        //Fragment适配器
        adapter = new IndexNearAdapter(fm, lat,lng,type);
        viewPagerNear.setAdapter(adapter);
        // Keeps the tab strip in sync when the pager is swiped.
        viewPagerNear.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps without the smooth scroll, then sets the category from the same position
                // and starts a new fix and fetch.
                viewPagerNear.setCurrentItem(tab.getPosition(), false );
                type =typeList.get(tab.getPosition());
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
     * The three lists are parallel by index (label, selector, category key); reordering one
     * without the others would pair a tab with the wrong category.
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

        typeList = new ArrayList<String>();
        typeList.add("scenic");
        typeList.add("food");
        typeList.add("specialty");
        typeList.add("homestay");
        typeList.add("recreation");

    }

    /**
     * Fetches nearby places for the current type around lat/lng, stores them, and redraws the
     * markers if the map is visible.
     */
    private void packageslistScenery() {
        // A coordinate of exactly 0 is taken to mean no fix yet, so no request is sent.
        if (lat == 0 || lng == 0) {
            return;
        }

        Map map = new HashMap();
        map.put("type", type);
        // The coordinates are sent as decimal strings built by concatenation.
        map.put("lat", lat + "");
        map.put("lng", lng + "");


        // The request passes the base class's ShowBar flag and this fragment's context to the HTTP
        // helper.
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/homenearby/recommend"), map, getContext(), true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both the activity and the view are checked, because the response can
                        // outlive either of them.
                        if (getView() == null) {
                            return;
                        }
                        // The list is cleared before parsing, so a response without data leaves it
                        // empty and later marker callbacks see their items as stale.
                        index_scenic_datas.clear();
                        IndexNearData mIndexNearData = mGson.fromJson(jsonObject.toString(), IndexNearData.class);
                        if (mIndexNearData != null && mIndexNearData.data != null) {
                            index_scenic_datas.addAll(mIndexNearData.data);
                            if (ShowMap) {
                                // Clearing also removes the own-position marker; only place
                                // markers are drawn back here.
                                aMap.clear();
                                for (int i = 0; i < index_scenic_datas.size(); i++) {
                                    final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_gaodemap_market, null, false);
                                    final ImageView sv_map = (ImageView) view.findViewById(R.id.sv_map);
                                    final TextView titleView = (TextView) view.findViewById(R.id.tv_title);
                                    String title = index_scenic_datas.get(i).getName();
                                    String cover_img = "";
                                    if (type.equals("scenic")) {
                                        cover_img = index_scenic_datas.get(i).getMapImg();
                                    }else {
                                        cover_img = index_scenic_datas.get(i).getShopLogo() + "";
                                    }
                                    titleView.setText(title);
                                    Log.e("cover_img_pack", "" + cover_img);

                                    if (cover_img != null && !cover_img.equals("")) {
                                        final int position = i;
                                        final IndexNearData.DataBean item = index_scenic_datas.get(i);
                                        Glide.with(getActivity())
                                                .load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + cover_img)
                                                .placeholder(R.color.A999999)
                                                .transform(new GlideCircleTransform(getContext(), 6, getResources().getColor(R.color.AFFFFFF)))
                                                .into(new SimpleTarget<GlideDrawable>() {
                                                    @Override
                                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                                        sv_map.setBackground(resource);

                                                        Bitmap bitmap = convertViewToBitmap(view);


                                                        // Same staleness guard as in Getaddress: the marker
                                                        // is added only if the slot still holds the captured
                                                        // item.
                                                        if (position >= index_scenic_datas.size() || index_scenic_datas.get(position) != item) {//防止数组越界
                                                            return;
                                                        }

                                                        latlng = new LatLng(index_scenic_datas.get(position).getLat(), index_scenic_datas.get(position).getLng());

                                                        MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                                                .position(latlng)
                                                                .draggable(true);
                                                        String markerId = "";
                                                        // The marker id field again follows type, which is
                                                        // read when the image arrives, not when the request
                                                        // was sent.
                                                        if (type.equals("scenic") || type.equals("specialty")) {
                                                            markerId = index_scenic_datas.get(position).getId();
                                                        } else {
                                                            markerId = index_scenic_datas.get(position).getGoodsId();
                                                        }

                                                        aMap.addMarker(markerOption).setObject(markerId);

                                                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                                                        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                                                    }
                                                });


                                    }

                                }
                                // The marker click listener is replaced on every redraw, with the
                                // same behaviour as the one set in Getaddress.
                                aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                                    @Override
                                    public boolean onMarkerClick(Marker marker) {
                                        if (marker.getObject() == null) {//当前位置的marker没有详情
                                            return false;
                                        }
                                        Log.d("请求marker", marker.getObject().toString());
                                        intoDetail(marker.getObject().toString());

                                        return false;
                                    }
                                });

                            }


                        }

                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure, a toast is posted on the UI thread if the fragment is
                // still attached.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(getContext(), "网络错误");
                    }
                });
            }
        });
    }

    /**
     * Renders an unattached view into a bitmap: it measures the view with UNSPECIFIED specs so it
     * takes its natural size, lays it out at the origin, then returns its drawing cache.
     */
    public static Bitmap convertViewToBitmap(View view) {
        // Drops any earlier cache so the bitmap shows the newly set background.
        view.destroyDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache(true);

        return bitmap;
    }

    /**
     * Opens the detail activity that matches the current type, passing the marker's id; a type
     * matching no branch does nothing.
     */
    private void intoDetail(String id) {//进入详情界面
        if (type.equals("scenic")) {//景区 去详情界面
            Intent intent = new Intent();
            intent.setClass(getContext(), Scenic_Info_Back_Activity.class);
            intent.putExtra("id", id);
            // Scenic details also receive a "type" extra of "1".
            intent.putExtra("type", "1");
            getContext().startActivity(intent);
        } else if (type.equals("homestay")) {//民宿 去详情界面
            Intent intent = new Intent();
            intent.setClass(getContext(), Hotel_Hotel_Info_Two_Activity.class);
            intent.putExtra("id", id);
            getContext().startActivity(intent);
        } else if (type.equals("food")) {//美食，去详情界面
            Intent intent = new Intent();
            intent.setClass(getContext(), TestCollaspActivity.class);
            intent.putExtra("id", id);
            getContext().startActivity(intent);

        } else if (type.equals("specialty")) {//特产，店铺详情页
            Intent intent = new Intent();
            intent.setClass(getContext(), Home_Store_Back_Activity.class);
            // Specialty opens the store page, and the id goes under "businessid" instead of "id".
            intent.putExtra("businessid", id);
            getContext().startActivity(intent);
        } else if (type.equals("recreation")) {//娱乐
            Intent intent = new Intent();
            intent.setClass(getContext(), Amusement_info_Activity.class);
            intent.putExtra("id", id);
            getContext().startActivity(intent);

        }


    }

    @Override
    public void onClick(View v) {
        // Back finishes the host activity; the toggle hides a visible map directly, but showing it
        // goes through Apply for the permission check.
        switch (v.getId()) {
            case R.id.ly_Back:

                getActivity().finish();
                break;
            case R.id.imgv_ChangeShow://显示或隐藏地图
                if (ShowMap) {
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
