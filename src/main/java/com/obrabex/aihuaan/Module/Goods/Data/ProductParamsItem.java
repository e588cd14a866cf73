/*
 * A plain holder for one parameter's name and value; both start null and change only through the
 * setters.
 */
package com.obrabex.aihuaan.Module.Goods.Data;

/**
 * One product parameter: its name and its value.
 */
public class ProductParamsItem {
    private String name;
    private String prop;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }
}
