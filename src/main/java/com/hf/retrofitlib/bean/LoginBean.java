/*
 * Holds the account returned by login as plain fields, each with a getter and setter; nothing is
 * checked or converted on the way in or out. Every field is a String, so any field the response
 * lacks stays null and callers must check for that before use.
 */
package com.hf.retrofitlib.bean;

public class LoginBean {

    private String id;
    private String nickname;
    private String realname;
    private String idCard;
    private String deviceId;
    private String portrait;
    /**
     * isInspector and isSeller are flags kept as String, not boolean; testing them needs equals on
     * the exact text the server sends, and a missing flag is null rather than false.
     */
    private String isInspector;
    private String loginId;
    private String shopId;
    private String isSeller;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getIsInspector() {
        return isInspector;
    }

    public void setIsInspector(String isInspector) {
        this.isInspector = isInspector;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getIsSeller() {
        return isSeller;
    }

    public void setIsSeller(String isSeller) {
        this.isSeller = isSeller;
    }
}
