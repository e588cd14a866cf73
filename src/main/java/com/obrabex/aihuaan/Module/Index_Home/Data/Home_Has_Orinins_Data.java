/*
 * Wraps one JSON object and copies its "name" and "prop" string values into fields once, at
 * construction; the getters then return those copies, and a key that cannot be read leaves its
 * field null.
 */
package com.obrabex.aihuaan.Module.Index_Home.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class Home_Has_Orinins_Data {
    private JSONObject jsonObject;
    private String prop;
    private String name;
    public Home_Has_Orinins_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    private void InitData() {

        try {
            name = jsonObject.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            prop = jsonObject.getString("prop");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    public String getName() {
        return name;
    }

    public String getProp() {
        return prop;
    }

}
