/*
 * Mutable holder for twelve String fields describing one goods entry, read and written through
 * plain getters and setters with no defaults or checks.
 */
package com.hf.retrofitlib.home.bean;

public class EcommerceBean {

    /**
     * Every field is a String, including shopPrice, goodPercent, specInventory and the is-prefixed
     * flags, so any numeric or boolean use means the caller must parse it and handle null or
     * unparsable text.
     */
    private String goodsId;
    private String goodsName;
    private String goodsThumb;
    private String comments;
    private String goodPercent;
    private String shopPrice;
    /**
     * Because these flags are text, comparisons must be on the string, for example with a constant
     * on the left of equals, which yields false rather than throwing when the field is null.
     */
    private String isShelve;
    private String checkStatus;
    private String isDelete;
    private String specId;
    private String specInventory;
    private String type;
    /**
     * No getter substitutes a default, unlike BannerBean and CityCulture, so any field that was
     * never set returns null.
     */
    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsThumb() {
        return goodsThumb;
    }

    public void setGoodsThumb(String goodsThumb) {
        this.goodsThumb = goodsThumb;
    }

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

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getIsShelve() {
        return isShelve;
    }

    public void setIsShelve(String isShelve) {
        this.isShelve = isShelve;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecInventory() {
        return specInventory;
    }

    public void setSpecInventory(String specInventory) {
        this.specInventory = specInventory;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
