/*
 * Parses one order entry from a JSONObject into string fields plus a list of person strings taken
 * from "personsArr". The constructor stores the object and runs InitData once, which reads each
 * key in its own try block. A missing key leaves that field at its initial value: "" for the
 * dates, names and cover images, an empty personsList, and null for the rest. The getters with
 * null checks return "" (or a new empty list) even after a setter stores null.
 */
package com.obrabex.aihuaan.Module.Hotel.Data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_Order_Info_People_Data {
    private String id;
    private String sellingPrice;
    private String goDate;
    private String packageNum;
    private String packageName;
    private String status;
    private String packageId;
    private String itemId;
    private String buyNum;
    private String itemCoverImg="";

    public String getPackageCoverImg() {
        return packageCoverImg==null?"":packageCoverImg;
    }

    public void setPackageCoverImg(String packageCoverImg) {
        this.packageCoverImg = packageCoverImg;
    }

    private String packageCoverImg="";
    private String itemName="";

    /**
     * Field initializers such as personsList = new ArrayList<>() run before this body even though
     * they are declared further down, so InitData can add to personsList without a null check.
     * jsonObject must be non-null, as only JSONException is caught.
     */
    public Hotel_Order_Info_People_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    public String getRoomEndDate() {
        return roomEndDate==null?"":roomEndDate;
    }

    public void setRoomEndDate(String roomEndDate) {
        this.roomEndDate = roomEndDate;
    }

    public String getRoomBeginDate() {
        return roomBeginDate==null?"":roomBeginDate;
    }

    public void setRoomBeginDate(String roomBeginDate) {
        this.roomBeginDate = roomBeginDate;
    }

    private String roomEndDate="";
    private String roomBeginDate="";

    /**
     * Returns the stored list itself, so additions by the caller change this object; a null set
     * through setPersonsList yields a fresh empty list that is not kept.
     */
    public ArrayList<String> getPersonsList() {
        if(personsList==null){
            return new ArrayList<>();
        }
        return personsList;
    }

    public void setPersonsList(ArrayList<String> personsList) {
        this.personsList = personsList;
    }

    private ArrayList<String> personsList=new ArrayList<>();

    public String getItemName() {
        return itemName==null?"":itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    private JSONObject jsonObject;
    /**
     * No null check here: itemCoverImg is null only after setItemCoverImg(null), otherwise it is
     * "" or the JSON value.
     */
    public String getItemCoverImg() {
        return itemCoverImg;
    }

    public void setItemCoverImg(String itemCoverImg) {
        this.itemCoverImg = itemCoverImg;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    private void InitData() {
        try {
            roomBeginDate = jsonObject.getString("roomBeginDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            roomEndDate = jsonObject.getString("roomEndDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // A missing "personsArr" leaves personsList empty. Each element is cast to String, so
            // a non-string entry such as a number throws ClassCastException, which this catch does
            // not handle, and entries added before it stay in the list; for example, ["A", 3] adds
            // "A" and then throws.
            JSONArray jsonArray=jsonObject.getJSONArray("personsArr");
            for(int i=0;i<jsonArray.length();i++){
                personsList.add((String) jsonArray.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            itemName = jsonObject.getString("itemName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            packageCoverImg = jsonObject.getString("packageCoverImg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            itemCoverImg = jsonObject.getString("itemCoverImg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // buyNum, like the fields read below it, has no initializer, so a missing key leaves
            // it null and its getter returns null.
            buyNum = jsonObject.getString("buyNum");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            sellingPrice = jsonObject.getString("sellingPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            goDate = jsonObject.getString("goDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            packageName = jsonObject.getString("packageName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            status = jsonObject.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            packageId = jsonObject.getString("packageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            itemId = jsonObject.getString("itemId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getItemNum() {
        return itemNum;
    }

    private String itemNum;

    public String getId() {
        return id;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getGoDate() {
        return goDate;
    }

    public String getPackageNum() {
        return packageNum;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStatus() {
        return status;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getItemId() {
        return itemId;
    }
}
