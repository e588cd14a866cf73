/*
 * Groups one action's base info with its sub-context and sub-item lists; the list getters never
 * return null.
 */
package com.obrabex.aihuaan.Module.Action.Data;

import java.util.ArrayList;

public class ActionData {
    private ActionBaseInfo baseInfo;
    private ArrayList<ActionSubContext> subContext;
    private ArrayList<ActionSubItem> subItems;

    public ArrayList<ActionSubContext> getSubContext() {
        // A null list yields a fresh empty list that is not stored, so adding to it leaves this
        // object unchanged.
        if(subContext == null) {
            return new ArrayList<>();
        }
        return subContext;
    }

    public void setSubContext(ArrayList<ActionSubContext> subContext) {
        this.subContext = subContext;
    }

    public ArrayList<ActionSubItem> getSubItems() {
        if(subItems == null) {
            return new ArrayList<>();
        }
        return subItems;
    }

    public void setSubItems(ArrayList<ActionSubItem> subItems) {
        this.subItems = subItems;
    }

    public ActionBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(ActionBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }
}
