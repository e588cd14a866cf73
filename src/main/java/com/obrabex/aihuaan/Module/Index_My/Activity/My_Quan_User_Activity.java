/*
 * Lets the user pick a coupon to apply. When the activity starts, it loads the user's coupons from
 * the "/coupon/user_list" endpoint into a ListView through My_Quan_TodoUser_Adapter. That adapter
 * receives the shared coupon list, the "Money" intent extra and this activity. Response handling
 * is posted to the UI thread before the list is rebuilt. setquan hands the chosen coupon's id,
 * amount and row position back to the launching activity with result code 100, then closes this
 * screen. The back row simply finishes the activity.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Adapter.My_Quan_TodoUser_Adapter;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Quan_User_Data;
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

public class My_Quan_User_Activity extends BaseActivity implements View.OnClickListener {

	private Intent intent;
	private LinearLayout ly_Back;
	private TextView tv_Title;

	private ListView lv_quan;
	//优惠券数据
	private ArrayList<My_Quan_User_Data> my_quan_user_datas = new ArrayList<My_Quan_User_Data>();
	private My_Quan_TodoUser_Adapter my_quan_todoUser_adapte;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// The layout is set and Initview runs, including the request, before BaseActivity's
		// onCreate is called, so anything that onCreate prepares is not yet in place during
		// Initview.
		setContentView(R.layout.activity_my_quan_user);
		Initview();
		super.onCreate(savedInstanceState);

	}

	private void Initview() {
		intent = getIntent();
		ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
		ly_Back.setOnClickListener(this);
		tv_Title = (TextView) findViewById(R.id.tv_Title);
		tv_Title.setText("使用优惠券");
		lv_quan = (ListView) findViewById(R.id.lv_quan);
		// The adapter shares my_quan_user_datas, so refilling that list and calling
		// notifyDataSetChanged updates the rows. The "Money" extra is null if the launching intent
		// did not set it.
		my_quan_todoUser_adapte = new My_Quan_TodoUser_Adapter(this, my_quan_user_datas, intent.getStringExtra("Money"), this);
		lv_quan.setAdapter(my_quan_todoUser_adapte);
		couponuser_list();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ly_Back:
				finish();
				break;
		}
	}

	private void couponuser_list() {
		Map<String, String> params = new HashMap<>();
		params.put("userId", MainApplication.getUserId_2());
		// The request is identified by user id, a fresh timestamp and the application's stored
		// sign value.
		params.put("timestamp", VersionUtil.Get_Timestamp());
		params.put("sign", MainApplication.getSign());


		Http_Util.Http_Get_Map(HA_Config.GetUrl("/coupon/user_list"), params, this, true, ShowBar, new HttpResult_InterFace() {
			@Override
			public void onResponse(Call call, JSONObject json) {
				// The list and adapter are changed only inside this posted Runnable, so row
				// updates happen on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							// Clearing first means a repeated load replaces the rows instead of
							// duplicating them. If parsing fails at element 3, elements 0 to 2
							// stay in the list, the adapter is still notified, and a data-error
							// toast is shown.
							my_quan_user_datas.clear();
							JSONArray jsonArray = json.getJSONArray("data");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject object = jsonArray.getJSONObject(i);
								My_Quan_User_Data my_quan_user_data = new My_Quan_User_Data(object);
								my_quan_user_datas.add(my_quan_user_data);
							}
							my_quan_todoUser_adapte.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
							my_quan_todoUser_adapte.notifyDataSetChanged();
							Util_Toast.ToastShowText(My_Quan_User_Activity.this, "数据错误");
						}
					}
				});
			}

			@Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Util_Toast.ToastShowText(My_Quan_User_Activity.this, "网络错误");
					}
				});
			}
		});
	}


	/**
	 * Returns the chosen coupon to the launching activity, which reads these three extras together
	 * with result code 100.
	 */
	public void setquan(int position, String couponId, String couponMoney) {
		Intent intent = new Intent();
		intent.putExtra("couponId", couponId);
		intent.putExtra("couponMoney", couponMoney);
		intent.putExtra("position", position);
		setResult(100, intent);
		finish();
	}
}
