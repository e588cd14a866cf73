/*
 * Holds a list of recommended goods together with the call's status code, each item a DataBean.
 */
package com.hf.retrofitlib.home.bean;

import java.util.List;

/**
 * Read straight from the response, not wrapped in BaseData, so it carries ret itself.
 */
public class TodayRecommendBean {

    /**
     * ret is an int, so a response without it leaves 0, the value BaseData documents as success; a
     * missing ret cannot be told apart from a successful one.
     */
    private int ret;
    private List<DataBean> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean has a reason field and no price, unlike BusinessTodayRecommendBean; data stays null
     * until set, so check it before reading items.
     */
    public static class DataBean {

        private String recommendGoodsId;
        private String goodsType;
        private String goodsThumb;
        private String goodsName;
        private String reason;

        public String getRecommendGoodsId() {
            return recommendGoodsId;
        }

        public void setRecommendGoodsId(String recommendGoodsId) {
            this.recommendGoodsId = recommendGoodsId;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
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

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
