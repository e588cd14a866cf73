/*
 * Builds one listing record from a JSON object: the constructor stores it and runs InitData, which
 * copies twenty-three keys into private string fields exposed only through getters. Every key is
 * kept as the string getString returns, including prices, coordinates and counts, so callers parse
 * them themselves. Each read sits in its own try block, so a missing key nulls just that field and
 * prints a stack trace without stopping the others.
 */
package com.obrabex.aihuaan.Module.Index.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class Index_Near_Data {
    /**
     * Only InitData reads this; getters return the copied fields, so edits to the JSON object
     * after construction do not show up.
     */
    private JSONObject jsonObject;
    private String id;
    private String description;
    private String page_views;
    /**
     * page_views, sold_item_count and sell_nums come from separate keys; nothing here relates
     * sell_nums to sold_item_count, so each must be read through its own getter.
     */
    private String sold_item_count;
    /**
     * orig_price and curr_price are both kept as text; comparing them, for example "99" against
     * "120", needs numeric parsing, since string order would put "120" first.
     */
    private String orig_price;
    private String end_time;
    private String tags;
    /**
     * lng and lat are strings too; converting "116.40" to a double is left to callers, and a
     * missing key gives null rather than 0.
     */
    private String lng;
    private String create_time;
    private String name;
    /**
     * is_show is a string, not a boolean, holding whatever text the JSON had under that key.
     */
    private String is_show;
    private String sell_nums;
    private String type;
    private String address;
    private String commentNum;
    private String parent_id;
    private String curr_price;
    private String cover_img;
    private String typeName;
    private String lat;
    private String collections;
    private String business_id;
    private String begin_time;

    /**
     * Parsing happens here, before the object is returned; a null argument throws
     * NullPointerException from InitData because only JSONException is caught.
     */
    public Index_Near_Data(JSONObject jsonObject){
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * Like every getter here, returns null if the key was absent when the object was built.
     */
    public String getEnd_time() {
        return end_time;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getSell_nums() {
        return sell_nums;
    }

    /**
     * Key names must match the incoming JSON exactly and mix snake_case (sell_nums, end_time) with
     * camelCase (commentNum, typeName); changing a key string here without the JSON matching
     * leaves that field null. Read order has no effect, since no field depends on another.
     */
    private void InitData() {
        try {
            sell_nums = jsonObject.getString("sell_nums");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            commentNum = jsonObject.getString("commentNum");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            end_time = jsonObject.getString("end_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            typeName = jsonObject.getString("typeName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            begin_time = jsonObject.getString("begin_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            tags = jsonObject.getString("tags");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lng = jsonObject.getString("lng");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            type = jsonObject.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            cover_img = jsonObject.getString("cover_img");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            orig_price = jsonObject.getString("orig_price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            curr_price = jsonObject.getString("curr_price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            is_show = jsonObject.getString("is_show");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            address = jsonObject.getString("address");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            name = jsonObject.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            business_id = jsonObject.getString("business_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            create_time = jsonObject.getString("create_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lat = jsonObject.getString("lat");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            parent_id = jsonObject.getString("parent_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            description = jsonObject.getString("description");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            page_views = jsonObject.getString("page_views");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            collections = jsonObject.getString("collections");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            sold_item_count = jsonObject.getString("sold_item_count");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getTags() {
        return tags;
    }

    public String getLng() {
        return lng;
    }

    public String getType() {
        return type;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getOrig_price() {
        return orig_price;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getId() {
        return id;
    }

    public String getCurr_price() {
        return curr_price;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPage_views() {
        return page_views;
    }

    public String getCollections() {
        return collections;
    }

    public String getLat() {
        return lat;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getDescription() {
        return description;
    }

    public String getSold_item_count() {
        return sold_item_count;
    }

}
