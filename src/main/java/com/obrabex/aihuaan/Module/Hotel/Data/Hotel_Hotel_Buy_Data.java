/*
 * Carries one purchasable item as string fields (prices, stock, image, package id, refund and tag
 * values), built either from a JSONObject or empty and filled through setters. The JSON
 * constructor stores the object and immediately copies known keys into fields through InitData, so
 * later changes to the stored JSONObject are not re-read by the getters. Fields whose key is
 * missing stay null. itemType is never read from JSON and comes only from setItemType.
 */
package com.obrabex.aihuaan.Module.Hotel.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_Hotel_Buy_Data {
    private String sellPrice;
    private String id;
    private String itemName;
    private String stock;
    private String itemImg;
    private String packageId;
    private String originPrice;
    private String canRefund;
    private String isDeleted;
    private String itemTag;
    private String itemType;
    /**
     * Returns "" rather than null, since InitData never fills itemType and it stays null until
     * setItemType is called.
     */
    public String getItemType() {
        return itemType==null?"":itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setCanRefund(String canRefund) {
        this.canRefund = canRefund;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setItemTag(String itemTag) {
        this.itemTag = itemTag;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * Leaves every field and jsonObject null; callers fill values through the setters.
     */
    public Hotel_Hotel_Buy_Data() {
    }

    private JSONObject jsonObject;

    /**
     * jsonObject must be non-null: InitData only catches JSONException, so a null object fails
     * with NullPointerException on the first lookup.
     */
    public Hotel_Hotel_Buy_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * Each key is read in its own try block, so one missing or unreadable key leaves only that
     * field null and the remaining keys are still read; for example, JSON without "stock" yields a
     * null stock but a filled itemName.
     */
    private void InitData() {
        try {
            sellPrice = jsonObject.getString("sellPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            itemName = jsonObject.getString("itemName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            stock = jsonObject.getString("stock");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            itemImg = jsonObject.getString("itemImg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageId = jsonObject.getString("packageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            originPrice = jsonObject.getString("originPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            canRefund = jsonObject.getString("canRefund");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            isDeleted = jsonObject.getString("isDeleted");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            itemTag = jsonObject.getString("itemTag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike getItemType, these getters return null for any key that was absent.
     */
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

    public String getItemImg() {
        return itemImg;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getCanRefund() {
        return canRefund;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getItemTag() {
        return itemTag;
    }
}
