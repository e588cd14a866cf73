/*
 * Parses one of the user's coupons from a JSONObject at construction, reading id, name, spend
 * condition, face value and start time into strings. Each key has its own try block, so a missing
 * key only prints a stack trace and leaves that one field null; the rest still load.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class My_Quan_User_Data {
    private String couponName;
    private String id;
    private String spend;   //使用条件
    private String couponVal;   //券面值
    private String createTime;  //券生效时间
    /**
     * Kept after construction so InitData can read from it; it is assigned before InitData is
     * called.
     */
    private  JSONObject jsonObject;
    public  My_Quan_User_Data(JSONObject jsonObject){
        this.jsonObject=jsonObject;
        InitData();
    }
    /**
     * Private, so parsing runs only once, from the constructor.
     */
    private void InitData(){
        try {
            id=this.jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            couponName=this.jsonObject.getString("couponName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            spend=this.jsonObject.getString("spend");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            couponVal=this.jsonObject.getString("couponVal");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            createTime=this.jsonObject.getString("createTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getId() {
        return id;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getSpend() {
        return spend;
    }

    public String getCouponVal() {
        return couponVal;
    }

    public String getCreateTime() {
        return createTime;
    }
}
