/*
 * Hosts a 2D AMap MapView above a pull-to-refresh list with five category tabs. onCreateView
 * inflates the layout, destroys any map left from an earlier view, calls the new map's onCreate
 * with the saved state, and finds the views in InitView. The fragment's resume, pause, save-state
 * and destroy callbacks forward to the MapView, so mv_Map must exist before any of them run.
 * setView highlights one tab and its underline while resetting the other four. Three helpers
 * render a view into a Bitmap in different ways.
 */
package com.obrabex.aihuaan.business.home.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.Module.Index.Adapter.NearFragmentAdapter;
import com.obrabex.aihuaan.Module.Index.Data.IndexNearData;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the support Fragment directly, so map and view setup all happen in onCreateView.
 */
public class TwoFragment extends Fragment {

    private Gson mGson;

    private LinearLayout ly_scenery_line, ly_hotel_line, ly_food_line, ly_goods_line, ly_amusement_line;
    private TextView tv_scenery, tv_hotel, tv_food, tv_goods, tv_amusement;
    private PullToRefreshListView lv_Secnic;
    private NearFragmentAdapter mNearFragmentAdapter;
    private List<IndexNearData.DataBean> index_scenic_datas = new ArrayList<>();
    private MapView mv_Map;
    private AMap aMap;
    private double lat;
    private double lng;
    private LatLng startLatlng, latlng;
    private ImageView imgv_ChangeShow;
    private boolean ShowMap = false;
    private View view;
    /**
     * page starts at 1 and type starts at "scenic". packageslistScenery reads type.
     */
    private int page = 1;
    private String type = "scenic";

    private MarkerOptions markerOption;

    private final static int REQUESTCODE_HOMESTAY = 301;
    private final static int REQUESTCODE_FOOD = 302;
    private final static int REQUESTCODE_RECREATION = 303;
    private final static int REQUESTCODE_SPECIALTY = 304;
    private final static int REQUESTCODE_SCENIC = 305;
    private static final int MY_PERMISSIONS_LOCATION = 2;
    private static final int MY_PERMISSIONS_LOCATION_map = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // mv_Map outlives the fragment's view. When onCreateView runs again, the old map is
        // destroyed before a new one is inflated.
        if (mv_Map != null) {
            // The map from an earlier view of this fragment is no longer shown.
            mv_Map.onDestroy();
        }
        view = inflater.inflate(R.layout.fragment_index_near, container, false);
        mv_Map = view.findViewById(R.id.mv_Map);
        // The MapView needs onCreate with the saved state before use. onSaveInstanceState below
        // writes the state it later reads.
        mv_Map.onCreate(savedInstanceState);
        // Fresco is initialized each time the view is created, before any drawee view in this
        // layout can load images.
        Fresco.initialize(getActivity());
        mGson = new Gson();
        InitView();
        return view;
    }

    private void InitView() {
        aMap = mv_Map.getMap();
        tv_scenery = view.findViewById(R.id.tv_scenery);
        tv_hotel = view.findViewById(R.id.tv_hotel);
        tv_food = view.findViewById(R.id.tv_food);
        tv_goods = view.findViewById(R.id.tv_goods);
        tv_amusement = view.findViewById(R.id.tv_amusement);
        ly_scenery_line = view.findViewById(R.id.ly_scenery_line);
        ly_hotel_line = view.findViewById(R.id.ly_hotel_line);
        ly_food_line = view.findViewById(R.id.ly_food_line);
        ly_goods_line = view.findViewById(R.id.ly_goods_line);
        ly_amusement_line = view.findViewById(R.id.ly_amusement_line);
        imgv_ChangeShow = view.findViewById(R.id.imgv_ChangeShow);
        lv_Secnic = view.findViewById(R.id.lv_Secnic);
        // BOTH allows both pull-down and pull-up gestures on the list.
        lv_Secnic.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * The parameter named view hides the fragment's view field inside this method. All five tabs
     * are reset before the chosen pair is highlighted, so exactly one tab ends up marked.
     */
    private void setView(TextView textView, LinearLayout view) {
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
        view.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Forwards each fragment lifecycle step to the map, which cannot see the fragment
        // lifecycle itself.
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
     * 获取景点/商家列表参数
     */
    private void packageslistScenery() {

        //参数设置
        Map<String, String> params = new HashMap<>();

        // type, lat and lng are put as strings. Appending to "" turns a double into its decimal
        // text, e.g. the default 0.0 becomes "0.0".
        params.put("type", type);
        params.put("lat", "" + lat);
        params.put("lng", "" + lng);

    }

    /**
     * Draws the view through its drawing cache and wraps the result with Bitmap.createBitmap. It
     * relies on the view's current size, so the view must already be laid out.
     */
    private Bitmap viewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        return bitmap;
    }

    /**
     * Measures with UNSPECIFIED in both directions, so the view takes its wanted size, then lays
     * it out at the origin. This lets it render a view that has not been laid out yet. It returns
     * the drawing cache bitmap itself.
     */
    public static Bitmap convertViewToBitmap(View view) {
        // Dropping any old cache first keeps a stale image from being returned after the new
        // layout.
        view.destroyDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache(true);
        return bitmap;
    }

    /**
     * Uses the view's current width and height. Bitmap.createBitmap throws
     * IllegalArgumentException if either is 0, so the view must be laid out first.
     */
    private Bitmap loadBitmapFromView(View v) {
        /* 获取需要生成图片的View的宽和高 */
        int w = v.getWidth();
        int h = v.getHeight();
        // ARGB_8888 takes 4 bytes per pixel, e.g. a 100 by 50 view needs 20000 bytes.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        /* 如果不设置canvas画布为白色，则生成透明 */
        c.drawColor(Color.WHITE);
        // Re-lays out the view at the origin with the same size, so drawing starts at the canvas
        // corner rather than at the view's offset in its parent.
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }
}
