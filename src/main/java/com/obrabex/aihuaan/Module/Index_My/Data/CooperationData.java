/*
 * Response wrapper holding a message, a return code and a list of cooperation items. Its getters
 * never return null: missing strings come back as empty strings, and a missing list comes back as
 * a new empty list.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

import java.util.ArrayList;

public class CooperationData {
    private String msg;
    private String ret;
    private ArrayList<CooperationItem> ctypes;

    public String getMsg() {
        return msg==null?"":msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRet() {
        return ret==null?"":ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public ArrayList<CooperationItem> getCtypes() {
        if(ctypes==null){
            return new ArrayList<CooperationItem>();
        }
        return ctypes;
    }

    public void setCtypes(ArrayList<CooperationItem> ctypes) {
        this.ctypes = ctypes;
    }
}
