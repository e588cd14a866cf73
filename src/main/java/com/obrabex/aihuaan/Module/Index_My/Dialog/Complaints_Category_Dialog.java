/*
 * Bottom sheet that loads complaint categories from "/complain/types" into a list. Tapping a row
 * sends that row's id and name to MyComplaintActivity.SetCate and closes the sheet. onCreate sets
 * the layout and runs InitView, which starts the request and then builds the adapter over
 * complaintsList. The response handler runs on the UI thread, appends parsed entries to that
 * shared list and refreshes the adapter. When the server returns an empty array, the handler
 * reports the current typeId and typeName to the activity and dismisses the sheet. A network
 * failure shows a toast instead.
 */
package com.obrabex.aihuaan.Module.Index_My.Dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyComplaintActivity;
import com.obrabex.aihuaan.Module.Index_My.Adapter.My_Complaints_Catagory_Adapter;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Complaints_Dialog_Data;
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

public class Complaints_Category_Dialog extends BottomSheetDialog implements View.OnClickListener {

    private ListView lv_Category;
    private TextView tv_Cancel;

    private My_Complaints_Catagory_Adapter complaintsAdapter;

    /**
     * Shared by reference with the adapter, so entries appended here show up after
     * notifyDataSetChanged. The list is never cleared; it only grows.
     */
    private ArrayList<My_Complaints_Dialog_Data> complaintsList = new ArrayList<>();

    private Context context;


    /**
     * Both start as empty strings and change only when a row is tapped. The empty-response path
     * passes them as they are at that moment.
     */
    private String typeName = "";
    private String typeId = "";

    /**
     * The row-click handler skips the callback when this is null.
     */
    private MyComplaintActivity complaintsActivity;

    /**
     * context must be an Activity, because both HTTP callbacks cast it to Activity to call
     * runOnUiThread.
     */
    public Complaints_Category_Dialog(@NonNull Context context, MyComplaintActivity complaintsActivity) {
        super(context);
        this.complaintsActivity = complaintsActivity;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and views are set up before super.onCreate runs.
        setContentView(R.layout.dialog_report_category);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        hfapigetComplaintsTypes();
        lv_Category = findViewById(R.id.lv_Category);

        complaintsAdapter = new My_Complaints_Catagory_Adapter(context, complaintsList);
        lv_Category.setAdapter(complaintsAdapter);
        lv_Category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes complaintsList directly, which matches the rows because the
                // adapter was built on that same list.
                typeId = complaintsList.get(position).getId();
                typeName = complaintsList.get(position).getName();
                if (complaintsActivity != null){
                    complaintsActivity.SetCate(typeId, typeName);
                }
                dismiss();
            }
        });

        tv_Cancel = findViewById(R.id.tv_Cancel);
        tv_Cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Cancel:
                dismiss();
                break;
        }
    }


    /***
     * 系统分类
     */
    private void hfapigetComplaintsTypes() {
        Map<String, String> map = new HashMap<>();
        // The request carries a timestamp and a sign value as query parameters.
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());
        Http_Util.Http_Get_Map(HA_Config.GetUrl("/complain/types"), map, context, false, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // An empty "data" array closes the sheet at once. The loop below then
                            // adds nothing, and notifyDataSetChanged still runs.
                            if (jsonArray.length() <= 0) {
                                complaintsActivity.SetCate(typeId, typeName);
                                dismiss();
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                My_Complaints_Dialog_Data My_complaints_data = new My_Complaints_Dialog_Data(jsonObject);
                                complaintsList.add(My_complaints_data);
                            }
                            // Called once, after all entries are appended, so the list view
                            // redraws a single time per response.
                            complaintsAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only the toast is shown. The sheet stays open with whatever
                        // the list already holds.
                        Util_Toast.ToastShowText(context, "网络错误");
                    }
                });
            }
        });

    }

}
