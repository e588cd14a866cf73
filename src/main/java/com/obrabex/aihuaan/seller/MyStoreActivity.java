/*
 * Shows the seller's store menu: it sets the title, then routes taps on the back row and three
 * cards through one click handler. Store info always opens. Publishing and managing goods open
 * only when MainApplication reports a non-empty shop id; otherwise a toast asks the user to
 * register as a seller through store info first. Views are bound in onCreate and released in
 * onDestroy.
 */
package com.obrabex.aihuaan.seller;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;

public class MyStoreActivity extends BaseActivity {

    @BindView(R.id.tv_Title)
    TextView mTvTitle;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);
        // Binding must follow setContentView so the views exist; the returned Unbinder is kept for
        // onDestroy.
        mUnbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText(R.string.mMyShop);
    }

    @OnClick({R.id.ly_Back, R.id.cv_store_info_part,R.id.cv_store_product_part,R.id.cv_store_cmomodity_part})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
//            店铺资料
            case R.id.cv_store_info_part:
                ToActivity(StoreInfoActivity.class);
                break;
//                发布商品
            case R.id.cv_store_product_part:
                // An empty shop id means no store is registered yet, so the release screen stays
                // closed.
                if(!MainApplication.getShopId().equals("")) {
                    ToActivity(ReleaseGoodsActivity.class);
                }else {
                    Util_Toast.ToastShowText(activity,"请先点击店铺资料,注册成为卖家");
                }
                break;
//                商品管理
            case R.id.cv_store_cmomodity_part:
                if(!MainApplication.getShopId().equals("")) {
                    ToActivity(CommodityManagementActivity.class);
                }else {
                    Util_Toast.ToastShowText(activity,"请先点击店铺资料,注册成为卖家");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound field and the click listeners; a second call would throw.
        mUnbinder.unbind();
    }
}
