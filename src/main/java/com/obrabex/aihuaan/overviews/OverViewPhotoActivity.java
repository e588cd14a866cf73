/*
 * Shows one photo loaded from the "path" extra and lets the user delete it or close the screen.
 * Delete returns the launch "position" with result code EDIT_PHOTO. The finish and back buttons
 * close without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.obrabex.aihuaan.overviews;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;

public class OverViewPhotoActivity extends BaseActivity {
    private static final int EDIT_PHOTO = 95;
    private LinearLayout llBack;
    private TextView tvTitle, tvNext, tvDel;
    private ImageView ivPhoto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_view_photo);

        initViews();
        initDatas();
        initListeners();
    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvNext = (TextView) findViewById(R.id.tvNext);
        tvDel = (TextView) findViewById(R.id.tvDel);
        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
    }

    private void initDatas() {
        tvTitle.setText(getString(R.string.over_view_edit_photo_title));
        tvNext.setText(getString(R.string.btn_finish));
        // Glide is bound to this activity, so the load stops when the activity is destroyed.
        Glide.with(OverViewPhotoActivity.this).load(getIntent().getExtras().getString("path")).into(ivPhoto);
    }

    private void initListeners() {
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Only the position is sent, and the result code alone marks this as a delete.
                intent.putExtra("position", OverViewPhotoActivity.this.getIntent().getExtras().getInt("position"));
                OverViewPhotoActivity.this.setResult(EDIT_PHOTO, intent);
                finish();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the result as RESULT_CANCELED, the same as
                // the back button.
                finish();
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
