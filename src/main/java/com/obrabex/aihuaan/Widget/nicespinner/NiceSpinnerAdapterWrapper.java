/*
 * Gives the same view as NiceSpinnerAdapter, with the item at selectedIndex left out, but over any
 * ListAdapter. It passes the count and the item lookups through to that adapter.
 */
package com.obrabex.aihuaan.Widget.nicespinner;

import android.content.Context;
import android.widget.ListAdapter;

public class NiceSpinnerAdapterWrapper extends NiceSpinnerBaseAdapter {
    private final ListAdapter baseAdapter;

    NiceSpinnerAdapterWrapper(Context context, ListAdapter baseAdapter, int textColor, int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter, int selectedIndex) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter, selectedIndex);
        this.baseAdapter = baseAdapter;
    }

    @Override
    public int getCount() {
        // One less than the base count, for the hidden selected entry.
        return baseAdapter.getCount() - 1;
    }

    @Override
    public Object getItem(int position) {
        // With selectedIndex 0, position 0 reads base item 1 and position 2 reads base item 3.
        return baseAdapter.getItem(position >= selectedIndex ? position + 1 : position);
    }

    @Override
    public Object getItemInDataset(int position) {
        // Uses the base adapter's own index, unshifted.
        return baseAdapter.getItem(position);
    }
}
