/*
 * Copies one JSON object into twenty-two text fields when the object is constructed and exposes
 * them only through getters. The constructor stores the object and immediately runs InitData,
 * which reads each key into its field in a separate try block, and no other code in the class
 * writes those fields. A key that is absent or that the library cannot turn into a string leaves
 * its field null, while every other key is still read.
 */
package com.obrabex.aihuaan.Module.Goods.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class Home_Store_Data {

    private String tags;

    private String phone;
    private String begin_time;
    private String score;
    private String lng;

    private String type;
    private String cover_img;
    private String orig_price;
    private String id;
    private String is_deleted;
    private String is_show;
    private String curr_price;
    private String address;
    /**
     * Kept as a String and read with getString, whereas Goods_Goods_Data reads the same key with
     * getInt. Here a missing key leaves null rather than 0.
     */
    private String has_origins;
    private String name;
    private String business_id;
    private String create_time;
    /**
     * Stored as text like score and the prices, so counts and sums need parsing before any
     * arithmetic.
     */
    private String sold_item_count;
    private String lat;
    private String parent_id;
    private String commentNum;
    private String commentPercent;

    public Home_Store_Data(JSONObject jsonObject){
        // Set before InitData because InitData reads only this field. A null argument ends
        // construction with an uncaught NullPointerException at the first read.
        this.jsonObject=jsonObject;
        InitData();
    }

    public String getTags() {
        return tags;
    }

    public String getPhone() {
        return phone;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getScore() {
        return score;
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

    public String getIs_deleted() {
        return is_deleted;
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

    public String getHas_origins() {
        return has_origins;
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

    public String getSold_item_count() {
        return sold_item_count;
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

    /**
     * Holds the source object after construction, and within the shown code only InitData reads
     * it.
     */
    private JSONObject jsonObject;


    /**
     * The comment fields are read first, but the order has no effect, because each read is
     * independent and a failure only prints a stack trace. Example: {"name":"A","id":"7"} gives
     * "A" from getName and "7" from getId, null from every other getter, and twenty printed stack
     * traces.
     */
    private void InitData() {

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
            tags=jsonObject.getString("tags");
        }catch (JSONException e){
            e.printStackTrace();
        }
        try {
            phone=jsonObject.getString("phone");
        }catch (JSONException e){
            e.printStackTrace();
        }
        try{
            begin_time=jsonObject.getString("begin_time");
        }catch (JSONException e){
            e.printStackTrace();
        }
        try{
            score=jsonObject.getString("score");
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
            // is_deleted and is_show keep their raw text, so callers compare strings rather than
            // booleans.
            is_deleted=jsonObject.getString("is_deleted");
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
            has_origins=jsonObject.getString("has_origins");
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
            create_time=jsonObject.getString("create_time");
        }catch (JSONException e){
            e.printStackTrace();
        }
        try{
            sold_item_count=jsonObject.getString("sold_item_count");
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
    }
}
