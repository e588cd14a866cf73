package com.obrabex.aihuaan.Module.Index.Data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One block of an introduction or of booking notes, read from a JSONObject when constructed:
 * type is "text", "title", "center" or "img", and content is the text or the image's URI.
 */
public class Util_Introduce_Data {
    private String type;
    private String content;
    private JSONObject jsonObject;

    public Util_Introduce_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * Each key is read in its own try, so a missing key leaves only that field null.
     */
    private void InitData() {
        try {
            type = jsonObject.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            content = jsonObject.getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
