/*
 * Shows a calendar of five months, starting with the current one, from which a ticket date is
 * picked. InitView reads the package and item ids from the launching intent, sends a stock request
 * for them, then InitData fills the month list shared with the adapter. Each month holds a run of
 * day cells, preceded by blank cells so that the first day lines up under its weekday.
 * SetTimeValue stores the chosen slot in MainApplication, returns the values with result code 100,
 * and closes the screen.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Hotel.Data.Hotel_Choose_Time_Data;
import com.obrabex.aihuaan.Module.Hotel.Data.Index_Home_Hotel_Choose_Time_List_Data;
import com.obrabex.aihuaan.Module.Scenery.Adapter.Scenery_Order_Choose_Time_Adapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.utils.VersionUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class Scenery_Order_ChooseTime_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back;
    private TextView tv_Title;
    private ListView lv_Time;
    private Scenery_Order_Choose_Time_Adapter _scenery_order_choose_time_adapter;
    /**
     * Month rows shared by reference with the adapter, so filling this list and calling
     * notifyDataSetChanged is enough to redraw the calendar.
     */
    private ArrayList<Hotel_Choose_Time_Data> _hotel_choose_time_data = new ArrayList<>();
    private Intent intent;
    /**
     * Both ids stay empty strings until InitView overwrites them from the intent extras, before
     * the stock request reads them.
     */
    private String packageId = "";
    private String itemId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_hotel_choose_time);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        intent = getIntent();
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("选择日期");
        lv_Time = (ListView) findViewById(R.id.lv_Time);
        // The adapter gets the activity both as context and as a separate argument, plus the
        // sellPrice extra. That extra is null when the caller did not supply it.
        _scenery_order_choose_time_adapter = new Scenery_Order_Choose_Time_Adapter(this, _hotel_choose_time_data, this,intent.getStringExtra("sellPrice"));
        lv_Time.setAdapter(_scenery_order_choose_time_adapter);
        // getExtras() returns null when the launching intent carries no extras, so callers must
        // always put at least one extra here.
        itemId = getIntent().getExtras().getString("itemId");
        packageId = getIntent().getExtras().getString("packageId");
        Log.e("---", "传过来222:" + packageId + "===" + itemId);
        // The stock request runs asynchronously, and its result is not used by InitData, so the
        // calendar is built without waiting for it.
        getInventoryList();
        InitData();
    }

    /**
     * 库存
     */
    private void getInventoryList() {
        Map<String, String> map = new HashMap<>();
        map.put("packageId", packageId);
        map.put("itemId", itemId);
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());
        // The response is only written to the log; none of its content reaches the adapter or the
        // day cells.
        Http_Util.Http_Get_Map(HA_Config.GetUrl("package/items/ticketAll"), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("---", "返回:" + jsonObject.toString());
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The failure callback may arrive off the main thread, so the toast is posted
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Scenery_Order_ChooseTime_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * Builds one Hotel_Choose_Time_Data per month for the current month and the next four. Each
     * holds its blank padding cells followed by one cell per day. Cells are numbered by one
     * running counter across all five months.
     */
    private void InitData() {
        // Running slot number across every month, padding included, so each cell's number is
        // unique. For example, a month whose 1st falls on a Wednesday adds three blanks numbered 1
        // to 3, and the 1st becomes 4.
        int days = 0;
        for (int num = 0; num < 5; num++) {
            ArrayList<Index_Home_Hotel_Choose_Time_List_Data> _index_home_hotel_choose_time_list_data = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            // Offset from today by num months; only the year and month of this value are used
            // afterwards.
            calendar.add(Calendar.MONTH, num);
            Calendar c1 = Calendar.getInstance();
            c1.setTime(calendar.getTime());
            // Calendar.MONTH is zero-based, and getDaysByYearMonth expects the same zero-based
            // value.
            int daysOfMonth = getDaysByYearMonth(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH));
            c1.set(Calendar.DATE, 1);
            for (int i = 0; i < daysOfMonth; i++) {
                Date date = c1.getTime();
                String Month = new SimpleDateFormat("yyyy-MM").format(date);
                String Day = new SimpleDateFormat("yyyy-MM-dd").format(date);
                if (i == 0) {
                    int date_type = c1.get(Calendar.DAY_OF_WEEK);
                    // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so date_type - 1 blanks
                    // are added. A 1st on a Sunday gets none; a 1st on a Saturday gets six.
                    for (int dd = 0; dd < date_type - 1; dd++) {
                        //该月1号不是周日的话  给开头几天用空数据填充
                        days++;
                        _index_home_hotel_choose_time_list_data.add(new Index_Home_Hotel_Choose_Time_List_Data(Month, "", days));
                    }
                }
                days++;
                _index_home_hotel_choose_time_list_data.add(new Index_Home_Hotel_Choose_Time_List_Data(Month, Day, days));

                // When the cell is today's date, its running slot number is stored in
                // MainApplication.
                if (Compare(Day)) {
                    MainApplication.setTodayTime(days);
                }
                c1.add(Calendar.DAY_OF_MONTH, 1);
            }

            // The month label is taken from the first cell; blank cells also carry the month
            // string, so padding does not affect it.
            Hotel_Choose_Time_Data _hotel_choose_time_data_list_head = new Hotel_Choose_Time_Data(_index_home_hotel_choose_time_list_data.get(0).getMonth(), _index_home_hotel_choose_time_list_data);
            _hotel_choose_time_data.add(_hotel_choose_time_data_list_head);
        }
        _scenery_order_choose_time_adapter.notifyDataSetChanged();
    }

    /**
     * True only when Day equals today's date in yyyy-MM-dd form. A new Date is created on each
     * call, so the comparison uses the clock at that moment.
     */
    private boolean Compare(String Day) {
        Date date = new Date();
        String strDateFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
        if (sdf.format(date).equals(Day)) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;

        }
    }

    /**
     * Returns the number of days in the given year and zero-based month. Setting the day to 1 and
     * then rolling it back one wraps to the last day; for a 30-day month the result is 30.
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month);
        a.set(Calendar.DATE, 1); //把日期设置为当月第一天
        // roll changes only the DATE field, so stepping back from the 1st wraps to the month's
        // last day without moving into the previous month.
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是，最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Records StartTime in MainApplication, then returns val as "value" and num as "data" to the
     * caller with result code 100, and finishes this screen.
     */
    public void SetTimeValue(String val,String num,int StartTime) {
        MainApplication.setStartTime(StartTime);
        Intent intent = new Intent();
        intent.setClass(Scenery_Order_ChooseTime_Activity.this, Scenery_Order_Activity.class);
        intent.putExtra("value", val);
        intent.putExtra("data", num);
        setResult(100, intent);
        finish();
    }
}
