/*
 * Weather screen that picks a day or night background from the current hour and then asks the
 * server for a list of weather entries. ButterKnife.bind in onCreate injects the views, and it has
 * to run before initData, which uses ly_Bg and ls_Weather. The request sends loginId plus the
 * common signature parameters through RequestPresent. When it succeeds with ret 0, the first entry
 * fills the temperature, the summary line and the icon, and every entry is appended to dataList,
 * which backs the horizontal list's adapter. Failures and network errors show a toast.
 */
package com.obrabex.aihuaan.Module.Index_Home.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Index_Home_Weather_Adapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.HorizontalListView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.WeatherInfoBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Response;

public class Home_Weather_Activity extends BaseActivity {

    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    @BindView(R.id.tv_Message)
    TextView tv_Message;
    @BindView(R.id.imgv_icon)
    ImageView imgv_icon;
    @BindView(R.id.ls_Weather)
    HorizontalListView ls_Weather;
    @BindView(R.id.ly_Bg)
    LinearLayout ly_Bg;
    @BindView(R.id.imgv_Back)
    ImageView imgv_Back;
    /**
     * Backing list shared with the adapter. It is filled only by the success callback and never
     * cleared, so each successful response appends its entries.
     */
    private ArrayList<WeatherInfoBean> dataList = new ArrayList<>();
    private Index_Home_Weather_Adapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_weather);
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initListener() {
        /**
         * TODO 返回键
         */
        imgv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * TODO 初始化数据
     */
    private void initData() {
        //获取系统的小时
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String time = simpleDateFormat.format(curDate);
        // The "HH" pattern gives 00 to 23 in the default time zone. For example "07" becomes 7 and
        // gets the day image, while "18" and "05" get the night image.
        Integer hour = Integer.valueOf(time);
        //小时大于等于6并且小于18认为是白天
        if (6 <= hour && hour < 18) {
            ly_Bg.setBackgroundResource(R.mipmap.day);
        } else {
            ly_Bg.setBackgroundResource(R.mipmap.night);
        }
        // The adapter is bound to dataList before the request, so the notifyDataSetChanged after
        // the entries are appended shows them.
        adapter = new Index_Home_Weather_Adapter(activity, dataList);
        ls_Weather.setAdapter(adapter);
        //todo 天气
        getWeatherInfo();
    }

    private void getWeatherInfo() {
        NetInterface netInterface = new NetInterface() {
            @Override
            public void onSuccessResult(Response result) {
                BaseData<ArrayList<WeatherInfoBean>> datas = (BaseData<ArrayList<WeatherInfoBean>>) result.body();
                Log.e(TAG, new Gson().toJson(datas));
                // A null body, null data or a ret other than 0 leaves the screen unchanged and
                // shows no message.
                if (datas != null && datas.getData() != null) {
                    if (datas.getRet() == 0) {
                        for (int i = 0; i < datas.getData().size(); i++) {
                            tv_temperature.setText(datas.getData().get(0).getCurT());
                            // With curWeather "晴", curWind "北风", curWindScale "3级" and curHumidity
                            // "40", the line reads "晴|北风3级|相对湿度40%".
                            tv_Message.setText(datas.getData().get(0).getCurWeather() + "|" + datas.getData().get(0).getCurWind() + datas.getData().get(0).getCurWindScale() + "|相对湿度" + datas.getData().get(0).getCurHumidity() + "%");
                            // The icon URL is the base returned by ServerHost.of followed by the
                            // entry's curPicCode and ".png".
                            Glide.with(activity).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + datas.getData().get(0).getCurPicCode() + ".png").into(imgv_icon);
                            dataList.add(datas.getData().get(i));
                        }
                        // Called once after the loop, so the list redraws a single time for all
                        // appended entries.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        };
        RequestPresent present = new RequestPresent<BaseData<ArrayList<WeatherInfoBean>>>(dialog, activity, netInterface);
        HashMap<String, String> map = new HashMap<>();
        // loginId is added only when it is non-empty, so a logged-out request carries only the
        // common parameters.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        // Called after loginId is put, so the map passed in already holds that key when the common
        // parameters are built.
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getResult(present.apiService.getWeatherInfoList(map));
    }
}
