/*
 * Lists the tickets from the caller's list, one row each, and passes user actions out. The buy
 * button hands the row's ticket to the SceneryInterface set by the screen. The notes link opens
 * Home_Buy_Notes_Dialog with the ticket and the current notes array. The notes array can arrive
 * later through SetNote, and the interface must be set before a buy tap does anything. Rows are
 * recycled, so both click listeners are replaced on every bind.
 */
package com.obrabex.aihuaan.Module.Scenery.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Index_Home.Dialog.Home_Buy_Notes_Dialog;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenery_Info_Bill_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Activity_Util;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 门票列表
 * The tickets of a scenic spot: name, price, original price, the buy-notes link and the buy
 * button. Buying goes back to the screen through SceneryInterface.bookSecnic once the user is
 * logged in.
 */
public class Scenery_Info_Bill_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Scenery_Info_Bill_Data> scenery_info_bill_data;
    private JSONArray JsonArray_NotesToBuy;
    /**
     * Null until setSceneryInterface is called; a buy tap does nothing until then.
     */
    private SceneryInterface sceneryInterface;

    public Scenery_Info_Bill_Adapter(Context context, ArrayList<Scenery_Info_Bill_Data> scenery_info_bill_data, JSONArray jsonArray_NotesToBuy) {
        this.context = context;
        this.scenery_info_bill_data = scenery_info_bill_data;
        this.JsonArray_NotesToBuy = jsonArray_NotesToBuy;
    }

    /**
     * The notes arrive with the detail, after the adapter is built. The notes link reads this field
     * when tapped.
     */
    public void SetNote(JSONArray jsonArray_NotesToBuy) {
        this.JsonArray_NotesToBuy = jsonArray_NotesToBuy;
    }

    public void setSceneryInterface(SceneryInterface sceneryInterface) {
        this.sceneryInterface = sceneryInterface;
    }

    public interface SceneryInterface {
        void bookSecnic(Scenery_Info_Bill_Data data);
    }

    @Override
    public int getCount() {
        return scenery_info_bill_data.size();
    }

    @Override
    public Object getItem(int position) {
        return scenery_info_bill_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_action_ticket_two, parent, false);
        }
        // Captured as final so each listener below acts on this row's ticket. When the row is
        // reused for another position, the next bind replaces the listeners.
        final Scenery_Info_Bill_Data data = scenery_info_bill_data.get(position);
        TextView tv_itemName = (TextView) convertView.findViewById(R.id.tv_itemName);
        TextView tv_sellPrice = (TextView) convertView.findViewById(R.id.tv_sellPrice);
        TextView tv_originPrice = (TextView) convertView.findViewById(R.id.tv_originPrice);
        TextView tv_Know = (TextView) convertView.findViewById(R.id.tv_Know);
        Button Btn_Buy = (Button) convertView.findViewById(R.id.Btn_Buy);
        tv_itemName.setText(data.getItemName());
        // Prices are shown as sent, prefixed only with the yen sign: "12.5" becomes "¥12.5".
        tv_sellPrice.setText("¥" + data.getSellPrice());
        tv_originPrice.setText("¥" + data.getOriginPrice());
        Btn_Buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless Activity_Util.Islogin returns true and a SceneryInterface
                // is set.
                if (Activity_Util.Islogin(context) && sceneryInterface != null) {
                    sceneryInterface.bookSecnic(data);
                }
            }
        });
        tv_Know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the ticket's id, name and selling price, together with whichever
                // notes array is held at tap time.
                new Home_Buy_Notes_Dialog(context, data.getId(), data.getItemName(), data.getSellPrice(), JsonArray_NotesToBuy).show();
            }
        });
        return convertView;
    }
}
