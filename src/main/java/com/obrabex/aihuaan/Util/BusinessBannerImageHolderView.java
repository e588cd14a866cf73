/*
 * A shop banner page that adds nothing to LocalImageHolderView except its own type.
 */
package com.obrabex.aihuaan.Util;

import android.view.View;

/**
 * 商城轮播图的一页，显示方式同 LocalImageHolderView
 */
public class BusinessBannerImageHolderView extends LocalImageHolderView {

    public BusinessBannerImageHolderView(View itemView) {
        super(itemView);
    }
}
