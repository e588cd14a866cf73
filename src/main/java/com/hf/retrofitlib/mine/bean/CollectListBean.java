/*
 * Holds one collected goods item: goodsTypeCode and goodsType beside name, thumbnail and price, an
 * addTime, three int status flags and the local save flag.
 */
package com.hf.retrofitlib.mine.bean;

public class CollectListBean {

    private String id;
    private String goodsTypeCode;
    private String goodsType;
    private String goodsName;
    private String goodsThumb;
    private String shopPrice;
    /**
     * addTime is a long that stays 0 when absent, so it orders before any positive time.
     */
    private long addTime;
    /**
     * isDelete, isShelve and isFrozened are ints, not booleans, and default to 0 when absent, so a
     * missing flag reads the same as a 0 sent by the server; this class does not say which value
     * means set.
     */
    private int isDelete;
    private int isShelve;
    private int isFrozened;
    // Checked state in the edit list; set by the app, not sent by the server.
    private boolean save;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsTypeCode() {
        return goodsTypeCode;
    }

    public void setGoodsTypeCode(String goodsTypeCode) {
        this.goodsTypeCode = goodsTypeCode;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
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

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsShelve() {
        return isShelve;
    }

    public void setIsShelve(int isShelve) {
        this.isShelve = isShelve;
    }

    public int getIsFrozened() {
        return isFrozened;
    }

    public void setIsFrozened(int isFrozened) {
        this.isFrozened = isFrozened;
    }

    public boolean isSave() {
        return save;
    }

    /**
     * setSave only changes this object, and a newly built item starts unchecked because save
     * defaults to false.
     */
    public void setSave(boolean save) {
        this.save = save;
    }
}
