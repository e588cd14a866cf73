/*
 * Holds one search key: an id, a name, a type code and type name, and a styled copy of the name
 * that is built on the device.
 */
package com.hf.retrofitlib.search.bean;

import android.text.SpannableStringBuilder;

public class SearchHotKeyBean {

    private String id;
    private String name;
    private String typeCode;
    private String typeName;
    // The name with the search words marked, built by the app; not part of the JSON.
    private transient SpannableStringBuilder span;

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

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Null until setSpan runs, and a copy made from the response never has it. The caller builds
     * the span before it shows the styled name.
     */
    public SpannableStringBuilder getSpan() {
        return span;
    }

    public void setSpan(SpannableStringBuilder span) {
        this.span = span;
    }
}
