/*
 * Turns one JSON object for a listed product or package into sixteen String fields, read once in
 * the constructor through InitData. The getters then return those copies, and the stored
 * JSONObject is not consulted again. Coordinates, prices, counts and flags all stay as text, so
 * any parsing is left to the caller. Every key has its own try block, so one missing key leaves
 * only its own field null.
 */
package com.obrabex.aihuaan.Module.Scenery.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class Seenic_Together_Business_Data {
    private JSONObject jsonObject;
    // 标签
    private String tags;
    // 经度
    private String lng;
    // 销售个数
    private String sell_nums;
    // 类型
    private String type;
    // 商品原价
    private String orig_price;
    // 套餐id
    private String id;
    // 是否删除
    private String is_deleted;
    // 现价
    private String curr_price;
    // 是否展示
    private String is_show;
    // 单位地址
    private String address;
    /**
     * Filled from the "has_origins" key as text, with no interpretation applied here.
     */
    private String has_origins;
    // 商品名字
    private String name;
    // 创建时间
    private String create_time;
    // 纬度
    private String lat;
    //父景区id
    private String parent_id;

    /**
     * Read last in InitData from "cover_img" and exposed by getCover_img.
     */
    private String cover_img;
    /**
     * Parsing happens eagerly here, so a null argument fails at once with a NullPointerException
     * rather than at a later getter call.
     */
    public Seenic_Together_Business_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * The reads are independent of each other, so their order does not matter. A new key needs a
     * field, its own try block here and a getter, or it will never be filled.
     */
    private void InitData() {
        // 标签
        try {
            tags = jsonObject.getString("tags");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 经度
        try {
            // Longitude stays a string; a value stored as a JSON number, such as 120.5, is turned
            // into the text "120.5" by getString.
            lng = jsonObject.getString("lng");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 销售个数
        try {
            sell_nums = jsonObject.getString("sell_nums");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 类型
        try {
            type = jsonObject.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 商品原价
        try {
            orig_price = jsonObject.getString("orig_price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 套餐id
        try {
            id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 是否删除
        try {
            is_deleted = jsonObject.getString("is_deleted");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 现价
        try {
            curr_price = jsonObject.getString("curr_price");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 是否展示
        try {
            is_show = jsonObject.getString("is_show");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 单位地址
        try {
            address = jsonObject.getString("address");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            has_origins = jsonObject.getString("has_origins");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 商品名字
        try {
            name = jsonObject.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 创建时间
        try {
            create_time = jsonObject.getString("create_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 纬度
        try {
            // Latitude is read separately from longitude, so one can be null while the other is
            // set if only one key is present.
            lat = jsonObject.getString("lat");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //父景区id
        try {
            parent_id = jsonObject.getString("parent_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            cover_img = jsonObject.getString("cover_img");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the object had no cover_img key.
     */
    public String getCover_img() {
        return cover_img;
    }

    public String getTags() {
        return tags;
    }

    public String getLng() {
        return lng;
    }

    public String getSell_nums() {
        return sell_nums;
    }

    public String getType() {
        return type;
    }

    public String getOrig_price() {
        return orig_price;
    }

    public String getId() {
        return id;
    }

    public String getIs_deleted() {
        return is_deleted;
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

    public String getHas_origins() {
        return has_origins;
    }

    public String getName() {
        return name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLat() {
        return lat;
    }

    public String getParent_id() {
        return parent_id;
    }
}
