/*
 * A TextView that acts as a drop-down: it shows the selected item's text and, on tap, opens a
 * modal ListPopupWindow anchored to it. This view and the popup's adapter share selectedIndex,
 * which setSelectedIndex keeps in step and which maps a popup row back to a list position. Taps do
 * nothing until attachDataSource is called, and that call resets the selection to the first item.
 */
package com.obrabex.aihuaan.Widget.nicespinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * A drop-down chooser shown as its selected text. A tap opens a list of the other items; picking one
 * selects it and calls the OnItemClickListener with its position in the attached list.
 */
public class NiceSpinner extends AppCompatTextView {
    private NiceSpinnerBaseAdapter adapter;
    private int selectedIndex;
    private AdapterView.OnItemClickListener onItemClickListener;
    private ListPopupWindow popupWindow;
    /**
     * Turns an item's String.valueOf text into what this view shows.
     */
    private final SpinnerTextFormatter spinnerTextFormatter = new SimpleSpinnerTextFormatter();

    public NiceSpinner(Context context) {
        super(context);
        init(context);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list leaves out the selected item, so later rows stand one further on.
                int index = position >= selectedIndex ? position + 1 : position;
                // For example, with item 2 selected, popup row 2 holds item 3, so index becomes 3.
                setSelectedIndex(index);
                popupWindow.dismiss();
                if (onItemClickListener != null) {
                    // The listener gets the list position, not the popup row, while id is the
                    // popup's own value.
                    onItemClickListener.onItemClick(parent, view, index, id);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no data, or an empty adapter, a tap does nothing.
                if (adapter != null && adapter.getCount() > 0) {
                    popupWindow.show();
                }
            }
        });
    }

    public <T> void attachDataSource(List<T> list) {
        // The new adapter gets this view's current text colour and the old selectedIndex;
        // setSelectedIndex(0) below then moves the selection to the first item.
        adapter = new NiceSpinnerAdapter<>(getContext(), list, getCurrentTextColor(), 0, spinnerTextFormatter, selectedIndex);
        popupWindow.setAdapter(adapter);
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        // The bound allows one past the adapter's count, in line with a popup that leaves the
        // selected item out of its rows; a larger position is stored but changes nothing shown.
        if (adapter != null && position < adapter.getCount() + 1) {
            adapter.setSelectedIndex(position);
            // The shown text comes from the full list position, not from a popup row.
            setText(spinnerTextFormatter.format(String.valueOf(adapter.getItemInDataset(position))));
            // Redraws the popup rows for the new selection.
            adapter.notifyDataSetChanged();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
