/*
 * Wraps one JSON object as nine string fields read once at construction, plus a boolean, chick,
 * that comes from the caller instead of the JSON. The boolean is the only mutable state: SetChick
 * changes it after construction, while the string fields have getters only.
 */
package com.obrabex.aihuaan.Module.Index_Home.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class Home_SubItems_Data {
    private JSONObject jsonObject;
    private String sellPrice;
    private String id;
    private String itemName;
    private String stock;
    private String packageId;
    private String originPrice;
    private String isDeleted;
    private String itemTag;
    private String itemImg;
    /**
     * Not read from the JSON; it starts as the constructor argument and changes only through
     * SetChick.
     */
    private boolean chick;

    public boolean isChick() {
        return chick;
    }
    public void SetChick(boolean chick) {
        this.chick = chick;
    }

    /**
     * The boolean is assigned before InitData runs, but InitData never touches it, so swapping
     * these two steps would not change the result. A null jsonObject makes InitData throw
     * NullPointerException, which escapes the constructor.
     */
    public Home_SubItems_Data(JSONObject jsonObject, boolean chick) {
        this.jsonObject = jsonObject;
        this.chick = chick;
        InitData();
    }

    /**
     * sellPrice, originPrice and stock stay as strings, since nothing here parses them, so an
     * absent key yields null rather than zero. Each key has its own try block, so one failure does
     * not skip the keys after it.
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
            isDeleted = jsonObject.getString("isDeleted");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            itemTag = jsonObject.getString("itemTag");
        } catch (JSONException e) {
            e.printStackTrace();
        }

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
