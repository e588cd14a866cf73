/*
 * Holds a list of addresses, each an AddressBean with id, mobile, consignee, the address split
 * into province, city, district and address, and a default flag, beside the call's ret and msg.
 */
package com.hf.retrofitlib.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Read straight from the response, not wrapped in BaseData, so it carries ret and msg itself.
 */
public class AddressListBean {

    private int ret;
    private String msg;
    /**
     * data is null until set, so a missing list and an empty list are different cases for the
     * caller.
     */
    private List<AddressBean> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<AddressBean> getData() {
        return data;
    }

    public void setData(List<AddressBean> data) {
        this.data = data;
    }

    /**
     * Only AddressBean is Serializable, not the outer class, so a single address can go through
     * Java serialization but the wrapper throws NotSerializableException; every field is a String
     * or boolean, so nothing else needs to be Serializable.
     */
    public static class AddressBean implements Serializable {

        private String id;
        private String mobile;
        private String consignee;
        private String province;
        private String city;
        private String district;
        private String address;
        /**
         * isDefault is a primitive boolean, false when absent, so a missing flag reads as not
         * default; its getter is named isIsDefault.
         */
        private boolean isDefault;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }
    }
}
