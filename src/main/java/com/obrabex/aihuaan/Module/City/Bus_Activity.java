/*
 * Shows a menu of four bus route entries under a common title bar. Tapping one opens
 * BusInfo_Two_Activity with a route key, and the back area closes the screen. ButterKnife injects
 * the views in onCreate after setContentView and before initView sets the listeners, so the bound
 * fields are non-null once listeners are attached.
 */
package com.obrabex.aihuaan.Module.City;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;

public class Bus_Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.ly_Back)
    LinearLayout lyBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.imgv_ChangeShow)
    ImageView imgvChangeShow;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ly_Action)
    LinearLayout lyAction;
    @BindView(R.id.lvCommonTitle)
    LinearLayout lvCommonTitle;
    @BindView(R.id.ly_bus_one)
    LinearLayout lyBusOne;
    @BindView(R.id.ly_bus_two)
    LinearLayout lyBusTwo;
    @BindView(R.id.ly_bus_three)
    LinearLayout lyBusThree;
    @BindView(R.id.ly_bus_four)
    LinearLayout lyBusFour;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_bus);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The activity itself is the one listener for all five clickable areas, so onClick dispatches
     * on the view id.
     */
    private void initView() {
        tvTitle.setText(R.string.mBusRoute);
        lyBusOne.setOnClickListener(this);
        lyBusTwo.setOnClickListener(this);
        lyBusThree.setOnClickListener(this);
        lyBusFour.setOnClickListener(this);
        lyBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each route entry maps to a fixed key, from ly_bus_one to "one" through ly_bus_four to
        // "four". Any id not listed falls through and does nothing.
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.ly_bus_one:
                toBus("one");
                break;
            case R.id.ly_bus_two:
                toBus("two");
                break;
            case R.id.ly_bus_three:
                toBus("three");
                break;
            case R.id.ly_bus_four:
                toBus("four");
                break;
        }
    }

    /**
     * Passes the key as the "route" extra, so the receiving screen must read that same key name.
     */
    private void toBus(String route) {
        Intent intent=new Intent(activity,BusInfo_Two_Activity.class);
        intent.putExtra("route",route);
        startActivity(intent);
    }
}
