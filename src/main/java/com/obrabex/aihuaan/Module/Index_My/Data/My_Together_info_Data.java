/*
 * Wraps one JSON object in public fields, filled once in the constructor through InitData. All
 * fields are Strings except news, which is a boolean filled from the JSON key "new". Each field is
 * both public and exposed through a getter, so callers can read it either way and can also
 * overwrite it after construction.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class My_Together_info_Data {


    /**
     * Kept only so that InitData can read from it. Nothing later uses it.
     */
    private JSONObject jsonObject;
    /**
     * jsonObject must be non-null. InitData calls has() on it, and only JSONException is caught.
     */
    public My_Together_info_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * Each key is read only when present, so a missing key leaves its field null, or false
     * for news, and the reads after it still go on.
     */
    private void InitData() {
        // Every read shares this one try block. A JSONException from a key that is present, for
        // example "new" holding a value that getBoolean cannot turn into a boolean, skips all the
        // reads after it: those fields stay null, and the fields already set keep their values.
        try {
            if (jsonObject.has("typeName")) this.typeName = jsonObject.getString("typeName");
            if (jsonObject.has("bgImg")) this.bgImg = jsonObject.getString("bgImg");
            if (jsonObject.has("phone")) this.phone = jsonObject.getString("phone");
            if (jsonObject.has("coopDesc")) this.coopDesc = jsonObject.getString("coopDesc");
            // The JSON key "new" is stored in the field news.
            if (jsonObject.has("new")) this.news = jsonObject.getBoolean("new");
            if (jsonObject.has("id")) this.id = jsonObject.getString("id");
            if (jsonObject.has("isEnable")) this.isEnable = jsonObject.getString("isEnable");
            if (jsonObject.has("disType")) this.disType = jsonObject.getString("disType");
            if (jsonObject.has("createBy")) this.createBy = jsonObject.getString("createBy");
            if (jsonObject.has("createDate")) this.createDate = jsonObject.getString("createDate");
            if (jsonObject.has("updateBy")) this.updateBy = jsonObject.getString("updateBy");
            if (jsonObject.has("updateDate")) this.updateDate = jsonObject.getString("updateDate");
            if (jsonObject.has("remark")) this.remark = jsonObject.getString("remark");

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
    /**
     * Stays false when the JSON has no "new" key.
     */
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
