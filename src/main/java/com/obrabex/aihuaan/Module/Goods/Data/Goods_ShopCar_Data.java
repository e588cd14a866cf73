/*
 * Holds a cart response as nested public fields. data.list groups the cart lines by business, and
 * each group's subitemList holds the individual lines.
 */
package com.obrabex.aihuaan.Module.Goods.Data;

import java.util.List;

public class Goods_ShopCar_Data {

    public DataBean data;
    public String msg;
    public ExtendBean extend;
    public int ret;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {

            public String businessId;
            public String businessName;
            public List<SubitemListBean> subitemList;

            public static class SubitemListBean {

                public String goodsName;
                public String specDesc;
                public String specId;
                /**
                 * Quantity and price are strings here, so totals need parsing first.
                 */
                public String goodsNumber;
                public String goodsPrice;
                public String id;
                public String specImage;


            }
        }
    }

    public static class ExtendBean {
    }
}
