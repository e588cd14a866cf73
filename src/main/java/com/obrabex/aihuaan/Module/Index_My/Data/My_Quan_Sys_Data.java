/*
 * Reads one exchangeable coupon from a JSONObject in the constructor, copying six values into
 * String fields that the getters return. Each key is read in its own try block, so a missing key
 * only logs a stack trace and leaves that field null while the others still load. getString turns
 * a numeric value such as needPoint 100 into "100".
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class My_Quan_Sys_Data {
    private String id;  // 主键id
    private String needPoint; // 兑换积分
    private String couponName;  // 券名称
    private String spend; // 使用条件
    private String couponVal; // 券面值
    private String createTime;  //生效时间
    /**
     * The source object is kept after parsing. InitData reads from it, so it is assigned before
     * InitData runs.
     */
    private JSONObject jsonObject;

    public My_Quan_Sys_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * Public, so calling it again re-reads every field from the stored object and overwrites the
     * earlier values.
     */
    public void InitData() {
        try {
            id = this.jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            needPoint = this.jsonObject.getString("needPoint");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            couponName = this.jsonObject.getString("couponName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            spend = this.jsonObject.getString("spend");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            couponVal = this.jsonObject.getString("couponVal");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            createTime = this.jsonObject.getString("createTime");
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

    public String getNeedPoint() {
        return needPoint;
    }

    public String getCreateTime() {
        return createTime;
    }
}
