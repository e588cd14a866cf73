/*
 * Shows the outcome of a ticket check: initData reads the "result" extra to pick a success or
 * error image and text, and the back row closes the screen.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;

//验票结果
public class CheckTicketResultActivity extends BaseActivity {

    @BindView(R.id.ly_Back)
    LinearLayout ly_Back;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.tvResult)
    TextView tvResult;

    private String result = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_ticket_result);
        ButterKnife.bind(this);

        initData();
        initListener();

    }

    private void initData() {
        tv_Title.setText("验票");

        result = getIntent().getExtras().getString("result");
        // Only the exact string "success" counts as success; any other value, such as the "false"
        // sent on a failed check, takes the error branch.
        if (result.equals("success")) {

            // The image is a local mipmap resource loaded through Glide into ivResult.
            Glide.with(activity)
                    .load(R.mipmap.success)
                    .into(ivResult);
            tvResult.setText("验证成功");
        }
        else {
            Glide.with(activity)
                    .load(R.mipmap.error)
                    .into(ivResult);
            tvResult.setText("验证失败");
        }
    }

    private void initListener() {

        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
