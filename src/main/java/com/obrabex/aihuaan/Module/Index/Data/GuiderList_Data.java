/*
 * Turns one JSON object into fourteen private string fields that are exposed only through getters.
 * The constructor stores the object and immediately runs initData, after which no setter or
 * reparse exists. Each key is read in its own try block, so a missing key leaves just that field
 * null and prints a stack trace while the remaining keys are still copied.
 */
package com.obrabex.aihuaan.Module.Index.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class GuiderList_Data {
    /**
     * Only initData reads this; the getters return the copied fields, so changes made to the
     * passed object after construction are not reflected.
     */
    private JSONObject jsonObject;
    private String id;
    private String tags;
    private String phone;
    private String guider_level;
    private String score;
    private String personal_sign;
    private String personal_desc;
    private String description;
    private String name;
    private String server_charge;
    private String head_img;
    private String idcard_check;
    private String guidecard_check;
    private String guider_languages;
    /**
     * A null argument makes initData throw NullPointerException, which no catch block handles, so
     * construction fails instead of yielding an empty object.
     */
    public GuiderList_Data(JSONObject jsonObject){
        this.jsonObject = jsonObject;
        initData();
    }

    /**
     * Example: for {"id":"7","name":"Li"} the id and name fields are set, while the other twelve
     * getString calls each throw JSONException, which is caught and printed, leaving those twelve
     * fields null.
     */
    private void initData() {
        try {
            // Reads "id" once for the check and again for the assignment; if the key is absent the
            // first read throws and id stays null.
            if(jsonObject.getString("id")!=null){
                id = jsonObject.getString("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            tags = jsonObject.getString("tags");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            phone = jsonObject.getString("phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            guider_level = jsonObject.getString("guider_level");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            score = jsonObject.getString("score");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            personal_sign = jsonObject.getString("personal_sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if(jsonObject.getString("personal_desc")!=null){
                personal_desc = jsonObject.getString("personal_desc");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            description = jsonObject.getString("description");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            name = jsonObject.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            server_charge = jsonObject.getString("server_charge");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            head_img = jsonObject.getString("head_img");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            idcard_check = jsonObject.getString("idcard_check");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            guidecard_check = jsonObject.getString("guidecard_check");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            guider_languages = jsonObject.getString("guider_languages");
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns null when the source object had no "id" key.
     */
    public String getId() {
        return id;
    }

    public String getTags() {
        return tags;
    }

    public String getPhone() {
        return phone;
    }

    public String getGuider_level() {
        return guider_level;
    }

    public String getScore() {
        return score;
    }

    public String getPersonal_sign() {
        return personal_sign;
    }

    public String getPersonal_desc() {
        return personal_desc;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getServer_charge() {
        return server_charge;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getIdcard_check() {
        return idcard_check;
    }

    public String getGuidecard_check() {
        return guidecard_check;
    }

    public String getGuider_languages() {
        return guider_languages;
    }
}
