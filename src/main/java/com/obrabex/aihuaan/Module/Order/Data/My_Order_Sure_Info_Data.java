/*
 * Parses one item of an order confirmation from a JSONObject into read-only string fields: count,
 * price, item and package names, mailing area, image, and the item, package and business ids. The
 * constructor stores the JSON and calls InitData, which reads each key in its own try block; a
 * missing key logs a stack trace and leaves that field null while the others still load. There are
 * no setters, so the values are fixed once the object is constructed.
 */
package com.obrabex.aihuaan.Module.Order.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class My_Order_Sure_Info_Data {
    /**
     * Kept after construction but only read inside InitData.
     */
    private JSONObject jsonObject;
    private String itemNum;//	商品数量
    private String sellPrice;
    private String itemName;
    private String packageName;
    private String postArea;//邮寄区域
    private String itemImg;
    private String packageId;//组合id
    private String businessId;//企业id
    private String itemId;// 商品id
    public My_Order_Sure_Info_Data(JSONObject jsonObject) {
        this.jsonObject=jsonObject;
        InitData();
    }

    private void InitData() {
        try {
            // Read from "itemNum", and getString returns numbers as text, so callers must parse it
            // before counting with it.
            itemNum=jsonObject.getString("itemNum");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Read from "sellPrice", while My_Order_Info_Data and My_Order_list_Data read their
            // price from "sellingPrice".
            sellPrice=jsonObject.getString("sellPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            itemName=jsonObject.getString("itemName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageName=jsonObject.getString("packageName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            postArea=jsonObject.getString("postArea");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            itemImg=jsonObject.getString("itemImg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageId=jsonObject.getString("packageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            businessId=jsonObject.getString("businessId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            itemId=jsonObject.getString("itemId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getItemNum() {
        return itemNum;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getItemName() {
        return itemName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPostArea() {
        return postArea;
    }

    public String getItemImg() {
        return itemImg;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getItemId() {
        return itemId;
    }
}
