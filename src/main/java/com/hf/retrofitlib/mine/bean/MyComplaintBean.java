/*
 * Holds one complaint record as six String fields, with one-field getters and setters and no
 * conversion.
 */
package com.hf.retrofitlib.mine.bean;

public class MyComplaintBean {

    private String typeId;
    /**
     * Dates and status are Strings too, so sorting or comparing by them needs parsing by the
     * caller, and the caller must allow null.
     */
    private String dealStatus;
    private String createTime;
    private String content;
    /**
     * A single String rather than a list; splitting it into image entries is left to the caller.
     */
    private String imgs;
    private String answer;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
