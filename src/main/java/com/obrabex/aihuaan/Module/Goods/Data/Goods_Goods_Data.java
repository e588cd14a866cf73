/*
 * Turns one goods JSON object into a read-only record of fifteen text fields and one integer. The
 * constructor stores the object and calls InitData at once, which copies each key into its field.
 * After that the getters just return those copies, and nothing else in the class writes them. A
 * missing or unreadable key only leaves its field at its default, null or 0, while the other keys
 * are still read.
 */
package com.obrabex.aihuaan.Module.Goods.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class Goods_Goods_Data {
    private String tags;
    private String lng;
    private String type;
    private String cover_img;
    private String orig_price;
    private String id;
    private String is_show;
    private String curr_price;
    private String address;
    private String name;
    private String business_id;
    private String lat;
    private String parent_id;
    private String commentNum;
    private String commentPercent;
    /**
     * Unlike the other fields this is read with getInt, so it accepts a number or a numeric
     * string. If the key is absent the field stays 0, which looks the same as an explicit 0.
     */
    private int has_origins;

    public Goods_Goods_Data(JSONObject jsonObject){
        // Must be assigned before InitData runs, because InitData reads every key from this field.
        // A null argument makes the first getString throw a NullPointerException, which InitData
        // does not catch.
        this.jsonObject=jsonObject;
        InitData();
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

    public String getId() {
        return id;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getCurr_price() {
        return curr_price;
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

    public String getLat() {
        return lat;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getCommentPercent() {
        return commentPercent;
    }

    public int getHas_origins() {
        return has_origins;
    }

    /**
     * Kept after construction, but within the shown code only InitData reads it.
     */
    private JSONObject jsonObject;


    /**
     * Each key has its own try block, so a JSONException from an absent key or an unconvertible
     * value is printed and skipped instead of stopping the remaining reads. Example: an object
     * without "lat" still yields name, id and the prices, and getLat returns null.
     */
    private void InitData() {
        try{
             tags=jsonObject.getString("tags");
        }catch (JSONException e){
            e.printStackTrace();
        }

        try{
             lng=jsonObject.getString("lng");
        }catch (JSONException e){
            e.printStackTrace();
        }
        try{
            type=jsonObject.getString("type");
        }catch (JSONException e){
            e.printStackTrace();
        }
        try{
            cover_img=jsonObject.getString("cover_img");
        }catch (JSONException e){
            e.printStackTrace();
        }
        try{
            orig_price=jsonObject.getString("orig_price");
        }catch (JSONException e){
            e.printStackTrace();
        }
        try{
            id=jsonObject.getString("id");
        }catch (JSONException e){
            e.printStackTrace();
        }

        try{
            is_show=jsonObject.getString("is_show");
        }catch (JSONException e){
            e.printStackTrace();
        }

        try{
            curr_price=jsonObject.getString("curr_price");
        }catch (JSONException e){
            e.printStackTrace();
        }
        try{
            address=jsonObject.getString("address");
        }catch (JSONException e){
            e.printStackTrace();
        }

        try{
            name=jsonObject.getString("name");
        }catch (JSONException e){
            e.printStackTrace();
        }
        try{
            business_id=jsonObject.getString("business_id");
        }catch (JSONException e){
            e.printStackTrace();
        }
        try{
            lat=jsonObject.getString("lat");
        }catch (JSONException e){
            e.printStackTrace();
        }
        try{
            parent_id=jsonObject.getString("parent_id");
        }catch (JSONException e){
            e.printStackTrace();
        }
        try{
            commentNum=jsonObject.getString("commentNum");
        }catch (JSONException e){
            e.printStackTrace();
        }

        try{
            commentPercent=jsonObject.getString("commentPercent");
        }catch (JSONException e){
            e.printStackTrace();
        }
        try{
            // getInt throws JSONException for a non-numeric value such as "yes", which leaves
            // has_origins at 0.
            has_origins=jsonObject.getInt("has_origins");
        }catch (JSONException e){
            e.printStackTrace();
        }

    }
}
