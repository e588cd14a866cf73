/*
 * Holds the detail of one after-sale request as plain fields: shop and business, the goods and
 * spec bought, prices, reason, the return address and phone, a reject text, a status code and
 * three long time values. Nothing here derives or checks a value. The class implements
 * Serializable, so an instance can be written with Java serialization, for example into an Intent
 * extra or a Bundle, and read back on another screen.
 */
package com.hf.retrofitlib.order.bean;

import java.io.Serializable;

public class OrderAfterSaleDetailBean implements Serializable {

    /**
     * Every String field stays null until set, and each getter returns what was stored without
     * change.
     */
    private String id;
    private String businessId;
    private String businessName;
    private String shopName;
    private String shopLogo;
    private String intervention;
    private String specImage;
    private String goodsName;
    private String specName;
    /**
     * The prices and the goods count are strings. Any sum or comparison has to parse them first
     * and must handle null or non-numeric text.
     */
    private String subPrice;
    private String goodsNum;
    private String reason;
    private String payPrice;
    /**
     * The time values are longs that read 0 until set. No conversion or unit is applied here.
     */
    private long createTime;
    private String aftersaleNum;
    /**
     * An int code that reads 0 until set. The bean gives no meaning to its values, so 0 can't be
     * told apart from a missing value.
     */
    private int subStatus;
    private long timeLimit;
    private long oprtime;
    private String phone;
    private String returnAddress;
    /**
     * Null unless a reject text was set.
     */
    private String rejectExplain;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getIntervention() {
        return intervention;
    }

    public void setIntervention(String intervention) {
        this.intervention = intervention;
    }

    public String getSpecImage() {
        return specImage;
    }

    public void setSpecImage(String specImage) {
        this.specImage = specImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSubPrice() {
        return subPrice;
    }

    public void setSubPrice(String subPrice) {
        this.subPrice = subPrice;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAftersaleNum() {
        return aftersaleNum;
    }

    public void setAftersaleNum(String aftersaleNum) {
        this.aftersaleNum = aftersaleNum;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    public long getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
    }

    public long getOprtime() {
        return oprtime;
    }

    public void setOprtime(long oprtime) {
        this.oprtime = oprtime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    public String getRejectExplain() {
        return rejectExplain;
    }

    public void setRejectExplain(String rejectExplain) {
        this.rejectExplain = rejectExplain;
    }
}
