/*
 * Shows a bottom sheet with an item's name, price and a list of purchase notes, and its buy button
 * opens the order screen. The constructor stores the id, name, price and JSON array. InitView
 * turns each JSON object in the array into a Util_Introduce_Data, gives the list to
 * Util_Buy_Note_Adapter and then sizes the ListView with LvHeightUtil. Buy passes the id, name and
 * price to Scenery_Order_Activity as string extras. Cancel only dismisses.
 */
package com.obrabex.aihuaan.Module.Index_Home.Dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Index.Adapter.Util_Buy_Note_Adapter;
import com.obrabex.aihuaan.Module.Index.Data.Util_Introduce_Data;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenery_Order_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.LvHeightUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Home_Buy_Notes_Dialog extends BottomSheetDialog implements View.OnClickListener {
    private ListView lv_Note;
    private LinearLayout ly_Cancel;
    private TextView tv_Buy;
    private Util_Buy_Note_Adapter util_buy_note_adapter;
    /**
     * Starts empty and is filled once, in InitView. Its order follows the JSON array index.
     */
    private ArrayList<Util_Introduce_Data> util_introduce_datas = new ArrayList<>();
    private JSONArray JsonArray_NotesToBuy;
    private Context context;
    private String id;
    private String itemName;
    private String sellPrice;
    private TextView tv_Name;
    private TextView tv_sellPrice;

    public Home_Buy_Notes_Dialog(@NonNull Context context, String id, String itemName, String sellPrice, JSONArray JsonArray_NotesToBuy) {
        super(context);
        this.context = context;
        this.id = id;
        this.itemName = itemName;
        this.sellPrice = sellPrice;
        this.JsonArray_NotesToBuy = JsonArray_NotesToBuy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_buy_notes);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        ly_Cancel = (LinearLayout) findViewById(R.id.ly_Cancel);
        ly_Cancel.setOnClickListener(this);
        tv_Buy = findViewById(R.id.tv_Buy);
        tv_Buy.setOnClickListener(this);
        tv_sellPrice = findViewById(R.id.tv_sellPrice);
        // The value is concatenated exactly as received after the "￥" prefix.
        tv_sellPrice.setText("￥" + sellPrice);
        lv_Note = (ListView) findViewById(R.id.lv_Note);
        tv_Name = findViewById(R.id.tv_Name);
        tv_Name.setText(itemName);
        // If getJSONObject or a data constructor throws, the loop stops there and the adapter
        // setup below is also skipped. The list then shows nothing, and the exception is swallowed
        // without any message.
        try {
            // A null array is allowed: the adapter is still set, with an empty list.
            if (JsonArray_NotesToBuy != null) {
                for (int i = 0; i < JsonArray_NotesToBuy.length(); i++) {
                    JSONObject obj = JsonArray_NotesToBuy.getJSONObject(i);
                    Util_Introduce_Data util_introduce_data = new Util_Introduce_Data(obj);
                    util_introduce_datas.add(util_introduce_data);
                }
            }
            util_buy_note_adapter = new Util_Buy_Note_Adapter(context, util_introduce_datas);
            lv_Note.setAdapter(util_buy_note_adapter);
            // Runs after setAdapter, so the adapter's rows are present when the height is
            // computed.
            LvHeightUtil.setListViewHeightBasedOnChildren(lv_Note);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Buy:
                // This path does no login check. It always opens the order screen with the three
                // stored values.
                Intent _Intent = new Intent();
                _Intent.setClass(context, Scenery_Order_Activity.class);
                _Intent.putExtra("id", id);
                _Intent.putExtra("itemName", itemName);
                _Intent.putExtra("sellPrice", sellPrice);
                context.startActivity(_Intent);
                dismiss();
                break;
            case R.id.ly_Cancel:
                dismiss();
                break;
        }

    }
}
