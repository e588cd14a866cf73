package com.obrabex.aihuaan.Module.Index.Data;

import java.util.List;

/**
 * Answer of /homenearby/recommend: scenic areas or shops near the user, filled by Gson.
 */
public class IndexNearData {

    public List<DataBean> data;

    public static class DataBean {
        /**
         * The scenic area's or the shop's id; goodsId names the goods a shop entry stands for.
         */
        public String id;
        public String goodsId;
        public String name;
        public String address;
        public double lat;
        public double lng;
        /**
         * Image paths under ViewUpFile/: the picture, the one a scenic area shows on the map, and
         * a shop's logo.
         */
        public String images;
        public String mapImg;
        public String shopLogo;
        public String price;
        /**
         * Tags separated by commas.
         */
        public String tags;
        public String clickCount;
        public String collectionNum;

        public String getId() {
            return id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getImages() {
            return images;
        }

        public String getMapImg() {
            return mapImg;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getPrice() {
            return price;
        }

        public String getTags() {
            return tags;
        }

        public String getClickCount() {
            return clickCount;
        }

        public String getCollectionNum() {
            return collectionNum;
        }
    }
}
