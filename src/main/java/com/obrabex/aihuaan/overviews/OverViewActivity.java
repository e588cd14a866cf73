/*
 * Edits one short text whose role depends on the "from" extra: "home" starts a new entry,
 * "publish" edits an existing title, and "paragraph" edits a paragraph at a given position.
 * onCreate builds the views, then sets texts for the mode, then adds listeners, so the character
 * counter is filled once before its watcher exists. On confirm the text is either passed to
 * OverViewPublishActivity or returned to the caller with result code EDIT. Backing out asks for
 * confirmation and returns no result. A TakePhoto helper with a compression setup gets the
 * saved-state calls, and its callbacks only log.
 */
package com.obrabex.aihuaan.overviews;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.MyDialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;

//简介
public class OverViewActivity extends BaseActivity {
    /**
     * Result code sent back in "publish" and "paragraph" modes, so the caller must check for this
     * value rather than RESULT_OK.
     */
    private static final int EDIT = 99;
    private LinearLayout llBack, ly_Action;
    private TextView tvTitle, tvNext;
    private EditText etTitle;
    private TextView tvHintCount, tvHint;
    private TakePhoto takePhoto;
    private CompressConfig compressConfig;
    private Uri imageUri2;
    File file;
    private ArrayList<String> imgPathList = new ArrayList<>();
    /**
     * Set once in initData and read again by the next-button handler to choose the same mode.
     */
    private String fromWhere = "";

    private int position = -1;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The helper writes its state into the same bundle that onCreate later hands back to it.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Gets back the bundle written by onSaveInstanceState, or null on a fresh start.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overview);
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        ly_Action = (LinearLayout) findViewById(R.id.ly_Action);
        llBack = (LinearLayout) findViewById(R.id.ly_Back);
        tvTitle = (TextView) findViewById(R.id.tv_Title);
        tvNext = (TextView) findViewById(R.id.tv_text);
        tvHintCount = (TextView) findViewById(R.id.tvHintCount);
        etTitle = (EditText) findViewById(R.id.etTitle);
        tvHint = (TextView) findViewById(R.id.tvHint);
        ly_Action.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // The launching intent must carry extras with a "from" string, or this line throws. An
        // unrecognised value leaves every text at its layout default and makes the next button do
        // nothing after validation.
        fromWhere = getIntent().getExtras().getString("from");
        if (fromWhere.equals("home")) {
            tvTitle.setText(getString(R.string.over_view_title_text));
            tvNext.setText(getString(R.string.btn_next));
            etTitle.setHint(getString(R.string.over_view_title_edit_hint));
            tvHint.setText(getString(R.string.over_view_title_hint));
        } else if (fromWhere.equals("paragraph")) {
            tvTitle.setText(getString(R.string.over_view_title_add_paragraph_text));
            tvNext.setText(getString(R.string.btn_finish));
            etTitle.setHint(getString(R.string.over_view_add_paragraph_title_hint));
            tvHint.setText(getString(R.string.over_view_add_paragraph_hint));
            // In this mode "title" holds the current paragraph text, while "home" mode starts with
            // an empty field.
            etTitle.setText(getIntent().getExtras().getString("title"));
        } else if (fromWhere.equals("publish")) {
            tvTitle.setText(getString(R.string.over_view_title_text));
            tvNext.setText(getString(R.string.btn_next));
            etTitle.setHint(getString(R.string.over_view_title_edit_hint));
            tvHint.setText(getString(R.string.over_view_title_hint));
            etTitle.setText(getIntent().getExtras().getString("title"));
        }
        // 48 is the character count shown to the user. This runs before the watcher is attached,
        // so the remaining count for a prefilled title is computed here.
        tvHintCount.setText(getString(R.string.over_view_edit_hint, (48 - etTitle.getText().toString().length()) + ""));
        takePhoto = getTakePhoto();
        // Photos taken through the helper are compressed to at most 900 * 1024 = 921,600 bytes,
        // with a pixel limit of 800.
        compressConfig = new CompressConfig.Builder()
                .setMaxSize(900 * 1024)
                .setMaxPixel(800)
                .create();
        takePhoto.onEnableCompress(compressConfig, true);
    }

    private void initListener() {
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty, but the untrimmed text is what gets sent
                // on.
                if (etTitle.getText().toString().trim().length() == 0) {
                    Util_Toast.ToastShowText(OverViewActivity.this, getString(R.string.over_view_title_null_tip));
                    return;
                }
                if (fromWhere.equals("publish")) {
                    Intent intent = new Intent();
                    intent.putExtra("content", etTitle.getText().toString());
                    setResult(EDIT, intent);
                    finish();
                } else if (fromWhere.equals("home")) {
                    // In home mode the typed text becomes the "title" of the next screen, and this
                    // screen closes, so back from there does not return here.
                    Intent intent = new Intent(OverViewActivity.this, OverViewPublishActivity.class);
                    intent.putExtra("title", etTitle.getText().toString());
                    startActivity(intent);
                    finish();
                } else if (fromWhere.equals("paragraph")) {
                    Intent intent = new Intent();
                    intent.putExtra("content", etTitle.getText().toString());
                    // The position received at launch is sent back unchanged so the caller can
                    // match the edited paragraph. A missing value reads as 0.
                    intent.putExtra("position", OverViewActivity.this.getIntent().getExtras().getInt("position"));
                    setResult(EDIT, intent);
                    finish();
                }

            }
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remaining count: 10 typed characters show 38. The value is not clamped
                // here and goes negative past 48.
                tvHintCount.setText(getString(R.string.over_view_edit_hint, (48 - s.toString().length()) + ""));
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
    public void takeSuccess(TResult result) {
        // Only logs the taken images as JSON, and nothing is stored or shown.
        Log.e("---", "-==" + new Gson().toJson(result.getImages()));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.e("====", "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onBackPressed() {
        // The toolbar back button and the system back key both end here. Confirming finishes
        // without setResult, so a waiting caller receives RESULT_CANCELED and no content.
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
