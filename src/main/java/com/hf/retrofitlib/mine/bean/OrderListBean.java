/*
 * Holds one order as shown in a list: its number, type and status codes, shop, money amounts as
 * Strings, delivery fields and an ArrayList of its goods lines. It and its nested OrderSubBean
 * implement Serializable. Each goods line carries its own orderType and orderStatus plus review
 * state, so a line holds those values by itself. There is no logic beyond one-field getters and
 * setters.
 */
package com.hf.retrofitlib.mine.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so changing the field set changes the derived one, and earlier
 * serialized copies no longer read back.
 */
public class OrderListBean implements Serializable {

    private String orderSn;
    private String orderType;
    /**
     * Both are int codes not defined here; unset they read as 0, the same as a real code of 0.
     */
    private int orderStatus;
    private int tradingStatus;
    private String businessId;
    private String shopName;
    /**
     * The money fields are Strings. Parse them before arithmetic, since "10.00" + "2.00" as
     * Strings gives "10.002.00", not 12.00; also allow for null.
     */
    private String shippingFee;
    private String goodsAmount;
    private String orderAmount;
    private String logisticsCompany;
    private String logisticsId;
    /**
     * Null until set and returned by reference. The element type is this class's OrderSubBean, a
     * different type from OrderDetailBean.OrderSubBean even though most fields match.
     */
    private ArrayList<OrderSubBean> orderSub;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getTradingStatus() {
        return tradingStatus;
    }

    public void setTradingStatus(int tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public ArrayList<OrderSubBean> getOrderSub() {
        return orderSub;
    }

    public void setOrderSub(ArrayList<OrderSubBean> orderSub) {
        this.orderSub = orderSub;
    }

    /**
     * One goods line of a listed order. Its fields match OrderDetailBean.OrderSubBean up to
     * imgList, but it ends with orderType and orderStatus in place of the out* fields. Keep it
     * Serializable, and keep any added field type serializable too.
     */
    public static class OrderSubBean implements Serializable {

        private String id;
        private String goodsId;
        private String goodsSn;
        private String goodsName;
        private String goodsBrief;
        private String specId;
        private String specName;
        private String specImage;
        /**
         * A String price next to an int goodsNum; a line total, such as "8.00" times 2 giving
         * 16.00, needs the price parsed first.
         */
        private String subPrice;
        private int goodsNum;
        private int subStatus;
        // editContent, score, isAnonymous and imgList hold the review the user is writing. They
        // start empty, score at "0" for no star chosen, so the submit checks can read them at once.
        private String editContent = "";
        /**
         * A String, so a chosen star count must be stored as text, for example 5 as "5".
         */
        private String score = "0";
        private int isAnonymous;
        /**
         * getImgList hands out this live list, so additions through it change the bean, and
         * setImgList(null) leaves it null.
         */
        private ArrayList<String> imgList = new ArrayList<>();
        /**
         * orderType and orderStatus match the enclosing order's fields in name and type, so the
         * order's values can be assigned directly; nothing here copies them automatically.
         */
        private String orderType;
        private int orderStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsSn() {
            return goodsSn;
        }

        public void setGoodsSn(String goodsSn) {
            this.goodsSn = goodsSn;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsBrief() {
            return goodsBrief;
        }

        public void setGoodsBrief(String goodsBrief) {
            this.goodsBrief = goodsBrief;
        }

        public String getSpecId() {
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public String getSpecImage() {
            return specImage;
        }

        public void setSpecImage(String specImage) {
            this.specImage = specImage;
        }

        public String getSubPrice() {
            return subPrice;
        }

        public void setSubPrice(String subPrice) {
            this.subPrice = subPrice;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public int getSubStatus() {
            return subStatus;
        }

        public void setSubStatus(int subStatus) {
            this.subStatus = subStatus;
        }

        public String getEditContent() {
            return editContent;
        }

        public void setEditContent(String editContent) {
            this.editContent = editContent;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public ArrayList<String> getImgList() {
            return imgList;
        }

        public void setImgList(ArrayList<String> imgList) {
            this.imgList = imgList;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
