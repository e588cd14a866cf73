/*
 * Shows a bottom sheet with an item's name, price and purchase notes, plus a buy button whose
 * label and enabled state follow the item's state and stock. All item details come in through the
 * constructor. onCreate sets the layout, then InitView binds the views, builds the note list from
 * the JSON array and sets up the button. If the user is logged in, a click on the buy button opens
 * Action_Order_Activity with the item's details and closes the dialog; the cancel area only closes
 * it.
 */
package com.obrabex.aihuaan.Module.Action.Dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Action.Activity.Action_Order_Activity;
import com.obrabex.aihuaan.Module.Index.Adapter.Util_Buy_Note_Adapter;
import com.obrabex.aihuaan.Module.Index.Data.Util_Introduce_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Activity_Util;
import com.obrabex.aihuaan.Util.LvHeightUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Action_Buy_Notes_Dialog extends BottomSheetDialog implements View.OnClickListener{
    private Context context;
    private LinearLayout ly_Cancel;
    private TextView tv_Buy;
    private TextView tv_sellPrice;

    private ArrayList<Util_Introduce_Data> util_introduce_datas = new ArrayList<>();
    private Util_Buy_Note_Adapter util_buy_note_adapter;
    private ListView lv_Note;
    private String id;
    private String itemImg;
    private String Name;
    private String sellPrice;
    private String stock;
    private String State;
    /**
     * Passed to Action_Order_Activity under the extra key "Timne", so the receiving code must use
     * that exact spelling.
     */
    private String Timne;
    private TextView tv_Name;

    public Action_Buy_Notes_Dialog(@NonNull Context context,String id,String Name,String sellPrice
    ,String stock,String State,String itemImg,String Time,JSONArray JsonArray_NotesToBuy) {
        super(context);
        this.context = context;
        this.id = id;
        this.Name = Name;
        this.sellPrice = sellPrice;
        this.stock = stock;
        this.State = State;
        this.itemImg = itemImg;
        this.Timne = Time;
        this.JsonArray_NotesToBuy = JsonArray_NotesToBuy;
    }

    private JSONArray JsonArray_NotesToBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before InitView, because every findViewById call there depends on
        // it.
        this.setContentView(R.layout.dialog_buy_notes);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        ly_Cancel = findViewById(R.id.ly_Cancel);
        ly_Cancel.setOnClickListener(this);
        tv_Buy = findViewById(R.id.tv_Buy);
        tv_Buy.setOnClickListener(this);
        // State must be a whole-number string. A value of 1 shows a disabled not-started label, 2
        // depends on stock, and 3 shows the ended text; any other number leaves the button as the
        // layout defines it.
        switch (Integer.valueOf(State)) {
            case 1:
                tv_Buy.setText("未开始");
                tv_Buy.setBackgroundResource(R.drawable.util_change_line_gray_d3d3d3);
                tv_Buy.setEnabled(false);
                break;
            case 2:
                // With State 2, a stock of "0" or less gives a disabled full label, while "1" or
                // more enables buying.
                if (Integer.valueOf(stock) > 0) {
                    tv_Buy.setText("购买");
                    tv_Buy.setBackgroundResource(R.drawable.util_change_line_green_other);
                    tv_Buy.setEnabled(true);
                } else {
                    tv_Buy.setText("人数已满");
                    tv_Buy.setBackgroundResource(R.drawable.util_change_line_gray_d3d3d3);
                    tv_Buy.setEnabled(false);
                }
                break;
            case 3:
                tv_Buy.setText(R.string.mEnded);
                tv_Buy.setBackgroundResource(R.drawable.util_change_line_gray_d3d3d3);
                tv_Buy.setEnabled(false);
                break;

        }
        tv_sellPrice = findViewById(R.id.tv_sellPrice);
        tv_sellPrice.setText("￥"+sellPrice);
        lv_Note = findViewById(R.id.lv_Note);
        tv_Name = findViewById(R.id.tv_Name);
        tv_Name.setText(Name);
        // One try covers both parsing and adapter setup, so an exception on any note element skips
        // the adapter and the list shows nothing.
        try {
            // A null notes array still gets an adapter, built over an empty list.
            if (JsonArray_NotesToBuy != null) {
                for (int i = 0; i < JsonArray_NotesToBuy.length(); i++) {
                    JSONObject jsonObject = JsonArray_NotesToBuy.getJSONObject(i);
                    Util_Introduce_Data util_buy_note_data = new Util_Introduce_Data(jsonObject);
                    util_introduce_datas.add(util_buy_note_data);
                }
            }
            util_buy_note_adapter = new Util_Buy_Note_Adapter(context, util_introduce_datas);
            lv_Note.setAdapter(util_buy_note_adapter);
            LvHeightUtil.setListViewHeightBasedOnChildren(lv_Note);
        }catch (Exception e){

        }
    }

    @Override
    public void onClick(View v) {
        // A disabled button sends no clicks here. When Islogin returns false, nothing happens and
        // the dialog stays open.
        switch (v.getId()) {
            case R.id.tv_Buy:
                if (Activity_Util.Islogin(context)) {
                    Intent intent = new Intent();
                    intent.setClass(context, Action_Order_Activity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("itemImg", itemImg);
                    intent.putExtra("itemName", Name);
                    intent.putExtra("sellPrice", sellPrice);
                    intent.putExtra("Timne", Timne);
                    context.startActivity(intent);
                    // Dismissed after the activity is started, so the sheet is gone when the user
                    // comes back.
                    this.dismiss();
                }
                break;
            case R.id.ly_Cancel:
                this.dismiss();
                break;
        }
    }
}
