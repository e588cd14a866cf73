/*
 * Callback contract whose single method lets an implementer handle select-all.
 */
package com.obrabex.aihuaan.Module.Index_My.interfaces;

//全选接口
public interface MyCollectionSelectInterface {
    void checkAllSelect();
}
