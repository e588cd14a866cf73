/*
 * Holds one merchant group of a shopping cart: merchant name and id, order title, package type,
 * freight and totals as strings, a selection flag and a list of line items. It is built either
 * from a server JSONObject or from a Parcel. With a JSONObject, InitData copies the scalar keys
 * and wraps each subitemList entry as an unselected My_ShopCar_List_Data. With a Parcel, the
 * object can be passed between Android components. The Parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_ShopCar_Data implements Parcelable {
    private String businessName;    //  商家名称
    private String businessId;  //  商家编号
    private String orderTitle;
    private String packageType;
    /**
     * Starts empty so InitData can append to it; the Parcel constructor replaces it with the list
     * read from the parcel.
     */
    private ArrayList<My_ShopCar_List_Data> my_shopCar_list_datas = new ArrayList<>();
    /**
     * Not written to the parcel, so an instance rebuilt from a Parcel has a null jsonObject.
     */
    private JSONObject jsonObject;
    private boolean Selected;       //商家编号选择是否选择 选择true 未选false
    private String freight;
    private String totalPayNoFreight;// 原价 不带运费
    private String totalPay;        //商家所有商品总计

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving one line in either
     * method shifts every later read.
     */
    protected My_ShopCar_Data(Parcel in) {
        businessName = in.readString();
        businessId = in.readString();
        orderTitle = in.readString();
        packageType = in.readString();
        my_shopCar_list_datas = in.createTypedArrayList(My_ShopCar_List_Data.CREATOR);
        // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        Selected = in.readByte() != 0;
        freight = in.readString();
        totalPayNoFreight = in.readString();
        totalPay = in.readString();
    }
    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setTotalPayNoFreight(String totalPayNoFreight) {
        this.totalPayNoFreight = totalPayNoFreight;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }
    public String getFreight() {
        return freight;
    }

    public String getTotalPayNoFreight() {
        return totalPayNoFreight;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public boolean isSelected() {
        return Selected;
    }

    /**
     * true_false sets the merchant's initial selection; jsonObject is assigned before InitData
     * reads it.
     */
    public My_ShopCar_Data(JSONObject jsonObject, boolean true_false) {
        this.Selected = true_false;
        this.jsonObject = jsonObject;
        InitData();
    }

    private void InitData() {
        try {
            freight = this.jsonObject.getString("freight");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            totalPayNoFreight = this.jsonObject.getString("totalPayNoFreight");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            totalPay = this.jsonObject.getString("totalPay");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            businessName = this.jsonObject.getString("businessName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            businessId = this.jsonObject.getString("businessId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            orderTitle = this.jsonObject.getString("orderTitle");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageType = this.jsonObject.getString("packageType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If subitemList is missing, or an entry is not an object, the exception ends the loop and
        // the items added so far stay in the list. For example, with three entries where the
        // second fails, only the first is kept.
        JSONArray jsonArray = null;
        try {
            jsonArray = this.jsonObject.getJSONArray("subitemList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                // Each line item starts unselected, whatever the merchant's own flag is.
                My_ShopCar_List_Data my_shopCar_list_data = new My_ShopCar_List_Data(jo, false);
                my_shopCar_list_datas.add(my_shopCar_list_data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the live list, so changes made by the caller alter this object's items.
     */
    public ArrayList<My_ShopCar_List_Data> getMy_shopCar_list_datas() {
        return this.my_shopCar_list_datas;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getPackageType() {
        return packageType;
    }

    public static final Creator<My_ShopCar_Data> CREATOR = new Creator<My_ShopCar_Data>() {
        @Override
        public My_ShopCar_Data createFromParcel(Parcel in) {
            return new My_ShopCar_Data(in);
        }

        @Override
        public My_ShopCar_Data[] newArray(int size) {
            return new My_ShopCar_Data[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessName);
        dest.writeString(businessId);
        dest.writeString(orderTitle);
        dest.writeString(packageType);
        dest.writeTypedList(my_shopCar_list_datas);
        dest.writeByte((byte) (Selected ? 1 : 0));
        dest.writeString(freight);
        dest.writeString(totalPayNoFreight);
        dest.writeString(totalPay);
    }
}
