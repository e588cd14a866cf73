/*
 * Builds a spinner's drop-down rows as plain text views. Subclasses supply the items through
 * getItem and getItemInDataset, and getView turns each item into text through the formatter. The
 * selectedIndex field starts as the constructor's value and can be changed through its accessors
 * or read directly by subclasses in the package. getView itself never reads it when building a
 * row.
 */
package com.obrabex.aihuaan.Widget.nicespinner;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the spinner's drop-down: one text view per item, in the spinner's text colour, formatted by
 * the SpinnerTextFormatter. Subclasses leave the selected item out of the rows.
 */
public abstract class NiceSpinnerBaseAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int textColor;
    /**
     * A drawable resource id for each new row's background; 0 keeps the TextView's default
     * background.
     */
    private final int backgroundSelector;
    private final SpinnerTextFormatter spinnerTextFormatter;
    /**
     * Package-visible, so subclasses in this package can read and change it without the accessors.
     */
    int selectedIndex;

    NiceSpinnerBaseAdapter(Context context, int textColor, int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter, int selectedIndex) {
        this.context = context;
        this.textColor = textColor;
        this.backgroundSelector = backgroundSelector;
        this.spinnerTextFormatter = spinnerTextFormatter;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public abstract T getItem(int position);

    public abstract T getItemInDataset(int position);

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes whenever the rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps its padding, colour and background, so those are set only on a
        // newly made TextView; only the text is refreshed on every call.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            // Converts 12 dp to pixels for this display and rounds, e.g. 12 px at density 1.0 and
            // 36 px at density 3.0.
            int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics()));
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(textColor);
            if (backgroundSelector != 0) {
                textView.setBackgroundResource(backgroundSelector);
            }
        }
        // String.valueOf turns a null item into the text "null" instead of failing before the
        // formatter runs.
        textView.setText(spinnerTextFormatter.format(String.valueOf(getItem(position))));
        return textView;
    }
}
