package com.obrabex.aihuaan.Module.Goods.Data;

/**
 * Answer of /homenearby/shopDetails: a shop's name, logo, phone and banner, filled by Gson.
 */
public class Goods_ShopInfo_Data {

    public DataBean data;

    public static class DataBean {
        public String shopName;
        /**
         * Logo and banner (adImg) paths under ViewUpFile/.
         */
        public String shopLogo;
        public String adImg;
        public String tel;

        public String getShopName() {
            return shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getAdImg() {
            return adImg;
        }

        public String getTel() {
            return tel;
        }
    }
}
