package com.obrabex.aihuaan.seller.bean;

/**
 * One goods parameter a seller fills in: its name (key) and its value.
 */
public class GoodsPramsBean {
    private String key;
    private String value;

    public GoodsPramsBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }
}
