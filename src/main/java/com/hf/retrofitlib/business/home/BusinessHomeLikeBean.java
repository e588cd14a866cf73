/*
 * Carries one goods item for a home list as plain fields, with getters and setters that store and
 * return values unchanged and no validation.
 */
package com.hf.retrofitlib.business.home;

public class BusinessHomeLikeBean {

    private String id;
    private String typeCode;
    private String goodsThumb;
    private String goodsName;
    /**
     * salesVolume is the only int here; if the response omits it, it reads 0 rather than null, so
     * zero sales and a missing value look the same.
     */
    private int salesVolume;
    /**
     * shopPrice and goodPercent are Strings, so arithmetic or numeric sorting needs parsing first,
     * and Double.parseDouble throws on null or non-numeric text.
     */
    private String shopPrice;
    private String isGroup;
    private String goodPercent;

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

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getGoodPercent() {
        return goodPercent;
    }

    public void setGoodPercent(String goodPercent) {
        this.goodPercent = goodPercent;
    }
}
