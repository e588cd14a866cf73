/*
 * Parses a category node with fullind, name, code and parentCode from a JSONObject. code and
 * parentCode can be replaced later through their setters.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class My_Report_Category_Data {
    private  JSONObject jsonObject;
    private String fullind;
    private String name;
    private String code;
    private String parentCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public My_Report_Category_Data(JSONObject jsonObject){
        this.jsonObject=jsonObject;
        InitData();
    }
    private void InitData(){
        // All four keys share one try block, so the first missing key stops the rest. For example,
        // if code is missing, fullind and name are already set, but code and parentCode stay null.
        try {
            fullind=this.jsonObject.getString("fullind");
            name=this.jsonObject.getString("name");
            code=this.jsonObject.getString("code");
            parentCode=this.jsonObject.getString("parentCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getFullind() {
        return fullind;
    }

    public String getName() {
        return name;
    }
}
