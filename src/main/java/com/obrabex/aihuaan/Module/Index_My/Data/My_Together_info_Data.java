package com.obrabex.aihuaan.Module.Index_My.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class My_Together_info_Data {


    private JSONObject jsonObject;
    public My_Together_info_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * All keys share one try, so the first missing key stops the reads after it. Fields read
     * earlier keep their values, and later ones stay null, or false for news.
     */
    private void InitData() {
        try {
            this.typeName = jsonObject.getString("typeName");
            this.bgImg = jsonObject.getString("bgImg");
            this.phone = jsonObject.getString("phone");
            this.coopDesc = jsonObject.getString("coopDesc");
            // The key "new" is a Java keyword, so its value is stored in news.
            this.news = jsonObject.getBoolean("new");
            this.id = jsonObject.getString("id");
            this.isEnable = jsonObject.getString("isEnable");
            this.disType = jsonObject.getString("disType");
            this.createBy = jsonObject.getString("createBy");
            this.createDate = jsonObject.getString("createDate");
            this.updateBy = jsonObject.getString("updateBy");
            this.updateDate = jsonObject.getString("updateDate");
            this.remark = jsonObject.getString("remark");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String typeName;
    public String bgImg;
    public String isEnable;
    public String disType;
    public String phone;
    public String coopDesc;
    public String createBy;
    public String createDate;
    public String updateBy;
    public String updateDate;
    public String remark;
    public boolean news;
    public String id;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public String getDisType() {
        return disType;
    }

    public String getPhone() {
        return phone;
    }

    public String getCoopDesc() {
        return coopDesc;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isNews() {
        return news;
    }

}
