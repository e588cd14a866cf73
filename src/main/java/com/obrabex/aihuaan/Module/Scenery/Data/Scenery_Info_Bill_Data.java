/*
 * Wraps one JSON object describing a sellable item in a package and copies nine of its keys into
 * String fields when constructed. The constructor stores the object and runs InitData at once.
 * After that the getters only return the copied fields, so later changes to the JSONObject are not
 * seen. Each key is read in its own try block, so a missing key leaves just that field null while
 * the rest are still filled.
 */
package com.obrabex.aihuaan.Module.Scenery.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class Scenery_Info_Bill_Data {
    private JSONObject jsonObject;
    // 在售价格
    private String sellPrice;
    // id
    private String id;
    // 服务名称
    private String itemName;
    // 库存
    private String stock;
    // 包id
    private String packageId;
    // 原价
    private String originPrice;
    // 是否删除
    private String isDeleted;
    // 标签
    private String itemTag;
    // 图片
    private String itemImg;
    /**
     * A null argument fails straight away with a NullPointerException, because InitData
     * dereferences the object inside this constructor.
     */
    public Scenery_Info_Bill_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * getString turns numeric JSON values into text, so prices and stock come back as strings such
     * as "12.5" and must be parsed by the caller.
     */
    private void InitData() {
        // 在售价格
        try {
            sellPrice = jsonObject.getString("sellPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // id
        try {
            id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //服务名称
        try {
            itemName = jsonObject.getString("itemName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //库存
        try {
            stock = jsonObject.getString("stock");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //包id

        try {
            packageId = jsonObject.getString("packageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //原价
        try {
            originPrice = jsonObject.getString("originPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 是否删除
        try {
            isDeleted = jsonObject.getString("isDeleted");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 标签
        try {
            itemTag = jsonObject.getString("itemTag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 图片
        try {
            itemImg = jsonObject.getString("itemImg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public String getSellPrice() {
        return sellPrice;
    }

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getStock() {
        return stock;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getItemTag() {
        return itemTag;
    }

    public String getItemImg() {
        return itemImg;
    }
}
