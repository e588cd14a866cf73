/*
 * Edits the text of one paragraph. The field opens filled with the "content" extra. On confirm it
 * returns the edited text with the unchanged "position" extra under result code ADD_CONTENT. Empty
 * or whitespace-only input is refused with a toast, and leaving asks for confirmation first.
 */
package com.obrabex.aihuaan.overviews;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.MyDialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

// 添加游记段落内容
public class OverViewAddCharActivity extends BaseActivity {
    /**
     * Result code the caller must match. It differs from the 99 used by the title screen, which
     * lets a caller that launches both tell the results apart.
     */
    private static final int ADD_CONTENT = 98;
    private LinearLayout llBack, ly_Action;
    private TextView tvTitle, tvNext;
    private EditText etContent;
    boolean isFirst = true;
    Button lastBtn;
    AutoLinearLayout lastLayout;
    ArrayList<Button> btnList = new ArrayList<>();
    ArrayList<AutoLinearLayout> llList = new ArrayList<>();
    AutoLinearLayout llAdd;
    private int testCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_view_add_char);

        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.ly_Back);
        tvTitle = (TextView) findViewById(R.id.tv_Title);
        tvNext = (TextView) findViewById(R.id.tv_text);
        etContent = (EditText) findViewById(R.id.etContent);
        llAdd = (AutoLinearLayout) findViewById(R.id.llAdd);
        ly_Action = (LinearLayout) findViewById(R.id.ly_Action);
        ly_Action.setVisibility(View.VISIBLE);
    }

    private void initData() {
        tvTitle.setText(getString(R.string.over_view_title_add_text));
        tvNext.setText(getString(R.string.btn_finish));
        // Launch extras are required. A missing "content" leaves the field empty.
        etContent.setText(getIntent().getExtras().getString("content"));
    }

    private void initListener() {
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is refused, but the untrimmed text is returned.
                if (etContent.getText().toString().trim().length() == 0) {
                    Util_Toast.ToastShowText(OverViewAddCharActivity.this, getString(R.string.over_view_text_null_tip));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("content", etContent.getText().toString());
                // Returns the position given at launch so the caller knows which paragraph the
                // text belongs to. A missing value reads as 0.
                intent.putExtra("position", OverViewAddCharActivity.this.getIntent().getExtras().getInt("position"));
                setResult(ADD_CONTENT, intent);
                finish();
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Confirming finishes without setResult, so the caller gets RESULT_CANCELED and no
        // content.
        new MyDialog(this).builder()
                .setTitle("确定要放弃编辑么?")
                .setMsg("已编辑的游记內容将被刪除")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击确定后的操作，
                        finish();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击取消后的操作，
                    }
                }).show();
    }
}
