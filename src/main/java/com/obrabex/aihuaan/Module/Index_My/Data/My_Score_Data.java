/*
 * Parses one points-history entry from a JSONObject at construction. It reads id, creation time,
 * subtitle, title and the point string into String fields that have getters only.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class My_Score_Data {
    private String id; // 主键id
    private String createTime; //创建时间
    private String subTitle;//相信描述
    private String title;   //行为名称
    private String pointStr; // 传-号 则为消耗积分
    private JSONObject jsonObject;

    public My_Score_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }
    /**
     * Each key has its own try block, so a missing key prints a stack trace and leaves only that
     * field null.
     */
    private void InitData() {
        try {
            id = this.jsonObject.getString("id");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            createTime = this.jsonObject.getString("createTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subTitle=this.jsonObject.getString("subTitle");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            title=this.jsonObject.getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // pointStr is kept as text, so a value such as -20 keeps its sign for the caller to
            // read. getString turns a numeric JSON value into its string form.
            pointStr=this.jsonObject.getString("pointStr");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getPointStr() {
        return pointStr;
    }
}
