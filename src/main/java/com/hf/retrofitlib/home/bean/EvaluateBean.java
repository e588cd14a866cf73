/*
 * Holds one review: reviewer nickname and portrait, createTime, text, images, evaluateNum and an
 * anonymity flag, all as Strings with no parsing.
 */
package com.hf.retrofitlib.home.bean;

public class EvaluateBean {

    private String nickname;
    /**
     * createTime is text, not a number, so it is shown or parsed as received; NewsListBean, by
     * contrast, keeps its times as long.
     */
    private String createTime;
    private String evaluateContent;
    private String portrait;
    private String evaluateImages;
    /**
     * evaluateNum is a String, so using it as a number needs parsing first, which fails on null.
     */
    private String evaluateNum;
    /**
     * isAnonymous is a String flag; whether to hide nickname and portrait is decided by the reader
     * of this bean, not here.
     */
    private String isAnonymous;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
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
