/*
 * Holds one goods item as plain fields: ids and names for the goods, its area and its category, a
 * type string and a goodsCs string, a before price and a now price, a spec id with its inventory,
 * an initial text and an original image. There is no logic here, and each getter returns the
 * stored value unchanged.
 */
package com.hf.retrofitlib.seller;

public class GoodsInfo {

    private String goodsId;
    private String goodsName;
    /**
     * Both type and goodsCs are raw strings. This class defines no allowed values for them.
     */
    private String type;
    private String goodsCs;
    private String areaId;
    private String areaName;
    private String catId;
    private String catName;
    /**
     * Both prices are doubles that read 0.0 until set. A 0.0 therefore can't tell a free item from
     * a missing price. Sums need rounding for display, for example 19.9 + 0.1 formatted to two
     * places.
     */
    private double beforePrice;
    private double nowPrice;
    /**
     * Reads 0 until set, so a sold-out spec and an unset count look the same.
     */
    private int specInventory;
    private String specId;
    private String initText;
    private String originalImg;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGoodsCs() {
        return goodsCs;
    }

    public void setGoodsCs(String goodsCs) {
        this.goodsCs = goodsCs;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public double getBeforePrice() {
        return beforePrice;
    }

    public void setBeforePrice(double beforePrice) {
        this.beforePrice = beforePrice;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public int getSpecInventory() {
        return specInventory;
    }

    public void setSpecInventory(int specInventory) {
        this.specInventory = specInventory;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getInitText() {
        return initText;
    }

    public void setInitText(String initText) {
        this.initText = initText;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }
}
