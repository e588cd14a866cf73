/*
 * Lists the tickets of one scenic spot with a "[spec]name" title, a sale price and an original
 * price. The payOpen flag hides or shows the buy button and notes link, and the isFrozen flag
 * decides whether taps do anything. A buy tap opens the login screen when no user id is stored, or
 * the order screen with the ticket, scenic id, spec image and type. A notes tap opens a dialog
 * built from the ticket, the image URL set through settImageUrl, the type and the scenic id.
 */
package com.obrabex.aihuaan.Module.Scenery.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Dialog.Home_Buy_Notes_Back_Dialog;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenery_Order_Back_Activity;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenic_Info_Data;
import com.obrabex.aihuaan.R;

import java.util.List;

public class Scenery_Ticket_Adapter extends BaseAdapter {
    private Context context;
    private List<Scenic_Info_Data.DataBean.TicketBean> tickList;
    private String scenicId;
    /**
     * Starts unset and is filled through settImageUrl; the notes dialog receives it.
     */
    private String tImageUrl;
    String type;
    private String mTicketUrl;

    public String gettImageUrl() {
        return tImageUrl;
    }

    /**
     * Redraws all rows so the new image URL is used by listeners attached afterwards.
     */
    public void settImageUrl(String tImageUrl) {
        this.tImageUrl = tImageUrl;
        this.notifyDataSetChanged();
    }

    public Scenery_Ticket_Adapter(Context context, List<Scenic_Info_Data.DataBean.TicketBean> tickList,String mTicketUrl, String scenicId, String type) {
        this.context = context;
        this.tickList = tickList;
        this.mTicketUrl=mTicketUrl;
        this.scenicId = scenicId;
        this.type=type;

    }

    @Override
    public int getCount() {
        return tickList.size();
    }

    @Override
    public Object getItem(int position) {
        return tickList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.adapter_action_ticket_two, parent, false);
            // On first inflation, the button's own background is stored in its tag under its own
            // id. It is restored on every bind, undoing the grey background a frozen ticket may
            // have left on a recycled row.
            View buy = convertView.findViewById(R.id.Btn_Buy);
            buy.setTag(R.id.Btn_Buy, buy.getBackground());
        }
        TextView tv_itemName = (TextView) convertView.findViewById(R.id.tv_itemName);
        TextView tv_sellPrice = (TextView) convertView.findViewById(R.id.tv_sellPrice);
        TextView tv_originPrice = (TextView) convertView.findViewById(R.id.tv_originPrice);
        TextView tv_Know = (TextView) convertView.findViewById(R.id.tv_Know);
        Button Btn_Buy = (Button) convertView.findViewById(R.id.Btn_Buy);
       // payOpen "0" hides both the buy button and the notes link. Any other value shows them,
       // even when isFrozen later leaves them without listeners.
       if ( tickList.get(position).getPayOpen().equals("0")){
           tv_Know.setVisibility(View.INVISIBLE);
           Btn_Buy.setVisibility(View.INVISIBLE);
       }else {
           tv_Know.setVisibility(View.VISIBLE);
           Btn_Buy.setVisibility(View.VISIBLE);
       }

        String name = tickList.get(position).getTicketName();
        String ticket = tickList.get(position).getSpecName();

        String price = tickList.get(position).getPrice();
        String beforePrice = tickList.get(position).getBeforePrice();


        // For spec "A" and name "B" the title reads "[A]B".
        tv_itemName.setText("[" + ticket + "]" + name);
        tv_sellPrice.setText("¥" + price);
        tv_originPrice.setText("¥" + beforePrice);
        // Click listeners are attached only when isFrozen is "0". "1" only greys the button, and
        // other values leave the row without listeners and with the normal button background.
        Btn_Buy.setOnClickListener(null);
        tv_Know.setOnClickListener(null);
        // Puts back the background saved at inflation before the frozen state is applied.
        Btn_Buy.setBackgroundDrawable((Drawable) Btn_Buy.getTag(R.id.Btn_Buy));
        String status = tickList.get(position).getIsFrozen();
        if (status != null) {
            if (status.equals("0")) {
                Btn_Buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("----",gettImageUrl());
                        Intent intent=new Intent();
                        // An empty user id counts as not logged in, so only the login screen is
                        // started and no ticket extras are added.
                        if(MainApplication.getUserId_2().equals("")){
                            intent.setClass(context, Login_Activity.class);
                        }else {
                            intent.setClass(context, Scenery_Order_Back_Activity.class);
                            // TicketBean implements Serializable, so it goes in as a Serializable
                            // extra.
                            intent.putExtra("data", tickList.get(position));
                            intent.putExtra("id",scenicId);

                             // The order screen also receives the spec image of this ticket and
                             // the type passed to the adapter.
                             intent.putExtra("itemImg",tickList.get(position).getSpecImage());
                            intent.putExtra("type",type);
                        }
                        context.startActivity(intent);
                    }
                });
                tv_Know.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("-=-tv_Know=",new Gson().toJson(tickList.get(position)));
                        // The dialog gets the adapter's current image URL at tap time, so a URL
                        // set after binding is still used.
                        Home_Buy_Notes_Back_Dialog home_buy_notes_back_dialog = new Home_Buy_Notes_Back_Dialog(context, tickList.get(position),gettImageUrl(), type,scenicId);
                        home_buy_notes_back_dialog.show();
                    }
                });
            } else if (status.equals("1")) {
                // A frozen ticket only gets a grey button background; no listeners are attached,
                // so taps do nothing.
                Btn_Buy.setBackgroundResource(R.drawable.util_change_line_gray);
            }
        }
        return convertView;
    }


}
