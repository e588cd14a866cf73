/*
 * Turns one complaint type's JSONObject into an id and a name, read once by InitData from the
 * constructor; the getters return those strings.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One complaint type (/complain/types), read from a JSONObject when constructed.
 */
public class My_Complaints_Dialog_Data {
    private String id;
    private String name;
    private JSONObject jsonObject;

    public My_Complaints_Dialog_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * An absent key leaves its own field null without stopping the other read.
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
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
