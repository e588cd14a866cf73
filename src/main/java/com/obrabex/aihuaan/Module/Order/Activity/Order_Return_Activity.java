/*
 * Collects a refund request for one order: the user picks a reason through Order_Reason_Dialog,
 * may add free text, and submits to /order/refund. Item details and the order id come from intent
 * extras, kept in the intent field for the submit. Judge gates the submit button on a chosen
 * reason, and a server resultCode of "200" closes the screen while any other outcome shows a
 * message and leaves it open for another try.
 */
package com.obrabex.aihuaan.Module.Order.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Order.Dialog.Order_Reason_Dialog;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.utils.VersionUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_Return_Activity extends BaseActivity implements View.OnClickListener
{
  private LinearLayout ly_Back, ly_Reason;
  private TextView tv_Title, tv_Commit, tv_Reason;
  private EditText edt_Reason;
  private Intent intent;
  /**
   * Dictionary id of the chosen reason; empty until SetReason is called, which keeps submit
   * disabled.
   */
  private String ReasonId = "";


  private SimpleDraweeView sdv_packageCoverImg;
  private TextView tv_packageName, itemName, tv_qrCheckTime, tv_totalPay;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    setContentView(R.layout.activity_hotel_order_retutn);
    InitView();
    super.onCreate(savedInstanceState);
  }

  private void InitView()
  {
    // Kept so orderrefund can later read the hasRecieved and Id extras.
    intent = getIntent();
    tv_Reason = (TextView) findViewById(R.id.tv_Reason);
    ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
    ly_Back.setOnClickListener(this);
    tv_Title = (TextView) findViewById(R.id.tv_Title);
    tv_Title.setText("申请退订");
    ly_Reason = (LinearLayout) findViewById(R.id.ly_Reason);
    ly_Reason.setOnClickListener(this);
    edt_Reason = (EditText) findViewById(R.id.edt_Reason);
    edt_Reason.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
      {


      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
      {

      }

      @Override
      public void afterTextChanged(Editable editable)
      {

        Judge();
      }
    });
    tv_Commit = (TextView) findViewById(R.id.tv_Commit);
    tv_Commit.setOnClickListener(this);
    sdv_packageCoverImg = (SimpleDraweeView) findViewById(R.id.sdv_packageCoverImg);
    tv_packageName = (TextView) findViewById(R.id.tv_packageName);
    itemName = (TextView) findViewById(R.id.itemName);
    tv_qrCheckTime = (TextView) findViewById(R.id.tv_qrCheckTime);
    tv_totalPay = (TextView) findViewById(R.id.tv_totalPay);

    // Only a non-empty string is parsed; otherwise the view keeps its default image.
    if (intent.getStringExtra("ItemCoverImg") != null && intent.getStringExtra("ItemCoverImg").length() > 0)
    {
      Uri uri = Uri.parse(intent.getStringExtra("ItemCoverImg"));
      sdv_packageCoverImg.setImageURI(uri);
    }
    tv_packageName.setText(intent.getStringExtra("PackageName"));
    itemName.setText(intent.getStringExtra("ItemName"));
    tv_totalPay.setText(intent.getStringExtra("totalPay"));

    // Runs once at start so the button begins disabled, since no reason has been chosen yet.
    Judge();
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
      case R.id.tv_Commit:
        orderrefund();
        break;
      case R.id.ly_Reason:
        // The dialog is handed this activity; SetReason is the public entry point for storing a
        // chosen reason.
        new Order_Reason_Dialog(Order_Return_Activity.this, Order_Return_Activity.this).show();
        break;
      case R.id.ly_Back:
        finish();
        break;
    }
  }

  /**
   * Stores the chosen reason's id and shows its name, then re-evaluates the submit button.
   */
  public void SetReason(String strId, String strName)
  {
    tv_Reason.setText(strName);
    ReasonId = strId;
    Judge();
  }

  /**
   * Submit is enabled only when both the shown reason name and its id are non-empty; a reason with
   * a name but an empty id keeps the button disabled at half opacity. The free text in edt_Reason
   * does not affect the result.
   */
  private void Judge()
  {
    if (tv_Reason.getText().toString().length() > 0 && ReasonId.length() > 0)
    {
      tv_Commit.setEnabled(true);
      tv_Commit.setAlpha(1);
    } else
    {
      tv_Commit.setEnabled(false);
      tv_Commit.setAlpha((float) 0.5);
    }
  }

  /**
   * Sends the reason id, the free text (which may be empty), the hasRecieved and Id extras, plus
   * userId, timestamp and sign.
   */
  private void orderrefund()
  {
    Map<String, String> param = new HashMap<>();
    param.put("userId", MainApplication.getUserId_2());
    param.put("dicId", ReasonId);
    param.put("hasRecieved", intent.getStringExtra("hasRecieved"));
    param.put("reason", edt_Reason.getText().toString());
    param.put("orderId", intent.getStringExtra("Id"));
    param.put("timestamp", VersionUtil.Get_Timestamp());
    param.put("sign", MainApplication.getSign());
    Http_Util.Http_Post(HA_Config.GetUrl("/order/refund"), param, this, true, ShowBar, new HttpResult_InterFace()
    {
      @Override
      public void onResponse(Call call, JSONObject jsonObject)
      {
        runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            try
            {
              // Only a string resultCode of "200" counts as success; a missing resultCode throws
              // JSONException and shows the generic failure text.
              if (jsonObject.getString("resultCode").equals("200"))
              {
                Util_Toast.ToastShowText(Order_Return_Activity.this, "申请退订成功");
                finish();
              } else
              {
                // Falls back to the fixed failure text when the response has no msg.
                Util_Toast.ToastShowText(Order_Return_Activity.this, jsonObject.optString("msg", "申请退订失败"));
              }
            } catch (JSONException e)
            {
              e.printStackTrace();
              Util_Toast.ToastShowText(Order_Return_Activity.this, "申请退订失败");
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
            // The screen stays open with its input intact so the user can submit again.
            Util_Toast.ToastShowText(Order_Return_Activity.this, "网络错误");
          }
        });
      }
    });
  }

}
