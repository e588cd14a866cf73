/*
 * Holds sixteen String fields for one goods entry; only goodsBrief, isGroup, comments and
 * goodPercent have setters, so the other twelve can be read but not assigned through this class's
 * methods.
 */
package com.hf.retrofitlib.home.bean;

public class Index_Goods_Data {

    private String isGroup;
    private String tags;
    private String id;
    private String goodsBrief;
    private String marketPrice;
    private String clickCount;
    private String address;
    private String shopPrice;
    private String goodsThumb;
    private String goodsName;
    private String sourceId;
    /**
     * lng and lat are Strings, so any numeric use must parse them and cope with null or malformed
     * values.
     */
    private String lng;
    private String lat;
    private String collectionNum;
    private String comments;
    private String goodPercent;

    public String getGoodsBrief() {
        return goodsBrief;
    }

    public void setGoodsBrief(String goodsBrief) {
        this.goodsBrief = goodsBrief;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    /**
     * Getters from here through getCollectionNum have no matching setter, so these fields stay
     * null unless assigned by means outside these methods.
     */
    public String getTags() {
        return tags;
    }

    public String getId() {
        return id;
    }


    public String getMarketPrice() {
        return marketPrice;
    }

    public String getClickCount() {
        return clickCount;
    }

    public String getAddress() {
        return address;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getGoodsThumb() {
        return goodsThumb;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    /**
     * comments and goodPercent have setters again, and like every getter here these return null
     * when unset, with no "" substitution.
     */
    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getGoodPercent() {
        return goodPercent;
    }

    public void setGoodPercent(String goodPercent) {
        this.goodPercent = goodPercent;
    }
}
