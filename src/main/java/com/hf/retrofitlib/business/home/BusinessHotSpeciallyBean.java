/*
 * Carries one featured goods item: id, goodsThumb, goodsName, a price string and a separate
 * sourceId, all Strings that stay null when absent.
 */
package com.hf.retrofitlib.business.home;

public class BusinessHotSpeciallyBean {

    private String id;
    private String goodsThumb;
    private String goodsName;
    private String shopPrice;
    /**
     * sourceId is stored next to id with no link between them in this class, so callers must pick
     * the right one for whatever lookup they do.
     */
    private String sourceId;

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

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
