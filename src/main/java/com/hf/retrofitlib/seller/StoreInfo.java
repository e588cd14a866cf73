/*
 * Flat Serializable record of public fields with no logic: text values as strings, while flags,
 * times, coordinates and status codes are all doubles. Callers compare the numeric ones as
 * doubles, so a flag of 1 reads back as 1.0.
 */
package com.hf.retrofitlib.seller;

import java.io.Serializable;

public class StoreInfo implements Serializable{

    public String email;
    public String commitType;
    public String shopNum;
    public String adImg;
    public String provinceName;
    public double isShow;
    public String businessTypecode;
    /**
     * A millisecond time stored as a double stays exact up to 2^53, far beyond current millisecond
     * values.
     */
    public double createTime;
    public String cityId;
    public String cityName;
    public String countyName;
    public String shopLogo;
    public String shopDesc;
    public String tel;
    public String updateOprid;
    public String address;
    public String bankName;
    public String countyId;
    public double lng;
    public double updateTime;
    public double isDeleted;
    public String id;
    public double isShowPortal;
    public String shopName;
    public String contactsName;
    public double lat;
    public String provinceId;
    public String bankNo;
    public String userId;
    public double isRecommend;
    public String officeHours;
    public String identityId;
    public double sellerType;
    public double auditStatus;
    public String sysUserid;

}
