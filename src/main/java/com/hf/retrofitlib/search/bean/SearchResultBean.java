/*
 * Holds a search answer as two lists that use the same entry type: goodsList and scenicAreaList.
 * Each entry has two sets of look-alike fields: name, mainImg and ticketPrice, and also goodsName,
 * goodsThumb and shopPrice. Which set a given entry fills isn't fixed here, so a reader checks the
 * String fields for null. The numeric fields read 0 when unset.
 */
package com.hf.retrofitlib.search.bean;

import java.util.List;

public class SearchResultBean {

    private List<GoodsListBean> goodsList;
    /**
     * Either list is null until set. An empty result and a missing list differ, and both need
     * handling.
     */
    private List<GoodsListBean> scenicAreaList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<GoodsListBean> getScenicAreaList() {
        return scenicAreaList;
    }

    public void setScenicAreaList(List<GoodsListBean> scenicAreaList) {
        this.scenicAreaList = scenicAreaList;
    }

    /**
     * One search hit. The String fields stay null until set.
     */
    public static class GoodsListBean {

        private String id;
        private String typeCode;
        private String mainImg;
        private String name;
        /**
         * A double, while clickCount and collectNum are ints. Printing it directly shows 12 as
         * "12.0", so it needs a cast or formatting to read as a whole count.
         */
        private double views;
        private String goodsThumb;
        private String goodsName;
        private int clickCount;
        private int collectNum;
        private String address;
        /**
         * One string. Any split into separate tags happens outside this class.
         */
        private String tags;
        /**
         * The prices are doubles, so sums carry binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004. Format them to two places for display, and treat 0.0 as possibly
         * unset.
         */
        private double ticketPrice;
        private double shopPrice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getViews() {
            return views;
        }

        public void setViews(double views) {
            this.views = views;
        }

        public String getGoodsThumb() {
            return goodsThumb;
        }

        public void setGoodsThumb(String goodsThumb) {
            this.goodsThumb = goodsThumb;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getClickCount() {
            return clickCount;
        }

        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public double getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketPrice(double ticketPrice) {
            this.ticketPrice = ticketPrice;
        }

        public double getShopPrice() {
            return shopPrice;
        }

        public void setShopPrice(double shopPrice) {
            this.shopPrice = shopPrice;
        }
    }
}
