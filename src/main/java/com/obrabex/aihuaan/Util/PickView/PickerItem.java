package com.obrabex.aihuaan.Util.PickView;

/**
 * Picker entries only need to supply the text they display.
 */
public interface PickerItem {

    /**
     * Get the text to be displayed for this item.
     */
    public String getText();
}
