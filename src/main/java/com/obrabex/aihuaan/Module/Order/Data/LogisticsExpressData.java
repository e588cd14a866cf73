/*
 * Holds one shipment's delivery details and its list of LogisticsTimeData entries. Every getter
 * returns a non-null value, substituting an empty string or an empty list for a field that was
 * never set, so callers can display or iterate without null checks.
 */
package com.obrabex.aihuaan.Module.Order.Data;

import java.util.ArrayList;

public class LogisticsExpressData {
    private String expressmanName;//配送人员名字
    private String expressmanPhone;//配送人员电话
    private String expressName;//配送服务商
    private String nu;
    private ArrayList<LogisticsTimeData> data;

    public String getExpressmanName() {
        return expressmanName==null?"":expressmanName;
    }

    public void setExpressmanName(String expressmanName) {
        this.expressmanName = expressmanName;
    }

    public String getExpressmanPhone() {
        return expressmanPhone==null?"":expressmanPhone;
    }

    public void setExpressmanPhone(String expressmanPhone) {
        this.expressmanPhone = expressmanPhone;
    }

    public String getExpressName() {
        return expressName==null?"":expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getNu() {
        return nu==null?"":nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public ArrayList<LogisticsTimeData> getData() {
        // When no list was set, a new empty list is returned on each call and is not stored, so
        // entries added to that returned list are not kept.
        if (data==null){
            return new ArrayList<>();
        }
        return data;
    }

    public void setData(ArrayList<LogisticsTimeData> data) {
        this.data = data;
    }
}
