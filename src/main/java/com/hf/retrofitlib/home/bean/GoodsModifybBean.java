/*
 * Mutable holder of five String fields with plain accessors; nothing is validated or defaulted, so
 * an unset field reads as null.
 */
package com.hf.retrofitlib.home.bean;

public class GoodsModifybBean {

    /**
     * commitTime and checkTime are Strings, not longs as in BannerBean, so any ordering or date
     * arithmetic on them needs the caller to parse the text first.
     */
    private String commitTime;
    private String thirdId;
    private String isAgree;
    private String checkTime;
    private String checkOpinion;

    public String getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(String isAgree) {
        this.isAgree = isAgree;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCheckOpinion() {
        return checkOpinion;
    }

    public void setCheckOpinion(String checkOpinion) {
        this.checkOpinion = checkOpinion;
    }
}
