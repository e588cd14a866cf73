/*
 * Shows one bus or parking article, fetched by its id. onCreate sets the layout, binds the views
 * and starts the MapView. initView then picks the title from the "cityType" extra, links
 * MapContainer to the scroll view and calls getDetail. getDetail sends a signed request through
 * RequestPresent. On an answer with ret 0 and data, it fills each text field, up to two pictures
 * and the map marker, and skips any field that came back null; any other answer toasts the
 * server's message. The lifecycle overrides pass each activity event on to the MapView.
 */
package com.obrabex.aihuaan.Module.City;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.ObservableScrollView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.overviews.MImageGetter;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.PolicyDetailBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;
import com.hf.retrofitlib.utils.ServerHost;

import java.util.HashMap;

import retrofit2.Response;

/**
 * 公交、停车场详情
 * Detail of one bus or parking article from Bus_Parking_Activity: the "id" extra is the article,
 * "cityType" (BUS_TRAVEL or PARKING_LOT) picks the title. It shows the name, address, telephone,
 * two pictures, the text and the place on the map.
 */
public class BusInfo_Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ly_Back)
    LinearLayout mLyBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.imgv_ChangeShow)
    ImageView mImgvChangeShow;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.ly_Action)
    LinearLayout mLyAction;
    @BindView(R.id.mv_travelinfo)
    MapView mMvTravelinfo;
    @BindView(R.id.tv_busInfo_name)
    TextView mTvBusInfoName;
    @BindView(R.id.tv_busInfo_address)
    TextView mTvBusInfoAddress;
    @BindView(R.id.tv_busInfo_tel)
    TextView mTvBusInfoTel;
    @BindView(R.id.iv_busInfo_one)
    ImageView mIvBusInfoOne;
    @BindView(R.id.iv_busInfo_two)
    ImageView mIvBusInfoTwo;
    @BindView(R.id.tv_busInfo_content)
    TextView mTvBusInfoContent;
    /**
     * Lets the map take touch gestures in place of the enclosing scroll view once initView links
     * the two through setScrollView.
     */
    @BindView(R.id.map_container)
    MapContainer mapContainer;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before bind, and the MapView needs onCreate before getMap.
        setContentView(R.layout.activity_city_businfo);
        ButterKnife.bind(this);
        mMvTravelinfo.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Any value other than PARKING_LOT, including a missing extra, gets the bus route title.
        if ("PARKING_LOT".equals(getIntent().getStringExtra("cityType"))) {
            mTvTitle.setText("停车场信息");
        } else {
            mTvTitle.setText(R.string.mBusRoute);
        }
        mLyBack.setOnClickListener(this);
        // Without this link MapContainer has no scroll view to hold back, and dragging on the map
        // would scroll the page instead.
        mapContainer.setScrollView(scrollView);
        mMvTravelinfo.getMap();
        getDetail(getIntent().getStringExtra("id"));
    }

    private void getDetail(String id) {
        // dialog and activity come from BaseActivity; the callbacks below run when the request
        // ends.
        RequestPresent present = new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // The raw NetInterface hands back an untyped Response, so the body is cast to the
                // shape that getPolicyDetail returns.
                BaseData<PolicyDetailBean> body = (BaseData<PolicyDetailBean>) response.body();
                // A non-zero ret and a ret of 0 with no data both go to the else branch and show
                // getMsg.
                if (body.getRet() == 0 && body.getData() != null) {
                    PolicyDetailBean data = body.getData();
                    if (data.getTitle() != null) {
                        mTvBusInfoName.setText(data.getTitle());
                    }
                    // The tag carries the address, as on the long-distance trip page.
                    if (data.getTag() != null) {
                        mTvBusInfoAddress.setText(data.getTag());
                    }
                    if (data.getContent() != null) {
                        // MImageGetter loads the images inside the HTML into this same TextView.
                        mTvBusInfoContent.setText(Html.fromHtml(data.getContent(), new MImageGetter(mTvBusInfoContent, BusInfo_Activity.this), null));
                    }
                    // conAbstract carries the telephone, as on the parking list.
                    if (data.getConAbstract() != null) {
                        mTvBusInfoTel.setText(data.getConAbstract());
                    }
                    // The first two of the pictures, on the file server as the articles' images.
                    if (!TextUtils.isEmpty(data.getFrontImg())) {
                        // The paths are comma separated: "a.jpg,b.jpg,c.jpg" fills both views and
                        // drops c.jpg, while "a.jpg" fills only the first and leaves the second as
                        // the layout had it.
                        String[] images = data.getFrontImg().split(",");
                        ImageView[] views = {mIvBusInfoOne, mIvBusInfoTwo};
                        for (int i = 0; i < images.length && i < views.length; i++) {
                            // Each path is appended to the file-server base that ServerHost.of
                            // returns.
                            Glide.with(activity).load(ServerHost.of("http://203.0.113.10:8880/tims-api/ViewUpFile/") + images[i]).into(views[i]);
                        }
                    }
                    // The map centred on the place, with a marker there.
                    if (data.getLat() != null && data.getLng() != null) {
                        LatLng point = new LatLng(data.getLat(), data.getLng());
                        AMap aMap = mMvTravelinfo.getMap();
                        // At zoom 16 the view is close in on the point, and moveCamera jumps there
                        // without animating.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16));
                        // The marker's title is the article title, which may be null if the answer
                        // had none.
                        aMap.addMarker(new MarkerOptions().position(point).title(data.getTitle()));
                    }
                } else {
                    Util_Toast.ToastShowText(activity, body.getMsg());
                }
            }

            @Override
            public void onFailResult(String error) {
                Util_Toast.ToastShowText(activity, error);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        HashMap<String, String> param = new HashMap<>();
        param.put("id", id);
        // SignatureUtil works out the signing fields over the map that already holds the id and
        // adds them to it, so the id has to be put in before this call.
        param.putAll(SignatureUtil.getCommomPararem(param));
        present.getResult(present.apiService.getPolicyDetail(param));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
        }
    }

    /**
     * The MapView has its own lifecycle; resume, pause, saved state and destroy are each passed on
     * to it after the activity's own call, and the map needs these calls to run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMvTravelinfo.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMvTravelinfo.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMvTravelinfo.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMvTravelinfo.onDestroy();
    }
}
