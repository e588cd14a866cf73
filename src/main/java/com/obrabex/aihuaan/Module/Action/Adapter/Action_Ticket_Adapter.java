/*
 * Lists the ticket items on sale for an activity; each row shows a name, selling and original
 * prices, a buy button and a link to purchase notes. InitStata and initNote can replace the state,
 * time and notes array after construction. The click handlers read those fields at tap time, so
 * they see the latest values, but the buy button's visibility changes only when rows are bound
 * again. The buy button opens the order screen, and the notes link opens Action_Buy_Notes_Dialog
 * with the same item data.
 */
package com.obrabex.aihuaan.Module.Action.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Action.Activity.Action_Order_Activity;
import com.obrabex.aihuaan.Module.Action.Dialog.Action_Buy_Notes_Dialog;
import com.obrabex.aihuaan.Module.Hotel.Data.Hotel_Hotel_Buy_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Activity_Util;
import com.obrabex.aihuaan.Widget.MyTextView;

import java.util.ArrayList;

import org.json.JSONArray;

public class Action_Ticket_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Hotel_Hotel_Buy_Data> hotel_hotel_buy_datas;
    /**
     * Compared with "3" to hide the buy button and also passed on to the notes dialog; it must be
     * non-null, because equals is called on it.
     */
    private String State;
    /**
     * Passed on unchanged as the "Timne" intent extra and to the notes dialog.
     */
    private String Timne;
    private JSONArray JsonArray_NotesToBuy;

    public Action_Ticket_Adapter(Context context, String state,
                                 ArrayList<Hotel_Hotel_Buy_Data> hotel_hotel_buy_datas, String timne, JSONArray jsonArray_NotesToBuy) {
        super();
        this.context = context;
        State = state;
        this.hotel_hotel_buy_datas = hotel_hotel_buy_datas;
        Timne = timne;
        JsonArray_NotesToBuy = jsonArray_NotesToBuy;
    }

    /**
     * Replaces state and time without touching the list; visible rows show the new button
     * visibility only after notifyDataSetChanged causes them to be bound again.
     */
    public void InitStata(String state, String timne) {
        State = state;
        Timne = timne;
    }

    public void initNote(JSONArray jsonArray_NotesToBuy) {
        JsonArray_NotesToBuy = jsonArray_NotesToBuy;
    }

    @Override
    public int getCount() {
        return hotel_hotel_buy_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return hotel_hotel_buy_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_action_ticket, parent, false);
        }

        MyTextView tv_itemName = (MyTextView) convertView.findViewById(R.id.tv_itemName);
        TextView tv_sellPrice = (TextView) convertView.findViewById(R.id.tv_sellPrice);
        TextView tv_originPrice = (TextView) convertView.findViewById(R.id.tv_originPrice);
        TextView tv_Know = (TextView) convertView.findViewById(R.id.tv_Know);
        tv_itemName.setText(hotel_hotel_buy_datas.get(position).getItemName());
        tv_sellPrice.setText("¥" + hotel_hotel_buy_datas.get(position).getSellPrice());
        tv_originPrice.setText("¥" + hotel_hotel_buy_datas.get(position).getOriginPrice());
        Button Btn_Buy = (Button) convertView.findViewById(R.id.Btn_Buy);
        // Visibility is set in both branches because a reused row may still carry GONE from an
        // earlier item.
        if (State.equals("3")) {
            Btn_Buy.setVisibility(View.GONE);
        } else {
            Btn_Buy.setVisibility(View.VISIBLE);
        }

        Btn_Buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order screen is started only when Activity_Util.Islogin returns true;
                // otherwise this handler starts nothing.
                if (Activity_Util.Islogin(context)) {
                    Intent intent = new Intent();
                    intent.setClass(context, Action_Order_Activity.class);
                    intent.putExtra("id", hotel_hotel_buy_datas.get(position).getId());
                    intent.putExtra("itemImg", hotel_hotel_buy_datas.get(position).getItemImg());
                    intent.putExtra("itemName", hotel_hotel_buy_datas.get(position).getItemName());
                    intent.putExtra("sellPrice", hotel_hotel_buy_datas.get(position).getSellPrice());
                    intent.putExtra("Timne", Timne);
                    context.startActivity(intent);
                }
            }
        });
        tv_Know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the item's id, name, price, stock and image, together with the
                // current state, time and notes array, all read when the link is tapped.
                new Action_Buy_Notes_Dialog(context, hotel_hotel_buy_datas.get(position).getId(), hotel_hotel_buy_datas.get(position).getItemName(),
                        hotel_hotel_buy_datas.get(position).getSellPrice(), hotel_hotel_buy_datas.get(position).getStock(), State, hotel_hotel_buy_datas.get(position).getItemImg(), Timne, JsonArray_NotesToBuy).show();
            }
        });
        return convertView;
    }
}
