package com.obrabex.aihuaan.Module.Goods.Data;

import java.util.List;

/**
 * Answer of /homenearby/goodsList: a shop's goods in the order asked for, filled by Gson.
 */
public class Goods_ShopSort_Data {

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String goodsName;
        /**
         * Image path under ViewUpFile/.
         */
        public String goodsImg;
        public String shopPrice;
        /**
         * Number of reviews.
         */
        public String comments;
        /**
         * Share of good reviews, e.g. "98%".
         */
        public String goodPercent;

        public String getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public String getComments() {
            return comments;
        }

        public String getGoodPercent() {
            return goodPercent;
        }
    }
}
