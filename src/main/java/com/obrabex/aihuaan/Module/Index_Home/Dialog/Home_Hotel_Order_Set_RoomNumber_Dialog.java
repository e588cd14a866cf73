/*
 * A bottom sheet that lets the user choose from 1 to 5 rooms and hands the choice back to the
 * hotel order activity. Each of the five rows sets RoomNumber and, through SetVisible, leaves only
 * its own check image visible. The confirm button passes the current RoomNumber to the activity's
 * SetRoomNumber and dismisses. The selection is held only in this instance, so each new dialog
 * starts again at 1.
 */
package com.obrabex.aihuaan.Module.Index_Home.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Order_Activity;
import com.obrabex.aihuaan.R;

public class Home_Hotel_Order_Set_RoomNumber_Dialog extends BottomSheetDialog implements View.OnClickListener {
    private Context context;
    private LinearLayout ly_1;
    private LinearLayout ly_2;
    private LinearLayout ly_3;
    private LinearLayout ly_4;
    private LinearLayout ly_5;
    private TextView tv_Sure;
    /**
     * Holds the default of 1 until a row is tapped, so confirming without any tap reports one
     * room. The check images start with whatever visibility the layout gives them.
     */
    private int RoomNumber = 1;
    private ImageView imgv_1;
    private ImageView imgv_2;
    private ImageView imgv_3;
    private ImageView imgv_4;
    private ImageView imgv_5;
    /**
     * May be null. In that case confirming only dismisses and reports nothing.
     */
    private Hotel_Order_Activity _hotel_order_activity;

    public Home_Hotel_Order_Set_RoomNumber_Dialog(@NonNull Context context, Hotel_Order_Activity _hotel_order_activity) {
        super(context);
        this.context = context;
        this._hotel_order_activity = _hotel_order_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_home_hotel_info_set_room_number);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        ly_1 = findViewById(R.id.ly_1);
        ly_1.setOnClickListener(this);
        ly_2 = findViewById(R.id.ly_2);
        ly_2.setOnClickListener(this);
        ly_3 = findViewById(R.id.ly_3);
        ly_3.setOnClickListener(this);
        ly_4 = findViewById(R.id.ly_4);
        ly_4.setOnClickListener(this);
        ly_5 = findViewById(R.id.ly_5);
        ly_5.setOnClickListener(this);
        tv_Sure = findViewById(R.id.tv_Sure);
        tv_Sure.setOnClickListener(this);
        imgv_1 = findViewById(R.id.imgv_1);
        imgv_2 = findViewById(R.id.imgv_2);
        imgv_3 = findViewById(R.id.imgv_3);
        imgv_4 = findViewById(R.id.imgv_4);
        imgv_5 = findViewById(R.id.imgv_5);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Row ly_n selects n. For example, tapping ly_3 sets RoomNumber to 3 and leaves only
            // imgv_3 visible.
            case R.id.ly_1:
                RoomNumber = 1;
                SetVisible(imgv_1);
                break;
            case R.id.ly_2:
                RoomNumber = 2;
                SetVisible(imgv_2);
                break;

            case R.id.ly_3:
                RoomNumber = 3;
                SetVisible(imgv_3);
                break;

            case R.id.ly_4:
                RoomNumber = 4;
                SetVisible(imgv_4);
                break;

            case R.id.ly_5:
                RoomNumber = 5;
                SetVisible(imgv_5);
                break;

            case R.id.tv_Sure:
                if (_hotel_order_activity != null) {
                    _hotel_order_activity.SetRoomNumber(RoomNumber);
                }
                dismiss();
                break;
        }
    }

    /**
     * Hides all five marks first and then shows the one passed in. This order matters: showing it
     * first would undo itself, because it is one of the five being hidden. Afterwards exactly one
     * mark is visible, whatever the earlier state.
     */
    private void SetVisible(ImageView imageView) {
        imgv_1.setVisibility(View.INVISIBLE);
        imgv_2.setVisibility(View.INVISIBLE);
        imgv_3.setVisibility(View.INVISIBLE);
        imgv_4.setVisibility(View.INVISIBLE);
        imgv_5.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }
}
