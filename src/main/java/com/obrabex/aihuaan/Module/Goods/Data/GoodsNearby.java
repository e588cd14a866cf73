package com.obrabex.aihuaan.Module.Goods.Data;

import java.util.List;

/**
 * Answer of /nearby/specialtyMore: more specialties near the goods shown, filled by Gson.
 */
public class GoodsNearby {

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String goodsName;
        /**
         * Image path under ViewUpFile/.
         */
        public String goodsImg;
        public String shopPrice;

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
    }
}
