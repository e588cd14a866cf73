/*
 * Holds a response made of a status pair (ret and msg), an opaque requestId, an empty extend
 * section and a list of goods entries. It has no parsing code of its own. The outer fields are
 * public and are read or assigned directly, while DataBean adds plain getters and setters that
 * assign without any checking.
 */
package com.obrabex.aihuaan.Module.Goods.Data;

import java.util.List;

public class Goods_ILike_Data {

    public String msg;
    public ExtendBean extend;
    public int ret;
    /**
     * Typed Object, so it can hold a value of any type, and callers must check its runtime type
     * before using it.
     */
    public Object requestId;
    /**
     * Null until something assigns it, so code that iterates the entries should check for null
     * first.
     */
    public List<DataBean> data;

    /**
     * Has no fields, so an instance carries no data.
     */
    public static class ExtendBean {
    }

    /**
     * One goods entry. Unlike the JSONObject-based classes, coordinates and shop price are doubles
     * and market price is an int, so a fractional market price cannot be stored here.
     */
    public static class DataBean {

        public String tags;
        public int marketPrice;
        public String typeCode;
        public double lng;
        public String sourceId;
        public String typeName;
        public String id;
        public double shopPrice;
        public String address;
        public String goodsThumb;
        public String alike;
        public String goodsName;
        public double lat;
        /**
         * A String, not a number, so any arithmetic on the percentage needs a parse first.
         */
        public String goodPercent;

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(int marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getShopPrice() {
            return shopPrice;
        }

        public void setShopPrice(double shopPrice) {
            this.shopPrice = shopPrice;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getGoodsThumb() {
            return goodsThumb;
        }

        public void setGoodsThumb(String goodsThumb) {
            this.goodsThumb = goodsThumb;
        }

        public String getAlike() {
            return alike;
        }

        public void setAlike(String alike) {
            this.alike = alike;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getGoodPercent() {
            return goodPercent;
        }

        public void setGoodPercent(String goodPercent) {
            this.goodPercent = goodPercent;
        }
    }
}
