/*
 * Binds coupon rows through the CommonAdapter base, using a layout id chosen by the caller.
 * Because convert is empty, each row shows the inflated layout with no coupon fields filled in.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;

import com.hf.retrofitlib.mine.bean.MyCouponListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CouponAdapter extends CommonAdapter<MyCouponListBean> {

    public CouponAdapter(Context context, int layoutId, List<MyCouponListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyCouponListBean bean, int position) {

    }
}
