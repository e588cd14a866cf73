/*
 * Holds a requireType and a remarks text, both Strings that stay null until set, with only getters
 * and setters.
 */
package com.hf.retrofitlib.mine.bean;

public class MyDemandBean {

    private String requireType;
    private String remarks;

    public String getRequireType() {
        return requireType;
    }

    public void setRequireType(String requireType) {
        this.requireType = requireType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
