package com.obrabex.aihuaan.Module.Order.Data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One refund reason (/order/refund_reasons), read from a JSONObject when constructed.
 */
public class Order_Return_Reason_Data {
    private String id;
    private String name;
    /**
     * Sent as "0"; the reason dialog reuses it as the picked mark, "1" for the reason picked.
     */
    private String is_deleted;
    private JSONObject jsonObject;

    public Order_Return_Reason_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * Each key is read in its own try, so a missing key leaves only that field null.
     */
    private void InitData() {
        try {
            id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            name = jsonObject.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            is_deleted = jsonObject.getString("is_deleted");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }
}
