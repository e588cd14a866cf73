/*
 * Holds one user's profile: portrait, nickname, a bonusPoints count, shopId and isSeller, idCard
 * and realname, sex, age, birthday, province and city, with one-field getters and setters. It
 * implements Serializable, and every field is a String or an int, so the object can be serialized
 * as it is.
 */
package com.hf.retrofitlib.mine.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private String portrait;
    private String nickname;
    /**
     * bonusPoints and age are ints that read 0 when unset, so a 0 does not show whether the value
     * was missing.
     */
    private int bonusPoints;
    private String shopId;
    /**
     * isSeller is a String, not a boolean, so checks must compare text; the values it takes are
     * not defined here.
     */
    private String isSeller;
    private String idCard;
    private String realname;
    private String sex;
    private int age;
    /**
     * birthday is a String and age a separate int; nothing here derives one from the other, so
     * they can disagree.
     */
    private String birthday;
    private String province;
    private String city;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getBonusPoints() {
        return bonusPoints;
    }

    public void setBonusPoints(int bonusPoints) {
        this.bonusPoints = bonusPoints;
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

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
