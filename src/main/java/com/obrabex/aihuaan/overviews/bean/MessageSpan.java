package com.obrabex.aihuaan.overviews.bean;

/**
 * The spans found under a tap on a text, sent to a screen's Handler (what 200) by
 * LinkMovementMethodExt.
 */
public class MessageSpan {
    private Object[] obj;

    public Object[] getObj() {
        return obj;
    }

    public void setObj(Object[] obj) {
        this.obj = obj;
    }
}
