/*
 * A screen with three clickable views, bound by ButterKnife in onCreate and all routed to
 * onViewClicked. One view shows a toast. Another opens Index_Activity and closes this screen. The
 * third toggles a pair of check images and stores the choice through MainApplication.setShowInner.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.ToastUtils;

/**
 : *     desc   :进内景
 : */

public class Index_Guide_Inner_Activity extends BaseActivity {

    @BindView(R.id.sdv_innerHeadImg)
    SimpleDraweeView mSdvInnerHeadImg;
    @BindView(R.id.txt_toGuide)
    TextView mTxtToGuide;
    @BindView(R.id.txt_remind)
    TextView mTxtRemind;
    @BindView(R.id.txt_toIndexInner)
    TextView mTxtToIndexInner;
    @BindView(R.id.ly_bottom)
    LinearLayout mLyBottom;
    /**
     * mImgCheckOff and mImgCheckOn work as a pair. onViewClicked always gives them opposite
     * visibility, so which one is showing tells the current choice.
     */
    @BindView(R.id.img_check_off)
    ImageView mImgCheckOff;
    @BindView(R.id.img_check_on)
    ImageView mImgCheckOn;
    @BindView(R.id.ly_checkShow)
    LinearLayout mLyCheckShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_inner);
        // Binding has to come after setContentView, because the lookups search the layout inflated
        // there and throw if a required view is absent.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.txt_toGuide, R.id.txt_toIndexInner, R.id.ly_checkShow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_toGuide:
                ToastUtils.showToast(Index_Guide_Inner_Activity.this, "点击进入导游界面");
                break;
            case R.id.txt_toIndexInner:
                toIndex(Index_Activity.class);

                break;
            case R.id.ly_checkShow:
                // The off image's visibility is read as the current state. If it is VISIBLE, the
                // click stores true and shows the on image; in every other case the click stores
                // false and shows the off image again.
                if (mImgCheckOff.getVisibility() == View.VISIBLE) {
                    MainApplication.setShowInner(true);
                    mImgCheckOn.setVisibility(View.VISIBLE);
                    mImgCheckOff.setVisibility(View.INVISIBLE);
                } else {
                    MainApplication.setShowInner(false);
                    mImgCheckOn.setVisibility(View.INVISIBLE);
                    mImgCheckOff.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
    }

    /**
     * Starts the given class with an explicit intent, then finishes this activity so it is no
     * longer on the back stack.
     */
    private void toIndex(Class class1) {
        Intent intent = new Intent();
        intent.setClass(Index_Guide_Inner_Activity.this, class1);
        startActivity(intent);
        this.finish();
    }



}
