/*
 * Models a category tree: each node holds an id, a name and its children, which are GoodsType
 * nodes too.
 */
package com.hf.retrofitlib.home.bean;

import java.util.List;

/**
 * One goods category; list holds its sub-categories, three levels deep.
 */
public class GoodsType {

    private String id;
    private String name;
    /**
     * list is null until set, so code walking the tree must check it before descending.
     */
    private List<GoodsType> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GoodsType> getList() {
        return list;
    }

    public void setList(List<GoodsType> list) {
        this.list = list;
    }
}
