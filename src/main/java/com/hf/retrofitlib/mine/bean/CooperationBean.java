/*
 * Holds the cooperation types a call returns, each a CtypesBean with typeName, coopDesc, bgImg and
 * phone, together with the call's ret and msg.
 */
package com.hf.retrofitlib.mine.bean;

import java.util.List;

/**
 * Read straight from the response, not wrapped in BaseData, so it carries ret and msg itself.
 */
public class CooperationBean {

    private int ret;
    private String msg;
    /**
     * The list is named ctypes, not data as in BaseData and AddressListBean, so it cannot be read
     * through code written for those envelopes.
     */
    private List<CtypesBean> ctypes;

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

    public List<CtypesBean> getCtypes() {
        return ctypes;
    }

    public void setCtypes(List<CtypesBean> ctypes) {
        this.ctypes = ctypes;
    }

    public static class CtypesBean {

        private String typeName;
        private String coopDesc;
        private String bgImg;
        /**
         * phone is a String returned as stored; no format check is done, so display or dialing
         * code must handle empty or null values.
         */
        private String phone;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCoopDesc() {
            return coopDesc;
        }

        public void setCoopDesc(String coopDesc) {
            this.coopDesc = coopDesc;
        }

        public String getBgImg() {
            return bgImg;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
