/*
 * Shows a pull-to-refresh list of nearby places of one category, picked by the index given to the
 * constructor, and opens a detail screen when a row is tapped. When the view is created, the
 * fragment checks location and storage permissions. If they are granted, it asks Gaode for a
 * location fix at once; if not, it requests them, and onResume retries once all three are granted.
 * A fix is converted through PositionUtil, stored in lat/lng, and triggers packageslistScenery.
 * That method GETs recommendations for type, lat and lng and replaces the contents of
 * index_scenic_datas, the same list the adapter holds. Pull-down and pull-up both rerun that
 * request. A failed fix shows a dialog asking the user to turn on location.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
import com.obrabex.aihuaan.Util.ui.Alert;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/***
 * 首页-我的附近
 */
@SuppressLint("ValidFragment")
public class IndexNearFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view inflated from item_near_content; it is reassigned each time onCreateView runs.
     */
    private View view;
    /**
     * Returned by ButterKnife.bind; unbinding in onDestroyView sets lv_Secnic and nearcontentname
     * back to null.
     */
    private Unbinder unbinder;
    @BindView(R.id.lv_Secnic)
    PullToRefreshListView lv_Secnic;

    /**
     * Built over index_scenic_datas itself, so clearing or filling that list changes what the
     * adapter reads.
     */
    private NearFragmentAdapter mNearFragmentAdapter;//加载列表适配器
    /**
     * Null until the first fix arrives; the response handler passes it to the adapter only when it
     * is non-null.
     */
    private LatLng startLatlng;
    @BindView(R.id.nearcontentname)
    TextView nearcontentname;
    /**
     * Both start at 0.0, and packageslistScenery treats a zero in either one as "no fix yet" and
     * sends no request.
     */
    private double lat;
    private double lng;
    // 请求CODE
    private final static int REQUESTCODE_HOMESTAY = 301; // 民宿
    private final static int REQUESTCODE_FOOD = 302; // 美食
    private final static int REQUESTCODE_RECREATION = 303;// 娱乐
    private final static int REQUESTCODE_SPECIALTY = 304;// 特产
    private final static int REQUESTCODE_SCENIC = 305; // 景区
    private String mState;
    private List<String> typeList;
    private Gson mGson;
    /**
     * Index into typeList and must be 0 to 4, or typeList.get throws in initView; for example, 3
     * selects "homestay".
     */
    private int position=0;
    protected boolean ShowBar=false;
    /**
     * Shared with the adapter and filled only by the response handler, which clears it first, so
     * it always holds the latest response's rows.
     */
    private List<IndexNearData.DataBean>index_scenic_datas=new ArrayList<>();

    @SuppressLint("ValidFragment")
    public IndexNearFragment(int position){
        super();
        this.position=position;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.item_near_content, container, false);
        // Binding must come before initView, which uses lv_Secnic right away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, lv_Secnic is null, so network callbacks that arrive late skip
        // onRefreshComplete through their null checks.
        unbinder.unbind();
    }

    /**
     * Empty until initView sets it from typeList; every request, adapter call and click branch
     * keys off this value.
     */
    private String type="";
    /**
     * Starts either a location fix or a permission request, fixes the category type, then wires
     * the adapter, both refresh directions and row clicks to the shared list.
     */
    private void initView() {
        //判断权限
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // If any of the three permissions is missing, no location fetch starts here. The
            // answer goes to the host activity; onResume starts GetPoint once all three are granted.
            askedPermission = true;
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_LOCATION);
        } else {
            // All permissions are already held, so the fix is requested now; the result arrives
            // through the callback set up in GetPoint.
            GetPoint();
        }
        //统一type
        typeList = new ArrayList<>();
        // The order of these entries defines the position mapping: 0 scenic, 1 food, 2 specialty,
        // 3 homestay, 4 recreation.
        typeList.add("scenic");
        typeList.add("food");
        typeList.add("specialty");
        typeList.add("homestay");
        typeList.add("recreation");
        type =typeList.get(position);

        mGson=new Gson();
        Log.e("lat-",""+lat);
        Log.e("lng-",""+lng);
        Log.e("type-",""+type);
        Log.e("position-",""+position);
        // The adapter receives the same list object and the type chosen above.
        mNearFragmentAdapter=new NearFragmentAdapter(getContext(), index_scenic_datas,type);
        lv_Secnic.setAdapter(mNearFragmentAdapter);
        lv_Secnic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down empties the list before requesting, while pull-up does not. The
                // response handler clears the list either way, and the request carries no paging
                // value, so both directions end with only the latest response's rows.
                ShowBar=false;
                index_scenic_datas.clear();
                packageslistScenery();   //请求接口
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar=false;
                packageslistScenery();
            }
        });
        //刷新模式
        lv_Secnic.setMode(PullToRefreshBase.Mode.BOTH);
        lv_Secnic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //列表项点击事件（position 含下拉头部，需减一）
                String goodsId = index_scenic_datas.get(position-1).getGoodsId();
                String id1 = index_scenic_datas.get(position-1).getId();//商店id

                // Homestay, food and recreation open by goodsId with source "near"; specialty and
                // scenic open by the shop id. A null id shows a toast instead of starting a
                // screen.
                if (type.equals("homestay")){
                    System.out.println(index_scenic_datas.size()+"----------"+position+"=========");
                    if (goodsId!=null){
                        Intent intent=new Intent();
                        intent.setClass(getContext(), Hotel_Hotel_Info_Two_Activity.class);
                        intent.putExtra("id",goodsId);
                        intent.putExtra("source","near");
                        getContext().startActivity(intent);
                    }else {
                        ToastUtils.showToast(getContext(),"店铺暂无商品");
                    }
                }else
                if (type.equals("food")){
                    if (goodsId!=null){
                        Intent intent=new Intent();
                        intent.setClass(getContext(), TestCollaspActivity.class);
                        intent.putExtra("id",goodsId);
                        intent.putExtra("source","near");
                        getContext().startActivity(intent);
                    }else {
                        ToastUtils.showToast(getContext(),"店铺暂无商品");
                    }
                }else
                if (type.equals("recreation")){
                    if (goodsId!=null){
                        Intent intent=new Intent();
                        intent.setClass(getContext(), Amusement_info_Activity.class);
                        intent.putExtra("id",goodsId);
                        intent.putExtra("source","near");
                        getContext().startActivity(intent);
                    }else {
                        ToastUtils.showToast(getContext(),"店铺暂无商品");
                    }
                }else
                if (type.equals("specialty")){
                    // Specialty passes the shop id under the key "businessid" and adds no source
                    // extra.
                    if (id1!=null){
                        Intent intent=new Intent();
                        intent.setClass(getContext(), Home_Store_Back_Activity.class);
                        intent.putExtra("businessid",id1);
                        getContext().startActivity(intent);
                    }else {
                        ToastUtils.showToast(getContext(),"店铺暂无商品");
                    }
                }else
                if (type.equals("scenic")){
                    // Scenic passes the shop id as "id" plus type "1" and source "near".
                    if (id1!=null){
                        Intent intent=new Intent();
                        intent.setClass(getContext(), Scenic_Info_Back_Activity.class);
                        intent.putExtra("id",id1);
                        intent.putExtra("type", "1");
                        intent.putExtra("source", "near");
                        getContext().startActivity(intent);
                    }else {
                        ToastUtils.showToast(getContext(),"暂无景区");
                    }
                }
            }
        });
    }

    private final static int MY_PERMISSIONS_LOCATION = 2;
    /**
     * Set only when initView requests permissions; onResume clears it after it finds all three
     * granted, so GetPoint runs once per request rather than on every resume.
     */
    private boolean askedPermission;

    @Override
    public void onResume() {
        super.onResume();
        // All three must be granted. After a partial grant the flag stays set, and the next resume
        // checks again.
        if (askedPermission
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            askedPermission = false;
            GetPoint();
        }
    }
    /**
     * 获取高德地图当前经纬度
     */
    private void GetPoint() {
        GaodeMapUtil.Get_Point(getContext(), new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(AMapLocation aMapLocation) {
                // The work is posted to the UI thread because it writes shared fields and starts a
                // request whose handler updates views.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // lat, lng and startLatlng all hold the converted values, and these are
                        // what the server and the adapter receive.
                        Gps defaultGps = PositionUtil.gcj_To_Gps84(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        lat = defaultGps.getWgLat();
                        lng = defaultGps.getWgLon();
                        startLatlng = new LatLng(lat, lng);
                        //接口请求
                        packageslistScenery();
                    }
                });
            }

            @Override
            public void onFailure() {
                // On failure, lat/lng keep their earlier values; if no fix was ever obtained,
                // refreshes only stop the spinner.
                showDialogLocation();
            }
        });
    }
    /***
     * 附近推荐列表接口
     */
    private void packageslistScenery() {
        // Before the first fix, lat is 0.0, so a pull only ends the refresh animation through the
        // else branch below.
        if (lat!=0.0&&lng!=0.0){
            Map<String, String> map = new HashMap<>();
            map.put("type", type+"");
            // Coordinates are sent as decimal strings by concatenation; for example, 30.25 becomes
            // "30.25".
            map.put("lat", lat+"");
            map.put("lng",lng+"");
            // GET to /homenearby/recommend through Http_Util. ShowBar is false on every path in
            // this class and is passed alongside the literal true.
            Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/homenearby/recommend"), map, getActivity(), true, ShowBar,new HttpResult_InterFace() {
                @Override
                public void onResponse(Call call, JSONObject jsonObj) {
                    // getActivity() returns null once the fragment is detached; the handler then
                    // returns without touching views or the list.
                    if (getActivity()==null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing before adding replaces the rows instead of appending them;
                            // if parsing yields null or no data, the list stays empty.
                            index_scenic_datas.clear();
                            // The JSON object is turned back into text so Gson can map it onto
                            // IndexNearData.
                            IndexNearData indexNearData=mGson.fromJson(jsonObj.toString(),IndexNearData.class);
                            if (indexNearData!=null&&indexNearData.data!=null){
                                index_scenic_datas.addAll(indexNearData.data);
                                mNearFragmentAdapter.setType(type);
                                if (startLatlng!=null)   mNearFragmentAdapter.setStartLatlng(startLatlng);
                            }
                            //加载
                            if (lv_Secnic!=null)  lv_Secnic.onRefreshComplete();
                        }
                    });
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    if (getActivity()==null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list keeps its previous rows; only the spinner stops and a toast
                            // appears.
                            Util_Toast.ToastShowText(getActivity(), "网络错误");
                            if (lv_Secnic!=null)  lv_Secnic.onRefreshComplete();
                        }
                    });
                }
            });
        } else if (lv_Secnic!=null) {
            lv_Secnic.onRefreshComplete();
        }
    }
    /**
     * 跳转详情
     */
    private void intoDetail(String id) {
        if (type.equals("scenic")) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), Scenic_Info_Back_Activity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", "1");
            getActivity().startActivity(intent);
        } else if (type.equals("homestay")) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), Hotel_Hotel_Info_Two_Activity.class);
            intent.putExtra("id", id);
            getActivity().startActivity(intent);
        } else if (type.equals("food")) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), TestCollaspActivity.class);
            intent.putExtra("id", id);
            getActivity().startActivity(intent);
        } else if (type.equals("specialty")) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), Home_Store_Back_Activity.class);
            intent.putExtra("businessid", id);
            getActivity().startActivity(intent);
        } else if (type.equals("recreation")) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), Amusement_info_Activity.class);
            intent.putExtra("id", id);
            getActivity().startActivity(intent);
        }
    }
    /***
     * 转换Bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.destroyDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache(true);
        return bitmap;
    }
    /***
     * 弹框
     */
    public void showDialogLocation() {
        // The layout is inflated without a parent; Alert hands it back through onSubView, where
        // the message is set and the close button only dismisses the dialog.
        View view1 = View.inflate(getActivity(), R.layout.dialog_scenery_two, null);
        Alert.showAlert(getActivity(), view1, R.style.mStyleBase, new Alert.OnAlertView() {
            @Override
            public void onSubView(final Dialog alertdialog, View view2) {
                TextView tv_content = (TextView) view2.findViewById(R.id.tv_content);
                tv_content.setText("无法获取当前位置，请打开手机定位开关。");
                Button btn_dialog_close = (Button) view2.findViewById(R.id.btn_dialog_close);
                btn_dialog_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertdialog.dismiss();
                    }
                });
            }
        });
    }
    private void initListener() {
    }

    @Override
    public void onClick(View v) {

    }
}
