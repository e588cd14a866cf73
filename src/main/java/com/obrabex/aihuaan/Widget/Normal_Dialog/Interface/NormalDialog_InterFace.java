/*
 * Callbacks that Normal_Dialog calls for its two buttons, after dismissing itself.
 */
package com.obrabex.aihuaan.Widget.Normal_Dialog.Interface;

public interface NormalDialog_InterFace {

    public void onCancel();

    public void onSure();
}
