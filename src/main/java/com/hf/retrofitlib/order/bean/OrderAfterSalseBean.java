/*
 * Carries one after-sale record with identifiers, shop, goods, spec, price, quantity, status and
 * creation time as plain fields with getters and setters. It implements Serializable, so Java
 * serialization can write an instance whole. Three of the String getters turn null into an empty
 * string, while the rest return the stored value, null included.
 */
package com.hf.retrofitlib.order.bean;

import java.io.Serializable;

/**
 * 售后bean
 */
public class OrderAfterSalseBean implements Serializable {

    private String id;
    private String aftersaleNum;
    private String subId;
    /**
     * An int that defaults to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int subStatus;
    private String shopName;
    private String specName;
    private String specImage;
    /**
     * Stored as a double, so sums of prices can pick up binary rounding, for example 0.1 + 0.2
     * giving 0.30000000000000004.
     */
    private double subPrice;
    private int goodsNum;
    /**
     * A long that defaults to 0 when absent; the unit is not fixed here.
     */
    private long createTime;
    private String goodsName;
    private String shopLogo;
    private String aftersaleId;
    private String asTypeName;

    /**
     * Returns "" instead of null, as getAftersaleId and getSpecImage also do, so callers may use
     * these three without a null check.
     */
    public String getAsTypeName() {
        return asTypeName == null ? "" : asTypeName;
    }

    public void setAsTypeName(String asTypeName) {
        this.asTypeName = asTypeName;
    }

    public String getAftersaleId() {
        return aftersaleId == null ? "" : aftersaleId;
    }

    public void setAftersaleId(String aftersaleId) {
        this.aftersaleId = aftersaleId;
    }

    public String getSpecImage() {
        return specImage == null ? "" : specImage;
    }

    public void setSpecImage(String specImage) {
        this.specImage = specImage;
    }

    /**
     * Unlike the three getters above, this and the remaining String getters can return null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getAftersaleNum() {
        return aftersaleNum;
    }

    public void setAftersaleNum(String aftersaleNum) {
        this.aftersaleNum = aftersaleNum;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


    public double getSubPrice() {
        return subPrice;
    }

    public void setSubPrice(double subPrice) {
        this.subPrice = subPrice;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }
}
