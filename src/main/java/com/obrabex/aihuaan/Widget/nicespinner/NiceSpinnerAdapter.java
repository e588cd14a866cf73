/*
 * Presents a list to the spinner's dropdown with the item at the inherited selectedIndex left out,
 * so each position maps onto the list with a shift.
 */
package com.obrabex.aihuaan.Widget.nicespinner;

import android.content.Context;

import java.util.List;

public class NiceSpinnerAdapter<T> extends NiceSpinnerBaseAdapter {
    private final List<T> items;

    NiceSpinnerAdapter(Context context, List<T> items, int textColor, int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter, int selectedIndex) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter, selectedIndex);
        this.items = items;
    }

    @Override
    public int getCount() {
        // One less than the list size, because the selected item is skipped.
        return items.size() - 1;
    }

    @Override
    public T getItem(int position) {
        // Positions at or after the selection shift up one, e.g. with selectedIndex 1, position 1
        // returns list item 2.
        return position >= selectedIndex ? items.get(position + 1) : items.get(position);
    }

    @Override
    public T getItemInDataset(int position) {
        // Raw list index, with no shift.
        return items.get(position);
    }
}
