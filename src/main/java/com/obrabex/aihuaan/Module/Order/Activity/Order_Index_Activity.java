/*
 * Shows the signed-in user's orders in a pull-to-refresh list, filtered by status tabs and loaded
 * page by page from the /order/list endpoint. Tab clicks, pull-down, return from a detail screen
 * and a 9000 handler message reset the shared list, page and type before calling orderlist, while
 * pull-up only advances the page. orderlist posts the request, and its callback appends the parsed
 * rows on the UI thread before refreshing the adapter and ending the refresh animation. Tapping a
 * row opens a detail screen chosen by that row's package type.
 */
package com.obrabex.aihuaan.Module.Order.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Action.Activity.Action_Order_Info_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Order_Info_Activity;
import com.obrabex.aihuaan.Module.Order.Adapter.My_Order_Adapter;
import com.obrabex.aihuaan.Module.Order.Data.My_Order_Data;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Order_Info_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.utils.VersionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order_Index_Activity extends BaseActivity implements View.OnClickListener
{
  //我的订单
  private LinearLayout ly_Back, ly_Action, ly_All_line, ly_Pending_Payment, ly_Pending_Shipment, ly_Cancel, ly_Command_line;
  private TextView tv_Title, tv_All, tv_Pending_Payment, tv_Pending_Shipment, tv_Cancel, tv_Command, tv_empty;
  private PullToRefreshListView lv_All;
  /**
   * 1-based page sent to the server; reset to 1 on every reload, raised by pull-up, and stepped
   * back after a failed request so the same page is requested again.
   */
  private int page = 1;
  /**
   * Status filter sent as the type parameter: empty for all orders, otherwise paying, paid,
   * delivered or comment as set by the tabs.
   */
  private String type = "";
  private My_Order_Adapter my_order_adapter_1;
  /**
   * Backing list shared with the adapter; it is cleared and appended in place so the adapter sees
   * changes after notifyDataSetChanged, and row clicks index into it.
   */
  private ArrayList<My_Order_Data> my_order_datas = new ArrayList<>();
  private LinearLayout llRefundLine;
  private TextView tvRefund;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    setContentView(R.layout.activity_my_order);
    InitView();
    super.onCreate(savedInstanceState);
  }


  private void InitView()
  {
    tvRefund = (TextView) findViewById(R.id.tvRefund);
    llRefundLine = (LinearLayout) findViewById(R.id.llRefundLine);
    ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
    ly_Back.setOnClickListener(this);
    ly_Action = (LinearLayout) findViewById(R.id.ly_Action);
    ly_Action.setVisibility(View.INVISIBLE);
    tv_Title = (TextView) findViewById(R.id.tv_Title);
    tv_Title.setText("我的订单");
    tv_All = (TextView) findViewById(R.id.tv_All);
    tv_All.setOnClickListener(this);
    tv_Pending_Payment = (TextView) findViewById(R.id.tv_Pending_Payment);
    tv_Pending_Payment.setOnClickListener(this);
    tv_Pending_Shipment = (TextView) findViewById(R.id.tv_Pending_Shipment);
    tv_Pending_Shipment.setOnClickListener(this);
    tv_Cancel = (TextView) findViewById(R.id.tv_Cancel);
    tv_Cancel.setOnClickListener(this);
    tv_Command = (TextView) findViewById(R.id.tv_Command);
    tv_Command.setOnClickListener(this);
    ly_All_line = (LinearLayout) findViewById(R.id.ly_All_line);
    ly_Pending_Payment = (LinearLayout) findViewById(R.id.ly_Pending_Payment);
    ly_Pending_Shipment = (LinearLayout) findViewById(R.id.ly_Pending_Shipment);
    ly_Cancel = (LinearLayout) findViewById(R.id.ly_Cancel);
    ly_Command_line = (LinearLayout) findViewById(R.id.ly_Command_line);
    tv_empty = (TextView) findViewById(R.id.tv_empty);
    lv_All = (PullToRefreshListView) findViewById(R.id.lv_All);
    my_order_adapter_1 = new My_Order_Adapter(Order_Index_Activity.this, Order_Index_Activity.this, my_order_datas, 1);
    lv_All.setAdapter(my_order_adapter_1);
    // BOTH enables pull-down (reload from page 1) and pull-up (next page).
    lv_All.setMode(PullToRefreshBase.Mode.BOTH);
    lv_All.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
    {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
      {
        // Clearing before the request makes the response replace the rows instead of extending
        // them; the current type filter is kept.
        my_order_datas.clear();
        page = 1;
        orderlist();
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
      {
        // Existing rows stay and orderlist appends the next page's rows; if the request fails, the
        // failure callback undoes this increment.
        page++;
        orderlist();
      }
    });
    lv_All.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        // The code treats position 0 as the list's header row, so row data sits at position - 1;
        // packageType must be a numeric string or Integer.valueOf throws. Types 1, 2, 5 and 6 each
        // pick a detail screen, e.g. 5 opens MyOrderDetailActivity with the type as orderType,
        // while type 2 sends no type extra.
        int i = Integer.valueOf(my_order_datas.get(position - 1).getPackageType());
        Intent intent = new Intent();
        if (i == 1)
        {
          intent.setClass(Order_Index_Activity.this, Scenic_Order_Info_Activity.class);
          intent.putExtra("type", my_order_datas.get(position - 1).getPackageType());
        } else if (i == 2)
        {
          intent.setClass(Order_Index_Activity.this, Hotel_Order_Info_Activity.class);
        } else if (i == 5)
        {
          intent.setClass(Order_Index_Activity.this, MyOrderDetailActivity.class);
          intent.putExtra("orderType", my_order_datas.get(position - 1).getPackageType());
        } else if (i == 6) {
          intent.setClass(Order_Index_Activity.this, Action_Order_Info_Activity.class);
          intent.putExtra("type", my_order_datas.get(position - 1).getPackageType());
        } else
        {
          // Any other package type opens nothing.
          return;
        }
        intent.putExtra("BusinessOrderId", my_order_datas.get(position - 1).getBusinessOrderId());
        // Request code 99 is matched in onActivityResult, which reloads the list when the detail
        // screen returns.
        startActivityForResult(intent, 99);
      }
    });
    // Initial load: all orders, first page.
    my_order_datas.clear();
    type = "";
    page = 1;
    orderlist();
    // Message 9000 reports a successful payment; the list is then reloaded through UpdataData,
    // which also resets the filter to all orders.
    handler = new Handler()
    {
      @Override
      public void handleMessage(Message msg)
      {
        if (msg.what == 9000)
        {
          Util_Toast.ToastShowText(Order_Index_Activity.this, "支付成功");
          UpdataData();
        }
      }
    };

    tvRefund.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // The refund tab highlights itself and requests with an empty type, the same filter value
        // the All tab sends.
        setView(tvRefund, llRefundLine);
        my_order_datas.clear();
        type = "";
        page = 1;
        orderlist();
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads on return regardless of resultCode and keeps the current type filter, so changes
    // made in the detail screen show up.
    if (requestCode == 99)
    {
      my_order_datas.clear();
      page = 1;
      orderlist();
    }
  }

  @Override
  public void onClick(View view)
  {
    // Each tab highlights itself, clears the rows and restarts at page 1 with its own type value
    // before loading.
    switch (view.getId())
    {
      case R.id.ly_Back:
        finish();
        break;

      case R.id.tv_All:
        setView(tv_All, ly_All_line);
        my_order_datas.clear();
        type = "";
        page = 1;
        orderlist();
        break;
      case R.id.tv_Pending_Payment:
        setView(tv_Pending_Payment, ly_Pending_Payment);
        my_order_datas.clear();
        type = "paying";
        page = 1;
        orderlist();
        break;
      case R.id.tv_Pending_Shipment:
        setView(tv_Pending_Shipment, ly_Pending_Shipment);
        my_order_datas.clear();
        type = "paid";
        page = 1;
        orderlist();
        break;
      case R.id.tv_Cancel:
        setView(tv_Cancel, ly_Cancel);
        my_order_datas.clear();
        type = "delivered";
        page = 1;
        orderlist();
        break;
      case R.id.tv_Command:
        setView(tv_Command, ly_Command_line);
        my_order_datas.clear();
        type = "comment";
        page = 1;
        orderlist();
        break;
    }
  }

  private void setView(TextView textView, LinearLayout view)
  {
    // Resets all six tabs to grey text and hidden underlines first, then highlights the chosen
    // pair in green, so only one tab appears selected whatever was chosen before.
    tv_All.setTextColor(Color.parseColor("#666666"));
    tv_Pending_Payment.setTextColor(Color.parseColor("#666666"));
    tv_Pending_Shipment.setTextColor(Color.parseColor("#666666"));
    tv_Cancel.setTextColor(Color.parseColor("#666666"));
    tv_Command.setTextColor(Color.parseColor("#666666"));
    tvRefund.setTextColor(Color.parseColor("#666666"));

    ly_All_line.setVisibility(View.INVISIBLE);
    ly_Pending_Payment.setVisibility(View.INVISIBLE);
    ly_Pending_Shipment.setVisibility(View.INVISIBLE);
    ly_Cancel.setVisibility(View.INVISIBLE);
    ly_Command_line.setVisibility(View.INVISIBLE);
    llRefundLine.setVisibility(View.INVISIBLE);

    textView.setTextColor(Color.parseColor("#1C960A"));
    view.setVisibility(View.VISIBLE);
  }

  /**
   * Full reload of all orders from page 1; public, and also used by the payment message handler.
   */
  public void UpdataData()
  {
    my_order_datas.clear();
    type = "";
    page = 1;
    orderlist();
  }

  /**
   * Sends userId, timestamp, sign, the current type and page as parameters. It reads the shared
   * fields at call time, so callers set type and page (and clear the list for a fresh load) before
   * calling.
   */
  public void orderlist()
  {
    Map<String, String> param = new HashMap<>();
    param.put("userId", MainApplication.getUserId_2());
    param.put("timestamp", VersionUtil.Get_Timestamp());
    param.put("sign", MainApplication.getSign());
    param.put("type", type);
    param.put("page", "" + page);
    Http_Util.Http_Post(HA_Config.GetUrl("/order/list"), param, Order_Index_Activity.this, true, false, new HttpResult_InterFace()
    {
      @Override
      public void onResponse(Call call, final JSONObject jsonObject)
      {
        // Views may only be touched on the UI thread, so list and view updates are posted with
        // runOnUiThread.
        runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            try
            {
              // Expects data.list in the response. On JSONException, rows parsed before the bad
              // entry stay in the list.
              JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
              for (int i = 0; i < jsonArray.length(); i++)
              {
                JSONObject o = jsonArray.getJSONObject(i);
                My_Order_Data my_order_data = new My_Order_Data(o);
                my_order_datas.add(my_order_data);
              }
              // The empty view depends on the whole list, not this page: a pull-up page returning
              // no rows after 20 shown rows leaves the empty view hidden.
              if (my_order_datas.size() == 0)
              {
                tv_empty.setVisibility(View.VISIBLE);
              } else
              {
                tv_empty.setVisibility(View.GONE);
              }
              my_order_adapter_1.notifyDataSetChanged();
              // Ends the pull-to-refresh animation; the success, parse-error and network-failure
              // paths each call it, so the list does not stay in its refreshing state.
              lv_All.onRefreshComplete();
            } catch (JSONException e)
            {
              e.printStackTrace();
              // Keeps the empty view consistent with whatever rows were added before the parse
              // error.
              tv_empty.setVisibility(my_order_datas.size() == 0 ? View.VISIBLE : View.GONE);
              my_order_adapter_1.notifyDataSetChanged();
              lv_All.onRefreshComplete();
            }
          }
        });
      }

      @Override
      public void onFailure(Call call, IOException e)
      {
        runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            Util_Toast.ToastShowText(Order_Index_Activity.this, "网络错误");
            // Undoes a pull-up increment: if page 3 failed, page goes back to 2 so the next
            // pull-up asks for 3 again; page 1 is never lowered to 0. Rows already shown are kept.
            if (page > 1)
            {
              page--;
            }
            lv_All.onRefreshComplete();
          }
        });
      }
    });
  }

  public Handler handler;

}
