/*
 * Turns one JSON object into twelve string fields, read once by the constructor through InitData
 * and then only returned by getters. Each key is read in its own try block, so a missing or
 * unreadable key prints a stack trace and leaves just that field null while the rest are still
 * filled. Nothing here converts types: values such as isTop, isShow or beginTime stay as the
 * strings getString returned.
 */
package com.obrabex.aihuaan.Module.Index_Home.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class Home_HeaderNews_Data {
    /**
     * Source object kept after construction; InitData reads from it, and no other method in this
     * class reads it again.
     */
    private JSONObject jsonObject;
    private String id;
    private String createTime;
    private String isDraft;
    private String title;
    private String source;
    private String description;
    private String beginTime;
    private String pageone;
    private String isTop;
    private String endTime;
    private String type;
    private String isShow;

    /**
     * Requires a non-null argument: InitData calls getString on it, and the resulting
     * NullPointerException is not a JSONException, so it escapes this constructor.
     */
    public Home_HeaderNews_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * Runs once, from the constructor. Example: input {"id":"7","title":"T"} sets id to "7" and
     * title to "T", while the ten other lookups throw, are caught, and leave those fields null.
     */
    private void InitData() {
        try {
            id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            createTime = jsonObject.getString("createTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            isDraft = jsonObject.getString("isDraft");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            title = jsonObject.getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            source = jsonObject.getString("source");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            description = jsonObject.getString("description");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            beginTime = jsonObject.getString("beginTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            pageone = jsonObject.getString("pageone");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            isTop = jsonObject.getString("isTop");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            endTime = jsonObject.getString("endTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            type = jsonObject.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            isShow = jsonObject.getString("isShow");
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

    public String getIsDraft() {
        return isDraft;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getDescription() {
        return description;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getPageone() {
        return pageone;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getType() {
        return type;
    }

    /**
     * Null when the JSON had no isShow key, so callers comparing it must guard against null.
     */
    public String getIsShow() {
        return isShow;
    }
}
