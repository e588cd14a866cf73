/*
 * Holds one shopping-cart entry read from a JSON object, together with a selected flag, and
 * carries it between Android components as a Parcelable. The JSON constructor stores the object
 * and calls InitData. InitData copies each key into a String field in its own try block, so a
 * missing key leaves only that field null and logs the stack trace while the later keys are still
 * read. The Parcel constructor reads the fields back in the exact order writeToParcel writes them.
 * The JSON object itself is not parceled, so an instance rebuilt from a Parcel has jsonObject
 * null.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直接继承Parcelable接口，然后重写与序列化有关的方法
 */
public class My_ShopCar_List_Data implements Parcelable {
    /**
     * Source object used only by InitData. It is not written to the Parcel, so it stays null in
     * copies made through CREATOR.
     */
    private JSONObject jsonObject;
    private String id;
    private String sellingPrice;
    private String itemName;
    /**
     * Filled from the JSON key "buyNum", not from a key named packageNum.
     */
    private String packageNum;
    private String packageName;
    private String packageId;
    private String sceneAreaName;
    private String itemId;
    private String sceneAreaId;
    /**
     * The one state value that is not read from JSON. It is set by the constructor or setSelected
     * and travels through the Parcel as a single byte.
     */
    private boolean Selected;

    private String packageType;
    private String itemCoverImg;
    private String originPrice;
    private String itemStock;
    private String itemType;
    private String itemDescription;
    private String itemTag;
    private String canRefund;
    private String itemIsDown;


    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public boolean isSelected() {
        return Selected;
    }


    /**
     * Selected is stored before InitData runs. jsonObject must be non-null, because InitData calls
     * getString on it and only JSONException is caught, so a null would throw NullPointerException
     * out of the constructor.
     */
    public My_ShopCar_List_Data(JSONObject jsonObject, boolean Selected) {
        this.Selected = Selected;
        this.jsonObject = jsonObject;
        InitData();
    }

    private void InitData() {

        try {
            // getString throws JSONException when the key is absent. The catch then leaves
            // packageType null and moves on to the next key.
            this.packageType = jsonObject.getString("packageType");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.itemCoverImg = jsonObject.getString("itemCoverImg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.originPrice = jsonObject.getString("originPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.itemStock = jsonObject.getString("itemStock");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.itemType = jsonObject.getString("itemType");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.itemDescription = jsonObject.getString("itemDescription");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.itemTag = jsonObject.getString("itemTag");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.canRefund = jsonObject.getString("canRefund");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.itemIsDown = jsonObject.getString("itemIsDown");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            this.id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.sellingPrice = jsonObject.getString("sellingPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.itemName = jsonObject.getString("itemName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The cart quantity comes from "buyNum". Callers reach it through getPackageNum.
            this.packageNum = jsonObject.getString("buyNum");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.packageName = jsonObject.getString("packageName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.packageId = jsonObject.getString("packageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            this.sceneAreaName = jsonObject.getString("sceneAreaName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.itemId = jsonObject.getString("itemId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.sceneAreaId = jsonObject.getString("sceneAreaId");
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * The reads must follow writeToParcel exactly: nine strings, one byte, then nine more strings.
     * Moving any read shifts every later value into the wrong field.
     */
    protected My_ShopCar_List_Data(Parcel in) {
        id = in.readString();
        sellingPrice = in.readString();
        itemName = in.readString();
        packageNum = in.readString();
        packageName = in.readString();
        packageId = in.readString();
        sceneAreaName = in.readString();
        itemId = in.readString();
        sceneAreaId = in.readString();
        // Any nonzero byte decodes as true, which matches the 1 or 0 that writeToParcel writes.
        Selected = in.readByte() != 0;

        packageType = in.readString();
        itemCoverImg = in.readString();
        originPrice = in.readString();
        itemStock = in.readString();
        itemType = in.readString();
        itemDescription = in.readString();
        itemTag = in.readString();
        canRefund = in.readString();
        itemIsDown = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<My_ShopCar_List_Data> CREATOR = new Creator<My_ShopCar_List_Data>() {
        @Override
        public My_ShopCar_List_Data createFromParcel(Parcel in) {
            return new My_ShopCar_List_Data(in);
        }

        @Override
        public My_ShopCar_List_Data[] newArray(int size) {
            return new My_ShopCar_List_Data[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getItemName() {
        return itemName;
    }

    public String getPackageNum() {
        return packageNum;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getSceneAreaName() {
        return sceneAreaName;
    }

    public String getItemId() {
        return itemId;
    }

    public String getSceneAreaId() {
        return sceneAreaId;
    }


    public String getPackageType() {
        return packageType;
    }

    public String getItemCoverImg() {
        return itemCoverImg;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getItemStock() {
        return itemStock;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public String getItemTag() {
        return itemTag;
    }

    public String getCanRefund() {
        return canRefund;
    }

    public String getItemIsDown() {
        return itemIsDown;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor. A field added here must also be
        // read there, at the same position.
        dest.writeString(id);
        dest.writeString(sellingPrice);
        dest.writeString(itemName);
        dest.writeString(packageNum);
        dest.writeString(packageName);
        dest.writeString(packageId);
        dest.writeString(sceneAreaName);
        dest.writeString(itemId);
        dest.writeString(sceneAreaId);
        // The boolean is written as 1 or 0 between the two groups of strings.
        dest.writeByte((byte) (Selected ? 1 : 0));

        dest.writeString(packageType);
        dest.writeString(itemCoverImg);
        dest.writeString(originPrice);
        dest.writeString(itemStock);
        dest.writeString(itemType);
        dest.writeString(itemDescription);
        dest.writeString(itemTag);
        dest.writeString(canRefund);
        dest.writeString(itemIsDown);
    }
}
