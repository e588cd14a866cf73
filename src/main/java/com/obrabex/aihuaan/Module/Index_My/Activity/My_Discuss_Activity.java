/*
 * Review screen with two tabs, one for already-reviewed items and one for items not yet reviewed.
 * Each tab has a header text, an indicator strip and a list with its own adapter. Tapping a header
 * calls setView to show that tab and hide the other. On start only the not-yet list receives data:
 * InitData fills it with six empty entries, and tapping any of them opens
 * My_Discuss_Create_Activity.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.Module.Index_My.Adapter.My_Discuss_Adapter;
import com.obrabex.aihuaan.Module.Index_My.Adapter.My_Discuss_Havenot_Adapter;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Discuss_Data;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Discuss_Havenot_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class My_Discuss_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back, ly_Action, ly_already, ly_havenot;

    private ListView lv_already, lv_havenot;
    private TextView tv_already, tv_havenot, tv_Title, tv_text;

    private My_Discuss_Adapter my_discuss_adapter;
    private My_Discuss_Havenot_Adapter my_discuss_havenot_adapter;

    private ArrayList<My_Discuss_Data> my_discuss_datas = new ArrayList<>();
    /**
     * InitData adds to this list and then notifies the adapter it was given to.
     */
    private ArrayList<My_Discuss_Havenot_Data> my_discuss_havenot_datas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_discuss);
        // InitView runs before super.onCreate, so views and adapters already exist when the base
        // class's onCreate runs.
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {

        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        ly_Action = (LinearLayout) findViewById(R.id.ly_Action);
        ly_Action.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("评价");
        tv_text = (TextView) findViewById(R.id.tv_text);
        tv_text.setText(getString(R.string.over_view_publish_edit_text));

        tv_already = (TextView) findViewById(R.id.tv_already);
        tv_already.setOnClickListener(this);
        tv_havenot = (TextView) findViewById(R.id.tv_havenot);
        tv_havenot.setOnClickListener(this);

        ly_already = (LinearLayout) findViewById(R.id.ly_already);
        ly_havenot = (LinearLayout) findViewById(R.id.ly_havenot);
        lv_already = (ListView) findViewById(R.id.lv_already);
        lv_havenot = (ListView) findViewById(R.id.lv_havenot);
        my_discuss_adapter = new My_Discuss_Adapter(this, my_discuss_datas);
        lv_already.setAdapter(my_discuss_adapter);
        my_discuss_havenot_adapter = new My_Discuss_Havenot_Adapter(this, my_discuss_havenot_datas);
        lv_havenot.setAdapter(my_discuss_havenot_adapter);
        lv_havenot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position and id are ignored; every row opens the same create screen.
                ToActivity(My_Discuss_Create_Activity.class);
            }
        });

        InitData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.tv_already:
                setView(tv_already, ly_already, lv_already);
                break;
            case R.id.tv_havenot:
                setView(tv_havenot, ly_havenot, lv_havenot);
                break;
        }
    }

    /**
     * Resets both tabs to grey text, an invisible indicator and a gone list, then marks the chosen
     * tab green and makes its indicator and list visible. Indicators use INVISIBLE, so they keep
     * their layout space. Lists use GONE, so the hidden list takes no space.
     */
    private void setView(TextView txt, LinearLayout ly, ListView lv) {
        tv_already.setTextColor(Color.parseColor("#666666"));
        tv_havenot.setTextColor(Color.parseColor("#666666"));
        ly_already.setVisibility(View.INVISIBLE);
        ly_havenot.setVisibility(View.INVISIBLE);

        lv_already.setVisibility(View.GONE);
        lv_havenot.setVisibility(View.GONE);

        txt.setTextColor(Color.parseColor("#1C960A"));
        lv.setVisibility(View.VISIBLE);
        ly.setVisibility(View.VISIBLE);
    }

    private void InitData() {
        // Adds six default-constructed items. The already-reviewed list is left empty.
        for (int i = 0; i < 6; i++) {
            My_Discuss_Havenot_Data data = new My_Discuss_Havenot_Data();
            my_discuss_havenot_datas.add(data);
        }
        my_discuss_havenot_adapter.notifyDataSetChanged();
    }
}
