/*
 * Shows one business's page: a header with images and name, a grid of the business's packages, and
 * a button that phones the business. InitView binds the views and sends two requests keyed by the
 * "businessid" intent extra. The detail request fills the header and the phone number, and the
 * package-list request fills the grid. Two copies of a four-tab sort bar, one inside the page and
 * one pinned at the top, share sortType and isDesc, so a tap on either copy reloads the list and
 * highlights the same tab in both. A scroll listener shows the pinned copy once the in-page copy
 * reaches the top of the content area, which is measured in onWindowFocusChanged.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Action.Activity.Action_Actions_Info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.Food_Info_Activity;
import com.obrabex.aihuaan.Module.Goods.Adapter.Home_Store_Adapter;
import com.obrabex.aihuaan.Module.Goods.Data.Home_Store_Data;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Activity;
import com.obrabex.aihuaan.Module.Scenery.Activity.Secnic_Info_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.MyGridView;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.ObservableScrollView;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home_Store_Activity extends BaseActivity implements View.OnClickListener, ObservableScrollView.ScrollViewListener {

    /**
     * Launching intent, kept so both request methods can read the "businessid" extra on every
     * reload, not just during InitView.
     */
    private Intent intent;
    private ImageView imgv_Back;

    private MyGridView gv_Shop;
    private Home_Store_Adapter home_store_adapter;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place (clear and
     * addAll), never reassigned, or the grid stops seeing new data.
     */
    private ArrayList<Home_Store_Data> home_store_datas = new ArrayList<Home_Store_Data>();

    // 联系商家
    private LinearLayout ly_Call;
    /**
     * Starts empty so the call button's length check works before the detail response arrives, and
     * stays empty if the response has no mobile.
     */
    private String mobile = "";

    /**
     * Request code that links requestPermissions in the dialog to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_Call_Phone = 2;

    /**
     * Sent as the sortType query parameter: "1" to "4" for the four tabs, and "1" until a tab is
     * tapped.
     */
    private String sortType = "1";
    /**
     * Holds "1" or "-1" and is flipped only by the fourth tab, but it is sent with every list
     * request, including those from the other tabs.
     */
    private String isDesc = "1";
    /**
     * Sequence number of the latest package-list request, raised on the UI thread and checked on
     * the UI thread when responses arrive.
     */
    private int packageListRequest;


    private TextView top_tv_One, top_tv_Two, top_tv_Three, top_tv_Four;
    private LinearLayout top_ly_One_line, top_ly_Two_line, top_ly_Three_line, top_ly_Four_line;

    private TextView mid_tv_One, mid_tv_Two, mid_tv_Three, mid_tv_Four;
    private LinearLayout mid_ly_One_line, mid_ly_Two_line, mid_ly_Three_line, mid_ly_Four_line;

    private ImageView imgv_Four;

    private ObservableScrollView scrollView;

    private View topPanel;
    private View middlePanel;

    /**
     * Screen y of the top of the content area, below the status bar. It stays 0 until
     * onWindowFocusChanged first runs.
     */
    private int topHeight;

    private SimpleDraweeView sdv_headImg, sdv_coverImg;
    private TextView tv_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Views are looked up right after the layout is set, because InitView calls findViewById
        // on every one of them.
        setContentView(R.layout.activity_my_home_store);

        InitView();

        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        intent = getIntent();

        sdv_headImg = (SimpleDraweeView) findViewById(R.id.sdv_headImg);
        sdv_coverImg = (SimpleDraweeView) findViewById(R.id.sdv_coverImg);
        tv_name = (TextView) findViewById(R.id.tv_name);

        imgv_Back = (ImageView) findViewById(R.id.imgv_Back);
        imgv_Back.setOnClickListener(this);
        // Gives the back button focus when the screen opens.
        Location(imgv_Back);

        ly_Call = (LinearLayout) findViewById(R.id.ly_Call);
        ly_Call.setOnClickListener(this);

        gv_Shop = (MyGridView)findViewById(R.id.gv_Shop);
        // The adapter is built over home_store_datas, so later changes appear after
        // notifyDataSetChanged.
        home_store_adapter = new Home_Store_Adapter(this, home_store_datas);
        gv_Shop.setAdapter(home_store_adapter);


        gv_Shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Integer.valueOf throws on a type that is not numeric, and a numeric type outside
                // 1 to 6 matches no case, so the tap does nothing.
                switch (Integer.valueOf(home_store_datas.get(position).getType())) {
                    case 1://景点
                        Intent intent = new Intent();
                        intent.setClass(Home_Store_Activity.this, Secnic_Info_Activity.class);
                        intent.putExtra("id", home_store_datas.get(position).getId());
                        startActivity(intent);
                        break;

                    case 2://酒店
                        Intent intent2 = new Intent();
                        intent2.setClass(Home_Store_Activity.this, Hotel_Hotel_Info_Activity.class);
                        intent2.putExtra("id", home_store_datas.get(position).getId());
                        startActivity(intent2);
                        break;

                    case 3://餐饮
                        Intent intent3 = new Intent();
                        intent3.setClass(Home_Store_Activity.this, Food_Info_Activity.class);
                        intent3.putExtra("id", home_store_datas.get(position).getId());
                        startActivity(intent3);
                        break;

                    // Types 4 and 5 open the same screen, and only type 4 adds the "play" extra.
                    case 4:
                        Intent intent4 = new Intent();
                        intent4.setClass(Home_Store_Activity.this, Goods_Goods_Info_Activity.class);
                        intent4.putExtra("id", home_store_datas.get(position).getId());
                        intent4.putExtra("play","play");
                        startActivity(intent4);
                        break;

                    case 5:
                        Intent intent5 = new Intent();
                        intent5.setClass(Home_Store_Activity.this, Goods_Goods_Info_Activity.class);
                        intent5.putExtra("id", home_store_datas.get(position).getId());
                        startActivity(intent5);
                        break;

                    case 6://活动
                        Intent intent6 = new Intent();
                        intent6.setClass(Home_Store_Activity.this, Action_Actions_Info_Activity.class);
                        intent6.putExtra("id", home_store_datas.get(position).getId());
                        startActivity(intent6);
                        break;
                }
            }
        });

        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        topPanel = findViewById(R.id.topPanel);
        top_tv_One = (TextView) topPanel.findViewById(R.id.tv_One);
        top_tv_Two = (TextView) topPanel.findViewById(R.id.tv_Two);
        top_tv_Three = (TextView) topPanel.findViewById(R.id.tv_Three);
        top_tv_Four = (TextView) topPanel.findViewById(R.id.tv_Four);
        top_ly_One_line = (LinearLayout) topPanel.findViewById(R.id.ly_One_line);
        top_ly_Two_line = (LinearLayout) topPanel.findViewById(R.id.ly_Two_line);
        top_ly_Three_line = (LinearLayout) topPanel.findViewById(R.id.ly_Three_line);
        top_ly_Four_line = (LinearLayout) topPanel.findViewById(R.id.ly_Four_line);

        middlePanel = findViewById(R.id.middlePanel);
        mid_tv_One = (TextView) middlePanel.findViewById(R.id.tv_One);
        mid_tv_Two = (TextView) middlePanel.findViewById(R.id.tv_Two);
        mid_tv_Three = (TextView) middlePanel.findViewById(R.id.tv_Three);
        mid_tv_Four = (TextView) middlePanel.findViewById(R.id.tv_Four);
        mid_ly_One_line = (LinearLayout) middlePanel.findViewById(R.id.ly_One_line);
        mid_ly_Two_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Two_line);
        mid_ly_Three_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Three_line);
        mid_ly_Four_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Four_line);

        imgv_Four = (ImageView) findViewById(R.id.imgv_Four);

        initListeners();

        businessdetail();
        businesspackageList();

    }

    private void initListeners() {
        // The four top listeners and the four middle listeners run the same code, and each one
        // passes both panels' views to setView so the two bars stay in sync.
        top_tv_One.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "1";
                businesspackageList();
                setView(top_tv_One, top_ly_One_line, mid_tv_One, mid_ly_One_line);
            }
        });
        top_tv_Two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "2";
                businesspackageList();
                setView(top_tv_Two, top_ly_Two_line, mid_tv_Two, mid_ly_Two_line);
            }
        });
        top_tv_Three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "3";
                businesspackageList();
                setView(top_tv_Three, top_ly_Three_line, mid_tv_Three, mid_ly_Three_line);
            }
        });
        top_tv_Four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The direction flips on every tap of the fourth tab, even the first tap after
                // another tab was active. The arrow image is changed to match the new value.
                if (isDesc.equals("1")) {
                    isDesc = "-1";
                    imgv_Four.setBackgroundResource(R.mipmap.rank_down);
                } else {
                    isDesc = "1";
                    imgv_Four.setBackgroundResource(R.mipmap.rank_up);
                }
                sortType = "4";
                businesspackageList();
                setView(top_tv_Four, top_ly_Four_line, mid_tv_Four, mid_ly_Four_line);
            }
        });

        mid_tv_One.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "1";
                businesspackageList();
                setView(top_tv_One, top_ly_One_line, mid_tv_One, mid_ly_One_line);
            }
        });
        mid_tv_Two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "2";
                businesspackageList();
                setView(top_tv_Two, top_ly_Two_line, mid_tv_Two, mid_ly_Two_line);
            }
        });
        mid_tv_Three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "3";
                businesspackageList();
                setView(top_tv_Three, top_ly_Three_line, mid_tv_Three, mid_ly_Three_line);
            }
        });
        mid_tv_Four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDesc.equals("1")) {
                    isDesc = "-1";
                    imgv_Four.setBackgroundResource(R.mipmap.rank_down);
                } else {
                    isDesc = "1";
                    imgv_Four.setBackgroundResource(R.mipmap.rank_up);
                }
                sortType = "4";
                businesspackageList();
                setView(top_tv_Four, top_ly_Four_line, mid_tv_Four, mid_ly_Four_line);
            }
        });

        // The activity is its own scroll listener, which is how onScrollChanged drives the pinned
        // bar.
        scrollView.setScrollViewListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Call:
                // An empty mobile means the detail request has not supplied a number yet, or never
                // will, so a toast is shown instead of the dialog.
                if (mobile.length() > 0) {
                    new Normal_Dialog(this, "是否联系卖家", mobile,
                            getResources().getString(R.string.btn_cancel), getResources().getString(R.string.mContactSeller),
                            false, new NormalDialog_InterFace() {
                        @Override
                        public void onSure() {

                            // Without CALL_PHONE, the call is left to onRequestPermissionsResult,
                            // which reads mobile again when the user answers.
                            if (ContextCompat.checkSelfPermission(Home_Store_Activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                                ActivityCompat.requestPermissions(Home_Store_Activity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_Call_Phone);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + mobile));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                } else {
                    Util_Toast.ToastShowText(Home_Store_Activity.this, "该商家尚未预留联系方式");
                }
                break;

            case R.id.imgv_Back:
                finish();
                break;
        }
    }

    private void Location(View view) {
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }

    /**
     * Takes the chosen tab's label and underline from both panels. Every label and underline is
     * first reset, so exactly one tab is highlighted in each panel.
     */
    private void setView(TextView tv, LinearLayout ly, TextView tv2, LinearLayout ly2) {
        top_tv_One.setTextColor(Color.parseColor("#343434"));
        top_tv_Two.setTextColor(Color.parseColor("#343434"));
        top_tv_Three.setTextColor(Color.parseColor("#343434"));
        top_tv_Four.setTextColor(Color.parseColor("#343434"));
        mid_tv_One.setTextColor(Color.parseColor("#343434"));
        mid_tv_Two.setTextColor(Color.parseColor("#343434"));
        mid_tv_Three.setTextColor(Color.parseColor("#343434"));
        mid_tv_Four.setTextColor(Color.parseColor("#343434"));

        top_ly_One_line.setVisibility(View.INVISIBLE);
        top_ly_Two_line.setVisibility(View.INVISIBLE);
        top_ly_Three_line.setVisibility(View.INVISIBLE);
        top_ly_Four_line.setVisibility(View.INVISIBLE);
        mid_ly_One_line.setVisibility(View.INVISIBLE);
        mid_ly_Two_line.setVisibility(View.INVISIBLE);
        mid_ly_Three_line.setVisibility(View.INVISIBLE);
        mid_ly_Four_line.setVisibility(View.INVISIBLE);

        // The chosen pair is styled after the reset, so a tab that was already selected stays
        // highlighted.
        tv.setTextColor(Color.parseColor("#1C960A"));
        ly.setVisibility(View.VISIBLE);
        tv2.setTextColor(Color.parseColor("#1C960A"));
        ly2.setVisibility(View.VISIBLE);
    }

    // Show the pinned sort bar once the in-page sort bar scrolls up to the top of the content
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The in-page bar's first label stands in for the whole middle panel when its screen y is
        // compared with topHeight.
        int[] l = new int[2];
        mid_tv_One.getLocationOnScreen(l);
        int locationY = l[1];
        Log.e("locationY", locationY + "   topHeight的值是：" + topHeight);
        // For example, with a 72px status bar and content top 0, topHeight is 72: a label at y=300
        // keeps the pinned bar hidden, and at y=72 or above the pinned bar appears.
        if (locationY <= topHeight) {
            if (topPanel.getVisibility() == View.GONE || topPanel.getVisibility() == View.INVISIBLE) {
                topPanel.setVisibility(View.VISIBLE);
            }
        }
        // The visibility checks mean setVisibility is called only when the state actually changes,
        // not on every scroll event.
        if (locationY > topHeight) {
            if (topPanel.getVisibility() == View.VISIBLE) {
                topPanel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is used as the status bar height.
        int statusBarHeight = frame.top;

        int contenttop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        // This is recomputed each time the window gains or loses focus. Until it first runs, the
        // pinned bar appears only when the label reaches y=0 or above.
        topHeight = contenttop + statusBarHeight;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_Call_Phone:
                // An empty grantResults, which happens when the request is interrupted, is treated
                // as a denial and shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 申请成功，进行相应操作
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + mobile));
                    startActivity(intent);
                } else {
                    Util_Toast.ToastShowText(Home_Store_Activity.this, "获取通话权限失败");
                }
                break;
        }
    }

    private void businessdetail() {

        Map<String, String> map = new HashMap<>();
        // The same intent extra is also used by businesspackageList, so both requests describe the
        // same business.
        map.put("businessId", intent.getStringExtra("businessid"));

        Http_Util.Http_Get_Map(HA_Config.GetUrl("/business/detail"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A response without a "data" object throws here and is only logged,
                            // so the header keeps what it had.
                            JSONObject result = jsonObject.getJSONObject("data");

                            // Each field is applied only when present and non-null. Missing fields
                            // leave the earlier image, name or mobile in place.
                            if (result.isNull("headImg") == false) {
                                Uri uri = Uri.parse(result.getString("headImg"));
                                sdv_headImg.setImageURI(uri);
                            }
                            if (result.isNull("coverImg") == false) {
                                Uri uri = Uri.parse(result.getString("coverImg"));
                                sdv_coverImg.setImageURI(uri);
                            }
                            if (result.isNull("name") == false) {
                                tv_name.setText(result.getString("name"));
                            }
                            // This is the only place mobile is set. The call button reads it when
                            // tapped, so a number that arrives late is still used.
                            if (result.isNull("mobile") == false) {
                                mobile = result.getString("mobile");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Home_Store_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    private void businesspackageList() {

        Map<String, String> map = new HashMap<>();
        map.put("businessId", intent.getStringExtra("businessid"));
        map.put("sortType", sortType);
        map.put("isDesc", isDesc);
        // The counter is captured per call. For example, taps that produce requests 2 and 3 both
        // stay in flight, and only the callback holding 3 matches packageListRequest.
        final int request = ++packageListRequest;

        // Every sort tap issues a new request without cancelling the previous one. Only the
        // response to the latest request replaces the list, so older responses are ignored.
        Http_Util.Http_Get_Map(HA_Config.GetUrl("/business/packageList"), map, this, true, true, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The check runs on the UI thread, the same thread where the counter is
                        // raised, so a newer tap cannot slip in between the check and the list
                        // update.
                        if (request != packageListRequest) {
                            return;
                        }
                        try {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // The list is parsed into a temporary list first, so a JSONException
                            // partway through the array leaves the grid's current items untouched.
                            ArrayList<Home_Store_Data> datas = new ArrayList<Home_Store_Data>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject result = jsonArray.getJSONObject(i);
                                Home_Store_Data home_store_data = new Home_Store_Data(result);
                                datas.add(home_store_data);
                            }
                            // Replacing the contents of the shared list in place keeps the adapter
                            // bound to the same instance.
                            home_store_datas.clear();
                            home_store_datas.addAll(datas);
                            home_store_adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A failure shows a toast regardless of request number, so a stale request that
                // fails still shows its error.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Home_Store_Activity.this, "网络错误");
                    }
                });
            }
        });
    }
}
