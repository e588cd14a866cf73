/*
 * Holds one order record as a set of strings read from a JSON object, and lets it pass between
 * Android components as a Parcelable. The JSON constructor stores the object and calls InitData,
 * which copies each known key into its field. The Parcel constructor and writeToParcel move the
 * same nineteen string fields in one fixed order. The getters only return the stored strings; none
 * of them parse the values.
 */
package com.obrabex.aihuaan.Module.Action.Data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Action_Order_info_list_Data implements Parcelable {
    /**
     * Every value, prices, counts and dates included, is kept as the raw string from the JSON, and
     * callers must convert it themselves.
     */
    private String itemCoverImg;
    private String personsArr;
    private String buyNum;
    private String originalPrice;
    private String packageId;
    private String goDate;
    private String roomEndDate;
    private String itemId;
    private String itemName;
    private String personsStr;
    private String sellingPrice;
    private String packageCoverImg;
    private String personsPhone;
    private String roomBeginDate;
    private String id;
    private String packageName;
    private String status;

    /**
     * Returns null when the source JSON had no packageBeginTime key.
     */
    public String getPackageBeginTime() {
        return packageBeginTime;
    }

    private String packageBeginTime;
    private String packageEndTime;

    /**
     * Kept only for InitData and not written to the Parcel, so an instance rebuilt from a Parcel
     * has this field null.
     */
    private JSONObject jsonObject;

    /**
     * All fields are read at once here, so later changes to the passed JSONObject do not change
     * what the getters return.
     */
    public Action_Order_info_list_Data(JSONObject jsonObject){
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * Reads the nineteen strings in exactly the order writeToParcel writes them. Adding, removing
     * or reordering a field in one method but not the other shifts every later value into the
     * wrong field.
     */
    protected Action_Order_info_list_Data(Parcel in) {
        itemCoverImg = in.readString();
        personsArr = in.readString();
        buyNum = in.readString();
        originalPrice = in.readString();
        packageId = in.readString();
        goDate = in.readString();
        roomEndDate = in.readString();
        itemId = in.readString();
        itemName = in.readString();
        personsStr = in.readString();
        sellingPrice = in.readString();
        packageCoverImg = in.readString();
        personsPhone = in.readString();
        roomBeginDate = in.readString();
        id = in.readString();
        packageName = in.readString();
        status = in.readString();
        packageBeginTime = in.readString();
        packageEndTime = in.readString();
    }

    /**
     * Required by Parcelable so the framework can rebuild single instances and arrays of this
     * class from a Parcel.
     */
    public static final Creator<Action_Order_info_list_Data> CREATOR = new Creator<Action_Order_info_list_Data>() {
        @Override
        public Action_Order_info_list_Data createFromParcel(Parcel in) {
            return new Action_Order_info_list_Data(in);
        }

        @Override
        public Action_Order_info_list_Data[] newArray(int size) {
            return new Action_Order_info_list_Data[size];
        }
    };

    /**
     * Each key has its own try block, so a missing key leaves only that one field null and the
     * remaining keys are still read. For example, JSON without "status" gives a null status while
     * every other key present is filled. Failures are only printed and never reach the caller.
     */
    private void InitData() {
        try {
            itemCoverImg = jsonObject.getString("itemCoverImg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            personsArr = jsonObject.getString("personsArr");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            buyNum = jsonObject.getString("buyNum");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            originalPrice = jsonObject.getString("originalPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageId = jsonObject.getString("packageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            goDate = jsonObject.getString("goDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            roomEndDate = jsonObject.getString("roomEndDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            itemId = jsonObject.getString("itemId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            itemName = jsonObject.getString("itemName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            personsStr = jsonObject.getString("personsStr");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            sellingPrice = jsonObject.getString("sellingPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageCoverImg = jsonObject.getString("packageCoverImg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            personsPhone = jsonObject.getString("personsPhone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            roomBeginDate = jsonObject.getString("roomBeginDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            id = jsonObject.getString("id");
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
            packageBeginTime = jsonObject.getString("packageBeginTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageEndTime = jsonObject.getString("packageEndTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getItemCoverImg() {
        return itemCoverImg;
    }

    public String getPersonsArr() {
        return personsArr;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getGoDate() {
        return goDate;
    }

    public String getRoomEndDate() {
        return roomEndDate;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getPersonsStr() {
        return personsStr;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getPackageCoverImg() {
        return packageCoverImg;
    }

    public String getPersonsPhone() {
        return personsPhone;
    }

    public String getRoomBeginDate() {
        return roomBeginDate;
    }

    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStatus() {
        return status;
    }

    public String getPackageEndTime() {
        return packageEndTime;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings and read back as null, so a field missing from
        // the JSON is still null after a parcel round trip.
        dest.writeString(itemCoverImg);
        dest.writeString(personsArr);
        dest.writeString(buyNum);
        dest.writeString(originalPrice);
        dest.writeString(packageId);
        dest.writeString(goDate);
        dest.writeString(roomEndDate);
        dest.writeString(itemId);
        dest.writeString(itemName);
        dest.writeString(personsStr);
        dest.writeString(sellingPrice);
        dest.writeString(packageCoverImg);
        dest.writeString(personsPhone);
        dest.writeString(roomBeginDate);
        dest.writeString(id);
        dest.writeString(packageName);
        dest.writeString(status);
        dest.writeString(packageBeginTime);
        dest.writeString(packageEndTime);
    }
}
