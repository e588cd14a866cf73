/*
 * Builds one timed entry of a trip from JSON. The constructor reads a time string and a list of
 * Util_Introduce_Data objects, one for each element of the "content" array, all in a single pass.
 */
package com.obrabex.aihuaan.Module.Action.Data;

import com.obrabex.aihuaan.Module.Index.Data.Util_Introduce_Data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Action_Trip_Data {

    private String time;
    /**
     * Set when it is declared, so the getter never returns null, even when parsing fails.
     */
    private ArrayList<Util_Introduce_Data> util_introduce_datas = new ArrayList<>();

    public ArrayList<Util_Introduce_Data> getUtil_introduce_datas() {
        return util_introduce_datas;
    }

    private JSONObject jsonObject;
    public Action_Trip_Data(JSONObject jsonObject){
        this.jsonObject = jsonObject;
        InitData();
    }

    private void InitData() {
        try {
            time = jsonObject.getString("time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // If "content" is missing or an element is not an object, parsing stops at that point,
            // and entries added before the failure stay in the list.
            JSONArray jsonArray = jsonObject.getJSONArray("content");
            for (int i = 0 ; i < jsonArray.length() ; i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Util_Introduce_Data util_introduce_data = new Util_Introduce_Data(jsonObject);
                util_introduce_datas.add(util_introduce_data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getTime(){
        return time;
    }
}
