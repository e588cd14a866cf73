/*
 * Holds one recommended goods item; unlike TodayRecommendBean.DataBean it has shopPrice and
 * sourceId and no reason, so the two classes are not interchangeable even though most field names
 * match.
 */
package com.hf.retrofitlib.business.home;

public class BusinessTodayRecommendBean {

    /**
     * recommendGoodsId is the only id field here; code written against beans with getId must call
     * getRecommendGoodsId instead.
     */
    private String recommendGoodsId;
    private String goodsType;
    private String goodsThumb;
    private String goodsName;
    private String shopPrice;
    private String sourceId;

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
