package com.hf.retrofitlib.order.bean;

/**
 * One logistics company: its name to show and the code that the logistics query (com) takes.
 */
public class LogisticCompanyBean {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
