/*
 * Carries one coupon record as private fields with paired getters and setters and no other logic.
 * The getters for couponName, createOprid, couponDesc and id turn a stored null into an empty
 * string, and getExchangeType turns null into "0", so callers reading those values can skip null
 * checks. couponPrice and useRequirement are returned exactly as stored and may be null. The int
 * and long fields read 0 until they are set.
 */
package com.hf.retrofitlib.mine.bean;

public class MyCouponListBean {

    private int isEnable;
    private long createTime;
    private String couponName;
    /**
     * The explicit 0 matches the int default, so a coupon whose type was never set reports type 0.
     */
    private int couponType = 0;
    private String createOprid;
    private String id;
    private String couponPrice;
    /**
     * Starts as "0", and getExchangeType applies the same default, so after setExchangeType(null)
     * the getter still returns "0".
     */
    private String exchangeType = "0";
    private int exchangeIntegral;
    private String couponDesc;
    private long endTime;
    private String useRequirement;
    private long startTime;
    private int isUse;
    private int available;

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public String getExchangeType() {
        return exchangeType==null?"0":exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCouponName() {
        return couponName==null?"":couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCreateOprid() {
        return createOprid==null?"":createOprid;
    }

    public void setCreateOprid(String createOprid) {
        this.createOprid = createOprid;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    /**
     * Unlike the name and description getters, this one has no null fallback: a price that was
     * never set returns null, so string operations on it need a check.
     */
    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int  getExchangeIntegral() {
        return exchangeIntegral;
    }

    public void setExchangeIntegral(int exchangeIntegral) {
        this.exchangeIntegral = exchangeIntegral;
    }

    public String getCouponDesc() {
        return couponDesc==null?"":couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Also returned as stored, so it is null when never set.
     */
    public String getUseRequirement() {
        return useRequirement;
    }

    public void setUseRequirement(String useRequirement) {
        this.useRequirement = useRequirement;
    }

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
