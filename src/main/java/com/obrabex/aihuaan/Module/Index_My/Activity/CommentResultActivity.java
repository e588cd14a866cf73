/*
 * Shows the end screen after a comment is submitted and hands back a result code chosen by where
 * the user came from. initData reads the "from" extra: "detail" gives code 78, "list" gives 79,
 * and any other value closes without setting a result. The back row and the system back key apply
 * the same rule.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;

//评价结果
public class CommentResultActivity extends BaseActivity {

    @BindView(R.id.ly_Back)
    LinearLayout ly_Back;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.tvShare)
    TextView tvShare;

    /**
     * These go to setResult as result codes, so the caller reads them as resultCode in
     * onActivityResult, not as request codes.
     */
    private static final int CODE_EVALUATE = 78;
    private static final int CODE_EVALUATE_LIST = 79;
    /**
     * Empty until initData replaces it with the "from" extra.
     */
    private String fromWhere = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_result);
        ButterKnife.bind(this);

        initData();
        initListener();

    }

    private void initListener() {
        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Matching is exact and case-sensitive; e.g. "Detail" sets no result.
                if (fromWhere.equals("detail")) {
                    Intent intent1 = new Intent();
                    // The Intent carries no extras; only the code tells the caller anything.
                    setResult(CODE_EVALUATE, intent1); // define预定义的码
                    finish();
                }
                else if (fromWhere.equals("list")) {
                    Intent intent1 = new Intent();
                    setResult(CODE_EVALUATE_LIST, intent1); // define预定义的码
                    finish();
                }
                // Reached on every path, so any value of fromWhere still closes the screen.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The same origin-based result code is set as for the back button, before
        // super.onBackPressed() runs, as finishing sends the result.
        if (fromWhere.equals("detail")) {
            Intent intent1 = new Intent();
            setResult(CODE_EVALUATE, intent1); // define预定义的码
            finish();
        }
        else if (fromWhere.equals("list")) {
            Intent intent1 = new Intent();
            setResult(CODE_EVALUATE_LIST, intent1); // define预定义的码
            finish();
        }
        finish();
        super.onBackPressed();
    }

    private void initData() {
        tv_Title.setText("评价");
        // The share action is hidden on this screen.
        tvShare.setVisibility(View.GONE);

        fromWhere = getIntent().getExtras().getString("from");
    }
}
