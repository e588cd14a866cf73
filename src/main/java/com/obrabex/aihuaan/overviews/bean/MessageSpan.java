package com.obrabex.aihuaan.overviews.bean;

/**
 * The spans found under a tap, sent by LinkMovementMethodExt to its Handler (what == 200).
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
