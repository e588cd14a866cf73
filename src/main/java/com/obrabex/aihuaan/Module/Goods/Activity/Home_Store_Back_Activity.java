/*
 * Shows one shop's page: it reads a shop id from the launching intent, fills the header with the
 * shop's name, logo, banner and phone number, and fills a grid with the shop's goods for a type
 * code chosen through four tabs. InitView connects the grid adapter to the shared home_store_datas
 * list and starts both requests. Responses are parsed with one Gson instance and applied on the UI
 * thread. The tabs share onViewClicked, which changes sortType, requests the list again and moves
 * the highlight through setView. The phone number from the detail response drives the call dialog
 * and the CALL_PHONE permission round trip finished in onRequestPermissionsResult.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Goods.Adapter.Home_Store_Back_Adapter;
import com.obrabex.aihuaan.Module.Goods.Data.Goods_ShopInfo_Data;
import com.obrabex.aihuaan.Module.Goods.Data.Goods_ShopSort_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.MyGridView;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class Home_Store_Back_Activity extends BaseActivity {

    @BindView(R.id.imgv_top)
    SimpleDraweeView mImgvTop;
    @BindView(R.id.sdv_headImg)
    SimpleDraweeView mSdvHeadImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ly_Call)
    LinearLayout mLyCall;
    @BindView(R.id.img_black)
    ImageView mImgBlack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_One)
    TextView mTvOne;
    @BindView(R.id.ly_One_line)
    LinearLayout mLyOneLine;
    @BindView(R.id.tv_Two)
    TextView mTvTwo;
    @BindView(R.id.imgv_Two)
    ImageView mImgvTwo;
    @BindView(R.id.ly_Two_line)
    LinearLayout mLyTwoLine;
    @BindView(R.id.tv_Three)
    TextView mTvThree;
    @BindView(R.id.ly_Three_line)
    LinearLayout mLyThreeLine;
    @BindView(R.id.tv_Four)
    TextView mTvFour;
    @BindView(R.id.imgv_Four)
    ImageView mImgvFour;
    @BindView(R.id.ly_Four_line)
    LinearLayout mLyFourLine;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    private int topHeight;
    @BindView(R.id.gv_Shop)
    MyGridView mGvShop;
    /**
     * The same list object is given to the adapter and refilled in place by the list response, and
     * item clicks index into it by grid position.
     */
    private ArrayList<Goods_ShopSort_Data.DataBean> home_store_datas = new ArrayList<>();
    private Home_Store_Back_Adapter home_store_adapter;
    /**
     * Type code sent as "type" with the goods list request: "1" at start and for tab one, "2"/"3"
     * alternating on tab two, "4" for tab three and "5"/"6" alternating on tab four; list
     * responses also compare against it to drop stale results.
     */
    private String sortType = "1";
    private String sellNum = "1";
    private String price = "1";
    @BindView(R.id.ly_foodinfo_recommend)
    LinearLayout mLyFoodinfoRecommend;
    private Intent intent;
    private Gson mGson;
    /**
     * Shop phone number from the detail response; it stays null until that response arrives with a
     * tel value, and the call button refuses to dial while it is null or empty.
     */
    private String mShopTel;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Content and bindings are set before InitView because InitView and the request callbacks
        // use the bound views.
        setContentView(R.layout.activity_my_home_store_back);
        ButterKnife.bind(this);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        mGson = new Gson();
        // Stored before the two requests below, which both read the "businessid" extra from it.
        intent = getIntent();
        Location(mImgBlack);
        home_store_adapter = new Home_Store_Back_Adapter(Home_Store_Back_Activity.this, home_store_datas);
        mGvShop.setAdapter(home_store_adapter);
        // Opens the goods detail screen for the tapped cell, passing that item's id under "id";
        // position i indexes home_store_datas, the list the adapter displays.
        mGvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(Home_Store_Back_Activity.this, Goods_Goods_Info_Two_Activity.class);
                intent.putExtra("id", home_store_datas.get(i).getId());
                startActivity(intent);
            }
        });
        // Both requests start at once and run independently: the detail reply fills the header and
        // the list reply fills the grid for the default type "1".
        businessdetail();
        businesspackageList();
    }

    private void Location(View view) {
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }

    /**
     * Resets all four labels to the normal colour and hides every underline, then highlights only
     * the given label and shows its line, so exactly one tab looks selected afterwards; callers
     * pass a matching label and line pair.
     */
    private void setView(TextView TView, LinearLayout lyLine) {
        mTvOne.setTextColor(Color.parseColor("#343434"));
        mTvTwo.setTextColor(Color.parseColor("#343434"));
        mTvThree.setTextColor(Color.parseColor("#343434"));
        mTvFour.setTextColor(Color.parseColor("#343434"));
        mLyOneLine.setVisibility(View.INVISIBLE);
        mLyTwoLine.setVisibility(View.INVISIBLE);
        mLyThreeLine.setVisibility(View.INVISIBLE);
        mLyFourLine.setVisibility(View.INVISIBLE);
        TView.setTextColor(Color.parseColor("#1C960A"));
        lyLine.setVisibility(View.VISIBLE);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        int contentViewTop =
                getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        topHeight = statusBarHeight + contentViewTop;
    }
    /**
     * Request code that ties the CALL_PHONE request made in onSure to its answer here.
     */
    private static final int MY_PERMISSIONS_Call_Phone = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_Call_Phone) {
            // An empty grantResults array means the request was interrupted, and this is handled
            // like a denial with the failure toast; on a grant the call starts directly, without
            // the dialog again, using the mShopTel value at that moment.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mShopTel));
                startActivity(intent);
            } else {
                Util_Toast.ToastShowText(Home_Store_Back_Activity.this, "获取通话权限失败");
            }
        }

    }
    /**
     * 请求商家详情
     **/
    private void businessdetail() {
        // Shop detail request keyed by the launching intent's "businessid" extra.
        Map<String, String> params = new HashMap<>();
        params.put("id", intent.getStringExtra("businessid"));
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/homenearby/shopDetails"), params,
                Home_Store_Back_Activity.this, true,
                false, new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each field is applied only when present, so a missing name,
                                // logo, phone or banner leaves that view or mShopTel unchanged; a
                                // null body or data object leaves everything untouched.
                                Goods_ShopInfo_Data goods_shopInfo_data = mGson.fromJson(jsonObject.toString(), Goods_ShopInfo_Data.class);
                                if (goods_shopInfo_data == null || goods_shopInfo_data.data == null) {
                                    return;
                                }
                                if (goods_shopInfo_data.data.getShopName() != null) {
                                    mTvName.setText(goods_shopInfo_data.data.getShopName());
                                }
                                if (goods_shopInfo_data.data.getShopLogo() != null) {
                                    // The server returns relative file names, which are appended
                                    // to the upload-view base URL resolved through ServerHost.of.
                                    Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + goods_shopInfo_data.data.getShopLogo());
                                    mSdvHeadImg.setImageURI(uri);
                                }
                                if (goods_shopInfo_data.data.getTel() != null) {
                                    mShopTel = goods_shopInfo_data.data.getTel();
                                }
                                if (goods_shopInfo_data.data.getAdImg() != null) {
                                    Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + goods_shopInfo_data.data.getAdImg());
                                    mImgvTop.setImageURI(uri);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util_Toast.ToastShowText(Home_Store_Back_Activity.this, "网络错误");
                            }
                        });
                    }
                });
    }

    /**
     * 商家套餐商品列表
     **/
    private void businesspackageList() {
        Map<String, String> params = new HashMap<>();
        params.put("id", intent.getStringExtra("businessid"));
        params.put("type", sortType);
        // Snapshot of the type this request was sent for; the reply compares it with the current
        // sortType and drops itself if the user has switched tabs since. Example: tap tab three
        // (type "4") and then tab one (type "1"); if the "4" reply arrives last, it is ignored and
        // the grid keeps the "1" items.
        final String requestType = sortType;
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/homenearby/goodsList"), params,
                Home_Store_Back_Activity.this, true,
                true, new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!requestType.equals(sortType)) {
                                    return;
                                }
                                Goods_ShopSort_Data goods_shopSort_data = mGson.fromJson(jsonObject.toString(), Goods_ShopSort_Data.class);
                                // The list is cleared before refilling, so a reply with null data
                                // empties the grid instead of keeping the previous type's items.
                                home_store_datas.clear();
                                if (goods_shopSort_data.data != null) {
                                    home_store_datas.addAll(goods_shopSort_data.data);
                                }
                                home_store_adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util_Toast.ToastShowText(Home_Store_Back_Activity.this, "网络错误");
                            }
                        });
                    }
                });
    }

    /**
     * Every one of the six clickable views routes here and is told apart by its id.
     */
    @OnClick({R.id.ly_Call, R.id.img_black, R.id.tv_One, R.id.tv_Two, R.id.tv_Three, R.id.tv_Four})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_Call:
                // The dialog is shown only when a non-empty number is known; otherwise a toast
                // tells the user that the shop left no contact number.
                if (mShopTel != null && mShopTel.length() > 0) {
                    Normal_Dialog normal_dialog = new Normal_Dialog(Home_Store_Back_Activity.this, "是否联系卖家", mShopTel, "取消", "联系卖家", false, new NormalDialog_InterFace() {

                        @Override
                        public void onSure() {
                            // Dials at once if CALL_PHONE is already granted; otherwise it asks
                            // for the permission and leaves dialling to
                            // onRequestPermissionsResult.
                            if (ContextCompat.checkSelfPermission(Home_Store_Back_Activity.this,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                // 动态申请拨打电话权限
                                ActivityCompat.requestPermissions(Home_Store_Back_Activity.this,
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        MY_PERMISSIONS_Call_Phone);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + mShopTel));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    normal_dialog.show();
                } else {
                    Util_Toast.ToastShowText(Home_Store_Back_Activity.this, "该商家尚未预留联系方式");
                }

                break;
            case R.id.img_black:
                finish();
                break;
            // Tabs one and three fetch the list again on every tap, even when they are already
            // selected.
            case R.id.tv_One:
                // sortType changes before businesspackageList because that method reads it both
                // for the request parameter and for its stale-reply check.
                sortType = "1";
                businesspackageList();
                setView(mTvOne, mLyOneLine);
                break;
            case R.id.tv_Two:
                // Repeated taps on tab two flip between "2" with the up arrow and "3" with the
                // down arrow, and coming from any other type starts at "2". Example: from "1" a
                // tap gives "2", the next tap gives "3" and the one after that gives "2" again.
                if (sortType.equals("2")) {
                    sortType = "3";
                    mImgvTwo.setBackgroundResource(R.mipmap.rank_down);
                } else {
                    sortType = "2";
                    mImgvTwo.setBackgroundResource(R.mipmap.rank_up);
                }
                businesspackageList();
                setView(mTvTwo, mLyTwoLine);
                break;
            case R.id.tv_Three:
                sortType = "4";
                businesspackageList();
                setView(mTvThree, mLyThreeLine);
                break;
            case R.id.tv_Four:
                // Same toggle as tab two, with "5" shown by the up arrow and "6" by the down
                // arrow.
                if (sortType.equals("5")) {
                    sortType = "6";
                    mImgvFour.setBackgroundResource(R.mipmap.rank_down);
                } else {
                    sortType = "5";
                    mImgvFour.setBackgroundResource(R.mipmap.rank_up);
                }
                businesspackageList();
                setView(mTvFour, mLyFourLine);
                break;
        }
    }


}
