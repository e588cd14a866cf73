/*
 * Holds one entry in a list of reviews, pairing the reviewed purchase (specImage, goodsName,
 * specName, payPrice, goodsNum) with the review itself; it repeats EvaluateBean's review fields
 * but has no nickname or portrait.
 */
package com.hf.retrofitlib.home.bean;

public class EvaluateListBean {

    private String specImage;
    private String goodsName;
    private String specName;
    /**
     * payPrice and goodsNum are Strings, so a line total needs both parsed first; for example
     * "12.50" and "2" give 25.00 only after conversion, and a null in either makes the parse
     * throw.
     */
    private String payPrice;
    private String goodsNum;
    private String createTime;
    private String evaluateContent;
    private String evaluateImages;
    private String evaluateNum;
    /**
     * isAnonymous, evaluateNum and createTime keep the server's text unchanged and use the same
     * types as in EvaluateBean, so code handling one bean can read these fields of the other the
     * same way.
     */
    private String isAnonymous;

    public String getSpecImage() {
        return specImage;
    }

    public void setSpecImage(String specImage) {
        this.specImage = specImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public String getEvaluateImages() {
        return evaluateImages;
    }

    public void setEvaluateImages(String evaluateImages) {
        this.evaluateImages = evaluateImages;
    }

    public String getEvaluateNum() {
        return evaluateNum;
    }

    public void setEvaluateNum(String evaluateNum) {
        this.evaluateNum = evaluateNum;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }
}
