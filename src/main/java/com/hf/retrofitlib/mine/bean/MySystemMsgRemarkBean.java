/*
 * Holds seven remark values as private fields with getters and setters, and has no other logic.
 * Only getSuggess replaces null with an empty string. The other string getters, including those
 * for the order and after-sale identifiers, return null when the value was never set.
 * MSG_BUSINESS_TYPE is an int and reads 0 until it is set.
 */
package com.hf.retrofitlib.mine.bean;

public class MySystemMsgRemarkBean {


    private String goodsId;
    private String orderSn;
    private String MSG_BUSINESS_DESC;
    private String suggess;

    private int MSG_BUSINESS_TYPE;
    private String orderType;
    private String aftersale_id;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Returns "" when suggess was never set, so callers can use the result without a null check.
     */
    public String getSuggess() {
        return suggess==null?"":suggess;
    }

    public void setSuggess(String suggess) {
        this.suggess = suggess;
    }

    public String getMSG_BUSINESS_DESC() {
        return MSG_BUSINESS_DESC;
    }

    public void setMSG_BUSINESS_DESC(String MSG_BUSINESS_DESC) {
        this.MSG_BUSINESS_DESC = MSG_BUSINESS_DESC;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getMSG_BUSINESS_TYPE() {
        return MSG_BUSINESS_TYPE;
    }

    public void setMSG_BUSINESS_TYPE(int MSG_BUSINESS_TYPE) {
        this.MSG_BUSINESS_TYPE = MSG_BUSINESS_TYPE;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getAftersale_id() {
        return aftersale_id;
    }

    public void setAftersale_id(String aftersale_id) {
        this.aftersale_id = aftersale_id;
    }
}
