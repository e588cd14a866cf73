/*
 * Converts one JSON object into thirteen string fields, read once in the constructor and exposed
 * through getters with no setters. The keys are the snake_case field names, and each is read in
 * its own try block, so a missing key nulls only its own field and prints a stack trace. sort_num
 * and the is_ values are kept as text, so callers that need numbers or booleans from them must
 * convert them and check for null.
 */
package com.obrabex.aihuaan.Module.Index_Home.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class ImgUrl_Data {
    private JSONObject jsonObject;
    private String id;
    private String description;
    private String img_url;
    private String package_id;
    private String is_deleted;
    private String is_show;
    private String package_type;

    /**
     * Declared among the fields but works like the other getters: it returns the value InitData
     * read from package_type, or null.
     */
    public String getPackage_type() {
        return package_type;
    }

    private String sort_num;
    private String title;
    private String create_time;
    private String link_url;
    private String put_area;
    private String link_type;

    /**
     * Throws NullPointerException for a null argument, because only JSONException is handled
     * inside InitData.
     */
    public ImgUrl_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * The blocks are independent, since each one touches only its own key. Example:
     * {"img_url":"a.png","sort_num":"2"} yields img_url "a.png" and sort_num "2", with the other
     * eleven fields null.
     */
    private void InitData() {
        try {
            id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            description = jsonObject.getString("description");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            img_url = jsonObject.getString("img_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            package_id = jsonObject.getString("package_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            is_deleted = jsonObject.getString("is_deleted");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            is_show = jsonObject.getString("is_show");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            sort_num = jsonObject.getString("sort_num");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            title = jsonObject.getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            create_time = jsonObject.getString("create_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            link_url = jsonObject.getString("link_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            put_area = jsonObject.getString("put_area");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            link_type = jsonObject.getString("link_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // package_type is read after link_type, but no block depends on another, so moving this
        // one changes nothing.
        try {
            package_type = jsonObject.getString("package_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getPackage_id() {
        return package_id;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getSort_num() {
        return sort_num;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getPut_area() {
        return put_area;
    }

    public String getLink_type() {
        return link_type;
    }
}
