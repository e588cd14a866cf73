/*
 * Builds a three-month calendar for choosing a hotel stay and returns the chosen dates to the
 * caller. InitData creates one entry per month, pads each month's first week with blank cells and
 * numbers every real day with a running index. It then stores today as the default start and
 * tomorrow as the end in the shared MainApplication state. SetTimeValue takes a picked day's
 * label, date and index and updates that state and the display strings. The finish action returns
 * both dates in two formats each, or closes without a result while either end is unset.
 */
package com.obrabex.aihuaan.Module.Hotel.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Hotel.Adapter.Hotel_Choose_Time_Adapter;
import com.obrabex.aihuaan.Module.Hotel.Data.Hotel_Choose_Time_Data;
import com.obrabex.aihuaan.Module.Hotel.Data.Index_Home_Hotel_Choose_Time_List_Data;
import com.obrabex.aihuaan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Hotel_Info_Choose_Time_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back,ly_Action;
    private TextView tv_Title,tv_text;
    private ListView lv_Time;
    private Hotel_Choose_Time_Adapter _hotel_choose_time_adapter;
    /**
     * One entry per month, filled by InitData and shown through the adapter.
     */
    private ArrayList<Hotel_Choose_Time_Data> _hotel_choose_time_data=new ArrayList<>();

    /**
     * The value fields hold "MM月dd日" labels and the data fields hold "yyyy-MM-dd" dates. InitData
     * sets them to today and tomorrow.
     */
    private String startvalue="";
    private String endvalue="";
    private String startdata="";
    private String enddata="";



    @Override
    protected void  onCreate( @Nullable Bundle savedInstanceState) {

        setContentView(R.layout.activity_home_hotel_choose_time);

        InitView();
        super.onCreate(savedInstanceState);
    }


    private void InitView(){
        ly_Back=(LinearLayout)findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);

        ly_Action=(LinearLayout)findViewById(R.id.ly_Action);
        ly_Action.setOnClickListener(this);

        tv_Title=(TextView)findViewById(R.id.tv_Title);
        tv_Title.setText("选择日期");
        tv_text=(TextView)findViewById(R.id.tv_text);
        tv_text.setText(getString(R.string.btn_finish));

        lv_Time=(ListView)findViewById(R.id.lv_Time);
        _hotel_choose_time_adapter=new Hotel_Choose_Time_Adapter(this,_hotel_choose_time_data,this);
        lv_Time.setAdapter(_hotel_choose_time_adapter);

        InitData();
    }

    private void InitData(){
        // Running day index across all three months, never reset per month; blank cells take none.
        // The start, end and today values stored in MainApplication are these indices.
        int data=0;
        // Three passes cover the current month and the next two.
        for (int i = 0; i<3; i++) {

            ArrayList<Index_Home_Hotel_Choose_Time_List_Data> _index_home_hotel_choose_time_list_data=new ArrayList<>();
            // Each pass starts from a fresh "now" and adds i months. On January 31, adding one
            // month clamps to the last day of February, so the pass still lands in the intended
            // month.
            Calendar gcal = Calendar.getInstance();
            //当前日期的月份+i  关键代码
            gcal.add(Calendar.MONTH, i);
            //复制该月份的日历
            Calendar sc = Calendar.getInstance();
            sc.setTime(gcal.getTime());

            //获得当月有多少天
            int maxDate = getDaysByYearMonth(sc.get(Calendar.YEAR), sc.get(Calendar.MONTH));
            //从当月第一天开始
            sc.set(Calendar.DAY_OF_MONTH, 1);
            //循环查询天数
            for (int j = 0; j < maxDate; j++) {
                //当月某一天的时间
                Date gcs = sc.getTime();
                // Both formatters are built per day from the same Date, so the month key and the
                // full date always agree.
                String timeMonth = new SimpleDateFormat("yyyy-MM").format(gcs);
                String time = new SimpleDateFormat("yyyy-MM-dd").format(gcs);


                if (j==0){
                    //按星期几补齐月初的空白格
                    int dayOfWeek = sc.get(Calendar.DAY_OF_WEEK);
                    // DAY_OF_WEEK runs from 1 (Sunday) to 7, so a month starting on Wednesday (4)
                    // gets 3 blank cells and the grid starts on Sunday. Blank cells carry 0, which
                    // no day has, so end minus start counts nights alone.
                    for (int k=0;k<dayOfWeek-1;k++){
                        _index_home_hotel_choose_time_list_data.add(new Index_Home_Hotel_Choose_Time_List_Data(timeMonth,"",0));
                    }

                }

                // The index goes up before it is stored, so the first real day is 1. This keeps
                // real days distinct from the 0 carried by blank cells.
                data++;
                _index_home_hotel_choose_time_list_data.add(new Index_Home_Hotel_Choose_Time_List_Data(timeMonth,time,data));

                // When today matches, the default stay is today to tomorrow, held as indices. For
                // example, today at index 5 gives start 5 and end 6. The next-day index follows
                // even at a month boundary, because numbering does not reset.
                if (Compare(time)){
                    MainApplication.setTodayTime(data);
                    MainApplication.setStartTime(data);
                    MainApplication.setEndTime(data+1);
                }

                //设置日历中月份的 天数 +1平移
                sc.add(Calendar.DAY_OF_MONTH, 1);
            }

            // The month header comes from the first cell. Blank padding cells also carry
            // timeMonth, so this works even when the month starts with blanks.
            Hotel_Choose_Time_Data _hotel_choose_time_data_data=new Hotel_Choose_Time_Data(_index_home_hotel_choose_time_list_data.get(0).getMonth(),_index_home_hotel_choose_time_list_data);
            _hotel_choose_time_data.add(_hotel_choose_time_data_data);
        }

        _hotel_choose_time_adapter.notifyDataSetChanged();

        // These defaults mirror the today-to-tomorrow indices set above, so the result holds a
        // stay even if no day is tapped.
        SimpleDateFormat simpleDate = new SimpleDateFormat("MM月dd日");
        Date gcs = Calendar.getInstance().getTime();
        startvalue = simpleDate.format(gcs);

        //设置日历中月份的 天数 +1平移
        Calendar sc = Calendar.getInstance();
        sc.add(Calendar.DAY_OF_MONTH, 1);
        Date gcss = sc.getTime();
        endvalue = simpleDate.format(gcss);


        SimpleDateFormat simpleDates = new SimpleDateFormat("yyyy-MM-dd");
        Date gc = Calendar.getInstance().getTime();
        startdata = simpleDates.format(gc);

        //设置日历中月份的 天数 +1平移
        Calendar scs = Calendar.getInstance();
        scs.add(Calendar.DAY_OF_MONTH, 1);
        Date gcsc = scs.getTime();
        enddata = simpleDates.format(gcsc);


    }

    /**
     * Only today's date, formatted the same way as the cells, matches, so exactly one cell per run
     * sets the defaults.
     */
    private boolean Compare(String value){
        Date date = new Date();//获取当前时间
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String data=sf.format(date);
        if (data.equals(value))
            return true;
        return false;

    }





    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ly_Back:
                finish();
                break;
            case R.id.ly_Action:
                Log.d("请求时间",startvalue+"_"+(startdata)+"-"+endvalue+"-"+enddata);
                // An index of -1 means no complete range. SetTimeValue clears the end to -1 after
                // picking a new start, so the screen closes with no result until a later end is
                // chosen.
                if (MainApplication.getStartTime()==-1||MainApplication.getEndTime()==-1){
                    finish();
                    return;
                }

                Intent intent=new Intent();
                intent.setClass(Hotel_Info_Choose_Time_Activity.this,Hotel_Hotel_Info_Activity.class);
                intent.putExtra("startvalue",startvalue);
                intent.putExtra("endvalue",endvalue);
                intent.putExtra("startdata",startdata);
                intent.putExtra("enddata",enddata);
                // The caller receives result code 100 and reads the dates from these four extras.
                setResult(100,intent);
                finish();
                break;
        }
    }

    /**
     * 获取当月多少天
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month);
        a.set(Calendar.DATE, 1);
        // roll changes only the day field and wraps inside the month. Going back from the 1st
        // therefore gives the last day without moving the month. For example, February 2024 gives
        // 29, where add would have stepped into January.
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * A tap at or after the current end index becomes the new end. Any earlier tap becomes the new
     * start and clears the end to -1. While the end is -1, the next tap after the start sets the end.
     */
    public void SetTimeValue(String starttime,String _startdata,int start){

        // Example: start 10, end 11. A tap on 15 sets end to 15. A tap on 12 then becomes the
        // start and sets end to -1. A tap on 13 then passes both tests and becomes the end. A
        // second tap on the start day while end is -1 fails the strict test and resets the start
        // again.
        if (start>=MainApplication.getEndTime()&&start>MainApplication.getStartTime()){
            enddata=_startdata;
            endvalue=starttime;
            MainApplication.setEndTime(start);
        }else {
            startdata=_startdata;
            startvalue=starttime;
            MainApplication.setStartTime(start);
            enddata="";
            endvalue="";
            MainApplication.setEndTime(-1);
        }
        Log.d("请求时间",startvalue+"-"+startdata+"----"+endvalue+"-"+enddata);

        // The adapter is redrawn so the cells reflect the new start and end.
        _hotel_choose_time_adapter.notifyDataSetChanged();

    }



}
