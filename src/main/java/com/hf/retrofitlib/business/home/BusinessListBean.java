/*
 * Holds one entry of a goods list, with text fields for display and two counters, exposed through
 * getters and setters that store and return values unchanged.
 */
package com.hf.retrofitlib.business.home;

public class BusinessListBean {

    private String id;
    private String goodsThumb;
    private String goodsName;
    private String goodsBrief;
    private String shopPrice;
    /**
     * clickCount and collectionNum are ints, so they default to 0 when absent, and a missing
     * counter cannot be told apart from a real zero.
     */
    private int clickCount;
    private int collectionNum;
    private String address;
    /**
     * tags is a single String; this class does not split it, so any structure inside it is parsed
     * by whoever reads it.
     */
    private String tags;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getGoodsBrief() {
        return goodsBrief;
    }

    public void setGoodsBrief(String goodsBrief) {
        this.goodsBrief = goodsBrief;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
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
}
